/*
 * Reads the stored consent flag. If the flag is unset, it shows a dialog that cannot be cancelled,
 * with two clickable document links. Only the 同意 button saves consent, so after 不同意 the dialog
 * appears again on the next call. The caller learns the choice through OnClickBottomListener.
 */
package com.zentanix.resume.master.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.zentanix.resume.master.R;
import com.zentanix.resume.master.activity.PrivacyActivity;
import com.zentanix.resume.master.utils.PreferenceStore;

/**
 * First-launch consent to the user agreement and the privacy policy. Once agreed, it is
 * remembered and not shown again.
 */
public class PrivacyDialog {
    private static final String PREF_NAME = "privacy";
    private static final String KEY_AGREED = "agreed";

    /**
     * Shows the dialog unless consent was given before.
     *
     * @return true when the dialog is shown and its buttons decide; false when already agreed
     */
    public static boolean showPrivacy(final Activity activity, final OnClickBottomListener listener) {
        // The "agreed" flag is kept in a preference file named "privacy".
        final PreferenceStore store = new PreferenceStore(activity, PREF_NAME);
        if (store.getBoolean(KEY_AGREED, false)) {
            return false;
        }
        SpannableStringBuilder message = new SpannableStringBuilder("欢迎使用" + activity.getString(R.string.app_name)
                + "！使用前请阅读并同意");
        // Type 1 opens the page behind 《用户协议》 and type 0 the page behind 《隐私政策》, through
        // PrivacyActivity.launch.
        appendLink(message, activity, "《用户协议》", 1);
        message.append("和");
        appendLink(message, activity, "《隐私政策》", 0);
        message.append("。我们会按其中的说明保护您的个人信息。");
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("用户协议与隐私政策")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("同意", (d, which) -> {
                    // The flag is stored before the listener runs, so any later showPrivacy
                    // returns false at once.
                    store.putBoolean(KEY_AGREED, true);
                    d.dismiss();
                    listener.onPositiveClick();
                })
                .setNegativeButton("不同意", (d, which) -> {
                    // Declining saves nothing, so the dialog is shown again on the next call.
                    d.dismiss();
                    listener.onNegtiveClick();
                })
                .show();
        // The message view exists only after show(). Without LinkMovementMethod, the
        // ClickableSpans would not respond to taps.
        TextView messageView = dialog.findViewById(android.R.id.message);
        if (messageView != null) {
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return true;
    }

    private static void appendLink(SpannableStringBuilder text, final Activity activity, String label, final int type) {
        // The start offset is taken before appending, so the span covers exactly the label.
        int start = text.length();
        text.append(label);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyActivity.launch(activity, type);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }
}
