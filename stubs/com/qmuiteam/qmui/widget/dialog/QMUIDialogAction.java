// Stand-in for QMUI's QMUIDialogAction: one button of a message dialog, and its listener ActionListener.
package com.qmuiteam.qmui.widget.dialog;

public class QMUIDialogAction {
    /** Called with the dialog and the index of the tapped action. */
    public interface ActionListener {
        void onClick(QMUIDialog dialog, int index);
    }

    final int iconRes;
    final String text;
    final int prop;
    final ActionListener listener;

    QMUIDialogAction(int iconRes, String text, int prop, ActionListener listener) {
        this.iconRes = iconRes;
        this.text = text;
        this.prop = prop;
        this.listener = listener;
    }
}
