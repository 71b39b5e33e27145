// Stand-in for RxLife's RxLife: toMain(owner), a converter whose ObservableLife delivers the
// events on the main thread and drops them once the owner (an activity) is destroyed. (RxLife
// takes a LifecycleOwner and returns its RxConverter; here any owner and the plain
// ObservableConverter.)
package com.rxjava.rxlife;

import io.reactivex.rxjava3.core.ObservableConverter;

public final class RxLife {
    private RxLife() {
    }

    public static <T> ObservableConverter<T, ObservableLife<T>> toMain(Object owner) {
        return upstream -> new ObservableLife<>(upstream, owner);
    }
}
