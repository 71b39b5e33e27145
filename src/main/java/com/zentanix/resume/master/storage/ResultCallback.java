/*
 * Single-method callback that receives one result value of type T.
 */
package com.zentanix.resume.master.storage;

public interface ResultCallback<T> {
    void onResult(T result);
}
