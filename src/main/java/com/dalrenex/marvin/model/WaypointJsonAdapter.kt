/*
 * Converts Waypoint objects to and from JSON objects whose keys are the m-prefixed names in
 * options. Each value type has one Moshi adapter, fetched once from the supplied Moshi and shared
 * by every property of that type. fromJson reads keys in any order into locals and clears one mask
 * bit per key seen. It then calls Waypoint's primary constructor when all 26 keys were present, or
 * Kotlin's defaults-aware constructor (found by reflection and cached in constructorRef) when some
 * were absent. toJson writes the same 26 keys, and its key strings must match options for written
 * output to read back.
 */
package com.dalrenex.marvin.model

import com.dalrenex.marvin.ersadb.WaypointEntry
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

/**
 * Adapters and options are fixed at construction, and only constructorRef changes later, so one
 * instance can be reused across calls.
 */
class WaypointJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Waypoint>() {
    @Volatile
    private var constructorRef: Constructor<Waypoint>? = null

    /**
     * A name's index here is the selectName result handled in fromJson and also the mask0 bit it
     * clears: mCode is index 5 and clears bit 5 through 0xffffffdf. Adding or reordering names
     * means updating the when branches to match.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "mId",
            "mRecordId",
            "mLatitude",
            "mLongitude",
            "mWaypointID",
            "mCode",
            "mType",
            "mSubtype",
            "mTas",
            "mFuelBurn",
            "mLanding",
            "mDelayMinutes",
            "mStartFuel",
            "mName",
            "mLevel",
            "mFlightRules",
            "mAirway",
            "mSource",
            "mWind",
            "mIndex",
            "mAltitude",
            "mLowerSafeAlt",
            "mEet",
            "mEta",
            "mAtd",
            "mAta",
        )
    /**
     * Every adapter lookup runs here in the constructor, so a type Moshi cannot resolve fails when
     * this adapter is built rather than on first read. The third argument is the field name Moshi
     * reports for a failed lookup. This String adapter also serves mWaypointID, mCode, mName,
     * mLevel, mAirway and mSource.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet<Annotation>(),
            "id",
        )
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.javaPrimitiveType!!,
            emptySet<Annotation>(),
            "recordId",
        )
    /**
     * Shared by mLatitude, mLongitude and mStartFuel.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(
            Double::class.javaPrimitiveType!!,
            emptySet<Annotation>(),
            "latitude",
        )
    private val nullableTypeAdapter: JsonAdapter<WaypointEntry.Type?> =
        moshi.adapter(
            WaypointEntry.Type::class.java,
            emptySet<Annotation>(),
            "type",
        )
    private val nullableSubtypeAdapter: JsonAdapter<WaypointEntry.Subtype?> =
        moshi.adapter(
            WaypointEntry.Subtype::class.java,
            emptySet<Annotation>(),
            "subtype",
        )
    /**
     * Shared by mTas, mDelayMinutes, mIndex, mAltitude, mLowerSafeAlt and mEet.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType!!,
            emptySet<Annotation>(),
            "waypointTas",
        )
    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(
            Float::class.javaPrimitiveType!!,
            emptySet<Annotation>(),
            "waypointFuelBurn",
        )
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType!!,
            emptySet<Annotation>(),
            "isLanding",
        )
    private val nullableFlightRulesAdapter: JsonAdapter<FlightRules?> =
        moshi.adapter(
            FlightRules::class.java,
            emptySet<Annotation>(),
            "flightRules",
        )
    /**
     * Resolved through Moshi, so Wind values use whatever adapter that Moshi instance provides for
     * Wind.
     */
    private val nullableWindAdapter: JsonAdapter<Wind?> =
        moshi.adapter(
            Wind::class.java,
            emptySet<Annotation>(),
            "wind",
        )
    /**
     * Shared by mEta, mAtd and mAta.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> =
        moshi.adapter(
            Date::class.java,
            emptySet<Annotation>(),
            "eta",
        )

    /**
     * Capacity 30 fits the result exactly: 21 characters of prefix, 8 for Waypoint and 1 closing
     * parenthesis.
     */
    override fun toString(): String =
        StringBuilder(30).run {
            append("GeneratedJsonAdapter(").append("Waypoint").append(')')
            toString()
        }

    /**
     * A repeated key overwrites its local, and its bit is already cleared, so the last value wins.
     * Malformed JSON or a non-object value throws from the reader. A JSON null in a non-null
     * property throws via Util.unexpectedNull.
     */
    override fun fromJson(reader: JsonReader): Waypoint {
        // These zero values are only placeholders for absent keys, because the defaults
        // constructor ignores any argument whose mask bit is still set.
        var mId: String? = null
        var mRecordId: Long = 0L
        var mLatitude: Double = 0.0
        var mLongitude: Double = 0.0
        var mWaypointID: String? = null
        var mCode: String? = null
        var mType: WaypointEntry.Type? = null
        var mSubtype: WaypointEntry.Subtype? = null
        var mTas: Int = 0
        var mFuelBurn: Float = 0f
        var mLanding: Boolean = false
        var mDelayMinutes: Int = 0
        var mStartFuel: Double = 0.0
        var mName: String? = null
        var mLevel: String? = null
        var mFlightRules: FlightRules? = null
        var mAirway: String? = null
        var mSource: String? = null
        var mWind: Wind? = null
        var mIndex: Int = 0
        var mAltitude: Int = 0
        var mLowerSafeAlt: Int = 0
        var mEet: Int = 0
        var mEta: Date? = null
        var mAtd: Date? = null
        var mAta: Date? = null
        // Each bit cleared marks a property that was present in the JSON
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the matching options index, or -1 for a name not listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are discarded together with their values, nested objects
                    // included, instead of failing the read.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null is accepted and still clears the bit. An explicit null therefore
                    // overrides the constructor default, while an absent key keeps it.
                    mId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    // For non-null primitives, a JSON null throws a JsonDataException naming both
                    // the Kotlin property and the JSON key.
                    mRecordId =
                        longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "recordId",
                            "mRecordId",
                            reader,
                        )
                    // 0xfffffffd is every bit except bit 1.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    mLatitude =
                        doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("latitude", "mLatitude", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    mLongitude =
                        doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("longitude", "mLongitude", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    mWaypointID = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    mCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    mType = nullableTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    mSubtype = nullableSubtypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    mTas =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("waypointTas", "mTas", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                9 -> {
                    mFuelBurn =
                        floatAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("waypointFuelBurn", "mFuelBurn", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                10 -> {
                    mLanding =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isLanding", "mLanding", reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }

                11 -> {
                    mDelayMinutes =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("delayMinutes", "mDelayMinutes", reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }

                12 -> {
                    mStartFuel =
                        doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("startFuel", "mStartFuel", reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }

                13 -> {
                    mName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }

                14 -> {
                    mLevel = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }

                15 -> {
                    mFlightRules = nullableFlightRulesAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }

                16 -> {
                    mAirway = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }

                17 -> {
                    mSource = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }

                18 -> {
                    mWind = nullableWindAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }

                19 -> {
                    mIndex =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "index",
                            "mIndex",
                            reader,
                        )
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }

                20 -> {
                    mAltitude =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "mslAltitude",
                            "mAltitude",
                            reader,
                        )
                    mask0 = mask0 and 0xffefffff.toInt()
                }

                21 -> {
                    mLowerSafeAlt =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "lowerSafeMslAltitude",
                            "mLowerSafeAlt",
                            reader,
                        )
                    mask0 = mask0 and 0xffdfffff.toInt()
                }

                22 -> {
                    mEet =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("eet", "mEet", reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }

                23 -> {
                    mEta = nullableDateAdapter.fromJson(reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }

                24 -> {
                    mAtd = nullableDateAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfeffffff.toInt()
                }

                25 -> {
                    mAta = nullableDateAdapter.fromJson(reader)
                    // Bit 25 is the highest one cleared, which is why the complete mask ends at
                    // 0xfc000000.
                    mask0 = mask0 and 0xfdffffff.toInt()
                }
            }
        }
        reader.endObject()
        // Clearing all 26 low bits leaves only the top six set, which equals 0xfc000000, so no
        // defaults are needed. Example: JSON holding only mId and mLatitude clears bits 0 and 2,
        // giving 0xfffffffa, so the else branch runs.
        return if (mask0 == 0xfc000000.toInt()) {
            Waypoint(
                mId,
                mRecordId,
                mLatitude,
                mLongitude,
                mWaypointID,
                mCode,
                mType,
                mSubtype,
                mTas,
                mFuelBurn,
                mLanding,
                mDelayMinutes,
                mStartFuel,
                mName,
                mLevel,
                mFlightRules,
                mAirway,
                mSource,
                mWind,
                mIndex,
                mAltitude,
                mLowerSafeAlt,
                mEet,
                mEta,
                mAtd,
                mAta,
            )
        } else {
            // Kotlin's synthetic defaults constructor takes the 26 declared parameters, then an
            // Int bitmask and a DefaultConstructorMarker. This list must match Waypoint's
            // constructor parameter order and types exactly, or getDeclaredConstructor throws
            // NoSuchMethodException.
            val localConstructor: Constructor<Waypoint> =
                this.constructorRef ?: Waypoint::class.java.getDeclaredConstructor(
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    WaypointEntry.Type::class.java,
                    WaypointEntry.Subtype::class.java,
                    Int::class.javaPrimitiveType,
                    Float::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    FlightRules::class.java,
                    String::class.java,
                    String::class.java,
                    Wind::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Date::class.java,
                    Date::class.java,
                    Date::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Each set bit in mask0 makes the constructor use that parameter's default instead of
            // the placeholder passed. The marker argument is null. An exception thrown inside the
            // constructor arrives wrapped in InvocationTargetException.
            localConstructor.newInstance(
                mId,
                mRecordId,
                mLatitude,
                mLongitude,
                mWaypointID,
                mCode,
                mType,
                mSubtype,
                mTas,
                mFuelBurn,
                mLanding,
                mDelayMinutes,
                mStartFuel,
                mName,
                mLevel,
                mFlightRules,
                mAirway,
                mSource,
                mWind,
                mIndex,
                mAltitude,
                mLowerSafeAlt,
                mEet,
                mEta,
                mAtd,
                mAta,
                mask0,
                null,
            )
        }
    }

    /**
     * Writes each value through the same adapter that reads it, in options order.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: Waypoint?,
    ) {
        // Null Waypoints must be handled by a nullSafe() wrapper, since this adapter writes only
        // objects.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // When the writer's serializeNulls is off, Moshi drops a name whose value is null. A null
        // nullable property is then omitted and reads back as Waypoint's default, which may not be
        // null.
        writer.name("mId")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("mRecordId")
        longAdapter.toJson(writer, value_.recordId)
        writer.name("mLatitude")
        doubleAdapter.toJson(writer, value_.latitude)
        writer.name("mLongitude")
        doubleAdapter.toJson(writer, value_.longitude)
        writer.name("mWaypointID")
        nullableStringAdapter.toJson(writer, value_.waypointID)
        writer.name("mCode")
        nullableStringAdapter.toJson(writer, value_.code)
        writer.name("mType")
        nullableTypeAdapter.toJson(writer, value_.type)
        writer.name("mSubtype")
        nullableSubtypeAdapter.toJson(writer, value_.subtype)
        writer.name("mTas")
        // JSON keys do not always match property names: mTas holds waypointTas, mFuelBurn holds
        // waypointFuelBurn and mLanding holds isLanding.
        intAdapter.toJson(writer, value_.waypointTas)
        writer.name("mFuelBurn")
        floatAdapter.toJson(writer, value_.waypointFuelBurn)
        writer.name("mLanding")
        booleanAdapter.toJson(writer, value_.isLanding)
        writer.name("mDelayMinutes")
        intAdapter.toJson(writer, value_.delayMinutes)
        writer.name("mStartFuel")
        doubleAdapter.toJson(writer, value_.startFuel)
        writer.name("mName")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("mLevel")
        nullableStringAdapter.toJson(writer, value_.level)
        writer.name("mFlightRules")
        nullableFlightRulesAdapter.toJson(writer, value_.flightRules)
        writer.name("mAirway")
        nullableStringAdapter.toJson(writer, value_.airway)
        writer.name("mSource")
        nullableStringAdapter.toJson(writer, value_.source)
        writer.name("mWind")
        nullableWindAdapter.toJson(writer, value_.wind)
        writer.name("mIndex")
        intAdapter.toJson(writer, value_.index)
        writer.name("mAltitude")
        // mAltitude holds mslAltitude and mLowerSafeAlt holds lowerSafeMslAltitude, matching the
        // names passed to unexpectedNull in fromJson.
        intAdapter.toJson(writer, value_.mslAltitude)
        writer.name("mLowerSafeAlt")
        intAdapter.toJson(writer, value_.lowerSafeMslAltitude)
        writer.name("mEet")
        intAdapter.toJson(writer, value_.eet)
        writer.name("mEta")
        nullableDateAdapter.toJson(writer, value_.eta)
        writer.name("mAtd")
        nullableDateAdapter.toJson(writer, value_.atd)
        writer.name("mAta")
        nullableDateAdapter.toJson(writer, value_.ata)
        writer.endObject()
    }
}
