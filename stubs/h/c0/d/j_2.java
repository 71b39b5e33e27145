// Stand-in for kotlin-stdlib's obfuscated Intrinsics (h.c0.d.j_2): hands on to kotlin.jvm.internal.Intrinsics.
package h.c0.d;

import kotlin.jvm.internal.Intrinsics;

public final class j_2 {
    private j_2() {
    }

    /** areEqual: null-safe equals. */
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** checkNotNull: throws NullPointerException for null. */
    public static void c(Object value) {
        Intrinsics.checkNotNull(value);
    }

    /** checkNotNullParameter: throws NullPointerException naming the parameter for null. */
    public static void e(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }
}
