// Stand-in for RxLife's ObservableLife: subscribe with two consumers or with an observer. Events
// go to the main thread (Handler on the main Looper) and are dropped once the owner activity is
// destroyed. As in RxJava, an exception thrown by the value consumer goes to the error consumer.
package com.rxjava.rxlife;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.observers.DisposableObserver;

public class ObservableLife<T> {
    private final Observable<T> upstream;
    private final Object owner;

    ObservableLife(Observable<T> upstream, Object owner) {
        this.upstream = upstream;
        this.owner = owner;
    }

    public Disposable subscribe(final Consumer<? super T> onNext, final Consumer<? super Throwable> onError) {
        DisposableObserver<T> observer = new DisposableObserver<T>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(T t) {
                try {
                    accept(onNext, t);
                } catch (RuntimeException e) {
                    Log.w("RxLife", "onNext threw; passed to onError", e);
                    accept(onError, e);
                }
            }

            @Override
            public void onError(Throwable e) {
                accept(onError, e);
            }
        };
        subscribe(observer);
        return observer;
    }

    public void subscribe(final Observer<? super T> observer) {
        upstream.subscribe(new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
                observer.onSubscribe(d);
            }

            @Override
            public void onComplete() {
                post(observer::onComplete);
            }

            @Override
            public void onNext(T t) {
                post(() -> observer.onNext(t));
            }

            @Override
            public void onError(Throwable e) {
                post(() -> observer.onError(e));
            }
        });
    }

    /** Consumer.accept may throw any Throwable; checked ones come out wrapped in a RuntimeException. */
    private static <V> void accept(Consumer<? super V> consumer, V value) {
        try {
            consumer.accept(value);
        } catch (Throwable e) {
            throw Exceptions.propagate(e);
        }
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
