package com.weldemex.itemcard.components.response.widget;

import android.content.Context;

import com.weldemex.itemcard.bean.ItemQuestion;

/**
 * Uncertain choice: one or more options may be right, answered as a multiple choice.
 */
public class UncertainChoiceWidget extends ChoiceWidget {

    public UncertainChoiceWidget(Context context, ItemQuestion itemQuestion) {
        super(context, itemQuestion);
    }
}
