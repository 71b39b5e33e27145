/*
 * Displays template preview images in which each item is a numeric drawable resource id; the
 * adapter is raw-typed, so items arrive as Object and are converted in convert.
 */
package com.zentanix.resume.master.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zentanix.resume.master.R;

import kotlin.jvm.internal.Intrinsics;

public final class TemplateAdapter extends BaseQuickAdapter {
    public TemplateAdapter() {
        super(R.layout.item_template, null);
    }

    protected void setIconResource(BaseViewHolder holder, int iconId) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        holder.setImageResource(R.id.iv_item, iconId);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        // Any item that is not a Number fails the cast here.
        setIconResource(holder, ((Number) item).intValue());
    }
}
