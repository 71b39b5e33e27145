// Stand-in for XXPermissions' OnPermissionCallback (obfuscated): a = onGranted(granted, all),
// b = onDenied(denied, never asked again).
package f.e.a;

import java.util.List;

public interface d_2 {
    void a(List<String> granted, boolean all);

    void b(List<String> denied, boolean never);
}
