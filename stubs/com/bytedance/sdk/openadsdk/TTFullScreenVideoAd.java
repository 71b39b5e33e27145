// Stand-in for the Pangle/CSJ TTFullScreenVideoAd: a placeholder "video" in a full-screen dialog. Shown: onAdShow;
// after VIDEO_MS: onVideoComplete and the button turns from 跳过 to 关闭; 跳过 reports onSkippedVideo and ends the ad;
// tapping the ad reports onAdVideoBarClick; any way the dialog closes (button, back) reports onAdClose once.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class TTFullScreenVideoAd {
    static final long VIDEO_MS = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;
    private boolean complete;

    TTFullScreenVideoAd() {
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /** An ad is shown once; a missing or finishing activity shows nothing. */
    public void showFullScreenVideoAd(Activity activity) {
        if (shown || activity == null || activity.isFinishing()) {
            return;
        }
        shown = true;
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = TTAdNative.placeholder(activity, Color.rgb(0x42, 0x42, 0x42), "广告\n全屏视频", Color.WHITE, 32);
        root.getChildAt(0).setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdVideoBarClick();
            }
        });
        TextView button = new TextView(activity);
        button.setText("跳过");
        button.setTextColor(Color.WHITE);
        button.setTextSize(18);
        button.setBackgroundColor(Color.argb(0x99, 0, 0, 0));
        button.setPadding(40, 20, 40, 20);
        root.addView(button, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        Runnable completion = () -> {
            complete = true;
            button.setText("关闭");
            if (listener != null) {
                listener.onVideoComplete();
            }
        };
        button.setOnClickListener(v -> {
            if (!complete && listener != null) {
                listener.onSkippedVideo();
            }
            dialog.dismiss();
        });
        dialog.setOnDismissListener(d -> {
            handler.removeCallbacks(completion);
            if (listener != null) {
                listener.onAdClose();
            }
        });
        dialog.setContentView(root);
        dialog.show();
        handler.post(() -> {
            if (listener != null) {
                listener.onAdShow();
            }
        });
        handler.postDelayed(completion, VIDEO_MS);
    }
}
