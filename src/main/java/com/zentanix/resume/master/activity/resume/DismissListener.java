/*
 * Stateless dialog action that just dismisses its dialog; the shared INSTANCE serves as the cancel
 * button of ResumeFormActivity's exit confirmation.
 */
package com.zentanix.resume.master.activity.resume;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

final class DismissListener implements QMUIDialogAction.ActionListener {
    public static final DismissListener INSTANCE = new DismissListener();

    @Override
    public final void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }
}
