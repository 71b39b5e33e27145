package com.zentanix.resume.master.fragment;

import com.qmuiteam.qmui.widget.dialog.b;
import com.qmuiteam.qmui.widget.dialog.c;

/**
 * A stateless shared instance that ignores the button index.
 */
final class DismissListener implements c.b {
    public static final DismissListener instance = new DismissListener();

    @Override // com.qmuiteam.qmui.widget.dialog.c.b
    public final void a(b dialog, int i) {
        dialog.dismiss();
    }
}
