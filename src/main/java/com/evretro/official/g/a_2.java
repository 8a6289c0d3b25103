package com.evretro.official.g;

import com.evretro.official.d.d;

/**
 * Callback of one request. onStart runs when it is sent; onComplete or onError run on the main
 * thread with its result.
 */
public interface a_2<T> {

    void onStart();

    void onComplete(T t);

    void onError(d e);
}
