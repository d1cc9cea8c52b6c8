/*
 * Converts Plan objects to and from JSON objects keyed by the eleven names in options, passing
 * each value to a Moshi adapter built once in the constructor. Reading accepts the names in any
 * order, stores each value, and clears one bit of a mask for each property it reads. After the
 * object ends, the mask decides between calling Plan's constructor directly and calling, through
 * reflection, the constructor that fills in defaults. Writing emits all eleven names in a fixed
 * order.
 */
package com.dalrenex.marvin.model

import com.dalrenex.marvin.app.settings.profiles.AircraftProfile
import com.dalrenex.marvin.app.settings.profiles.PilotProfile
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.Instant
import java.util.Date

@Suppress("unused")
class PlanJsonAdapter : JsonAdapter<Plan> {
    /**
     * The position of each name here is the index that selectName returns in fromJson, so
     * reordering this list means renumbering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "mId",
        "mWaypoints",
        "mName",
        "mAccessed",
        "mAlternate",
        "aircraftProfileId",
        "pilotProfileId",
        "mEstimatedDeparture",
        "mTotalTime",
        "mDistance",
        "mTotalFuel"
    )
    private val stringAdapter: JsonAdapter<String>

    private val listOfWaypointAdapter: JsonAdapter<List<Waypoint>>

    private val nullableStringAdapter: JsonAdapter<String?>

    private val nullableDateAdapter: JsonAdapter<Date?>

    private val nullableInstantAdapter: JsonAdapter<Instant?>

    private val intAdapter: JsonAdapter<Int>

    private val floatAdapter: JsonAdapter<Float>

    private val doubleAdapter: JsonAdapter<Double>

    @Volatile
    private var constructorRef: Constructor<Plan>? = null

    /**
     * The third argument of moshi.adapter is the property name Moshi puts in its error messages;
     * nullableStringAdapter is shared by name, alternate and both profile ids.
     */
    constructor(moshi: Moshi) {
        val stringAdapter =  moshi.adapter<String>(String::class.java, emptySet(), "id")
        this.stringAdapter = stringAdapter
        // MutableList maps to java.util.List here, so this is the adapter for List<Waypoint>.
        this.listOfWaypointAdapter = moshi.adapter(Types.newParameterizedType(MutableList::class.java, Waypoint::class.java), emptySet(), "waypoints")
        this.nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "name")
        this.nullableDateAdapter = moshi.adapter(Date::class.java, emptySet(), "accessed")
        this.nullableInstantAdapter = moshi.adapter(Instant::class.java, emptySet(), "estimatedDeparture")
        this.intAdapter = moshi.adapter(Int::class.java, emptySet(), "totalTime")
        this.floatAdapter = moshi.adapter(Float::class.java, emptySet(), "distance")
        this.doubleAdapter = moshi.adapter(Double::class.java, emptySet(), "totalFuel")
    }

    override fun toString(): String {
        // The capacity of 26 is exactly the length of "GeneratedJsonAdapter(Plan)".
        return StringBuilder(26).append("GeneratedJsonAdapter(").append("Plan").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): Plan {
        var accessed: Date? = null
        var waypoints: List<Waypoint>? = null
        // These numeric locals start with placeholder values. When a property is absent, its mask
        // bit stays set, so the defaulting constructor ignores the placeholder and uses Plan's own
        // default.
        var distance: Float? = 0.0f
        var totalTime: Int? = 0
        var totalFuel: Double? = 0.0
        var estimatedDeparture: Instant? = null
        var aircraftProfileId: String? = null
        var pilotProfileId: String? = null
        var alternate: String? = null
        var name: String? = null
        var id: String? = null
        // The mask starts with every bit set. Bit n stands for constructor parameter n, and a set
        // bit means "use the default". Reading id never clears a bit.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for id, waypoints, totalTime, distance or totalFuel throws. The
                    // nullable properties accept null and still count as present.
                    id =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "mId", reader)
                }
                1 -> {
                    waypoints = listOfWaypointAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("waypoints", "mWaypoints", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    name = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    accessed = this.nullableDateAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    alternate = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    aircraftProfileId = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    pilotProfileId = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    estimatedDeparture = this.nullableInstantAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    totalTime =
                        this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "totalTime", "mTotalTime", reader
                        )
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    distance =
                        this.floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "distance", "mDistance", reader
                        )
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    totalFuel =
                        this.doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "totalFuel", "mTotalFuel", reader
                        )
                    mask = mask and 0x400.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffff801 is -1 with bits 1 through 10 cleared, which happens only when all ten
        // properties from mWaypoints to mTotalFuel were read. For example, omitting mName leaves
        // bit 2 set, giving 0xfffff805 and the reflective branch.
        if (mask == 0xfffff801.toInt()) {
            return Plan(
                id ?: throw Util.missingProperty("id", "mId", reader),
                waypoints as List<Waypoint>,
                name,
                accessed,
                alternate,
                aircraftProfileId,
                pilotProfileId,
                estimatedDeparture,
                totalTime!!,
                distance!!,
                totalFuel!!,
            )
        } else {
            @Suppress("NAME_SHADOWING") var constructorRef = this.constructorRef
            if (constructorRef == null) {
                // The parameter types are Plan's eleven properties, the two profile objects, the
                // Int mask and the marker type. They must match Plan's default-argument
                // constructor, or getDeclaredConstructor throws NoSuchMethodException.
                constructorRef = Plan::class.java.getDeclaredConstructor(
                    String::class.java,
                    MutableList::class.java,
                    String::class.java,
                    Date::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Instant::class.java,
                    Int::class.java,
                    Float::class.java,
                    Double::class.java,
                    AircraftProfile::class.java,
                    PilotProfile::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = constructorRef
            }

            // The two profile arguments are passed as null while mask bits 11 and 12 stay set, so
            // Plan's defaults apply to them. The final null fills the marker parameter. id is
            // still required on this path.
            return constructorRef!!.newInstance(
                id ?: throw Util.missingProperty("id", "mId", reader),
                waypoints,
                name,
                accessed,
                alternate,
                aircraftProfileId,
                pilotProfileId,
                estimatedDeparture,
                totalTime,
                distance,
                totalFuel,
                null,
                null,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Plan?) {
        // This adapter rejects a null Plan; to write null, wrap it with nullSafe() as the message
        // says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // The names written are the same as in options, so output from toJson reads back through
        // fromJson. The profile ids are written, but the profile objects are not.
        writer.beginObject()
        writer.name("mId")
        stringAdapter.toJson(writer, value.id)
        writer.name("mWaypoints")
        listOfWaypointAdapter.toJson(writer, value.waypoints)
        writer.name("mName")
        this.nullableStringAdapter.toJson(writer, value.name)
        writer.name("mAccessed")
        this.nullableDateAdapter.toJson(writer, value.accessed)
        writer.name("mAlternate")
        this.nullableStringAdapter.toJson(writer, value.alternate)
        writer.name("aircraftProfileId")
        this.nullableStringAdapter.toJson(writer, value.aircraftProfileId)
        writer.name("pilotProfileId")
        this.nullableStringAdapter.toJson(writer, value.pilotProfileId)
        writer.name("mEstimatedDeparture")
        this.nullableInstantAdapter.toJson(writer, value.estimatedDeparture)
        writer.name("mTotalTime")
        this.intAdapter.toJson(writer, value.totalTime)
        writer.name("mDistance")
        this.floatAdapter.toJson(writer, value.distance)
        writer.name("mTotalFuel")
        this.doubleAdapter.toJson(writer, value.totalFuel)
        writer.endObject()
    }
}
