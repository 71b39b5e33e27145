package com.zentanix.resume.master.activity.resume;

import com.qmuiteam.qmui.widget.dialog.b;
import com.qmuiteam.qmui.widget.dialog.c;

/**
 * 关闭对话框
 */
final class DismissClickListener implements c.b {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    /**
     * Stateless and shared; it dismisses the calling dialog whatever the index.
     */
    @Override
    public final void a(b dialog, int index) {
        dialog.dismiss();
    }
}
