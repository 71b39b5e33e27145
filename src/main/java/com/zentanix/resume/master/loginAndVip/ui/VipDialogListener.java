/*
 * Callback for a VIP prompt: user already VIP, or ad chosen.
 */
package com.zentanix.resume.master.loginAndVip.ui;

public interface VipDialogListener {

    void onAlreadyVip();

    void onAdShown();

}
