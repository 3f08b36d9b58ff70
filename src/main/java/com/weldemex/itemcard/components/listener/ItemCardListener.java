/*
 * Callbacks for reporting the current question and for asking to move to the previous or next
 * page.
 */
package com.weldemex.itemcard.components.listener;

import com.weldemex.itemcard.bean.ItemQuestion;

public interface ItemCardListener {
    void setQuestionIndex(ItemQuestion itemQuestion);

    boolean onPrevPage(int index);

    boolean onNextPage(int questionIndex);
}
