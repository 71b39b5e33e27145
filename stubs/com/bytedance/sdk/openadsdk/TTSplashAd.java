// Stand-in for the Pangle/CSJ TTSplashAd: a full-size blue placeholder with 广告 and a 跳过 button. Once its view is
// attached to a window it reports onAdShow and counts down SPLASH_MS, then onAdTimeOver; 跳过 reports onAdSkip
// instead; tapping the ad reports onAdClicked. Detaching the view stops the countdown. It is a download-type ad:
// a download listener hears onIdle (nothing is downloaded).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class TTSplashAd {
    static final long SPLASH_MS = 5000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdInteractionListener listener;
    private View view;
    private boolean ended;

    private final Runnable timeOver = () -> {
        ended = true;
        if (listener != null) {
            listener.onAdTimeOver();
        }
    };

    TTSplashAd(Context context) {
        this.context = context;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    public View getSplashView() {
        if (view == null) {
            view = buildView();
        }
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_DOWNLOAD;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
        if (downloadListener != null) {
            handler.post(downloadListener::onIdle);
        }
    }

    private View buildView() {
        FrameLayout splash = TTAdNative.placeholder(context, Color.rgb(0x1E, 0x88, 0xE5), "广告", Color.WHITE, 40);
        TextView skip = new TextView(context);
        skip.setText("跳过");
        skip.setTextColor(Color.WHITE);
        skip.setTextSize(16);
        skip.setBackgroundColor(Color.argb(0x80, 0, 0, 0));
        skip.setPadding(36, 16, 36, 16);
        FrameLayout.LayoutParams skipParams = new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END);
        skipParams.setMargins(0, 48, 48, 0);
        splash.addView(skip, skipParams);
        skip.setOnClickListener(v -> {
            if (ended) {
                return;
            }
            ended = true;
            handler.removeCallbacks(timeOver);
            if (listener != null) {
                listener.onAdSkip();
            }
        });
        splash.setOnClickListener(v -> {
            if (!ended && listener != null) {
                listener.onAdClicked(v, getInteractionType());
            }
        });
        splash.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Posted: the app sets its listener after adding the view.
                handler.post(() -> {
                    if (ended) {
                        return;
                    }
                    if (listener != null) {
                        listener.onAdShow(v, getInteractionType());
                    }
                    handler.postDelayed(timeOver, SPLASH_MS);
                });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                handler.removeCallbacks(timeOver);
            }
        });
        return splash;
    }
}
