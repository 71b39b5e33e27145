package com.zentanix.resume.master.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zentanix.resume.master.R;
import com.zentanix.resume.master.entity.ResumeModel;
import com.zentanix.resume.master.utils.PickerUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ResumeAdapter extends BaseQuickAdapter<ResumeModel, BaseViewHolder> {
    public ResumeAdapter() {
        super(R.layout.item_home, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, ResumeModel item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");

        // The item's template number indexes PickerUtils.getTemplateIcons(), whose entries are
        // image resource ids, so it must be a valid index into that list.
        holder.setImageResource(R.id.qiv2_item, PickerUtils.getTemplateIcons().get(item.getTemplate()));
        holder.setText(R.id.tv_item, item.getName());
    }
}
