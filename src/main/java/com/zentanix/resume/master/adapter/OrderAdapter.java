/*
 * Renders a row of numbered single-select tabs whose last tab acts as an add button, and marks the
 * selected tab with its own background and text color. Each Integer item is a 1-based entry number
 * equal to its index plus one, and convert passes that number on as the position used for labels
 * and selection.
 */
package com.zentanix.resume.master.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zentanix.resume.master.R;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class OrderAdapter extends SingleSelectAdapter<Integer, BaseViewHolder> {

    private final String title;

    public OrderAdapter(String title) {
        // The starting items 1 to 5 give four titled entries plus one add entry.
        super(R.layout.item_resume_order, CollectionsKt.mutableListOf(1, 2, 3, 4, 5));
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;

        selectedPosition = 0;
    }

    public final void addEntry(int position) {
        // Appending the count plus one keeps each item equal to its index plus one; with 5 items,
        // 6 is added and becomes the new add entry, while 5 now gets a title.
        addData(getItemCount() + 1);
        notifyItemChanged(position);
    }

    protected void renderItem(BaseViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        TextView tv = (TextView) holder.getView(R.id.tv_item);
        // The last entry acts as the "add" button
        tv.setText(position == getItemCount() ? "添加" : title + position);

        String textColor = "#9C9C9C";
        // The selection is a 0-based index while position is 1-based, so selectedPosition 0
        // highlights entry 1.
        if (selectedPosition == position - 1) {
            tv.setBackgroundResource(R.mipmap.ic_resume_order_sel);
            textColor = "#1B40F9";
        } else {
            tv.setBackgroundResource(R.mipmap.ic_resume_order_nor);
        }
        tv.setTextColor(Color.parseColor(textColor));
    }

    @Override
    public void convert(BaseViewHolder holder, Integer item) {
        renderItem(holder, item);
    }
}
