/*
 * Maps a Throwable from a network call to a localized message string taken from the application
 * context. A RuntimeException wrapper is first peeled back to its direct cause. Connection,
 * socket, URL and HTTP failures then all map to one "cannot connect" string. A ResultException
 * maps through its code to a per-code string, and anything else gets the default string or null.
 */
package com.talnoto.com.retrofit.exception;

import android.content.Context;
import android.support.annotation.Nullable;

import com.talnoto.com.R;
import com.talnoto.com.inject.Components;

import java.net.BindException;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URISyntaxException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public class ThrowableTool {

    /**
     * 将异常当前的错误信息提取出来，如果不是指定错误或其子类，则返回 null
     *
     * @return 代表错误的信息字符串
     */
    public static String getDisplayMessage(@Nullable Throwable exception) {
        return getDisplayMessage(exception, false);
    }

    /**
     * 将异常的错误信息提取出来，如果不是指定错误或其子类，则返回默认提示
     *
     * @param exception 要提取错误信息的异常
     * @param useDefault 如果没找到对应异常信息，是否返回默认提示
     * @return 代表错误的信息字符串
     */
    public static String getDisplayMessage(@Nullable Throwable exception, boolean useDefault) {
        // Only one level is unwrapped, and only when a cause exists. A ResultException has no
        // cause set by its constructor, so it passes through unchanged and still reaches the
        // ResultException branch.
        if (exception instanceof RuntimeException) {
            Throwable cause = exception.getCause();
            if (cause != null) exception = cause;
        }
        // The context comes from the shared app component, so this must not run before that
        // component is set up.
        Context context = Components.appComponent.context();
        // Every network-type branch returns the same string, so the order of these checks does not
        // change the result. A null exception matches none of them and reaches the final else.
        if (exception instanceof BindException) {
            return context.getString(R.string.can_not_connect_server);
        } else if (exception instanceof ConnectException) {
            return context.getString(R.string.can_not_connect_server);
        } else if (exception instanceof HttpException) {
            return context.getString(R.string.can_not_connect_server);
        } else if (exception instanceof NoRouteToHostException) {
            return context.getString(R.string.can_not_connect_server);
        } else if (exception instanceof URISyntaxException) {
            return context.getString(R.string.can_not_connect_server);
        } else if (exception instanceof MalformedURLException) {
            return context.getString(R.string.can_not_connect_server);
        } else if (exception instanceof SocketException) {
            return context.getString(R.string.can_not_connect_server);
        } else if (exception instanceof SocketTimeoutException) {
            return context.getString(R.string.can_not_connect_server);
        } else if (exception instanceof UnknownHostException) {
            return context.getString(R.string.can_not_connect_server);
        } else if (exception instanceof ResultException) {
            ResultException rException = (ResultException) exception;
            return getErrorMsg(rException.getResult());
        } else {
            // With useDefault false the caller gets null and must decide what to show. The
            // single-argument overload always takes this path.
            return useDefault ? context.getString(R.string.error_code_default) : null;
        }
    }

    /**
     * Resolves a server code to its string resource. Codes not listed, such as 1011, 1012 or 1020,
     * fall to the default case and return error_code_default.
     */
    private static String getErrorMsg(int code) {
        Context context = Components.appComponent.context();
        switch (code) {
            case 1001:
                return context.getString(R.string.error_code_1001);
            case 1002:
                return context.getString(R.string.error_code_1002);
            case 1003:
                return context.getString(R.string.error_code_1003);
            case 1004:
                return context.getString(R.string.error_code_1004);
            case 1005:
                return context.getString(R.string.error_code_1005);
            case 1006:
                return context.getString(R.string.error_code_1006);
            case 1007:
                return context.getString(R.string.error_code_1007);
            case 1008:
                return context.getString(R.string.error_code_1008);
            case 1009:
                return context.getString(R.string.error_code_1009);
            case 1010:
                return context.getString(R.string.error_code_1010);
            case 1013:
                return context.getString(R.string.error_code_1013);
            case 1014:
                return context.getString(R.string.error_code_1014);
            case 1015:
                return context.getString(R.string.error_code_1015);
            case 1016:
                return context.getString(R.string.error_code_1016);
            case 1017:
                return context.getString(R.string.error_code_1017);
            case 1018:
                return context.getString(R.string.error_code_1018);
            case 1019:
                return context.getString(R.string.error_code_1019);
            case 1021:
                return context.getString(R.string.error_code_1021);
            case 8888:
                return context.getString(R.string.error_code_8888);
            case 9999:
                return context.getString(R.string.error_code_9999);
            default:
                return context.getString(R.string.error_code_default);
        }
    }

}
