/*
 * A pilot profile stored as a Room row keyed by id and passed between screens as a Parcelable. Its
 * helpers turn the optional fields into display text.
 */
package com.dalrenex.marvin.app.settings.profiles

import android.content.Context
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.util.listOfNotNullOrEmpty
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(tableName = "PilotProfile")
data class PilotProfile(
    @PrimaryKey val id: String,
    val name: String? = null,
    val phone: String? = null,
    val personalCallsign: String? = null,
    val remark: String? = null,
) : Parcelable {

    fun displayShortName(context: Context) = name.orEmpty().ifEmpty { context.getString(R.string.pilot) }

    fun displayLongName(context: Context): String {
        val name = displayShortName(context)
        // The callsign is added in parentheses only when it is present, so a blank name with
        // callsign ABC1 shows the pilot label followed by " (ABC1)".
        val callsign = if (personalCallsign.isNullOrEmpty()) "" else " ($personalCallsign)"
        return "$name$callsign"
    }

    fun displaySummary() = listOfNotNullOrEmpty(phone, remark).joinToString("\n")

}
