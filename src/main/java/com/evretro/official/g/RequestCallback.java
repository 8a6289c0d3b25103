package com.evretro.official.g;

import com.evretro.official.d.RequestException;

/**
 * Callback of one request. onStart runs when it is sent; onComplete or onError run on the main
 * thread with its result.
 */
public interface RequestCallback<T> {

    void onStart();

    void onComplete(T t);

    void onError(RequestException e);
}
