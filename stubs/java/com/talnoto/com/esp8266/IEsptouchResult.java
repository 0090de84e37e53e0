// Stand-in for Espressif EspTouch's IEsptouchResult, kept by the app under com.talnoto.com.esp8266.
package com.talnoto.com.esp8266;

/**
 * Outcome of an EspTouch set-up: whether a device joined, its BSSID, and whether it was cancelled.
 */
public interface IEsptouchResult {
    boolean isSuc();

    String getBssid();

    boolean isCancelled();
}
