/*
 * Builds a Gson with adapters for restricted areas, their details, and the legacy interval and
 * date-time formats, then exposes it as a Retrofit converter factory. The factory from
 * converterFactory reads each response body into a string once and tries Gson on it. If the text
 * is not valid JSON, it is turned into a NaipsServerMessageException whose code is the first line
 * and whose content is the rest.
 */
package com.dalrenex.marvin.naips;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.time.OffsetDateTime;

import okhttp3.ResponseBody;

import org.threeten.extra.Interval;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@Deprecated
final class LegacyNaipsParser {

    private final Converter.Factory mConverterFactory;

    LegacyNaipsParser(GsonBuilder gsonBuilder) {
        // The builder passed in is modified by these registrations before create runs, so code
        // that shares the same builder also gains these adapters.
        Gson gson =
                gsonBuilder
                        .registerTypeAdapterFactory(new RestrictedAreaTypeAdapterFactory())
                        .registerTypeAdapterFactory(new RestrictedArea.ApiResponseSetTypeAdapterFactory())
                        .registerTypeAdapterFactory(new RestrictedAreaDetails.TypeAdapterFactory())
                        .registerTypeAdapter(Interval.class, new LegacyNaipsIntervalAdapter())
                        .registerTypeAdapter(
                                OffsetDateTime.class, new LegacyNaipsOffsetDateTimeAdapter())
                        .create();
        mConverterFactory = GsonConverterFactory.create(gson);
    }

    /**
     * Wraps the underlying {@link Gson} converter factory so that a body which is not valid
     * JSON is turned into a {@link NaipsServerMessageException} parsed from its text.
     */
    Converter.Factory converterFactory() {
        return new Converter.Factory() {
            @Override
            public Converter<ResponseBody, ?> responseBodyConverter(
                    Type type, Annotation[] annotations, Retrofit retrofit) {
                return responseBody -> {
                    // The body is read fully into a string first because an OkHttp ResponseBody
                    // can be consumed only once. Keeping the text lets the catch block reuse it to
                    // build the error.
                    String body = responseBody.string();
                    try {
                        // Rebuilding a body from the saved text gives the delegate converter a
                        // fresh stream to read.
                        return mConverterFactory.responseBodyConverter(
                                type, annotations, retrofit)
                                .convert(
                                        // Retain the original content-type, if any
                                        ResponseBody.create(
                                                responseBody.contentType(), body));
                    } catch (JsonSyntaxException | MalformedJsonException e) {
                        // Only these two syntax exceptions are mapped to a server message; any
                        // other exception from the delegate propagates unchanged.
                        throw parseException(body);
                    }
                };
            }
        };
    }

    /**
     * Splits at the first line break, either LF or CRLF. For example, "ABC\r\nline one\nline two"
     * gives code "ABC" and content "line one\nline two". A body with no line break gives the whole
     * trimmed text as the code and empty content.
     */
    static NaipsServerMessageException parseException(String content) {
        String[] parts = content.split("\\r?\\n", 2);
        String errorCode = parts[0].trim();
        String errorContent = parts.length > 1 ? parts[1] : "";
        // Any code that begins with ACCESS_VIOLATION, whatever follows, yields
        // NaipsAccessViolationException, which the return type allows in place of
        // NaipsServerMessageException.
        if (errorCode.startsWith("ACCESS_VIOLATION")) {
            return new NaipsAccessViolationException(errorCode, errorContent);
        }
        return new NaipsServerMessageException(errorCode, errorContent);
    }
}
