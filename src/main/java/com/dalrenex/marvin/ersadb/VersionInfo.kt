package com.dalrenex.marvin.ersadb

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Information about backend data version and size. Since only the available information is used
 * to compare versions, both the [md5] and the [size] parts may be null.
 *
 * The [equals] method does not fit this case, so [matches] compares only the parts that are
 * known on both sides.
 */
@Parcelize
data class VersionInfo(
    val md5: String? = null,
    val size: Long? = null
) : Parcelable {
    /**
     * Only parts known on both sides are compared. Example: (md5 "x", size 10) matches (null, 10);
     * (null, 10) fails against (null, 12); two empty infos match.
     */
    fun matches(other: VersionInfo): Boolean {
        if (md5 != null && other.md5 != null && md5 != other.md5)
            return false
        if (size != null && other.size != null && size != other.size)
            return false
        return true
    }
}
