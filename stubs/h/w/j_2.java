// Stand-in for kotlin-stdlib's obfuscated CollectionsKt (h.w.j_2): c(...) is arrayListOf, handed on to kotlin.collections.CollectionsKt.
package h.w;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class j_2 {
    private j_2() {
    }

    @SafeVarargs
    public static <T> ArrayList<T> c(T... elements) {
        return CollectionsKt.arrayListOf(elements);
    }
}
