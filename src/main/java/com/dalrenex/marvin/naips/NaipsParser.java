/*
 * Wraps a Gson-backed Retrofit converter so that NAIPS responses are decoded with the
 * restricted-area factories and the three date adapters registered here. Each response body is
 * read once into a String and replayed to the Gson converter. If Gson reports malformed JSON, that
 * same text becomes a server-message exception through parseException.
 */
package com.dalrenex.marvin.naips;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.time.OffsetDateTime;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.joda.time.DateTime;
import org.joda.time.Interval;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Parses NAIPS responses. Responses that are not valid JSON are turned into server message
 * exceptions so they can be passed to the error handler.
 */
final class NaipsParser {

    private final Converter.Factory mConverterFactory;

    @Inject
    NaipsParser(GsonBuilder gsonBuilder) {
        // Registers everything on the injected builder before create(), so the Interval adapter
        // reaches the DateTime adapter through the same Gson instance.
        mConverterFactory = GsonConverterFactory.create(
                gsonBuilder
                        .registerTypeAdapterFactory(new RestrictedAreaTypeAdapterFactory())
                        .registerTypeAdapterFactory(new RestrictedArea.ApiResponseSetTypeAdapterFactory())
                        .registerTypeAdapterFactory(new RestrictedAreaDetails.TypeAdapterFactory())
                        .registerTypeAdapter(Interval.class, new NaipsIntervalTypeAdapter())
                        .registerTypeAdapter(OffsetDateTime.class, new NaipsDateTimeTypeAdapter())
                        .registerTypeAdapter(DateTime.class, new NaipsJodaDateTimeTypeAdapter())
                        .create());
    }

    Converter.Factory converterFactory() {
        return new Converter.Factory() {
            @Override
            public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                                    Retrofit retrofit) {
                return responseBody -> {
                    // A response body can be read only once, so it is buffered here and a fresh
                    // ResponseBody with the original content type is handed to Gson, keeping the
                    // text for the error path.
                    final String response = responseBody.string();
                    try {
                        return mConverterFactory
                                .responseBodyConverter(type, annotations, retrofit)
                                .convert(ResponseBody.create(responseBody.contentType(), response));
                    } catch (JsonSyntaxException | MalformedJsonException e) {
                        // Only JSON syntax failures are mapped here; any other exception from the
                        // Gson converter passes through unchanged.
                        throw parseException(response);
                    }
                };
            }
        };
    }

    /**
     * Returns the exception rather than throwing it, leaving the caller to throw. Example:
     * "ACCESS_VIOLATION x\r\nline2\nline3" gives the first line "ACCESS_VIOLATION x" and the rest
     * "line2\nline3", producing a NaipsAccessViolationException. An empty response gives an empty
     * first line and rest, producing a plain NaipsServerMessageException.
     */
    static NaipsServerMessageException parseException(String response) {

        // get the first line of the server message
        String[] responseSplitByLine = response.split("\\r?\\n", 2); // carriage return unix return (order matters)
        final String firstLine = responseSplitByLine[0].trim();
        // The split limit of 2 keeps everything after the first line break in one string; without
        // any break the rest is empty.
        final String remainingLines = responseSplitByLine.length > 1 ? responseSplitByLine[1] : "";

        if (firstLine.startsWith("ACCESS_VIOLATION")) {
            return new NaipsAccessViolationException(firstLine, remainingLines);
        } else {
            return new NaipsServerMessageException(firstLine, remainingLines);
        }
    }

}
