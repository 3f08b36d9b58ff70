package com.weldemex.itemcard.utils.html;

import com.weldemex.kuozhi.core.util.webview.html.EduTagHandler;

/**
 * The tags of a question's HTML that Html leaves out, handled as in notes.
 */
public class TagHandler extends EduTagHandler {
}
