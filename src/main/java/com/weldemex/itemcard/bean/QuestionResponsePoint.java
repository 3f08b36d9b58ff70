/*
 * Holds the displayed answer for one response point in one of four shapes: checkbox or radio
 * option values, or single-line and rich text kept as Object. getChoiceRadioText and
 * getChoiceRadioValue choose the checkbox option when asked for it or when one is set, otherwise
 * the radio option, and pass the chosen string through ConvertUtils.removePTag. OptionValue pairs
 * a display text with its value.
 */
package com.weldemex.itemcard.bean;

import com.weldemex.itemcard.utils.ConvertUtils;

import java.io.Serializable;

public class QuestionResponsePoint implements Serializable {

    private OptionValue checkbox;// 多选答案显示值，非json格式
    private OptionValue radio;// 单选、判断答案显示值，非json格式
    private Object text; // 单行文本答案显示值，多行文本暂为json格式
    private Object rich_text; // 富文本答案显示值，多行文本暂为json格式

    public OptionValue getCheckbox() {
        return checkbox;
    }

    public void setCheckbox(OptionValue checkbox) {
        this.checkbox = checkbox;
    }

    public OptionValue getRadio() {
        return radio;
    }

    public void setRadio(OptionValue radio) {
        this.radio = radio;
    }

    public Object getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Object getRichText() {
        return rich_text;
    }

    public void setRichText(String rich_text) {
        this.rich_text = rich_text;
    }

    /**
     * With isCheckBox true the checkbox must be set. With false, a set checkbox still wins and
     * radio is read only when checkbox is null, so one of the two must be non-null. For example,
     * false with checkbox null and radio text "A" returns removePTag("A").
     */
    public String getChoiceRadioText(boolean isCheckBox) {
        if (isCheckBox) {
            return ConvertUtils.removePTag(getCheckbox().getText());
        } else if (getCheckbox() != null) {
            return ConvertUtils.removePTag(getCheckbox().getText());
        } else {
            return ConvertUtils.removePTag(getRadio().getText());
        }
    }

    /**
     * Uses the same selection as getChoiceRadioText but reads val, which, unlike text, has no
     * null-to-empty default before reaching removePTag.
     */
    public String getChoiceRadioValue(boolean isCheckBox) {
        if (isCheckBox) {
            return ConvertUtils.removePTag(getCheckbox().getVal());
        } else if (getCheckbox() != null) {
            return ConvertUtils.removePTag(getCheckbox().getVal());
        } else {
            return ConvertUtils.removePTag(getRadio().getVal());
        }
    }

    public static class OptionValue implements Serializable {
        private String text; // 多选、单选、判断答案显示值, 多选答案用，分隔, 非json格式
        private String val;

        public String getVal() {
            return val;
        }

        public void setVal(String val) {
            this.val = val;
        }

        public String getText() {
            // Null text is returned as "", so callers such as getChoiceRadioText always receive a
            // non-null string.
            return text == null ? "" : text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
