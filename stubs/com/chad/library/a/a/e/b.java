// Stand-in for BaseRecyclerViewAdapterHelper's OnItemChildClickListener (obfuscated com.chad.library.a.a.e.b).
package com.chad.library.a.a.e;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public interface b {
    /** A child view registered with addChildClickViewIds was clicked; position is the data index. */
    void a(com.chad.library.a.a.b<Object, BaseViewHolder> adapter, View view, int position);
}
