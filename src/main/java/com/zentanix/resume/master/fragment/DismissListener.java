/*
 * Dialog action listener whose click only dismisses the dialog it fired from; it holds no state,
 * so one shared instance serves every dialog.
 */
package com.zentanix.resume.master.fragment;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

final class DismissListener implements QMUIDialogAction.ActionListener {
    public static final DismissListener instance = new DismissListener();

    @Override // com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener
    public final void onClick(QMUIDialog dialog, int i) {
        dialog.dismiss();
    }
}
