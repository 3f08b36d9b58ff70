package com.weldemex.assessment.ui.base;

/**
 * What the assessment screens' presenters are.
 */
public interface BasePresenter {
}
