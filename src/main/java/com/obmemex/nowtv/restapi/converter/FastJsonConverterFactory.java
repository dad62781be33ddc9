/*
 * Retrofit Converter.Factory that uses fastjson for both directions. A response body is read whole
 * as a string and parsed into the requested Type. A request object is serialized to JSON bytes and
 * sent with a UTF-8 JSON media type. Because both methods return a converter for any type,
 * Retrofit will use this factory for every body it is asked about.
 */
package com.obmemex.nowtv.restapi.converter;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit converter that reads response bodies and writes request bodies as JSON with fastjson.
 */
public class FastJsonConverterFactory extends Converter.Factory {
    /**
     * Media type for every request body this factory writes.
     */
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    public static FastJsonConverterFactory create() {
        return new FastJsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returns a converter no matter what the type or annotations are, so converter factories
        // registered after this one are never reached for response bodies.
        return (Converter<ResponseBody, Object>) value -> {
            try {
                // value.string() buffers the whole body in memory. Parsing against the full Type
                // keeps generic arguments, such as List<Foo>.
                return JSON.parseObject(value.string(), type);
            } finally {
                // The body is closed even when reading or parsing throws.
                value.close();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // The declared type is ignored. Whatever object Retrofit passes is serialized with
        // JSON.toJSONBytes.
        return (Converter<Object, RequestBody>) value -> RequestBody.create(MEDIA_TYPE, JSON.toJSONBytes(value));
    }
}
