/*
 * Adds single selection to a quick adapter: it stores one selected index that subclasses read
 * while rendering and moves it on request.
 */
package com.zentanix.resume.master.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class SingleSelectAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {
    protected int selectedPosition;

    public SingleSelectAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Returns false and changes nothing when the index is already selected or past the last item;
     * otherwise the old and new rows are both redrawn so the highlight moves.
     */
    public boolean selectPosition(int position) {
        if (this.selectedPosition == position) {
            return false;
        }
        if (position > this.getItemCount() - 1) {
            return false;
        }

        final int old = this.selectedPosition;
        this.selectedPosition = position;

        this.notifyItemChanged(old);
        this.notifyItemChanged(selectedPosition);
        return true;
    }
}
