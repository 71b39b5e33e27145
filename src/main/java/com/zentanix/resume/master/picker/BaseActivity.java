/*
 * Base activity that fixes the startup order for subclasses and supplies shared tip dialogs, slide
 * transitions and EventBus cleanup. onCreate sets up the status bar and transitions, then calls
 * initBeforeView, inflates getLayoutId(), binds ButterKnife views and finally calls init, so init
 * can rely on bound views. Back presses go through onExitRequested, and activity results are split
 * between onSystemPermissionBack and onResult by request code. Tip dialogs and any EventBus
 * registration are released in onDestroy.
 */
package com.zentanix.resume.master.picker;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.ButterKnife;

import com.zentanix.resume.master.R;
import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends QMUIActivity {

  private QMUITipDialog persistentDialog;
  private QMUITipDialog tipDialog;
  protected BaseActivity activity;

  protected abstract void init();

  protected Context context;

  protected abstract int getLayoutId();

  public boolean isImmersive() {
    return true;
  }

  protected void initBeforeView() {
  }

  /**
   * Replaces the stored persistent dialog without dismissing the previous one, so
   * dismissPersistentDialog reaches only the latest.
   */
  protected void showPersistentDialog(String str) {
    this.persistentDialog = null;
    QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
    builder.setIconType(1);
    builder.setTipWord(str);
    QMUITipDialog dialog = builder.create();
    this.persistentDialog = dialog;
    dialog.show();
  }

  protected void showNonCancelableDialog(String str) {
    this.persistentDialog = null;
    QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
    builder.setIconType(1);
    builder.setTipWord(str);
    // Differs from showPersistentDialog only in passing false to create.
    QMUITipDialog dialog = builder.create(false);
    this.persistentDialog = dialog;
    dialog.show();
  }

  protected void dismissPersistentDialog() {
    AppCompatDialog dialog = this.persistentDialog;
    if (dialog != null) {
      dialog.dismiss();
    }
  }

  /**
   * Checks isShowing so a dialog that is already closed is not dismissed again.
   */
  private void dismissTipDialog() {
    Dialog dialog = this.tipDialog;
    if (dialog != null && dialog.isShowing()) {
      this.tipDialog.dismiss();
    }
  }

  protected void showSuccessTip(View view, String str) {
    QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
    builder.setIconType(3);
    builder.setTipWord(str);
    QMUITipDialog dialog = builder.create();
    this.tipDialog = dialog;
    dialog.show();
    // Auto-dismiss after 1000 ms; the callback acts on whatever tipDialog holds at that moment, so
    // a newer tip shown in between is the one closed.
    view.postDelayed(() -> BaseActivity.this.dismissTipDialog(), 1000);
  }

  protected void showErrorTip(View view, String str) {
    QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
    builder.setIconType(4);
    builder.setTipWord(str);
    QMUITipDialog dialog = builder.create();
    this.tipDialog = dialog;
    dialog.show();
    view.postDelayed(() -> BaseActivity.this.dismissTipDialog(), 1000);
  }

  protected void registerEventBus() {
    // Guarded so repeat calls register this activity only once.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  protected void onResult(int requestCode, int resultCode, Intent intent) {
  }

  protected void onSystemPermissionBack() {
    System.out.println("BaseActivity-turnSystemPermissionBack");
  }

  /**
   * Default exit path for back presses; subclasses can override it to intercept them.
   */
  protected void onExitRequested() {
    finish();
  }

  @Override
  public void onBackPressed() {
    onExitRequested();
  }

  @Override
  public void finish() {
    super.finish();
    // Runs after super.finish so the back animations replace the default exit transition.
    overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    // Request code 1025 goes only to onSystemPermissionBack; every other code reaches onResult.
    if (requestCode == 1025) {
      onSystemPermissionBack();
    } else {
      onResult(requestCode, resultCode, intent);
    }
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    if (isImmersive()) {
      QMUIStatusBarHelper.translucent(this);
    } else {
      QMUIStatusBarHelper.setStatusBarLightMode(this);
    }
    this.context = this;
    this.activity = this;
    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    // Runs before setContentView, so subclasses can act before the layout exists; ButterKnife.bind
    // must follow setContentView or it finds no views.
    initBeforeView();
    setContentView(getLayoutId());
    ButterKnife.bind(this);
    init();
  }

  @Override
  protected void onDestroy() {
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
    super.onDestroy();
    Dialog dialog = this.tipDialog;
    if (dialog != null) {
      dialog.cancel();
      this.tipDialog = null;
    }
    Dialog dialog2 = this.persistentDialog;
    if (dialog2 != null) {
      dialog2.cancel();
      this.persistentDialog = null;
    }
  }
}
