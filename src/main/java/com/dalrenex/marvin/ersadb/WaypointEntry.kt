/*
 * Models one waypoint built from a database row, copied from a Waypoint, or made for a new user
 * waypoint, and passes it between Android components by parceling. fromCursor and fromWaypoint
 * create instances, the Type and Subtype enums classify them from stored key strings, and
 * displayName, location and sortedByDistanceFrom derive what is shown and in what order.
 * writeToParcel and CREATOR must stay in step: they write and read the same fields in the same
 * order, with each nullable enum or region preceded by a 1/0 presence flag. tintListForType maps a
 * Type to the button colours for that type.
 */
package com.dalrenex.marvin.ersadb

import android.content.Context
import android.content.res.ColorStateList
import android.database.Cursor
import android.os.Parcel
import android.os.Parcelable
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.ersadb.OriginDbRegion.Companion.toOriginDbRegion
import com.dalrenex.marvin.model.Waypoint
import com.dalrenex.marvin.sensor.LatLong
import com.dalrenex.marvin.sensor.Location3D
import java.util.Locale
import kotlin.math.abs

/** Create a tint list for a given [WaypointEntry.Type]. */
fun Context.tintListForType(type: WaypointEntry.Type?): ColorStateList = when (type) {
    // Each known type picks its own button colours; DCT, UNKNOWN and a null type all fall through
    // to the plain button colours.
    WaypointEntry.Type.APT -> getColorStateList(R.color.button_blue_on_background)
    WaypointEntry.Type.VFR -> getColorStateList(R.color.button_purple_on_background)
    WaypointEntry.Type.IFR -> getColorStateList(R.color.button_green_on_background)
    WaypointEntry.Type.NAV -> getColorStateList(R.color.button_red_on_background)
    WaypointEntry.Type.GPS -> getColorStateList(R.color.button_aqua_on_background)
    WaypointEntry.Type.USR -> getColorStateList(R.color.button_orange_on_background)
    else -> getColorStateList(R.color.button_on_background)
}

/** Class used to internally represent an element from an [ErsaDB] instance */
data class WaypointEntry(
    val code: String,
    val recordId: Long = 0L,
    val id: String? = null,
    val name: String? = null,
    val state: String? = null,
    val freq: String? = null,
    val source: String? = null,
    val hasData: Int = 0,
    val elevation: Int = 0,
    val ctaf: String? = null,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val type: Type? = null,
    val subtype: Subtype? = null,
    val originDbRegion: OriginDbRegion? = null,
) : Parcelable {
    /**
     * Display name of a waypoint.
     *
     * If [name] exists (ie. not null and not empty once trimmed) then it's the preferred
     * name to be displayed. Otherwise [getLocationString] is returned instead.
     */
    val displayName: String
        get() =
            if (name != null && name.trim { it <= ' ' }.isNotEmpty()) {
                // The name is returned as stored, untrimmed; only the emptiness test strips
                // leading and trailing characters up to and including space, so a name made only
                // of spaces or control characters counts as absent.
                name // A waypoint name takes precedence.
            } else {
                // With no usable name the coordinates stand in, so two unnamed waypoints at the
                // same degrees and minutes show the same text.
                getLocationString()
            }

    /**
     * Built once on first access and then reused; it is not a constructor property, so it takes no
     * part in equals, copy or the parcel, and any copy builds its own from its own coordinates.
     */
    val location: Location3D by lazy { Location3D(latitude, longitude, elevation.toDouble()) }

    /**
     * Gives whole degrees and minutes truncated, not rounded, with seconds dropped and the
     * hemisphere letter taken from the sign. For latitude -33.8688 and longitude 151.2093: 33 and
     * 0.8688 × 60 = 52.128 → 52 S, 151 and 0.2093 × 60 = 12.558 → 12 E, giving "33° 52' S 151° 12'
     * E"; %02d pads to two digits but lets three-digit longitudes through whole.
     */
    private fun getLocationString(): String =
        String.format(
            Locale.US, "%02d° %02d' %s %02d° %02d' %s",
            abs(latitude).toInt(),
            ((abs(latitude) - abs(latitude).toInt()) * 60).toInt(),
            if (latitude < 0.0) "S" else "N",
            abs(longitude).toInt(),
            ((abs(longitude) - abs(longitude).toInt()) * 60).toInt(),
            if (longitude < 0.0) "W" else "E",
        )

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    /**
     * The order here is the parcel layout that CREATOR.createFromParcel reads back; adding,
     * removing or reordering a field must be done in both places, or every later field is read
     * from the wrong position.
     */
    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(code)
        dest.writeLong(recordId)
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(state)
        dest.writeString(freq)
        dest.writeString(source)
        dest.writeInt(hasData)
        dest.writeInt(elevation)
        dest.writeString(ctaf)
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
        // Enums are written by constant name after a 1 so the reader can use valueOf; a null
        // writes only the 0, and the reader then skips the string.
        type?.let {
            dest.writeInt(1)
            dest.writeString(type.name)
        } ?: dest.writeInt(0)
        subtype?.let {
            dest.writeInt(1)
            dest.writeString(subtype.name)
        } ?: dest.writeInt(0)
        // The region writes its own fields through its writeToParcel, and the reader hands the
        // parcel to OriginDbRegion.CREATOR at this same position.
        originDbRegion?.let {
            dest.writeInt(1)
            originDbRegion.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    /**
     * Enum for waypoint types
     *
     * Each waypoint belongs to one of these types.
     */
    enum class Type(
        val key: String,
        val nameResource: Int,
        val subtypes: List<Subtype>,
    ) {
        /**
         * Each type lists the subtypes that belong to it; the link runs only from Type to Subtype,
         * since Subtype holds no reference back to its parent.
         */
        APT(
            key = "APT",
            nameResource = R.string.display_name_type_apt,
            listOf(
                Subtype.AD,
                Subtype.ALA,
                Subtype.HLS,
                Subtype.LZ,
                Subtype.TRAINING,
                Subtype.WS,
            ),
        ),
        VFR(
            key = "VFR",
            nameResource = R.string.display_name_type_vfr,
            listOf(
                Subtype.LDM,
                Subtype.SAL,
                Subtype.TSP,
                Subtype.VFA,
                Subtype.VFC,
                Subtype.VFM,
                Subtype.VFR,
                Subtype.VRP,
            ),
        ),
        IFR(
            key = "IFR",
            nameResource = R.string.display_name_type_ifr,
            listOf(
                Subtype.WPT,
            ),
        ),
        NAV(
            key = "NAV",
            nameResource = R.string.display_name_type_nav,
            listOf(
                Subtype.DME,
                Subtype.GP,
                Subtype.ILS,
                Subtype.LOC,
                Subtype.MM,
                Subtype.NDB,
                Subtype.OM,
                Subtype.TAC,
                Subtype.TACAN,
                Subtype.VOR,
            ),
        ),
        GPS(
            key = "GPS",
            nameResource = R.string.display_name_type_gps,
            listOf(
                Subtype.GNA,
            ),
        ),
        USR(
            key = "USR",
            nameResource = R.string.display_name_type_usr,
            listOf(
                Subtype.USR,
                Subtype.GPX,
                Subtype.DROP,
            ),
        ),
        /**
         * No Subtype belongs to DCT, and tintListForType gives it the default colours.
         */
        DCT(
            key = "DCT",
            nameResource = R.string.display_name_type_dct,
            listOf(), // No subtypes
        ),
        /**
         * The empty key lets a stored empty string match this constant directly; a null or any
         * unmatched key also ends here through parse's fallback.
         */
        UNKNOWN(
            key = "",
            nameResource = R.string.display_name_type_unknown,
            listOf(Subtype.UNKNOWN),
        ),
        ;

        /**
         * Matching ignores case and takes the first constant whose key equals the input, so "apt"
         * gives APT, while null or an unknown key such as "XYZ" gives UNKNOWN instead of throwing
         * as valueOf would.
         */
        companion object {
            /** Return the [Type] matching provided [key], or [UNKNOWN] by default */
            fun parse(key: String?): Type = entries.firstOrNull { it.key.equals(key, ignoreCase = true) } ?: UNKNOWN
        }
    }

    /**
     * Enum for waypoint subtypes
     *
     * Each waypoint has a subtype, being one of these. Each subtype is linked to its parent
     * [Type].
     */
    enum class Subtype(
        val key: String,
        val nameResource: Int,
        val iconResource: Int,
    ) {
        /**
         * Each subtype carries its stored key, a display-name string and a map icon; several
         * subtypes share one drawable, so the icon alone does not identify the subtype.
         */
        AD(
            key = "AD",
            nameResource = R.string.display_name_sub_type_ad,
            iconResource = R.drawable.waypoint_ad,
        ),
        ALA(
            key = "ALA",
            nameResource = R.string.display_name_sub_type_ala,
            iconResource = R.drawable.waypoint_ala,
        ),
        HLS(
            key = "HLS",
            nameResource = R.string.display_name_sub_type_hls,
            iconResource = R.drawable.waypoint_hls,
        ),
        VFC(
            key = "VFC",
            nameResource = R.string.display_name_sub_type_vfc,
            iconResource = R.drawable.waypoint_vfc,
        ),
        VFA(
            key = "VFA",
            nameResource = R.string.display_name_sub_type_vfa,
            iconResource = R.drawable.waypoint_vfa,
        ),
        TSP(
            key = "TSP",
            nameResource = R.string.display_name_sub_type_tsp,
            iconResource = R.drawable.waypoint_tsp,
        ),
        VFR(
            key = "VFR",
            nameResource = R.string.display_name_sub_type_vfr,
            iconResource = R.drawable.waypoint_vfr,
        ),
        VFM(
            key = "VFM",
            nameResource = R.string.display_name_sub_type_vfm,
            iconResource = R.drawable.waypoint_vfm,
        ),
        LDM(
            key = "LDM",
            nameResource = R.string.display_name_sub_type_ldm,
            iconResource = R.drawable.waypoint_ldm,
        ),
        /**
         * SAL reuses the VFA icon rather than having its own.
         */
        SAL(
            key = "SAL",
            nameResource = R.string.display_name_sub_type_sal,
            iconResource = R.drawable.waypoint_vfa,
        ),
        /**
         * The IFR waypoint and most navaids share the VFR icon; only VOR and NDB among the navaids
         * have their own.
         */
        WPT(
            key = "WPT",
            nameResource = R.string.display_name_sub_type_wpt,
            iconResource = R.drawable.waypoint_vfr,
        ),
        DME(
            key = "DME",
            nameResource = R.string.display_name_sub_type_dme,
            iconResource = R.drawable.waypoint_vfr,
        ),
        GP(
            key = "GP",
            nameResource = R.string.display_name_sub_type_gp,
            iconResource = R.drawable.waypoint_vfr,
        ),
        ILS(
            key = "ILS",
            nameResource = R.string.display_name_sub_type_ils,
            iconResource = R.drawable.waypoint_vfr,
        ),
        LOC(
            key = "LOC",
            nameResource = R.string.display_name_sub_type_loc,
            iconResource = R.drawable.waypoint_vfr,
        ),
        MM(
            key = "MM",
            nameResource = R.string.display_name_sub_type_mm,
            iconResource = R.drawable.waypoint_vfr,
        ),
        OM(
            key = "OM",
            nameResource = R.string.display_name_sub_type_om,
            iconResource = R.drawable.waypoint_vfr,
        ),
        VOR(
            key = "VOR",
            nameResource = R.string.display_name_sub_type_vor,
            iconResource = R.drawable.waypoint_vor,
        ),
        NDB(
            key = "NDB",
            nameResource = R.string.display_name_sub_type_ndb,
            iconResource = R.drawable.waypoint_ndb,
        ),
        TAC(
            key = "TAC",
            nameResource = R.string.display_name_sub_type_tac,
            iconResource = R.drawable.waypoint_vfr,
        ),
        GNA(
            key = "GNA",
            nameResource = R.string.display_name_sub_type_gna,
            iconResource = R.drawable.waypoint_gps,
        ),
        VRP(
            key = "VRP",
            nameResource = R.string.display_name_sub_type_vrp,
            iconResource = R.drawable.waypoint_vrp,
        ),
        TACAN(
            key = "TACAN",
            nameResource = R.string.display_name_sub_type_tacan,
            iconResource = R.drawable.waypoint_vfr,
        ),
        USR(
            key = "USR",
            nameResource = R.string.display_name_sub_type_usr,
            iconResource = R.drawable.waypoint_usr,
        ),
        GPX(
            key = "GPX",
            nameResource = R.string.display_name_sub_type_gpx,
            iconResource = R.drawable.waypoint_usr,
        ),
        DROP(
            key = "DROP",
            nameResource = R.string.display_name_sub_type_drop,
            iconResource = R.drawable.waypoint_usr,
        ),

        /**
         * These three aerodrome-group subtypes reuse the aerodrome icon.
         */
        TRAINING("TRAINING", R.string.display_name_sub_type_training, R.drawable.waypoint_ad),
        LZ("LZ", R.string.display_name_sub_type_lz, R.drawable.waypoint_ad),
        WS("WS", R.string.display_name_sub_type_ws, R.drawable.waypoint_ad),

        /**
         * As with Type.UNKNOWN, the empty key makes an empty stored subtype match this constant,
         * and parse falls back to it for null or unmatched keys.
         */
        UNKNOWN(
            key = "",
            nameResource = R.string.display_name_sub_type_unknown,
            iconResource = R.drawable.waypoint_unknown,
        ),
        ;

        companion object {
            /** Return the [Subtype] matching provided [key], or [UNKNOWN] by default */
            @JvmStatic
            fun parse(key: String?): Subtype = entries.firstOrNull { it.key.equals(key, ignoreCase = true) } ?: UNKNOWN

            /** Returns `true` if this waypoint type is to be shown by default */
            @JvmStatic
            fun isEnabledByDefault(subtype: Subtype): Boolean =
                when (subtype) {
                    // Listed subtypes return true; all others (GP, ILS, LOC, MM, OM, TACAN, GNA,
                    // USR, GPX, DROP and UNKNOWN) return false.
                    WPT, LDM, SAL, TSP, VFA, VFC, VFM, VFR, VRP, AD, ALA, HLS, LZ, WS, TRAINING, DME, NDB, TAC, VOR -> true
                    else -> false
                }

            /** Subtypes used by user waypoints */
            @JvmField
            val USER_WAYPOINT_SUBTYPES =
                listOf(
                    USR,
                    GPX,
                    DROP,
                )
        }
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<WaypointEntry> {
                // Reads in exactly writeToParcel's order; code uses !! because writeToParcel
                // always writes the non-null code, and each 0/1 flag is consumed before deciding
                // whether to read an enum name or the region.
                override fun createFromParcel(parcel: Parcel): WaypointEntry =
                    WaypointEntry(
                        code = parcel.readString()!!,
                        recordId = parcel.readLong(),
                        id = parcel.readString(),
                        name = parcel.readString(),
                        state = parcel.readString(),
                        freq = parcel.readString(),
                        source = parcel.readString(),
                        hasData = parcel.readInt(),
                        elevation = parcel.readInt(),
                        ctaf = parcel.readString(),
                        latitude = parcel.readDouble(),
                        longitude = parcel.readDouble(),
                        type = if (parcel.readInt() == 0) null else Type.valueOf(parcel.readString()!!),
                        subtype = if (parcel.readInt() == 0) null else Subtype.valueOf(parcel.readString()!!),
                        originDbRegion = if (parcel.readInt() ==
                            0
                        ) {
                            null
                        } else {
                            OriginDbRegion.CREATOR.createFromParcel(parcel)
                        },
                    )

                override fun newArray(size: Int): Array<WaypointEntry?> = arrayOfNulls(size)
            }

        /**
         * Copies only identity, classification, code, name and coordinates; state, freq, source,
         * ctaf, hasData, elevation and originDbRegion keep their defaults of null or 0. code uses
         * !!, so a Waypoint with a null code throws NullPointerException here.
         */
        @JvmStatic
        fun fromWaypoint(wpt: Waypoint) =
            WaypointEntry(
                recordId = wpt.recordId,
                id = wpt.id,
                type = wpt.type,
                subtype = wpt.subtype,
                code = wpt.code!!,
                name = wpt.name,
                latitude = wpt.latitude,
                longitude = wpt.longitude,
            )

        /**
         * Create an instance of [WaypointEntry] from a database query cursor
         *
         * It is the expectation that `c` contains all required columns for the data to
         * be set. If one of them is missing, an exception is thrown.
         */
        @JvmStatic
        fun fromCursor(c: Cursor): WaypointEntry =
            WaypointEntry(
                recordId = c.getLong(c.getColumnIndexOrThrow("recordid")),
                id =
                    c.getString(
                        c.getColumnIndexOrThrow("id"),
                    ),
                code = c.getString(c.getColumnIndexOrThrow("code"))!!,
                name = c.getString(c.getColumnIndexOrThrow("name")),
                latitude = c.getDouble(c.getColumnIndexOrThrow("lat")),
                longitude = c.getDouble(c.getColumnIndexOrThrow("lon")),
                state = c.getString(c.getColumnIndexOrThrow("state")),
                freq = c.getString(c.getColumnIndexOrThrow("freq")),
                source = c.getString(c.getColumnIndexOrThrow("source")),
                hasData = c.getInt(c.getColumnIndexOrThrow("hasData")),
                elevation = c.getColumnIndex("elevation").let { if (it != -1) c.getInt(it) else 0 },
                ctaf = c.getColumnIndex("ctaf").let { if (it != -1) c.getString(it) else null },
                type = Type.parse(c.getString(c.getColumnIndexOrThrow("type"))),
                subtype = Subtype.parse(c.getString(c.getColumnIndexOrThrow("subtype"))),
                originDbRegion =
                    c.getColumnIndex("synthetic_origin_db_region").let { index ->
                        if (index < 0) {
                            // A missing column gives null here, unlike the required columns above,
                            // which throw through getColumnIndexOrThrow; elevation and ctaf are
                            // likewise optional and fall back to 0 and null.
                            null
                        } else {
                            // A present column holding SQL NULL also yields null, and the
                            // resulting String? goes to toOriginDbRegion in every case.
                            if (!c.isNull(index)) c.getString(index) else null
                        }
                    }.toOriginDbRegion(),
            )

        /**
         * dummyUserWaypoint should only be used to represent a user waypoint being created
         */
        @JvmStatic
        fun dummyUserWaypoint(latLong: LatLong) =
            WaypointEntry(
                latitude = latLong.latitude,
                longitude = latLong.longitude,
                type = Type.USR,
                subtype = Subtype.USR,
                code = Waypoint.getLatLonShortDegreesMinutes(
                    latLong.latitude,
                    latLong.longitude,
                ),
            )

        /**
         * Returns a new copy with only recordId changed and leaves the receiver untouched; the
         * copy gets its own lazy location.
         */
        @JvmStatic
        fun WaypointEntry.withRecordId(recordId: Long): WaypointEntry {
            return this.copy(recordId = recordId)
        }

        /**
         * Sorts nearest first by a stable sort, so equal keys keep their list order. A null ll
         * makes every distance 0, which keeps the list order unless aerodromes are prioritised, in
         * which case every AD entry moves ahead of the rest.
         */
        @JvmStatic
        fun List<WaypointEntry>.sortedByDistanceFrom(
            ll: LatLong?,
            prioritiseAerodromes: Boolean = false,
        ): List<WaypointEntry> {
            fun adjustedDistance(wpt: WaypointEntry): Float {
                val distance = ll?.distanceTo(wpt.location) ?: 0.0f
                // Only AD counts, not ALA or HLS. An AD at 5000 m gets 5000 × 0.2 − 1 = 999 and
                // sorts ahead of another waypoint at 1500 m; the −1 keeps an aerodrome at 0 m
                // ahead of a non-aerodrome also at 0 m.
                return if (prioritiseAerodromes && wpt.subtype == Subtype.AD) {
                    // Aerodromes get a scaled-down distance so they sort ahead of nearby
                    // waypoints. Since this is used only in sorting, it's ok for the
                    // adjusted value not to be in actual meters.
                    (distance * 0.2f) - 1
                } else {
                    distance
                }
            }
            return sortedBy { adjustedDistance(it) }
        }
    }
}
