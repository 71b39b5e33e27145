// Stand-in for QMUI's QMUIDialog and its MessageDialogBuilder: a real dialog with a title, a message and a row of
// action buttons that call their listeners.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

public class QMUIDialog extends Dialog {
    public QMUIDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class MessageDialogBuilder {
        private final Context context;
        private String title;
        private String message;
        private boolean cancelable = true;
        private final List<QMUIDialogAction> actions = new ArrayList<>();

        public MessageDialogBuilder(Context context) {
            this.context = context;
        }

        public MessageDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public MessageDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public MessageDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public MessageDialogBuilder addAction(String text, QMUIDialogAction.ActionListener listener) {
            return addAction(0, text, 0, listener);
        }

        /** prop 2 shows the button in red (a negative action). */
        public MessageDialogBuilder addAction(int iconRes, String text, int prop, QMUIDialogAction.ActionListener listener) {
            actions.add(new QMUIDialogAction(iconRes, text, prop, listener));
            return this;
        }

        public QMUIDialog create(int themeResId) {
            final QMUIDialog dialog = new QMUIDialog(context, themeResId);
            dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(dp(24), dp(20), dp(16), dp(8));
            GradientDrawable panel = new GradientDrawable();
            panel.setColor(Color.WHITE);
            panel.setCornerRadius(dp(12));
            root.setBackground(panel);
            root.setMinimumWidth(dp(280));
            if (title != null) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                titleView.setTextColor(0xFF222222);
                titleView.setPadding(0, 0, dp(8), dp(12));
                root.addView(titleView);
            }
            if (message != null) {
                TextView messageView = new TextView(context);
                messageView.setText(message);
                messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                messageView.setTextColor(0xFF555555);
                messageView.setPadding(0, 0, dp(8), dp(12));
                root.addView(messageView);
            }
            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            buttons.setGravity(Gravity.END);
            for (int i = 0; i < actions.size(); i++) {
                final QMUIDialogAction action = actions.get(i);
                final int index = i;
                Button button = new Button(context);
                button.setText(action.text);
                button.setAllCaps(false);
                button.setBackground(null);
                button.setMinWidth(0);
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                button.setTextColor(action.prop == 2 ? 0xFFE53935 : 0xFF1B40F9);
                if (action.iconRes != 0) {
                    button.setCompoundDrawablesWithIntrinsicBounds(action.iconRes, 0, 0, 0);
                }
                button.setOnClickListener(v -> {
                    if (action.listener != null) {
                        action.listener.onClick(dialog, index);
                    }
                });
                buttons.addView(button);
            }
            root.addView(buttons);
            dialog.setContentView(root, new ViewGroup.LayoutParams(dp(300), ViewGroup.LayoutParams.WRAP_CONTENT));
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.setCancelable(cancelable);
            // Touching outside the dialog follows cancelable in this stub, whereas QMUI's builder
            // sets it separately with its own setCanceledOnTouchOutside call.
            dialog.setCanceledOnTouchOutside(cancelable);
            return dialog;
        }

        /** Creates the dialog with the default dialog theme and shows it. */
        public QMUIDialog show() {
            QMUIDialog dialog = create(0);
            dialog.show();
            return dialog;
        }

        private int dp(int value) {
            return QMUIDisplayHelper.dp2px(context, value);
        }
    }
}
