// Stand-in for kotlin-stdlib's obfuscated TuplesKt (h.q): a(x, y) is `x to y`, giving the obfuscated pair h.l.
package h;

public final class q {
    private q() {
    }

    public static <A, B> l<A, B> a(A first, B second) {
        return new l<>(first, second);
    }
}
