/*
 * Enumerates the answer modes a question can use, each holding a localized label fetched through
 * StringUtils from string resources when the enum class initializes. getAnswerMode maps a position
 * in declaration order back to that label.
 */
package com.weldemex.itemcard.bean;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.itemcard.R;

import java.io.Serializable;

public enum QuestionAnswerMode implements Serializable {
    single_choice(StringUtils.getString(R.string.item_card_label_question_answer_mode_single_choice)),
    choice(StringUtils.getString(R.string.item_card_label_question_answer_mode_choice)),
    uncertain_choice(StringUtils.getString(R.string.item_card_label_question_answer_mode_uncertain_choice)),
    true_false(StringUtils.getString(R.string.item_card_label_question_answer_mode_true_false)),
    text(StringUtils.getString(R.string.item_card_label_question_answer_mode_text)),
    rich_text(StringUtils.getString(R.string.item_card_label_question_answer_mode_rich_text)),
    empty(StringUtils.getString(R.string.item_card_label_question_answer_mode_empty));

    public String answerMode;

    QuestionAnswerMode(String answerMode) {
        this.answerMode = answerMode;
    }
    /**
     * Scans for a matching ordinal: 0 gives the single_choice label, 6 gives the empty label, and
     * any value outside 0..6 returns null. Reordering the constants changes which label each
     * number yields.
     */
    public static String getAnswerMode(int ordinal) {
        for (QuestionAnswerMode answerModeEnum : QuestionAnswerMode.values()) {
            if (answerModeEnum.ordinal() == ordinal) {
                return answerModeEnum.answerMode;
            }
        }
        return null;
    }
}
