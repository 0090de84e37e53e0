/*
 * An unchecked exception that carries the server's numeric status code alongside its message.
 */
package com.talnoto.com.retrofit.exception;

public class ResultException extends RuntimeException {

    /**
     * Holds the nonzero ret value from the response; ThrowableTool reads it to choose a localized
     * string.
     */
    private int result;

    public ResultException(int result, String message) {
        super(message);
        this.result = result;
    }

    public int getResult() {
        return result;
    }

}
