// Stand-in for Espressif EspTouch's IEsptouchTask, kept by the app under com.talnoto.com.esp8266.
package com.talnoto.com.esp8266;

import java.util.List;

/**
 * A running EspTouch set-up.
 */
public interface IEsptouchTask {
    /**
     * Blocks until expectTaskResultCount devices joined (0: as many as answer until time-out), the
     * time-out, or interrupt(); never returns an empty list.
     */
    List<IEsptouchResult> executeForResults(int expectTaskResultCount);

    /** Cancels the set-up; executeForResults then returns a cancelled result. */
    void interrupt();
}
