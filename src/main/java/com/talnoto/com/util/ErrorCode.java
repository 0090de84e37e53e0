package com.talnoto.com.util;

import android.content.Context;

import com.talnoto.com.retrofit.exception.ResultException;
import com.talnoto.com.retrofit.exception.ThrowableTool;

/**
 * Texts for the server's error codes (ret).
 */
public class ErrorCode {

    /**
     * The message for ret, as ThrowableTool gives it for a reply with that code; codes without
     * their own text give the default message.
     */
    public static String getErrorMsg(int ret, Context context) {
        return ThrowableTool.getDisplayMessage(new ResultException(ret, ""), true);
    }
}
