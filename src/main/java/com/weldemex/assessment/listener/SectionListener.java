package com.weldemex.assessment.listener;

import com.weldemex.itemcard.bean.Item;
import com.weldemex.itemcard.bean.ItemQuestion;

import java.util.List;

/**
 * Moves between sections from the one at index; false when there is none that way.
 */
public interface SectionListener {
    boolean onPrevPage(int index);

    boolean onNextPage(int index);

    /**
     * The question a section's card shows.
     */
    default void setCurrentItemQuestion(ItemQuestion itemQuestion) {
    }

    /**
     * A section whose items came in pages shows its last one: the callback takes the next page.
     */
    default void onLoadMoreItemData(NormalCallback<List<Item>> callback) {
    }
}
