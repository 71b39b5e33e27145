/*
 * Requests Android runtime permissions through XXPermissions and calls the caller's
 * PermissionCallback only when every requested permission is granted. A refused or partly refused
 * request shows a single dialog that offers to open the permission settings. When the app's
 * channel string matches one value, requests go through requestPermissionsWithCheck instead. That
 * path remembers refused permissions in a PreferenceStore and stops early with a toast while any
 * remembered permission is still not granted.
 */
package com.zentanix.resume.master.utils;

import android.app.Activity;
import android.widget.Toast;

import com.zentanix.resume.master.R;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

/**
 * 动态权限工具类
 */
public class PermissionUtils {

    /**
     * 动态权限请求
     */
    public static void requestPermissions(final Activity activity, final PermissionCallback callback, String... permissions) {
        // Only this one channel value takes the remembering path; every other value falls through
        // to the plain request below.
        if ("vivo".equals(activity.getString(R.string.channel))) {
            requestPermissionsWithCheck(activity, callback, permissions);

            return;
        }

        XXPermissions request = XXPermissions.with(activity);
        request.permission(permissions);
        request.request(new OnPermissionCallback() {
            // A flag kept per request: if both onGranted and onDenied fire for one request, only
            // the first of them shows the dialog.
            boolean showed = false;
            @Override
            public void onGranted(List<String> grantedList, boolean allGranted) {
                // The callback runs only on a full grant; on a partial grant the dialog receives
                // the granted list, and that list is what it later passes to the settings screen.
                if (allGranted) {
                    if (callback != null) {
                        callback.onGranted();
                    }
                } else {
                    if (!showed) {
                        showed = true;
                        showPermissionDialog(activity, grantedList);
                    }
                }
            }

            @Override
            public void onDenied(List<String> deniedList, boolean doNotAskAgain) {
                if (!showed) {
                    showed = true;
                    showPermissionDialog(activity, deniedList);
                }
            }
        });
    }

    /**
     * 动态权限请求，记住被拒绝过的权限
     */
    public static void requestPermissionsWithCheck(final Activity activity, final PermissionCallback callback, String... permissions) {
        // Any permission marked true in the "quanxian" store whose isGranted check fails ends the call
        // with a toast before anything is requested; the callback is not called.
        final PreferenceStore store = new PreferenceStore(activity, "quanxian");
        if (permissions != null && permissions.length > 0) {
            for (String p : permissions) {
                // A permission blocks the request only if it was stored as true and is still not
                // granted; permissions that were never refused, or that were granted in settings
                // since, pass.
                if (store.getBoolean(p, false) && !XXPermissions.isGranted(activity, p)) {
                    Toast.makeText(activity, "相关权限被拒绝，该功能无法正常使用，请到设置界面开启权限", Toast.LENGTH_SHORT).show();

                    return;
                }
            }
        }

        XXPermissions request = XXPermissions.with(activity);
        request.permission(permissions);
        request.request(new OnPermissionCallback() {
            boolean showed = false;
            @Override
            public void onGranted(List<String> grantedList, boolean allGranted) {
                if (allGranted) {
                    if (callback != null) {
                        callback.onGranted();
                    }
                } else {
                    if (!showed) {
                        showed = true;
                        showPermissionDialog(activity, grantedList);
                        // The partly granted names here, and the denied names in onDenied, are
                        // stored as true, so the next call checks them before it requests
                        // anything.
                        for (String p : grantedList) {
                            store.putBoolean(p, true);
                        }
                    }
                }
            }

            @Override
            public void onDenied(List<String> deniedList, boolean doNotAskAgain) {
                if (!showed) {
                    showed = true;
                    showPermissionDialog(activity, deniedList);
                    for (String p : deniedList) {
                        store.putBoolean(p, true);
                    }
                }
            }
        });
    }

    /**
     * 权限请求结果回调
     */
    public interface PermissionCallback {
        /**
         * Called only after every requested permission is granted; it is never called when the
         * stored check or the request refuses.
         */
        void onGranted();
    }

    /**
     * "否" only dismisses; "是" dismisses and then passes the list to startPermissionActivity.
     */
    private static void showPermissionDialog(final Activity activity, final List<String> permissions) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(activity);
        builder.setMessage("未授予相关权限，功能无法正常使用，是否去授权？");
        builder.addAction("否", (dialog, index) -> dialog.dismiss());
        builder.addAction("是", (dialog, index) -> {
            dialog.dismiss();
            XXPermissions.startPermissionActivity(activity, permissions);
        });
        builder.show();
    }
}
