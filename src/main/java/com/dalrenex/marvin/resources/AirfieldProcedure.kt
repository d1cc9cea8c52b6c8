/*
 * Holds one instrument procedure row and builds it from a SQLite cursor over instrument_procedure
 * left-joined to procedure. The companion assembles the select clause for either the V1 or the V2
 * schema, and FROM_STMT and WHERE_STMT supply the join and the row filter. fromCursor then reads
 * the current row by unqualified column name, fills in defaults for optional values and normalizes
 * page rotations. Instances are Parcelable, and equals and hashCode are written out so that the
 * georef byte array is compared by content.
 */
package com.dalrenex.marvin.resources

import android.database.Cursor
import android.os.Parcelable
import com.dalrenex.marvin.sqlite.getBlobOrNull
import com.dalrenex.marvin.sqlite.getIntOrNull
import com.dalrenex.marvin.sqlite.getLong
import com.dalrenex.marvin.sqlite.getLongOrNull
import com.dalrenex.marvin.sqlite.getString
import com.dalrenex.marvin.sqlite.getStringOrNull
import kotlinx.parcelize.Parcelize
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Stores all the information there is to store for a procedure.
 */
@Parcelize
data class AirfieldProcedure(
    val airportCode: String,
    val filename: String,
    val name: String,
    val source: String?,
    val sourceLabel: String?, // Only available in V2.
    val procUid: String?,
    val type: String?,
    val pageCount: Int,
    val runways: String?,
    val rotation: Int,
    val georefJson: ByteArray?,
    val pageRotations: List<Int>,
    val defaultPage: Int?,
    val size: Long,
    val md5: String,
    val georefHash: String?,
    val dateEffective: Long?,
    val dateExpires: Long?,
    val dateLabel: String?,
    val changeAction: String?,
) : Parcelable {

    // georefJson is compared by content rather than by reference.
    override fun equals(other: Any?): Boolean {
        // Same reference is trivially equal, which skips every field comparison.
        if (this === other) return true
        // The exact runtime class must match, so null or any other type returns false before the
        // cast below.
        if (javaClass != other?.javaClass) return false

        other as AirfieldProcedure

        if (airportCode != other.airportCode) return false
        if (filename != other.filename) return false
        if (name != other.name) return false
        if (source != other.source) return false
        if (sourceLabel != other.sourceLabel) return false
        if (procUid != other.procUid) return false
        if (type != other.type) return false
        if (pageCount != other.pageCount) return false
        if (runways != other.runways) return false
        if (rotation != other.rotation) return false
        // Both null counts as equal and exactly one null as unequal; otherwise contentEquals
        // compares bytes, so two distinct arrays holding [1, 2] are equal.
        if (georefJson != null) {
            if (other.georefJson == null) return false
            if (!georefJson.contentEquals(other.georefJson)) return false
        } else if (other.georefJson != null) return false
        if (pageRotations != other.pageRotations) return false
        if (defaultPage != other.defaultPage) return false
        if (size != other.size) return false
        if (md5 != other.md5) return false
        if (georefHash != other.georefHash) return false
        if (dateEffective != other.dateEffective) return false
        if (dateExpires != other.dateExpires) return false
        if (dateLabel != other.dateLabel) return false
        if (changeAction != other.changeAction) return false

        return true
    }

    /**
     * Mirrors equals field by field and uses contentHashCode for georefJson, so objects that
     * equals treats as equal also hash alike in sets and maps; null fields add 0 and Int overflow
     * simply wraps.
     */
    override fun hashCode(): Int {
        var result = airportCode.hashCode()
        result = 31 * result + filename.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (source?.hashCode() ?: 0)
        result = 31 * result + (sourceLabel?.hashCode() ?: 0)
        result = 31 * result + (procUid?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + pageCount
        result = 31 * result + (runways?.hashCode() ?: 0)
        result = 31 * result + rotation
        result = 31 * result + (georefJson?.contentHashCode() ?: 0)
        result = 31 * result + pageRotations.hashCode()
        // A null defaultPage hashes like 0, which only causes a collision; equals still tells null
        // and 0 apart.
        result = 31 * result + (defaultPage ?: 0)
        result = 31 * result + size.hashCode()
        result = 31 * result + md5.hashCode()
        result = 31 * result + (georefHash?.hashCode() ?: 0)
        result = 31 * result + (dateEffective?.hashCode() ?: 0)
        result = 31 * result + (dateExpires?.hashCode() ?: 0)
        result = 31 * result + (dateLabel?.hashCode() ?: 0)
        result = 31 * result + (changeAction?.hashCode() ?: 0)
        return result
    }

    companion object {

        /**
         * simpleName is non-null for a named class like this one, so the assertion holds.
         */
        private val log: Logger = LoggerFactory.getLogger(AirfieldProcedure::class.simpleName!!)

        /**
         * The left join keeps instrument_procedure rows that have no matching procedure row; their
         * procedure columns then read as null.
         */
        const val FROM_STMT =
            "from instrument_procedure left join procedure on procedure.filename = " +
                    "instrument_procedure.filename"
        /**
         * Drops rows without a filename or name, the two text columns fromCursor reads with the
         * non-null getter.
         */
        const val WHERE_STMT =
            "where instrument_procedure.filename is not null and " +
                    "instrument_procedure.name is not null"

        private val BASE_COLUMN_NAMES = arrayOf(
            "instrument_procedure.airport_code",
            "instrument_procedure.filename",
            "instrument_procedure.name",
            "instrument_procedure.source",
            "instrument_procedure.procuid",
            "instrument_procedure.type",
            "instrument_procedure.page_count",
            "instrument_procedure.runways",
            "instrument_procedure.rotation",
            "instrument_procedure.georef_json",
            "procedure.filesize",
            "procedure.file_md5",
            "procedure.geo_ref_hash",
            "procedure.date_label"
        )

        /**
         * Extra columns selected for the V1 schema.
         */
        private val EXTRA_COLUMN_NAMES_V1 = arrayOf(
            "instrument_procedure.page_rotations",
            "instrument_procedure.default_page",
            "procedure.date_effective",
            "procedure.date_expires"
        )

        /**
         * Extra columns selected for the V2 schema.
         */
        private val EXTRA_COLUMN_NAMES_V2 = arrayOf(
            "instrument_procedure.date_effective",
            "instrument_procedure.date_expires",
            "instrument_procedure.source_label"
        )

        /**
         * Returns only the select clause, with no trailing space, so a separator is needed before
         * appending the from and where parts; useV1 = true yields 14 base plus 4 columns (18),
         * false yields 14 plus 3 (17).
         */
        internal fun formatSelectStatement(useV1: Boolean): String {
            val columnNames = BASE_COLUMN_NAMES + when (useV1) {
                true -> EXTRA_COLUMN_NAMES_V1
                else -> EXTRA_COLUMN_NAMES_V2
            }
            return "select ${columnNames.joinToString(",")}"
        }

        /**
         * Reads whichever row the cursor is currently positioned on, looking columns up by their
         * unqualified names, which match the table-qualified names selected above.
         */
        fun fromCursor(c: Cursor): AirfieldProcedure {
            val airportCode = c.getString("airport_code")
            val procedureFilename = c.getString("filename")
            val procedureName = c.getString("name")
            val source = c.getStringOrNull("source")
            // Filled only when the selected columns include source_label, as the V2 list does.
            val sourceLabel = c.getStringOrNull("source_label")
            val procUid = c.getStringOrNull("procuid")
            val procedureType = c.getStringOrNull("type")
            // A missing page count is treated as a single page, which also sets the expected size
            // for the rotation check below.
            val pageCount = c.getIntOrNull("page_count") ?: 1
            // An empty runways string becomes null, so callers see a single "no runways" value.
            val runways = c.getStringOrNull("runways")?.takeIf { it.isNotEmpty() }
            val rotation = c.getIntOrNull("rotation") ?: 0
            val georefJson = c.getBlobOrNull("georef_json")
            // Expects comma-separated integers, e.g. "0,90,0" gives [0, 90, 0]; any piece that
            // fails toInt, such as the empty piece in "0,,90" or " 90" with a space, drops the
            // whole value to an empty list.
            var pageRotations = c.getStringOrNull("page_rotations")?.let {
                try {
                    it.split(",").map { s -> s.toInt() }
                } catch (ex: NumberFormatException) {
                    log.warn("Error parsing page rotation, raw value: $it.", ex)
                    null
                }
            } ?: emptyList()
            // For example, pageCount 3 with stored "90" gives size 1, so the list becomes [0, 0,
            // 0]; a null pageCount and null rotations give 1 versus 0 and thus [0].
            if (pageRotations.size != pageCount) {
                // Fall back to no rotation for every page when the stored rotations
                // don't match the page count.
                log.warn("Page rotation size: ${pageRotations.size}, expected: $pageCount, defaulting to 0.")
                pageRotations = List(pageCount) { 0 }
            }
            val defaultPage = c.getIntOrNull("default_page")
            val size = c.getLong("filesize")
            val md5 = c.getString("file_md5")
            val georefHash = c.getStringOrNull("geo_ref_hash")
            // The date columns come from procedure under V1 and from instrument_procedure under
            // V2, but they share unqualified names, so the same lookup serves both schemas.
            val dateEffective = c.getLongOrNull("date_effective")
            val dateExpires = c.getLongOrNull("date_expires")
            val dateLabel = c.getStringOrNull("date_label")
            val changeAction = c.getStringOrNull("change_action")
            return AirfieldProcedure(
                airportCode = airportCode,
                filename = procedureFilename,
                name = procedureName,
                source = source,
                sourceLabel = sourceLabel,
                procUid = procUid,
                type = procedureType,
                pageCount = pageCount,
                runways = runways,
                rotation = rotation,
                georefJson = georefJson,
                pageRotations = pageRotations,
                defaultPage = defaultPage,
                size = size,
                md5 = md5,
                georefHash = georefHash,
                dateEffective = dateEffective,
                dateExpires = dateExpires,
                dateLabel = dateLabel,
                changeAction = changeAction
            )
        }

    }

}
