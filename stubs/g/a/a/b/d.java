// Stand-in for RxJava 3's Observable (obfuscated; the app never names it): the cold source that
// RxHttp's asClass returns. Each subscribe runs its work again; to(converter) (here g) hands the
// source to a converter such as RxLife's.
package g.a.a.b;

import g.a.a.g.a;

public abstract class d<T> {

    /** Starts the work; the observer gets f(value) then b(), or onError(e). */
    public final void subscribe(a<? super T> observer) {
        subscribeActual(observer);
    }

    protected abstract void subscribeActual(a<? super T> observer);

    /** Observable.to(converter). */
    public <R> R g(e<T, ? extends R> converter) {
        return converter.a(this);
    }
}
