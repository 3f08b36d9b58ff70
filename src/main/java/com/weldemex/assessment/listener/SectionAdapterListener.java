package com.weldemex.assessment.listener;

/**
 * A section's pages ask to leave the section at sectionPosition; false when there is none that way.
 */
public interface SectionAdapterListener {
    boolean onPrevPage(int sectionPosition);

    boolean onNextPage(int sectionPosition);
}
