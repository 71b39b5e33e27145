/*
 * Binds certificate entries to list rows, showing a numbered heading and the certificate name; the
 * adapter starts with no data and receives its list later.
 */
package com.zentanix.resume.master.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zentanix.resume.master.R;
import com.zentanix.resume.master.entity.CertificateModel;

import kotlin.jvm.internal.Intrinsics;

public final class CertificateAdapter extends BaseQuickAdapter<CertificateModel, BaseViewHolder> {
    public CertificateAdapter() {
        super(R.layout.item_resume_edit_certificate, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, CertificateModel item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");

        // The heading number is the item's list index plus one, so the first certificate reads
        // 证书奖状1 and the third reads 证书奖状3.
        holder.setText(R.id.tv_title, "证书奖状" + (getItemPosition(item) + 1));
        holder.setText(R.id.tv_name, item.getName());
    }
}
