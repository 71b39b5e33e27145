// Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter (real name): the obfuscated com.chad.library.a.a.b
// does the work; this adds the real-named members the app calls.
package com.chad.library.adapter.base;

import android.content.Context;

import com.chad.library.a.a.b;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends b<T, VH> {
    public BaseQuickAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public int getItemPosition(T item) {
        return F(item);
    }

    public void addData(T item) {
        e(item);
    }

    /** The RecyclerView's context, known once rows are created. */
    public Context getContext() {
        return context;
    }
}
