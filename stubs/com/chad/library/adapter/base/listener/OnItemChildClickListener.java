// Stand-in for BaseRecyclerViewAdapterHelper's OnItemChildClickListener.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public interface OnItemChildClickListener {
    /** A child view registered with addChildClickViewIds was clicked; position is the data index. */
    void onItemChildClick(BaseQuickAdapter<Object, BaseViewHolder> adapter, View view, int position);
}
