/*
 * Converts UsernameResponse to and from JSON with code, description and subscriber keys, using
 * adapters taken from the Moshi instance. Reading requires code and records in a bit mask which
 * optional keys appeared. It uses the primary constructor when both optional keys appeared, and
 * the cached default-argument constructor otherwise. Writing emits all three keys.
 */
package com.dalrenex.marvin.subscriptions.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [UsernameResponse].
 *
 */
class UsernameResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UsernameResponse>() {
    private val options = JsonReader.Options.of("code", "description", "subscriber")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet<Annotation>(), "code")
    private val nullableStringAdapter = moshi.adapter<String>(String::class.java, emptySet<Annotation>(), "description")
    private val nullableUsernameAdapter = moshi.adapter<Username>(Username::class.java, emptySet<Annotation>(), "subscriber")

    /**
     * Volatile so the constructor found by reflection on one thread is visible to others;
     * concurrent first calls may each repeat the lookup and get the same result.
     */
    @Volatile
    private var constructorRef: Constructor<UsernameResponse>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(UsernameResponse)".toString()
    }

    override fun fromJson(reader: JsonReader): UsernameResponse? {
        reader.beginObject()
        var code: String? = null
        var description: String? = null
        var subscriber: Username? = null
        // Starts with every bit set. Anding with -3 clears bit 1 when description is seen, and -5
        // clears bit 2 when subscriber is seen, leaving set bits for parameters that take their
        // defaults.
        var mask  = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName();
                    reader.skipValue();
                }
                0 -> {
                    code = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("code", "code", reader)
                }
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and -3
                }
                2 -> {
                    subscriber = nullableUsernameAdapter.fromJson(reader)
                    mask = mask and -5
                }
            }
        }
        reader.endObject()
        // Both optional keys present gives -1 & -3 & -5 = -7. With only description present the
        // mask stays -3, and the synthetic constructor gives subscriber its default of null.
        if (mask == -7) {
            if (code == null) {
                throw Util.missingProperty("code", "code", reader)
            }
            return UsernameResponse(code, description, subscriber)
        }
        var ctor = constructorRef

        if (ctor == null) {
            ctor = UsernameResponse::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, Username::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = ctor
        }
        if (code == null) {
            // On both paths, a missing code is reported only after the whole object has been read.
            throw Util.missingProperty("code", "code", reader)
        }
        // The final null fills the marker parameter that sets the synthetic constructor's
        // signature apart from the primary one.
        return ctor.newInstance(code, description, subscriber, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: UsernameResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        this.stringAdapter.toJson(writer, value.code)
        writer.name("description")
        this.nullableStringAdapter.toJson(writer, value.description)
        writer.name("subscriber")
        this.nullableUsernameAdapter.toJson(writer, value.subscriber)
        writer.endObject()
    }
}
