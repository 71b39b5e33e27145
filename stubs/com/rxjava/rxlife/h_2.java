// Stand-in for RxLife's RxLife (obfuscated): c(owner) is toMain(owner), a converter whose
// ObservableLife delivers the events on the main thread and drops them once the owner (an
// activity) is destroyed.
package com.rxjava.rxlife;

import io.reactivex.rxjava3.core.ObservableConverter;

public final class h_2 {
    private h_2() {
    }

    public static <T> ObservableConverter<T, f_2<T>> c(Object owner) {
        return upstream -> new f_2<>(upstream, owner);
    }
}
