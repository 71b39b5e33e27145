// Stand-in for QMUI's QMUITipDialog and its Builder: a small dark box with an icon
// (1 = loading spinner, 3 = success tick, 4 = error cross, as the app's callers use them) and the tip word.
package com.qmuiteam.qmui.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

public class QMUITipDialog extends AppCompatDialog {
    public QMUITipDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private int iconType;
        private String tipWord;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setIconType(int iconType) {
            this.iconType = iconType;
            return this;
        }

        public Builder setTipWord(String tipWord) {
            this.tipWord = tipWord;
            return this;
        }

        /** A dialog that the back key closes. */
        public QMUITipDialog create() {
            return create(true);
        }

        public QMUITipDialog create(boolean cancelable) {
            QMUITipDialog dialog = new QMUITipDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            float density = context.getResources().getDisplayMetrics().density;
            int pad = Math.round(20 * density);
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            box.setPadding(pad, pad, pad, pad);
            box.setMinimumWidth(Math.round(120 * density));
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xCC000000);
            background.setCornerRadius(12 * density);
            box.setBackground(background);
            // Type 1 shows a ProgressBar and types 3 and 4 show a coloured character; any other
            // type, including the unset 0, shows no icon in this stub.
            if (iconType == 1) {
                box.addView(new ProgressBar(context));
            } else if (iconType == 3 || iconType == 4) {
                TextView icon = new TextView(context);
                icon.setText(iconType == 3 ? "\u2713" : "\u2715");
                icon.setTextColor(iconType == 3 ? 0xFF4CAF50 : 0xFFF44336);
                icon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
                icon.setGravity(Gravity.CENTER);
                box.addView(icon);
            }
            if (tipWord != null && tipWord.length() > 0) {
                TextView text = new TextView(context);
                text.setText(tipWord);
                text.setTextColor(Color.WHITE);
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                text.setGravity(Gravity.CENTER);
                // The word gets top padding only when an icon sits above it, so a tip with only a
                // word is not pushed down.
                text.setPadding(0, box.getChildCount() > 0 ? Math.round(12 * density) : 0, 0, 0);
                box.addView(text);
            }
            dialog.setContentView(box);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.setCancelable(cancelable);
            // A touch outside the box never closes the dialog, whatever the value of cancelable.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }
}
