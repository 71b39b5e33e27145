// Stand-in for kotlin-stdlib's obfuscated Function0 (h.c0.c.a): the real kotlin.jvm.functions.Function0 under this name.
package h.c0.c;

public interface a<R> extends kotlin.jvm.functions.Function0<R> {
}
