// Stand-in for XXPermissions (com.hjq.permissions.XXPermissions): with(activity), permission(...),
// request(callback), isGranted, startPermissionActivity. Runtime
// permissions are asked with Activity.requestPermissions through a headless fragment;
// MANAGE_EXTERNAL_STORAGE (Android 11+) is checked with Environment.isExternalStorageManager (for the
// primary external storage) and
// asked on its settings screen. When everything is already granted the callback is called at once.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    private static final String MANAGE_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";
    private static final String READ_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    private static final String WRITE_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... names) {
        if (names != null) {
            for (String name : names) {
                if (!permissions.contains(name)) {
                    permissions.add(name);
                }
            }
        }
        return this;
    }

    /** Reports at once when all are granted, otherwise after asking. */
    public void request(OnPermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(activity, permission)) {
                missing.add(permission);
            }
        }
        // When every permission is already granted, onGranted gets a copy of the requested list
        // with all set to true, and no fragment is added.
        if (missing.isEmpty()) {
            if (callback != null) {
                callback.onGranted(new ArrayList<>(permissions), true);
            }
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.requested = new ArrayList<>(permissions);
        fragment.missing = missing;
        fragment.callback = callback;
        FragmentManager manager = activity.getFragmentManager();
        manager.beginTransaction().add(fragment, RequestFragment.class.getName()).commitAllowingStateLoss();
    }

    public static boolean isGranted(Context context, String permission) {
        if (MANAGE_STORAGE.equals(permission)) {
            if (Build.VERSION.SDK_INT >= 30) {
                return Environment.isExternalStorageManager(Environment.getExternalStorageDirectory());
            }
            return granted(context, READ_STORAGE) && granted(context, WRITE_STORAGE);
        }
        return granted(context, permission);
    }

    /** The settings screen for the permissions. */
    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= 30 && permissions != null && permissions.contains(MANAGE_STORAGE)) {
            intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        }
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }

    private static boolean granted(Context context, String permission) {
        return Build.VERSION.SDK_INT < 23
                || context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Headless fragment that asks and receives the answers, then reports to the callback. */
    public static final class RequestFragment extends Fragment {
        private static final int SETTINGS_REQUEST = 1024;
        private static final int RUNTIME_REQUEST = 1025;
        List<String> requested;
        List<String> missing;
        OnPermissionCallback callback;
        private boolean started;

        @Override
        public void onResume() {
            super.onResume();
            // A fragment that the system rebuilds has null lists in this stub, so it asks nothing
            // and never calls back.
            if (started || missing == null) {
                return;
            }
            started = true;
            if (Build.VERSION.SDK_INT >= 30 && missing.contains(MANAGE_STORAGE)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                startActivityForResult(intent, SETTINGS_REQUEST);
            } else {
                askRuntime();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // The result code from the settings screen is ignored, because report() later
            // re-checks each requested permission itself.
            if (requestCode == SETTINGS_REQUEST) {
                askRuntime();
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            if (requestCode == RUNTIME_REQUEST) {
                report();
            }
        }

        private void askRuntime() {
            List<String> runtime = new ArrayList<>();
            for (String permission : missing) {
                if (MANAGE_STORAGE.equals(permission)) {
                    if (Build.VERSION.SDK_INT < 30) {
                        runtime.addAll(Arrays.asList(READ_STORAGE, WRITE_STORAGE));
                    }
                } else {
                    runtime.add(permission);
                }
            }
            if (runtime.isEmpty()) {
                report();
            } else {
                requestPermissions(runtime.toArray(new String[0]), RUNTIME_REQUEST);
            }
        }

        private void report() {
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean never = false;
            for (String permission : requested) {
                if (isGranted(activity, permission)) {
                    granted.add(permission);
                } else {
                    denied.add(permission);
                    // All-files access never sets never, because it is granted on a settings
                    // screen and not by a runtime prompt.
                    if (!MANAGE_STORAGE.equals(permission) && !activity.shouldShowRequestPermissionRationale(permission)) {
                        never = true;
                    }
                }
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback == null) {
                return;
            }
            if (denied.isEmpty()) {
                callback.onGranted(granted, true);
                return;
            }
            // A partial grant calls onGranted(granted, false) first and then onDenied with the
            // rest.
            if (!granted.isEmpty()) {
                callback.onGranted(granted, false);
            }
            callback.onDenied(denied, never);
        }
    }
}
