/*
 * Contract a card uses to coordinate its components and report navigation to a listener. Query and
 * page methods have defaults (null item, position and index 0, page turns refused), so an
 * implementation overrides only what it tracks.
 */
package com.weldemex.itemcard.mediator;

import android.view.View;

import com.weldemex.itemcard.bean.Item;
import com.weldemex.itemcard.bean.ItemQuestion;
import com.weldemex.itemcard.components.Component;
import com.weldemex.itemcard.components.listener.ItemCardListener;

public interface Mediator {

    void registerComponent(Component component);

    void createItemCardView();

    void setItemData(Item item, int itemPosition);

    default Item getItem() {
        return null;
    }

    default int getItemPosition() {
        return 0;
    }

    default int getQuestionWidgetIndex() {
        return 0;
    }

    default boolean nextPage() {
        return false;
    }

    default boolean prevPage() {
        return false;
    }

    void setItemCardListener(ItemCardListener itemCardListener);

    void setQuestionIndex(ItemQuestion itemQuestion);

    void redirectToQuestionPage(int page);

    View getItemCardView();
}
