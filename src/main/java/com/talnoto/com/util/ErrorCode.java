package com.talnoto.com.util;

import android.content.Context;

import com.talnoto.com.R;

/**
 * Texts for the server's error codes (ret).
 */
public class ErrorCode {

    /**
     * The message for ret; codes without their own text give the default message.
     */
    public static String getErrorMsg(int ret, Context context) {
        switch (ret) {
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
