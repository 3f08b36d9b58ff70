// Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter (no registry serves the library):
// only the members that the program calls. A RecyclerView adapter over a list of items, each shown
// in one layout and bound by convert; an empty view when the list is empty and one is set; a tap
// on an item goes to the item click listener; an adapter that is a LoadMoreModule asks for more
// when its last item is shown.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    private static final int EMPTY_VIEW = -1;

    private final int mLayoutResId;
    private List<T> mData = new ArrayList<>();
    private int mEmptyLayoutResId;
    private OnItemClickListener mOnItemClickListener;
    private BaseLoadMoreModule mLoadMoreModule;
    private final java.util.List<Integer> mChildClickViewIds = new java.util.ArrayList<>();
    private OnItemChildClickListener mOnItemChildClickListener;
    private Context mContext;

    public BaseQuickAdapter(int layoutResId) {
        mLayoutResId = layoutResId;
        if (this instanceof LoadMoreModule) {
            mLoadMoreModule = ((LoadMoreModule) this).addLoadMoreModule(this);
        }
    }

    protected abstract void convert(VH holder, T item);

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public void setList(Collection<? extends T> list) {
        mData = list == null ? new ArrayList<>() : new ArrayList<>(list);
        if (mLoadMoreModule != null) {
            mLoadMoreModule.loadMoreComplete();
        }
        notifyDataSetChanged();
    }

    public void setNewData(List<T> list) {
        setList(list);
    }

    /**
     * This stub copies the list. In the library, setNewInstance keeps the given list as the
     * adapter's data, so later changes to that list show through.
     */
    public void setNewInstance(List<T> list) {
        setList(list);
    }

    protected Context getContext() {
        return mContext;
    }

    public void addData(Collection<? extends T> list) {
        mData.addAll(list);
        notifyDataSetChanged();
    }

    public void remove(T item) {
        if (mData.remove(item)) {
            notifyDataSetChanged();
        }
    }

    public void setEmptyView(int layoutResId) {
        mEmptyLayoutResId = layoutResId;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Views of each item whose taps go to the item child click listener.
     */
    public void addChildClickViewIds(int... viewIds) {
        for (int viewId : viewIds) {
            mChildClickViewIds.add(viewId);
        }
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public BaseLoadMoreModule getLoadMoreModule() {
        return mLoadMoreModule;
    }

    private boolean showsEmptyView() {
        return mData.isEmpty() && mEmptyLayoutResId != 0;
    }

    @Override
    public int getItemCount() {
        // This stub counts no load-more row and asks for more when the last data item binds. The
        // library adds a load-more footer row to the count when load more is on.
        return showsEmptyView() ? 1 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return showsEmptyView() ? EMPTY_VIEW : 0;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(viewType == EMPTY_VIEW ? mEmptyLayoutResId : mLayoutResId, parent, false);
        // This stub always makes a plain BaseViewHolder, whatever VH is; the library creates the
        // declared holder class by reflection.
        return (VH) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        if (getItemViewType(position) == EMPTY_VIEW) {
            return;
        }
        convert(holder, mData.get(position));
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(this, v, holder.getAdapterPosition());
            }
        });
        for (int viewId : mChildClickViewIds) {
            View child = holder.itemView.findViewById(viewId);
            if (child != null) {
                child.setOnClickListener(v -> {
                    if (mOnItemChildClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        mOnItemChildClickListener.onItemChildClick(this, v, holder.getAdapterPosition());
                    }
                });
            }
        }
        if (mLoadMoreModule != null && position == mData.size() - 1) {
            mLoadMoreModule.loadMoreIfAsked();
        }
    }
}
