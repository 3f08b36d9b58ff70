/*
 * Base view for item-card components: construction inflates the subclass's layout into this
 * FrameLayout, then calls initView so the subclass can look up its child views.
 */
package com.weldemex.itemcard.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseComponent extends FrameLayout {
    protected Context mContext;

    public BaseComponent(@NonNull Context context) {
        this(context, null);
        this.mContext = context;
    }

    public BaseComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        this.mContext = context;
    }

    public BaseComponent(@NonNull Context context, @Nullable AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must be set before inflating, because the inflater is obtained from mContext.
        this.mContext = context;
        // Both abstract hooks run inside the superclass constructor, before subclass field
        // initializers; a subclass field given an initializer, even = null, would overwrite what
        // initView assigned.
        LayoutInflater.from(mContext).inflate(getComponentLayoutId(), this, true);
        initView();
    }

    /**
     * @return 获得当前component的布局
     */
    public abstract @LayoutRes
    int getComponentLayoutId();

    /**
     * 初始化组件内部view及事件
     */
    public abstract void initView();
}
