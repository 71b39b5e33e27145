// Stand-in for the Pangle/CSJ TTNativeExpressAd (banner): render() builds a placeholder view (orange strip with 广告
// and a × that opens the dislike dialog) and reports onRenderSuccess on the main thread; onAdShow follows once the view
// is attached to a window; tapping it reports onAdClicked. Its dislike reasons: 不感兴趣, 重复出现 and 内容质量差
// (with the second options 内容低俗, 虚假欺诈).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Clicks and shows always report the fixed type 2 rather than the served ad's own interaction
 * type. getDislikeInfo gives the same built-in reasons, as new objects on each call, where the SDK
 * gives those sent with the ad. render always succeeds, so onRenderFail is never called, though
 * the SDK reports failed renders through it.
 */
public final class TTNativeExpressAd {
    static final int INTERACTION_TYPE = 2;

    private final Context context;
    private final float widthDp;
    private final float heightDp;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ExpressAdInteractionListener listener;
    private TTDislikeDialogAbstract dislikeDialog;
    private View view;

    TTNativeExpressAd(Context context, float widthDp, float heightDp) {
        this.context = context;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    /** Accepted: the placeholder does not slide. */
    public void setSlideIntervalTime(int intervalMs) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public DislikeInfo getDislikeInfo() {
        FilterWord quality = new FilterWord("内容质量差");
        quality.addOption(new FilterWord("内容低俗"));
        quality.addOption(new FilterWord("虚假欺诈"));
        return new DislikeInfo(new FilterWord("不感兴趣"), new FilterWord("重复出现"), quality);
    }

    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
        this.dislikeDialog = dialog;
    }

    public void render() {
        handler.post(() -> {
            if (view == null) {
                view = buildView();
            }
            if (listener != null) {
                listener.onRenderSuccess(view, widthDp, heightDp);
            }
        });
    }

    private View buildView() {
        FrameLayout banner = TTAdNative.placeholder(context, Color.rgb(0xFF, 0xB7, 0x4D), "广告", Color.BLACK, 20);
        int heightPx = heightDp > 0 ? (int) (heightDp * context.getResources().getDisplayMetrics().density) : -2;
        banner.setLayoutParams(new ViewGroup.LayoutParams(-1, heightPx));
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextColor(Color.DKGRAY);
        close.setTextSize(20);
        close.setPadding(24, 0, 24, 0);
        close.setOnClickListener(v -> {
            if (dislikeDialog != null) {
                dislikeDialog.show();
            }
        });
        banner.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        banner.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(v, INTERACTION_TYPE);
            }
        });
        banner.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                handler.post(() -> {
                    if (listener != null) {
                        listener.onAdShow(v, INTERACTION_TYPE);
                    }
                });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return banner;
    }
}
