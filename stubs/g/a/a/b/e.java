// Stand-in for RxJava 3's ObservableConverter (obfuscated; the app never names it): turns an
// Observable into whatever Observable.to returns.
package g.a.a.b;

public interface e<T, R> {
    R a(d<T> upstream);
}
