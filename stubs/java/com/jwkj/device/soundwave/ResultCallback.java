// Stand-in for the jwkj camera SDK's sound-wave ResultCallback (com.jwkj.device.soundwave).
package com.jwkj.device.soundwave;

import android.util.Log;

import com.jwkj.device.entity.LocalDevice;

/**
 * Receives the outcome of a sound-wave send on the main thread.
 */
public abstract class ResultCallback {

    /** A camera took the Wi-Fi settings and answered. */
    public abstract void onNext(LocalDevice device);

    /** The send ended (time up or stopSend). */
    public abstract void onStopSend();

    /** The send failed; the base only logs it. */
    public void onError(Throwable throwable) {
        Log.w("SoundWaveSender", "send failed", throwable);
    }
}
