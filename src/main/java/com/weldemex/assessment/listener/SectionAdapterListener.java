package com.weldemex.assessment.listener;

import com.weldemex.itemcard.bean.Item;
import com.weldemex.itemcard.bean.ItemQuestion;

import java.util.List;

/**
 * A section's pages ask to leave the section at sectionPosition; false when there is none that way.
 */
public interface SectionAdapterListener {
    boolean onPrevPage(int sectionPosition);

    boolean onNextPage(int sectionPosition);

    void setCurrentItemQuestion(ItemQuestion itemQuestion);

    void onLoadMoreItemData(NormalCallback<List<Item>> callback);
}
