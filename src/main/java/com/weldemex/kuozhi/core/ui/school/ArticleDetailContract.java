/*
 * Empty contract interface with no members.
 */
package com.weldemex.kuozhi.core.ui.school;

public interface ArticleDetailContract {
}
