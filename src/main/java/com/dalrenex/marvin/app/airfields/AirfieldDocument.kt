/*
 * Wraps two kinds of airport documents, a bundled resource and a database file, behind one sealed
 * type whose base fields drive preset building, preset matching and the keys for geo-reference and
 * last-viewed-page storage. Each subclass maps its wrapped object onto those base fields in its
 * superclass call. Parcelling writes only the wrapped objects, so the base fields are rebuilt from
 * them on unparcelling.
 */
package com.dalrenex.marvin.app.airfields

import android.os.Parcel
import android.os.Parcelable
import com.dalrenex.marvin.ersadb.AirfieldFile
import com.dalrenex.marvin.ersadb.DapGeoEntry
import com.dalrenex.marvin.ersadb.Preset
import com.dalrenex.marvin.resources.AirfieldResource
import com.dalrenex.marvin.resources.DateTemplate
import com.squareup.moshi.JsonAdapter

/**
 * A document (e.g. AIP entry, procedure) is anything we want to display as
 * a selectable list of PDFs for a selected airport
 */
sealed class AirfieldDocument(
        val name: String,
        val groupName: String,
        val airportCode: String,
        val wptRecordId: Long,
        val presetType: Preset.Type,
        val presetDocumentType: String?,
        val presetCode: String?,
        val presetResourceFilename: String?,
        val lastViewedPagePrefKey: String,
        val geoRefKey: String,
        val geoRefResourceFileKey: String,
        val hasGeoRef: Boolean,
        val originDbRegion: String?
) : Parcelable {
    /**
     * Uses the procedure filename as both the last-viewed-page key and the geo-reference key, and
     * passes no preset code. The document counts as geo-referenced only when a dapGeo entry is
     * present.
     */
    data class Resource(
            val waypointRecordId: Long,
            val resource: AirfieldResource,
            val sourceName: String,
            val dapGeo: DapGeoEntry?
    ) : AirfieldDocument(
            resource.procedure.name,
            sourceName,
            resource.procedure.airportCode,
            waypointRecordId,
            Preset.Type.RESOURCE,
            resource.procedure.type,
            null,
            resource.resourceFilename,
            resource.procedure.filename,
            resource.procedure.filename,
            resource.resourceFilename,
            dapGeo != null,
            resource.originDbRegion?.value
    ) {
        /**
         * Returns null when the procedure has no date label, when parsing throws, or when the
         * parsed map is empty. Otherwise it returns the first key of the map the adapter produced.
         */
        fun getDateLabel(templateAdapter: JsonAdapter<Map<String, DateTemplate>>): String? {
            return resource.procedure.dateLabel?.let { templateJson ->
                // Unparseable templates yield no label
                runCatching { templateAdapter.fromJson(templateJson) }.getOrNull()?.keys?.firstOrNull()
            }
        }

        /**
         * Reads must follow the write order in writeToParcel: long, resource, source name, then
         * the nullable dapGeo. A missing resource or source name makes the !! throw.
         */
        constructor(parcel: Parcel) : this(
                parcel.readLong(),
                parcel.readParcelable<AirfieldResource>(Resource::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readParcelable<DapGeoEntry>(Resource::class.java.classLoader)
        )

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(waypointRecordId)
            dest.writeParcelable(resource, flags)
            dest.writeString(sourceName)
            dest.writeParcelable(dapGeo, flags)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Resource> {
                override fun createFromParcel(parcel: Parcel): Resource {
                    return Resource(parcel)
                }

                override fun newArray(size: Int): Array<Resource?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * A null name, airport code or pdf becomes an empty string. The file URI string serves as the
     * last-viewed-page key, the geo-reference resource key is empty, and there is no resource
     * filename.
     */
    data class File(
            val file: AirfieldFile,
            val sourceName: String
    ) : AirfieldDocument(
            file.name ?: "",
            sourceName,
            file.apt ?: "",
            file.wptRecordId,
            Preset.Type.FILE,
            file.type?.value,
            file.code,
            null,
            file.uri.toString(),
            file.pdf ?: "",
            "",
            file.hasDapGeo,
            file.originDbRegion?.value
    ) {
        /**
         * Reads the file and then the source name, the same order that writeToParcel writes them.
         */
        constructor(parcel: Parcel) : this(
                parcel.readParcelable<AirfieldFile>(File::class.java.classLoader)!!,
                parcel.readString()!!
        )

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(file, flags)
            dest.writeString(sourceName)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<File> {
                override fun createFromParcel(parcel: Parcel): File {
                    return File(parcel)
                }

                override fun newArray(size: Int): Array<File?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * The preset always carries a null code for Resource documents and a null resource filename
     * for File documents.
     */
    fun toPreset(): Preset {
        return Preset(airportCode, name, presetDocumentType, presetCode, presetType, presetResourceFilename, originDbRegion)
    }

    /**
     * Matches on airport code, preset type, code, resource filename, name and document type together.
     */
    fun isMatch(preset: Preset): Boolean {
        // originDbRegion is left out of the comparison, so presets that differ only in region
        // still match.
        return airportCode == preset.airportCode && presetType == preset.presetType && presetCode == preset.code && presetResourceFilename == preset.resourceFilename && name == preset.name && presetDocumentType == preset.documentType
    }
}
