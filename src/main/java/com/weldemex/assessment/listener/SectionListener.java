package com.weldemex.assessment.listener;

/**
 * Moves between sections from the one at index; false when there is none that way.
 */
public interface SectionListener {
    boolean onPrevPage(int index);

    boolean onNextPage(int index);
}
