// Stand-in for RxJava 3's DisposableObserver (obfuscated): f is onNext, b is onComplete.
package g.a.a.g;

public abstract class a<T> {

    /** onComplete */
    public abstract void b();

    /** onNext */
    public abstract void f(T t);

    public abstract void onError(Throwable e);
}
