/*
 * Dialog action listener that only dismisses the dialog it is attached to; one shared INSTANCE
 * suffices because it holds no state.
 */
package com.zentanix.resume.master.activity.resume;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

/**
 * 关闭对话框
 */
final class DismissClickListener implements QMUIDialogAction.ActionListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }
}
