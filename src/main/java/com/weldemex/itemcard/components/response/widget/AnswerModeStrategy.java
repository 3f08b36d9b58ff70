/*
 * Contract for one question's answer widget: the caller hands it an item, a position and a
 * ResponseListener, calls init() to build it, then adds the view from getWidget().
 */
package com.weldemex.itemcard.components.response.widget;

import android.view.View;

import com.weldemex.itemcard.bean.Item;
import com.weldemex.itemcard.components.listener.ResponseListener;

/**
 * AnswerMode Widget
 */
public interface AnswerModeStrategy {

    /**
     * init on create
     */
    void init();

    void setItem(Item item);

    void setWidgetPosition(int position);

    View getWidget();

    void setResponseListener(ResponseListener listener);
}
