// Stand-in for kotlin-stdlib's obfuscated Pair (h.l): holds a real kotlin.Pair and hands its parts on.
package h;

public final class l<A, B> {
    private final kotlin.Pair<A, B> pair;

    public l(A first, B second) {
        this.pair = new kotlin.Pair<>(first, second);
    }

    public A getFirst() {
        return pair.getFirst();
    }

    public B getSecond() {
        return pair.getSecond();
    }
}
