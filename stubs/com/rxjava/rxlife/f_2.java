// Stand-in for RxLife's ObservableLife (obfuscated): subscribe with two consumers (a) or with an
// observer (c). Events go to the main thread (Handler on the main Looper) and are dropped once the
// owner activity is destroyed. As in RxJava, an exception thrown by the value consumer goes to the
// error consumer.
package com.rxjava.rxlife;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import g.a.a.b.d;

public class f_2<T> {
    private final d<T> upstream;
    private final Object owner;

    f_2(d<T> upstream, Object owner) {
        this.upstream = upstream;
        this.owner = owner;
    }

    /** subscribe(onNext, onError) */
    public void a(final g.a.a.e.c<? super T> onNext, final g.a.a.e.c<? super Throwable> onError) {
        c(new g.a.a.g.a<T>() {
            @Override
            public void b() {
            }

            @Override
            public void f(T t) {
                try {
                    onNext.a(t);
                } catch (RuntimeException e) {
                    Log.w("RxLife", "onNext threw; passed to onError", e);
                    onError.a(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                onError.a(e);
            }
        });
    }

    /** subscribe(observer) */
    public void c(final g.a.a.g.a<? super T> observer) {
        upstream.subscribe(new g.a.a.g.a<T>() {
            @Override
            public void b() {
                post(observer::b);
            }

            @Override
            public void f(T t) {
                post(() -> observer.f(t));
            }

            @Override
            public void onError(Throwable e) {
                post(() -> observer.onError(e));
            }
        });
    }

    private void post(final Runnable event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (owner instanceof Activity && ((Activity) owner).isDestroyed()) {
                return;
            }
            event.run();
        });
    }
}
