package com.weldemex.assessment.listener;

import com.weldemex.itemcard.components.listener.ItemCardListener;

/**
 * What a section's item cards report: page turns past a card and the question shown.
 */
public interface ItemCardAdapterListener extends ItemCardListener {
}
