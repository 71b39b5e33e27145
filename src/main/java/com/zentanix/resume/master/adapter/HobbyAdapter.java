/*
 * Binds hobby entries to list rows with a numbered heading and the hobby name; the list starts
 * empty and is supplied later.
 */
package com.zentanix.resume.master.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zentanix.resume.master.R;
import com.zentanix.resume.master.entity.HobbyModel;

import kotlin.jvm.internal.Intrinsics;

public final class HobbyAdapter extends BaseQuickAdapter<HobbyModel, BaseViewHolder> {
    public HobbyAdapter() {
        super(R.layout.item_resume_edit_hobby, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, HobbyModel item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");

        // Adding one to the index gives a 1-based number, so the entry at index 0 reads 兴趣爱好1.
        holder.setText(R.id.tv_title, "兴趣爱好" + (getItemPosition(item) + 1));
        holder.setText(R.id.tv_name, item.getName());
    }
}
