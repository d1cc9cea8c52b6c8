/*
 * Holds one JSON artifact entry with Moshi-generated adapters. Derived values are computed once at
 * construction from the nullable constructor fields.
 */
package com.dalrenex.marvin.app.settings.licenses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OssLibrary(
    val groupId: String? = null,
    val artifactId: String? = null,
    val version: String? = null,
    val name: String? = null,
    val scm: Scm? = null,
    val spdxLicenses: List<License>? = null,
    val unknownLicenses: List<License>? = null,
) {

    /**
     * A missing part prints as "null", so null groupId with artifactId "core" gives "null:core".
     */
    val id = "$groupId:$artifactId"

    /**
     * With name "Moshi" and id "g:a" this gives "Moshi (g:a)". With a null name it gives just
     * "g:a".
     */
    val displayName = "${name ?: id}${if (!name.isNullOrEmpty()) " ($id)" else ""}"

    val license = spdxLicenses.orEmpty().plus(unknownLicenses.orEmpty()).firstOrNull()

    /**
     * Falls back to the license URL when the license has no name.
     */
    val licenseName = license?.run { name ?: url }

    val licenseUrl = license?.url

    @JsonClass(generateAdapter = true)
    data class Scm(val url: String? = null)

    @JsonClass(generateAdapter = true)
    data class License(
        val identifier: String? = null,
        val name: String? = null,
        val url: String? = null
    )
}
