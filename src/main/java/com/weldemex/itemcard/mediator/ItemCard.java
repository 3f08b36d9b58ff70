/*
 * Hosts one item card as a FrameLayout that coordinates its material, response and analysis
 * components. Components are registered by name, then createItemCardView stacks whichever are
 * present vertically inside a scrolling column, and setItemData pushes the item's material,
 * questions and analysis into them. Page turns and question selection coming from components are
 * forwarded to an optional ItemCardListener along with the card's stored position. Registration
 * must come before createItemCardView, because components registered later are never added to the
 * layout.
 */
package com.weldemex.itemcard.mediator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weldemex.itemcard.bean.Item;
import com.weldemex.itemcard.bean.ItemQuestion;
import com.weldemex.itemcard.components.Component;
import com.weldemex.itemcard.components.analysis.AnalysisComponent;
import com.weldemex.itemcard.components.listener.ItemCardListener;
import com.weldemex.itemcard.components.material.MaterialComponent;
import com.weldemex.itemcard.components.response.ResponseComponent;

public class ItemCard extends FrameLayout implements Mediator {
    private AnalysisComponent mAnalysisComponent;
    private ResponseComponent mResponseComponent;
    private MaterialComponent mMaterialComponent;
    private ItemCardListener mItemCardListener;
    /**
     * Used to build the child views in createItemCardView; every constructor path ends up setting
     * it.
     */
    private Context mContext;
    private Item mItem;

    /**
     * Position given with the last setItemData call and passed to the listener on page turns; 0
     * until then.
     */
    private int mItemPosition;

    /**
     * Delegates through the two- and three-argument constructors, so mContext is already set by
     * the innermost one before the extra assignments here.
     */
    public ItemCard(@NonNull Context context) {
        this(context, null);
        this.mContext = context;
    }

    public ItemCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        this.mContext = context;
    }

    public ItemCard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }


    @Override
    public void registerComponent(Component component) {
        // The mediator is set before the name check, so a component with an unknown name is still
        // linked to this card when the exception is thrown.
        component.setMediator(this);
        // Names are matched exactly, and registering a second component with the same name
        // replaces the first. The cast throws ClassCastException if a name does not match the
        // component's class.
        switch (component.getName()) {
            case "analysis":
                mAnalysisComponent = (AnalysisComponent) component;
                break;
            case "response":
                mResponseComponent = (ResponseComponent) component;
                break;
            case "material":
                mMaterialComponent = (MaterialComponent) component;
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + component.getName());
        }
    }

    @Override
    public void createItemCardView() {
        ScrollView scrollView = new ScrollView(mContext);
        // fillViewport lets the column stretch to the full card height when its content is shorter
        // than the card.
        scrollView.setFillViewport(true);
        LinearLayout wrapLayout = new LinearLayout(mContext);
        wrapLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        wrapLayout.setOrientation(LinearLayout.VERTICAL);
        // This order fixes the on-screen order: material on top, then response, then analysis.
        addToLayout(wrapLayout, mMaterialComponent);
        addToLayout(wrapLayout, mResponseComponent);
        addToLayout(wrapLayout, mAnalysisComponent);
        scrollView.addView(wrapLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.addView(scrollView);
    }

    /**
     * Skipping null lets a card be built from any subset of the three components.
     */
    private void addToLayout(LinearLayout wrapLayout, View view) {
        if (view != null) {
            wrapLayout.addView(view);
        }
    }

    @Override
    public void setItemData(Item item, int itemPosition) {
        mItem = item;
        mItemPosition = itemPosition;
        if (mResponseComponent != null) {
            mResponseComponent.setQuestions(item.getQuestions());
        }
        if (mMaterialComponent != null) {
            mMaterialComponent.setTvMaterial(item.getMaterial());
        }
        if (mAnalysisComponent != null) {
            mAnalysisComponent.setAnalysis(item.getAnalysis());
        }
    }

    @Override
    public Item getItem() {
        return mItem;
    }

    @Override
    public int getItemPosition() {
        return mItemPosition;
    }

    @Override
    public int getQuestionWidgetIndex() {
        // With no response component the index falls back to 0, the same as the interface default.
        if (mResponseComponent == null) {
            return 0;
        }
        return mResponseComponent.getQuestionWidgetIndex();
    }

    @Override
    public boolean nextPage() {
        // With no listener the page turn reports false, as if refused.
        if (mItemCardListener != null) {
            return mItemCardListener.onNextPage(getItemPosition());
        }
        return false;
    }

    @Override
    public boolean prevPage() {
        if (mItemCardListener != null) {
            return mItemCardListener.onPrevPage(getItemPosition());
        }
        return false;
    }

    @Override
    public void setItemCardListener(ItemCardListener itemCardListener) {
        this.mItemCardListener = itemCardListener;
    }

    @Override
    public void setQuestionIndex(ItemQuestion itemQuestion) {
        if (mItemCardListener != null) {
            mItemCardListener.setQuestionIndex(itemQuestion);
        }
    }

    @Override
    public void redirectToQuestionPage(int page) {
        // Requires a registered response component, because mResponseComponent is used directly.
        mResponseComponent.redirectToQuestionPage(page);
    }

    @Override
    public View getItemCardView() {
        return this;
    }
}
