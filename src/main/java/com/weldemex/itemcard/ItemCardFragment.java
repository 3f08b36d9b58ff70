/*
 * Hosts one item card in a pager page. It builds an ItemCard mediator with components chosen by
 * the item, renders the mediator's view into the page, and forwards the mediator's previous, next
 * and question callbacks to the listener given at construction. The item, its position and the
 * lazy flag are kept both in fields and in the arguments bundle, so onCreate can restore them
 * after re-creation. With lazy loading, the build waits until the page is both prepared and
 * visible, and it runs only once. Without lazy loading, onCreateView builds the card at once.
 */
package com.weldemex.itemcard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weldemex.itemcard.bean.Item;
import com.weldemex.itemcard.bean.ItemQuestion;
import com.weldemex.itemcard.bean.ItemType;
import com.weldemex.itemcard.components.analysis.AnalysisComponent;
import com.weldemex.itemcard.components.listener.ItemCardListener;
import com.weldemex.itemcard.components.material.MaterialComponent;
import com.weldemex.itemcard.components.response.ResponseComponent;
import com.weldemex.itemcard.mediator.ItemCard;
import com.weldemex.itemcard.mediator.Mediator;

public class ItemCardFragment extends BaseLazyFragment implements ItemCardListener {

    private Item mItem;
    /**
     * Stays true unless a constructor or the arguments set it otherwise.
     */
    private boolean mLazyLoad = true;
    private int mItemPosition;

    private RelativeLayout mFlItemCard;

    private Mediator mMediator;
    private Context mContext;
    private ProgressBar mPb;

    /**
     * Null after system re-creation; in that case the callbacks below return false or do nothing.
     */
    private ItemCardListener mItemCardListener;

    /**
     * The system re-creates a card with this constructor; its item, position and loading mode come
     * back from the arguments, its listener does not.
     */
    public ItemCardFragment() {
    }

    /**
     * Same as the full constructor with lazy loading turned on.
     */
    public ItemCardFragment(@NonNull Context context, Item item, int itemPosition, @NonNull ItemCardListener itemCardListener) {
        this(context, true, item, itemPosition, itemCardListener);
    }

    public ItemCardFragment(@NonNull Context context, boolean lazyLoad, Item item, int itemPosition, @NonNull ItemCardListener itemCardListener) {
        this.mContext = context;
        this.mItem = item;
        this.mLazyLoad = lazyLoad;
        this.mItemCardListener = itemCardListener;
        this.mItemPosition = itemPosition;
        Bundle args = new Bundle();
        args.putSerializable("item", item);
        args.putBoolean("lazy_load", lazyLoad);
        args.putInt("item_position", itemPosition);
        setArguments(args);
    }

    /**
     * As above; the last flag, which every caller gives as false, takes no other path in this card.
     */
    public ItemCardFragment(@NonNull Context context, boolean lazyLoad, Item item, int itemPosition, ItemCardListener itemCardListener, boolean flag) {
        this(context, lazyLoad, item, itemPosition, itemCardListener);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null item marks a re-created instance, and only then are the arguments read back into
        // the fields.
        if (mItem == null && getArguments() != null) {
            mItem = (Item) getArguments().getSerializable("item");
            mLazyLoad = getArguments().getBoolean("lazy_load");
            mItemPosition = getArguments().getInt("item_position");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_item_card, container, false);
        mFlItemCard = view.findViewById(R.id.fl_item_card);
        mPb = view.findViewById(R.id.progress_bar);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();

        // In lazy mode, the view is marked prepared and a build is attempted, which proceeds only
        // if the page is already visible. In eager mode, the card is built now and the progress
        // bar is hidden.
        if (mLazyLoad){
            mIsPrepared = true;
            lazyLoad();
        }else{
            initView();
            mPb.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * The mediator needs its item data before createItemCardView runs. A material component is
     * added only for material-type items, a response component always, and an analysis component
     * only when the item has a report.
     */
    private void initView() {
        // 1. 新建mediator，传入context
        mMediator = new ItemCard(getContext());

        // 3. 注册component
        // 3.1 material
        if (mItem.getType() != null && mItem.getType().equals(ItemType.material)) {
            mMediator.registerComponent(new MaterialComponent(getActivity()));
        }

        // 3.2 response
        mMediator.registerComponent(new ResponseComponent(getActivity()));

        // 3.3 analysis
        if (mItem.getItemReport() != null) {
            mMediator.registerComponent(new AnalysisComponent(getActivity()));
        }

        // 5. 设置数据给mediator
        mMediator.setItemData(mItem, mItemPosition);

        // Routes the mediator's callbacks through this fragment's listener methods below.
        mMediator.setItemCardListener(this);

        // 6. 创建item card的视图
        mMediator.createItemCardView();

        // 7. 添加渲染的view 到自身
        mFlItemCard.addView(mMediator.getItemCardView());
    }

    @Override
    protected void lazyLoad() {
        // Building requires both the prepared flag set in onCreateView and the visibility flag
        // from the base class.
        if (!mIsPrepared || !mIsVisible) {
            return;
        }
        if (mHasLoadedOnce) {
            return;
        }

        // Set before building, so a repeated call cannot create a second card view.
        mHasLoadedOnce = true;
        mPb.setVisibility(View.GONE);
        initView();
    }

    @Override
    public boolean onPrevPage(int position) {
        if (mItemCardListener != null){
            return mItemCardListener.onPrevPage(position);
        }
        return false;
    }

    @Override
    public boolean onNextPage(int position) {
        if (mItemCardListener != null){
            return mItemCardListener.onNextPage(position);
        }
        return false;
    }

    @Override
    public void setQuestionIndex(ItemQuestion question) {
        if (mItemCardListener != null){
            mItemCardListener.setQuestionIndex(question);
        }
    }

    public void redirectToQuestionPage(int questionIndex){
        // The mediator exists only after initView, so a redirect that arrives before a lazy card
        // is built is dropped.
        if (mMediator != null){
            mMediator.redirectToQuestionPage(questionIndex);
        }
    }
}
