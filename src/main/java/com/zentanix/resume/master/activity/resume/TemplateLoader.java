/*
 * Runnable that fills the given template adapter with the icon list from
 * PickerUtils.getTemplateIcons; TemplateActivity posts it to its grid.
 */
package com.zentanix.resume.master.activity.resume;

import com.zentanix.resume.master.adapter.TemplateAdapter;
import com.zentanix.resume.master.utils.PickerUtils;

/**
 * @Description 模板数据加载
 */
final class TemplateLoader implements Runnable {
    final TemplateAdapter adapter;

    TemplateLoader(TemplateAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        adapter.setList(PickerUtils.getTemplateIcons());
    }
}
