package com.weldemex.kuozhi.core.util.webview.html;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

/**
 * The tags of a note's HTML that Html leaves out: a table row ends its line and its cells are
 * set apart by a space; a horizontal rule breaks the line.
 */
public class EduTagHandler implements Html.TagHandler {

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if ((!opening && "tr".equalsIgnoreCase(tag)) || "hr".equalsIgnoreCase(tag) && opening) {
            output.append('\n');
        } else if (!opening && ("td".equalsIgnoreCase(tag) || "th".equalsIgnoreCase(tag))) {
            output.append(' ');
        }
    }
}
