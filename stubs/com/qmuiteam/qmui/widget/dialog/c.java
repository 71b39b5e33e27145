// Stand-in for QMUI's obfuscated QMUIDialogAction (dialog.c): one button of a message dialog, and its listener c.b.
package com.qmuiteam.qmui.widget.dialog;

public class c {
    /** ActionListener: called with the dialog and the index of the tapped action. */
    public interface b {
        void a(com.qmuiteam.qmui.widget.dialog.b dialog, int index);
    }

    final int iconRes;
    final String text;
    final int prop;
    final b listener;

    c(int iconRes, String text, int prop, b listener) {
        this.iconRes = iconRes;
        this.text = text;
        this.prop = prop;
        this.listener = listener;
    }
}
