package com.zentanix.resume.master.activity;

import com.zentanix.resume.master.R;
import com.zentanix.resume.master.picker.BaseActivity;
import com.zentanix.resume.master.view.PrivacyDialog;

import h.l;

public final class StartActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void init() {
        // If the dialog is shown, its buttons decide. Positive opens LauncherActivity and closes
        // this screen. Negative only closes it.
        boolean hasPrivacy = PrivacyDialog.showPrivacy(this, new PrivacyDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                org.jetbrains.anko.c.a.c(StartActivity.this, LauncherActivity.class, new l[0]);
                finish();
            }

            @Override
            public void onNegtiveClick() {
                finish();
            }
        });
        // A false result skips the dialog wait and continues straight to LauncherActivity.
        if (!hasPrivacy) {
            org.jetbrains.anko.c.a.c(this, LauncherActivity.class, new l[0]);
            finish();
        }
    }
}
