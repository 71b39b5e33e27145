// Stand-in for RxJava 3's Consumer (io.reactivex.rxjava3.functions.Consumer, obfuscated): accept
// is a.
package g.a.a.e;

public interface c<T> {
    void a(T t);
}
