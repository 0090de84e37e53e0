// Stand-in for the jwkj camera SDK's ShakeListener (com.jwkj.device.shake).
package com.jwkj.device.shake;

import com.jwkj.device.entity.LocalDevice;

/**
 * Receives the progress of a LAN search on the main thread.
 */
public interface ShakeListener {
    void onStart();

    void onNext(LocalDevice device);

    void onError(Throwable throwable);

    void onCompleted();
}
