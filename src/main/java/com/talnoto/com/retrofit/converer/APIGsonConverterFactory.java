/*
 * Plugs Gson into Retrofit in both directions: request bodies are serialized with the declared
 * parameter type and sent as UTF-8 JSON, while each reply type gets its own Gson TypeAdapter. That
 * adapter is handed, together with the Gson instance, to APIGsonResponseBodyConverter.
 */
package com.talnoto.com.retrofit.converer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Writes request bodies as Gson JSON and reads replies through APIGsonResponseBodyConverter, which
 * turns a non-zero ret into a ResultException.
 */
public class APIGsonConverterFactory extends Converter.Factory {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private final Gson gson;

    private APIGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static APIGsonConverterFactory create(Gson gson) {
        return new APIGsonConverterFactory(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        // The adapter is looked up for the full generic type, for example
        // BaseResponse<List<TerminalListInfos>>, so the items in data are read as that class.
        return new APIGsonResponseBodyConverter<>(gson, gson.getAdapter(TypeToken.get(type)));
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Serializing with the declared type rather than the value's runtime class keeps type
        // arguments such as BaseRequest<RequestData> for the list items.
        return (Converter<Object, RequestBody>) value ->
                RequestBody.create(MEDIA_TYPE, gson.toJson(value, type));
    }
}
