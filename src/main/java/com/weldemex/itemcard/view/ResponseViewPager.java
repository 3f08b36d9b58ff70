package com.weldemex.itemcard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Question pager inside the card's scroll view: as high as its selected page (pages sit side by
 * side, one width apart), or as its highest page before they are laid out.
 */
public class ResponseViewPager extends ViewPager {
    private int mPosition;

    public ResponseViewPager(Context context) {
        super(context);
    }

    public ResponseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void resetHeight(int position) {
        mPosition = position;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int height = 0;
        int selectedHeight = -1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
            if (width > 0 && child.getLeft() == mPosition * width && child.getRight() > child.getLeft()) {
                selectedHeight = child.getMeasuredHeight();
            }
        }
        if (selectedHeight >= 0) {
            height = selectedHeight;
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
