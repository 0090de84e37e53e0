/*
 * Declares a cancellable task that returns one or several Esptouch results and can report them to
 * a listener.
 */
package com.talnoto.com.esp8266;

import java.util.List;

public interface __IEsptouchTask {
    boolean DEBUG = true;

    IEsptouchResult executeForResult() throws RuntimeException;

    List<IEsptouchResult> executeForResults(int expectTaskResultCount)
            throws RuntimeException;

    boolean isCancelled();

    void interrupt();

    void setEsptouchListener(IEsptouchListener listener);
}
