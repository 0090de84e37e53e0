// Stand-in for the Android-wheel library's OnWheelScrollListener, kept by the app under com.talnoto.com.wheelview.
package com.talnoto.com.wheelview;

/**
 * Told when the user starts and stops moving a wheel.
 */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
