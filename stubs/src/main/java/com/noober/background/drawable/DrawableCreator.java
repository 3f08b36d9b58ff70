/*
 * Stand-in for the noober BackgroundLibrary's DrawableCreator (no registry serves it): builds a
 * rounded, stroked shape of one solid colour.
 */
package com.noober.background.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class DrawableCreator {

    public static class Builder {
        private float mStrokeWidth;
        private float mCornersRadius;
        private int mSolidColor;
        private int mStrokeColor;

        public Builder setStrokeWidth(float strokeWidth) {
            mStrokeWidth = strokeWidth;
            return this;
        }

        public Builder setCornersRadius(float cornersRadius) {
            mCornersRadius = cornersRadius;
            return this;
        }

        public Builder setSolidColor(int solidColor) {
            mSolidColor = solidColor;
            return this;
        }

        public Builder setStrokeColor(int strokeColor) {
            mStrokeColor = strokeColor;
            return this;
        }

        /**
         * Only these four values reach the drawable; the library's other Builder options, such as
         * gradients, pressed colours and per-corner radii, are absent.
         */
        public Drawable build() {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(mSolidColor);
            drawable.setCornerRadius(mCornersRadius);
            drawable.setStroke((int) mStrokeWidth, mStrokeColor);
            return drawable;
        }
    }
}
