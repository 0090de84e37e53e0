/*
 * Turns a raw HTTP body into the typed result in two passes over the same text. First it reads the
 * body as a BaseResponse to check the status field. A nonzero status becomes a ResultException,
 * and otherwise the supplied adapter parses the full payload into T. The body is closed on every
 * path.
 */
package com.talnoto.com.retrofit.converer;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.talnoto.com.retrofit.exception.ResultException;
import com.talnoto.com.retrofit.response.BaseResponse;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class APIGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    public APIGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(@NonNull ResponseBody value) throws IOException {
        // The body is read into a String once because an OkHttp ResponseBody can be consumed only
        // once, and the text has to be parsed twice.
        String response = value.string();
        try {
            BaseResponse jsonResult = gson.fromJson(response, BaseResponse.class);
            // Any nonzero ret aborts conversion. For example, ret 1003 with a message becomes
            // ResultException(1003, message), which ThrowableTool later maps to error_code_1003.
            if (jsonResult.getRet() != 0) {
                throw new ResultException(jsonResult.getRet(), jsonResult.getMessage());
            }
            return adapter.fromJson(response);
        } finally {
            // Closing sits in its own try so that a failure while closing is only printed and
            // cannot replace the result or the ResultException already thrown.
            try {
                value.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
