// Stand-in for kotlin-stdlib's obfuscated StringsKt (h.h0.g_2): k0 is split$default, handed on to kotlin.text.StringsKt.split.
package h.h0;

import java.util.List;

import kotlin.text.StringsKt;

public final class g_2 {
    private g_2() {
    }

    /** Bits of mask: 2 = ignoreCase left out (false), 4 = limit left out (0). */
    public static List<String> k0(CharSequence text, String[] delimiters, boolean ignoreCase, int limit, int mask, Object unused) {
        if ((mask & 2) != 0) {
            ignoreCase = false;
        }
        if ((mask & 4) != 0) {
            limit = 0;
        }
        return StringsKt.split(text, delimiters, ignoreCase, limit);
    }
}
