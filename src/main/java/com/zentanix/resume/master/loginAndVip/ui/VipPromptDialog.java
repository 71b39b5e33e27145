/*
 * Modal prompt that asks a non-VIP user to buy VIP or watch an ad. showIfNotVip is the entry
 * point. A VIP user gets onAlreadyVip and no dialog, and anyone else sees the dialog. Choosing an
 * ad notifies the listener, stamps BaseAdActivity.lastRequestTime and closes. Buying opens
 * VipActivity when logged in, or registration otherwise.
 */
package com.zentanix.resume.master.loginAndVip.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.zentanix.resume.master.R;
import com.zentanix.resume.master.ads.BaseAdActivity;
import com.zentanix.resume.master.util.UserManager;

public class VipPromptDialog extends Dialog {

    /**
     * When true, the show-ad button is hidden, leaving only buy and close.
     */
    private final boolean hideAd;
    private ImageView buyButton;
    private ImageView showAdButton;
    private ImageView closeButton;

    /**
     * May be null for the button path, which checks it. showIfNotVip calls onAlreadyVip without a
     * check.
     */
    public VipDialogListener listener;

    public VipPromptDialog(Context context, VipDialogListener listener, boolean hideAd) {
        super(context, R.style.CustomDialog);
        this.listener = listener;
        this.hideAd = hideAd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.login_dialog_vip);
        // Back and outside touches do nothing, so only the three buttons can dismiss the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        // Views must be bound before listeners, because bindListeners uses the button fields.
        bindViews();
        bindListeners();
    }

    private void bindListeners() {
        showAdButton.setOnClickListener(this::onShowAdClick);
        buyButton.setOnClickListener(this::onBuyClick);
        closeButton.setOnClickListener(this::onCloseClick);
    }

    private void bindViews() {
        buyButton = findViewById(R.id.buy);
        showAdButton = findViewById(R.id.showAd);
        closeButton = findViewById(R.id.close);
        showAdButton.setVisibility(hideAd ? View.GONE : View.VISIBLE);
    }

    private void onShowAdClick(View view) {
        if(listener != null) {
            listener.onAdShown();
        }
        // The static timestamp is written after the listener is notified, so the listener sees the
        // previous value.
        BaseAdActivity.lastRequestTime = System.currentTimeMillis();
        dismiss();
    }

    private void onBuyClick(View view) {
        if (UserManager.getInstance().isLoggedIn()) {
            getContext().startActivity(new Intent(getContext(), VipActivity.class));
        } else {
            RegisterActivity.start(getContext(), true);
        }
        dismiss();
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    public static void showIfNotVip(Context context, VipDialogListener listener, boolean hideAd) {
        if (UserManager.getInstance().isVip()) {
            listener.onAlreadyVip();
            return;
        }

        new VipPromptDialog(context, listener, hideAd).show();
    }

}
