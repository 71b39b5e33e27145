// Stand-in for kotlin-stdlib's obfuscated ThreadsKt (h.y.a): b is thread$default, handed on to kotlin.concurrent.ThreadsKt.thread.
package h.y;

import kotlin.Unit;
import kotlin.concurrent.ThreadsKt;

public final class a {
    private a() {
    }

    /** Bits of mask: 1 start (true), 2 daemon (false), 4 class loader (null), 8 name (null), 16 priority (-1). */
    public static Thread b(boolean start, boolean daemon, ClassLoader classLoader, String name, int priority,
                           final h.c0.c.a<h.u> block, int mask, Object unused) {
        if ((mask & 1) != 0) {
            start = true;
        }
        if ((mask & 2) != 0) {
            daemon = false;
        }
        if ((mask & 4) != 0) {
            classLoader = null;
        }
        if ((mask & 8) != 0) {
            name = null;
        }
        if ((mask & 16) != 0) {
            priority = -1;
        }
        return ThreadsKt.thread(start, daemon, classLoader, name, priority, () -> {
            block.invoke();
            return Unit.INSTANCE;
        });
    }
}
