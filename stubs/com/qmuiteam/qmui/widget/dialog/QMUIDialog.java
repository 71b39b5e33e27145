// Stand-in for QMUI's QMUIDialog under its real name: the same dialog as the obfuscated dialog.b, whose builder
// MessageDialogBuilder carries the real method names.
package com.qmuiteam.qmui.widget.dialog;

import android.content.Context;

public class QMUIDialog extends b {
    public QMUIDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class MessageDialogBuilder extends b.a {
        public MessageDialogBuilder(Context context) {
            super(context);
        }

        public MessageDialogBuilder setTitle(String title) {
            u(title);
            return this;
        }

        public MessageDialogBuilder setMessage(String message) {
            B(message);
            return this;
        }

        public MessageDialogBuilder addAction(String text, c.b listener) {
            c(text, listener);
            return this;
        }

        public b show() {
            return v();
        }
    }
}
