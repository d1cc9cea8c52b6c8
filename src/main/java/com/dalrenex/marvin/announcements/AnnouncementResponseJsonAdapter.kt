/*
 * Moshi adapter that reads and writes AnnouncementResponse as a JSON object with message, link and
 * urgency. fromJson matches each name against the options table and records in a bit mask whether
 * link appeared. It then calls either the plain constructor or, through reflection, the Kotlin
 * defaults constructor, so an absent link takes its declared default. toJson writes all three
 * fields in a fixed order.
 */
package com.dalrenex.marvin.announcements

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AnnouncementResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AnnouncementResponse>() {
    /**
     * The order of names here fixes the indices 0, 1 and 2 that selectName returns, so reordering
     * them means changing the when branches too.
     */
    private val options = JsonReader.Options.of("message", "link", "urgency")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "message")
    private val nullableLinkAdapter = moshi.adapter<Link?>(Link::class.java, emptySet(), "link")
    private val urgencyAdapter = moshi.adapter<Urgency>(Urgency::class.java, emptySet(), "urgency")

    // Cached constructor that takes the defaults mask, used when "link" is absent
    @Volatile
    private var constructorRef: Constructor<AnnouncementResponse>? = null

    override fun fromJson(reader: JsonReader): AnnouncementResponse {
        reader.beginObject()
        var message: String? = null
        var link: Link? = null
        var urgency: Urgency? = null

        // All bits set means every defaulted parameter is still missing; bit 1 (value 2) stands
        // for link, the second constructor parameter.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for message fails here, while an absent message fails later with
                // missingProperty; a repeated name overwrites the earlier value.
                0 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                1 -> {
                    link = nullableLinkAdapter.fromJson(reader)
                    // This runs even when link is JSON null, so an explicit null counts as
                    // present: -1 and 2.inv() gives -3.
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    urgency = urgencyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("urgency", "urgency", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -3 means link was seen, so the ordinary constructor is enough; input without link leaves
        // mask0 at -1 and takes the reflective path instead.
        if (mask0 == -3) {
            return AnnouncementResponse(
                message = message ?: throw Util.missingProperty("message", "message", reader),
                link = link,
                urgency = urgency ?: throw Util.missingProperty("urgency", "urgency", reader)
            )
        } else {
            // Looked up on first need and then cached; the extra Int parameter receives mask0 and
            // the marker parameter is passed as null.
            val localConstructor: Constructor<AnnouncementResponse> = this.constructorRef
                ?: AnnouncementResponse::class.java.getDeclaredConstructor(String::class.java, Link::class.java, Urgency::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.let { constructor ->
                constructor
                    .newInstance(
                        message ?: throw Util.missingProperty("message", "message", reader),
                        link,
                        urgency ?: throw Util.missingProperty("urgency", "urgency", reader),
                        mask0, /* DefaultConstructorMarker */ null)
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: AnnouncementResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("link")
        nullableLinkAdapter.toJson(writer, value_.link)
        writer.name("urgency")
        urgencyAdapter.toJson(writer, value_.urgency)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(0 + 42)
                .append("GeneratedJsonAdapter(").append("AnnouncementResponse")
                .append(')')
                .toString()
    }
}
