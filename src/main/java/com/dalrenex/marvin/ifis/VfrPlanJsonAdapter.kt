/*
 * Converts VfrPlan to and from a JSON object through Moshi, using Int, String and LocalDateTime
 * adapters obtained once at construction. fromJson collects keys in any order into nullable locals
 * and ignores unknown keys. It builds the plan only after the object closes, so a JSON null fails
 * at its key while an absent key fails at construction. toJson writes all eleven keys in
 * declaration order, and every field is required on read.
 */
package com.dalrenex.marvin.ifis

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.LocalDateTime

class VfrPlanJsonAdapter(moshi: Moshi) : JsonAdapter<VfrPlan>() {
    /**
     * A name's position in this list is its case index in fromJson, from endurance at 0 to
     * operator at 10. The list and the when must stay in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("endurance",
        "callsign", "pob", "route", "registration", "sartime", "pilot", "otherInfo",
        "phone", "type", "operator")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "endurance")

    /**
     * This one adapter serves all nine String fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "callsign")

    /**
     * Moshi has no built-in java.time adapter, so the Moshi passed in must supply one for
     * LocalDateTime or constructing this adapter fails. That adapter's format decides which
     * sartime text is accepted.
     */
    private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
        moshi.adapter(LocalDateTime::class.java, emptySet(), "sartime")

    /**
     * The capacity of 29 is the exact length of GeneratedJsonAdapter(VfrPlan): 21 + 7 + 1
     * characters.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("VfrPlan").append(')') }

    override fun fromJson(reader: JsonReader): VfrPlan {
        // A null local means the key has not been seen yet; a key given twice keeps its last
        // value.
        var endurance: Int? = null
        var callsign: String? = null
        var pob: String? = null
        var route: String? = null
        var registration: String? = null
        var sartime: LocalDateTime? = null
        var pilot: String? = null
        var otherInfo: String? = null
        var phone: String? = null
        var type: String? = null
        var operator: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The reader rejects an endurance value such as 2.5, or one outside Int range,
                // before the null check is reached.
                0 -> endurance = intAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("endurance", "endurance", reader)
                1 -> callsign = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("callsign", "callsign", reader)
                2 -> pob = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("pob", "pob", reader)
                3 -> route = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("route", "route", reader)
                4 -> registration = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("registration", "registration", reader)
                5 -> sartime = localDateTimeAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("sartime", "sartime", reader)
                6 -> pilot = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("pilot", "pilot", reader)
                7 -> otherInfo = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("otherInfo", "otherInfo", reader)
                8 -> phone = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("phone", "phone", reader)
                9 -> type = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("type", "type", reader)
                10 -> operator = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("operator_", "operator", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName drops the key, and skipValue drops the whole
                    // value, including any nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are checked in order, so if callsign and pilot are both absent, only callsign
        // is reported.
        return VfrPlan(
            endurance = endurance ?: throw Util.missingProperty("endurance", "endurance", reader),
            callsign = callsign ?: throw Util.missingProperty("callsign", "callsign", reader),
            pob = pob ?: throw Util.missingProperty("pob", "pob", reader),
            route = route ?: throw Util.missingProperty("route", "route", reader),
            registration = registration ?: throw Util.missingProperty("registration",
                "registration", reader),
            sartime = sartime ?: throw Util.missingProperty("sartime", "sartime", reader),
            pilot = pilot ?: throw Util.missingProperty("pilot", "pilot", reader),
            otherInfo = otherInfo ?: throw Util.missingProperty("otherInfo", "otherInfo", reader),
            phone = phone ?: throw Util.missingProperty("phone", "phone", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            operator = operator ?: throw Util.missingProperty("operator_", "operator", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: VfrPlan?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output key order follows the constructor rather than the input order, so reading and
        // then writing a plan can reorder its keys.
        writer.beginObject()
        writer.name("endurance")
        intAdapter.toJson(writer, value_.endurance)
        writer.name("callsign")
        stringAdapter.toJson(writer, value_.callsign)
        writer.name("pob")
        stringAdapter.toJson(writer, value_.pob)
        writer.name("route")
        stringAdapter.toJson(writer, value_.route)
        writer.name("registration")
        stringAdapter.toJson(writer, value_.registration)
        writer.name("sartime")
        // sartime is written in whatever form the LocalDateTime adapter supplied by Moshi
        // produces.
        localDateTimeAdapter.toJson(writer, value_.sartime)
        writer.name("pilot")
        stringAdapter.toJson(writer, value_.pilot)
        writer.name("otherInfo")
        stringAdapter.toJson(writer, value_.otherInfo)
        writer.name("phone")
        stringAdapter.toJson(writer, value_.phone)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("operator")
        stringAdapter.toJson(writer, value_.operator)
        writer.endObject()
    }
}
