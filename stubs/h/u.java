// Stand-in for kotlin-stdlib's obfuscated Unit (h.u): the single value `a`, standing for kotlin.Unit.INSTANCE.
package h;

public final class u {
    public static final u a = new u();

    private u() {
    }
}
