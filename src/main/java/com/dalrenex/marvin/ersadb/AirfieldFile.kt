/*
 * Represents one file row linked to a record by wptRecordId, read from a database cursor together
 * with the download location worked out for it. fromCursor reads the columns and looks up the
 * realm through ErsaDB. It then builds a Uri from a CDN prefix plus a type-specific URL suffix,
 * using cdnSourceForType, cdnPrefixForType and urlSuffixForType in that order. Type and DataType
 * turn stored strings into enums case-insensitively. equals and hashCode are written by hand so
 * the data blob counts by content.
 */
package com.dalrenex.marvin.ersadb

import android.database.Cursor
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.dalrenex.marvin.ersadb.OriginDbRegion.Companion.toOriginDbRegion
import com.dalrenex.marvin.kotlin.enumMapKt
import kotlinx.parcelize.Parcelize
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale

/**
 * uri, hasDapGeo and originDbRegion have defaults, so direct construction may omit them, while
 * fromCursor always passes every field.
 */
@Suppress("unused")
@Parcelize
data class AirfieldFile (
    val id: Int,
    val wptRecordId: Long,
    val product: String?,
    val apt: String?,
    val authority: String?,
    val source: String?,
    val realm: String?,
    val type: Type?,
    val seq: Int,
    val code: String?,
    val name: String?,
    val edition: String?,
    val editionDate: String?,
    val pdf: String?,
    val region: String?,
    val md5: String?,
    val size: Long,
    val dataType: DataType?,
    val data: ByteArray?,
    val uri: Uri? = null,
    val cdnSource: String?,
    val cdnPrefix: String?,
    val urlSuffix: String?,
    val hasDapGeo: Boolean = false,
    val originDbRegion: OriginDbRegion? = null
) : Parcelable {

    // The data blob is compared by content rather than by reference.
    override fun equals(other: Any?): Boolean {
        // Reference identity short-circuits; a different runtime class, or null, is never equal.
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AirfieldFile

        if (id != other.id) return false
        if (wptRecordId != other.wptRecordId) return false
        if (product != other.product) return false
        if (apt != other.apt) return false
        if (authority != other.authority) return false
        if (source != other.source) return false
        if (realm != other.realm) return false
        if (type != other.type) return false
        if (seq != other.seq) return false
        if (code != other.code) return false
        if (name != other.name) return false
        if (edition != other.edition) return false
        if (editionDate != other.editionDate) return false
        if (pdf != other.pdf) return false
        if (region != other.region) return false
        if (md5 != other.md5) return false
        if (size != other.size) return false
        if (dataType != other.dataType) return false
        // Two null blobs are equal, a null and a non-null blob never are, and two non-null blobs
        // must hold the same bytes in the same order.
        if (data != null) {
            if (other.data == null) return false
            if (!data.contentEquals(other.data)) return false
        } else if (other.data != null) return false
        if (uri != other.uri) return false
        if (cdnSource != other.cdnSource) return false
        if (cdnPrefix != other.cdnPrefix) return false
        if (urlSuffix != other.urlSuffix) return false
        if (hasDapGeo != other.hasDapGeo) return false
        if (originDbRegion != other.originDbRegion) return false

        return true
    }

    override fun hashCode(): Int {
        // Mirrors equals field for field, using contentHashCode for the blob so equal instances
        // hash alike; a field added to one method must be added to the other.
        var result = id
        result = 31 * result + wptRecordId.hashCode()
        result = 31 * result + (product?.hashCode() ?: 0)
        result = 31 * result + (apt?.hashCode() ?: 0)
        result = 31 * result + (authority?.hashCode() ?: 0)
        result = 31 * result + (source?.hashCode() ?: 0)
        result = 31 * result + (realm?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + seq
        result = 31 * result + (code?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (edition?.hashCode() ?: 0)
        result = 31 * result + (editionDate?.hashCode() ?: 0)
        result = 31 * result + (pdf?.hashCode() ?: 0)
        result = 31 * result + (region?.hashCode() ?: 0)
        result = 31 * result + (md5?.hashCode() ?: 0)
        result = 31 * result + size.hashCode()
        result = 31 * result + (dataType?.hashCode() ?: 0)
        result = 31 * result + (data?.contentHashCode() ?: 0)
        result = 31 * result + (uri?.hashCode() ?: 0)
        result = 31 * result + (cdnSource?.hashCode() ?: 0)
        result = 31 * result + (cdnPrefix?.hashCode() ?: 0)
        result = 31 * result + (urlSuffix?.hashCode() ?: 0)
        result = 31 * result + hasDapGeo.hashCode()
        result = 31 * result + (originDbRegion?.hashCode() ?: 0)
        return result
    }

    /**
     * A null stored value means DOWNLOAD, so a null DataType field means an unrecognised code
     * rather than a download.
     */
    enum class DataType(val mValue: String?) {
        DOWNLOAD(null),
        HTML("h"),
        HTML2("h2");

        companion object {
            /**
             * Matching ignores case under Locale.US, so "H2" gives HTML2, null gives DOWNLOAD and
             * "x" gives null.
             */
            fun forValue(value: String?) = when {
                value == null -> DOWNLOAD
                value.lowercase(Locale.US) == HTML.mValue -> HTML
                value.lowercase(Locale.US) == HTML2.mValue -> HTML2
                else -> null
            }
        }
    }

    @Suppress("unused")
    enum class Type(val value: String) {
        FAC("FAC"),
        RDS("RDS"),
        DAP("DAP"),
        AIP("AIP"),
        CHARTS("Charts"),
        NZIFR("nzifr"),
        POOLEYS("pooleys"),
        PTG("ptg"),
        AIPVFR("aipvfr"),
        MEMEL("memel"),
        OZ_AIR_FIELD("ozr"),
        AOPA("AOPA"),
        GNAF("gnaf"),
        SEARCH("search"),
        KML("KML"),
        DEFAULT("_default_");

        /**
         * Returns suffix unchanged for every constant; db and extra are not used.
         */
        fun urlSuffix(db: ErsaDB, suffix: String?, extra: String?) = defaultUrlSuffix(suffix)

        companion object {

            // Keyed by each constant's value in lower case, so "Charts" is stored under "charts".
            private val sTypes = Type::class.java.enumMapKt { it.value.lowercase(Locale.US) }

            // Null stays null, but any unknown non-null text falls back to DEFAULT; "CHARTS" gives
            // CHARTS and "xyz" gives DEFAULT.
            fun forValue(value: String?) = when {
                value == null -> null
                else -> sTypes[value.lowercase(Locale.US)] ?: Type.DEFAULT
            }

            fun defaultUrlSuffix(suffix: String?) = suffix
        }
    }

    companion object {

        /**
         * Reads the row the cursor is currently on; getColumnIndexOrThrow throws when a required
         * column is missing from the query.
         */
        fun fromCursor(ersaDB: ErsaDB, c: Cursor): AirfieldFile {
            val wptRecordId = c.getLong(c.getColumnIndexOrThrow("wptrecord"))
            val id = c.getInt(c.getColumnIndexOrThrow("file_id"))
            val product = c.getString(c.getColumnIndexOrThrow("product"))
            val apt = c.getString(c.getColumnIndexOrThrow("apt"))
            val authority = c.getString(c.getColumnIndexOrThrow("authority"))
            val sourceIndex = c.getColumnIndexOrThrow("source")
            // An empty source is treated like SQL null, so no realm lookup is made for it.
            val source: String? = (if (c.isNull(sourceIndex)) null else c.getString(sourceIndex))?.ifEmpty { null }
            val realm = source?.let { ersaDB.getRealm(it) }
            val type = Type.forValue(c.getString(c.getColumnIndexOrThrow("type")))
            val seq = c.getInt(c.getColumnIndexOrThrow("seq"))
            val code = c.getString(c.getColumnIndexOrThrow("code"))
            val name = c.getString(c.getColumnIndexOrThrow("name"))
            val edition = c.getString(c.getColumnIndexOrThrow("edition"))
            val editionDate = c.getString(c.getColumnIndexOrThrow("ed_date"))
            val pdf = c.getString(c.getColumnIndexOrThrow("pdf"))
            val region = c.getString(c.getColumnIndexOrThrow("region"))
            val md5 = c.getString(c.getColumnIndexOrThrow("md5"))
            val size = c.getLong(c.getColumnIndexOrThrow("size"))
            val dataType = DataType.forValue(c.getString(c.getColumnIndexOrThrow("data_type")))
            val data = c.getBlob(c.getColumnIndexOrThrow("data"))
            // The CDN values depend on type and source, which are resolved above; pdf is passed as
            // the suffix and authority as the extra path segment.
            val cdnSource = cdnSourceForType(type, ersaDB, source)
            val cdnPrefix = cdnPrefixForType(type, ersaDB, source)
            val urlSuffix = urlSuffixForType(type, ersaDB, pdf, authority)
            // A Uri exists only when both prefix and suffix are non-null, and they are joined with
            // no separator added, so the prefix must carry its own trailing slash if one is
            // needed.
            val uri = cdnPrefix?.let { prefix ->
                urlSuffix?.let { suffix ->
                    Uri.parse(prefix + suffix)
                }
            }
            // Optional columns use getColumnIndex, which returns -1 when absent, so a query
            // without has_dap_geo2 yields false.
            val hasDapGeoIndex = c.getColumnIndex("has_dap_geo2")
            val hasDapGeo = hasDapGeoIndex >= 0 && c.getInt(hasDapGeoIndex) != 0
            val originDbRegionIndex = c.getColumnIndex("synthetic_origin_db_region")
            // An absent column and an SQL null both become null before conversion.
            val originDbRegionStr = if (originDbRegionIndex < 0 || c.isNull(originDbRegionIndex)) null else c.getString(originDbRegionIndex)
            val originDbRegion = originDbRegionStr.toOriginDbRegion()

            return AirfieldFile(
                id, wptRecordId, product, apt, authority, source, realm,
                type, seq, code, name, edition, editionDate, pdf, region, md5,
                size, dataType, data, uri,
                cdnSource, cdnPrefix, urlSuffix, hasDapGeo, originDbRegion
            )
        }

        /**
         * FAC, RDS, AIP and CHARTS share the "ersa" key and DAP uses "dap"; every other type,
         * including a null type, falls back to the row's own source.
         */
        fun cdnSourceForType(type: Type?, db: ErsaDB, source: String?) = when (type) {
            Type.FAC, Type.RDS, Type.AIP, Type.CHARTS -> "ersa"
            Type.DAP -> "dap"
            else -> source
        }

        /**
         * The prefix is the config value stored under the key chosen by cdnSourceForType.
         */
        fun cdnPrefixForType(type: Type?, db: ErsaDB, source: String?) = db.getConfig(cdnSourceForType(type, db, source))

        /**
         * For AIP with extra "CASA" and suffix "a.pdf" the result is "aip/CASA/a.pdf"; a null
         * extra is written as the text "null" by the string template.
         */
        fun urlSuffixForType(type: Type?, db: ErsaDB, suffix: String?, extra: String?): String? = when (type) {
            // With no versionEntry the suffix is null, so fromCursor builds no Uri.
            Type.FAC, Type.RDS -> db.versionEntry?.run { "$dateString/$suffix" }
            Type.AIP, Type.CHARTS -> "aip/$extra/$suffix"
            Type.DAP -> try {
                // The whole suffix is form-encoded, so "A B/c.pdf" becomes "A+B%2Fc.pdf", with
                // spaces as plus signs and slashes escaped.
                URLEncoder.encode(suffix, "UTF8")
            } catch (e: UnsupportedEncodingException) {
                // A missing UTF-8 charset is treated as impossible and rethrown as an error
                // instead of a checked exception.
                throw AssertionError(e)
            }
            else -> suffix
        }
    }
}
