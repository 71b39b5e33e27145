/*
 * Binds skill entries to list rows showing a numbered heading, the skill name and its proficiency;
 * the list starts empty and is supplied later.
 */
package com.zentanix.resume.master.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zentanix.resume.master.R;
import com.zentanix.resume.master.entity.SkillModel;

import kotlin.jvm.internal.Intrinsics;

public final class SkillAdapter extends BaseQuickAdapter<SkillModel, BaseViewHolder> {
    public SkillAdapter() {
        super(R.layout.item_resume_edit_skill, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, SkillModel item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");

        // The heading uses the 1-based position, so the entry at index 1 reads 专业技能2.
        holder.setText(R.id.tv_title, "专业技能" + (getItemPosition(item) + 1));
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_proficiency, item.getProficiency());
    }
}
