/*
 * Turns question HTML into spanned text whose images load through OptionImageGetterHandler and
 * whose other tags go through TagHandler, then lays a tap target over each image that opens its
 * source as a Uri.
 */
package com.weldemex.itemcard.utils.html;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

public class HtmlHelper {

    /**
     * The question's HTML as text for the view, its images loaded into it and opened on a tap.
     */
    public static SpannableStringBuilder getHtmlTextSpan(Context context, String html, TextView textView) {
        // Null HTML is read as empty text, which gives an empty builder.
        Spanned spanned = Html.fromHtml(html == null ? "" : html, new OptionImageGetterHandler(context, textView), new TagHandler());
        return addImageClickListener(new SpannableStringBuilder(spanned), textView, context);
    }

    /**
     * Makes each image of the text open its source in a viewer when tapped.
     */
    public static SpannableStringBuilder addImageClickListener(SpannableStringBuilder text, TextView textView, Context context) {
        // The image spans are collected before any clickable span is added, so the loop works only
        // on images.
        ImageSpan[] images = text.getSpans(0, text.length(), ImageSpan.class);
        for (ImageSpan image : images) {
            String source = image.getSource();
            // Each clickable span covers exactly its image's range, and source is the src
            // attribute as written in the HTML.
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(source));
                    // The context may not be an activity, and starting an activity from a
                    // non-activity context without this flag fails.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }, text.getSpanStart(image), text.getSpanEnd(image), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Without a link movement method the view ignores taps on clickable spans; text with no
        // images leaves the view's setting as it was.
        if (images.length > 0) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return text;
    }
}
