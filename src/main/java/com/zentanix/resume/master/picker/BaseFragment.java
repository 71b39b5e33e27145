/*
 * Base fragment that inflates getLayoutId() with ButterKnife binding in onCreateView, calls
 * initView there, and calls initData from onViewCreated. isFirstLoad limits initData to the first
 * view created for this instance, so a recreated view skips it. Request code 1025 is routed to
 * onSystemPermissionBack, and onDestroy unregisters from EventBus and cancels any stored dialogs.
 */
package com.zentanix.resume.master.picker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends QMUIFragment {
  protected Activity activity;
  protected Context context;
  private QMUITipDialog persistentDialog;
  private QMUITipDialog tipDialog;
  /**
   * Cleared after the first initData call and never set back.
   */
  private boolean isFirstLoad = true;

  protected abstract int getLayoutId();

  protected void initData() {
  }

  protected void initView() {
  }

  @Override
  protected View onCreateView() {
    this.activity = getActivity();
    this.context = getContext();
    // activity and context are set first because the inflater and subclasses use them.
    View inflate = LayoutInflater.from(this.activity).inflate(getLayoutId(), null);
    ButterKnife.bind(this, inflate);
    initView();
    return inflate;
  }

  @Override
  protected void onViewCreated(View view) {
    super.onViewCreated(view);
    if (this.isFirstLoad) {
      initData();
      this.isFirstLoad = false;
    }
  }

  protected void registerEventBus() {
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  protected void onSystemPermissionBack() {
    System.out.println("BaseFragment-turnSystemPermissionBack");
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    if (requestCode == 1025) {
      onSystemPermissionBack();
    }
  }

  @Override
  public void onDestroy() {
    // Unregisters only when registered, since calling registerEventBus is left to subclasses.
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
