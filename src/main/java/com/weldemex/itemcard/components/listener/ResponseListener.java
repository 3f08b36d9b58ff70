/*
 * Callbacks that ask to move back or forward from a given widget index.
 */
package com.weldemex.itemcard.components.listener;

public interface ResponseListener {

    boolean onPrevPage(int currentWidgetIndex);

    boolean onNextPage(int currentWidgetIndex);
}
