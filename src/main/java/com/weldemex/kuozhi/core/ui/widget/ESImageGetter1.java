/*
 * Html.ImageGetter that returns an empty placeholder drawable at once and fills it later. Glide
 * loads the bitmap asynchronously, and onResourceReady scales it down to the text view's inner
 * width, sets the same bounds on the placeholder and the image, and sets the text again. The
 * placeholder draws nothing until its image field is set.
 */
package com.weldemex.kuozhi.core.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Images of HTML text shown in a text view: each one is fetched with Glide and drawn in place once
 * it arrives, scaled to the view's width at most.
 */
public class ESImageGetter1 implements Html.ImageGetter {

    private final Context mContext;
    private final TextView mTextView;

    public ESImageGetter1(Context context, TextView textView) {
        mContext = context;
        mTextView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        // The placeholder starts with empty bounds, so the first layout gives the image no room
        // until the load finishes.
        ImageDrawable drawable = new ImageDrawable();
        Glide.with(mContext).asBitmap().load(source).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // Example: a 1200×800 bitmap in a 720 px view with 20 px padding each side gives
                // maxWidth 680, so height = 800 * 680 / 1200 = 453 in integer math. Before layout
                // the width is 0, and the image keeps its natural size.
                int maxWidth = mTextView.getWidth() - mTextView.getPaddingLeft() - mTextView.getPaddingRight();
                if (maxWidth > 0 && width > maxWidth) {
                    height = height * maxWidth / width;
                    width = maxWidth;
                }
                drawable.image = new BitmapDrawable(mContext.getResources(), bitmap);
                drawable.image.setBounds(0, 0, width, height);
                // The wrapper's bounds are what the text layout reserves space by, and the inner
                // image's bounds are what it paints into, so both get the scaled size.
                drawable.setBounds(0, 0, width, height);
                // Setting the text again lays it out around the image's new size.
                mTextView.setText(mTextView.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return drawable;
    }

    private static class ImageDrawable extends BitmapDrawable {

        Drawable image;

        @Override
        public void draw(@NonNull Canvas canvas) {
            if (image != null) {
                image.draw(canvas);
            }
        }
    }
}
