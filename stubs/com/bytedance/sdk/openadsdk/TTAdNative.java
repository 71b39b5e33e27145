// Stand-in for the Pangle/CSJ TTAdNative ad loader: serves local placeholder ads. Each load answers on the main
// thread after LOAD_MS: an error when the SDK is not initialised or the slot has no code id, the ad(s) otherwise.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class TTAdNative {
    static final long LOAD_MS = 200;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    /** Error code for a slot that cannot be served, 0 when it can. */
    private static int refusal(AdSlot slot) {
        if (!TTAdSdk.isInitSuccess()) {
            return 4000;
        }
        return slot == null || TextUtils.isEmpty(slot.codeId) ? 40006 : 0;
    }

    private static String message(int code) {
        return code == 4000 ? "sdk not init" : "code id is empty";
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        handler.postDelayed(() -> {
            int error = refusal(slot);
            if (error != 0) {
                listener.onError(error, message(error));
                return;
            }
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
            listener.onFullScreenVideoAdLoad(ad);
            handler.post(() -> {
                listener.onFullScreenVideoCached();
                listener.onFullScreenVideoCached(ad);
            });
        }, LOAD_MS);
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        handler.postDelayed(() -> {
            int error = refusal(slot);
            if (error != 0) {
                listener.onError(error, message(error));
                return;
            }
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, slot.adCount); i++) {
                ads.add(new TTNativeExpressAd(context, slot.expressWidthDp, slot.expressHeightDp));
            }
            listener.onNativeExpressAdLoad(ads);
        }, LOAD_MS);
    }

    /** A timeout shorter than the load time ends in onTimeout instead of an ad. */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeoutMs) {
        if (timeoutMs < LOAD_MS) {
            handler.postDelayed(listener::onTimeout, Math.max(0, timeoutMs));
            return;
        }
        handler.postDelayed(() -> {
            int error = refusal(slot);
            if (error != 0) {
                listener.onError(error, message(error));
                return;
            }
            listener.onSplashAdLoad(new TTSplashAd(context));
        }, LOAD_MS);
    }

    /** The plain placeholder every ad shows: a coloured frame with a centred word (its child 0). */
    static FrameLayout placeholder(Context context, int background, String word, int textColor, int textSizeSp) {
        FrameLayout frame = new FrameLayout(context);
        frame.setBackgroundColor(background);
        TextView label = new TextView(context);
        label.setText(word);
        label.setTextColor(textColor);
        label.setTextSize(textSizeSp);
        label.setGravity(Gravity.CENTER);
        frame.addView(label, new FrameLayout.LayoutParams(-1, -1));
        return frame;
    }
}
