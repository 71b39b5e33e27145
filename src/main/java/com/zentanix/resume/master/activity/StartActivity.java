/*
 * Entry screen that gates the app on the privacy dialog. PrivacyDialog.showPrivacy reports whether
 * a dialog was shown. If it was, accepting opens LauncherActivity and declining only closes this
 * screen. If not, LauncherActivity opens at once.
 */
package com.zentanix.resume.master.activity;

import com.zentanix.resume.master.R;
import com.zentanix.resume.master.picker.BaseActivity;
import com.zentanix.resume.master.view.PrivacyDialog;

import kotlin.Pair;

import org.jetbrains.anko.internals.AnkoInternals;

public final class StartActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void init() {
        boolean hasPrivacy = PrivacyDialog.showPrivacy(this, new PrivacyDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                AnkoInternals.internalStartActivity(StartActivity.this, LauncherActivity.class, new Pair[0]);
                finish();
            }

            @Override
            public void onNegtiveClick() {
                // Declining closes this screen without opening LauncherActivity.
                finish();
            }
        });
        // No dialog means consent is not needed here, so move straight on.
        if (!hasPrivacy) {
            AnkoInternals.internalStartActivity(this, LauncherActivity.class, new Pair[0]);
            finish();
        }
    }
}
