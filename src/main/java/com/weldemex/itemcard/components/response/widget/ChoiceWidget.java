package com.weldemex.itemcard.components.response.widget;

import android.content.Context;

import com.weldemex.itemcard.bean.ItemQuestion;

/**
 * Multiple choice: the options toggle and the response holds every selected option.
 */
public class ChoiceWidget extends SingleChoiceWidget {

    public ChoiceWidget(Context context, ItemQuestion itemQuestion) {
        super(context, itemQuestion);
        isMultipleChoice = true;
    }
}
