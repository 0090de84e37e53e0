// Stand-in for Espressif EspTouch's IEsptouchListener, kept by the app under com.talnoto.com.esp8266.
package com.talnoto.com.esp8266;

/**
 * Told of each device that joins during an EspTouch set-up.
 */
public interface IEsptouchListener {
    void onEsptouchResultAdded(IEsptouchResult result);
}
