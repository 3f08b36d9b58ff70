// Stand-in for BaseRecyclerViewAdapterHelper's OnItemChildClickListener (no registry serves the
// library): a tap on a view of an item that the adapter was told to watch.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemChildClickListener {

    void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
