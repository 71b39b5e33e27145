// Stand-in for XXPermissions' OnPermissionCallback (com.hjq.permissions): onGranted(granted, all),
// onDenied(denied, never asked again).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    void onGranted(List<String> granted, boolean all);

    void onDenied(List<String> denied, boolean never);
}
