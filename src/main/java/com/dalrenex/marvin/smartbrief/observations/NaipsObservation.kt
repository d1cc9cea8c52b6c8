/*
 * Holds one parsed weather observation, renders it as a multi-line readable summary, and lets it
 * travel between Android components as a Parcelable. plainText builds one line per field and drops
 * absent optional lines. writeToParcel and Creator.createFromParcel must handle the fields in
 * exactly the same order. Each nullable field that is written by hand is preceded by a 0/1 int
 * flag. The companion's formatters supply the combined UTC and device-local time string used in
 * the summary heading.
 */
package com.dalrenex.marvin.smartbrief.observations

import android.os.Parcel
import android.os.Parcelable
import com.dalrenex.marvin.smartbrief.database.WeatherType
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.parcelize.parcelableCreator

data class NaipsObservation(
    val text: String,
    val endIndicator: String?,
    val type: WeatherType,
    val isCorrection: Boolean,
    val location: String,
    val time: ZonedDateTime,
    val method: ObservationMethod?,
    val surfaceWind: SurfaceWind?,
    val visibility: Visibility,
    val verticalVisibility: VerticalVisibility?,
    val temperature: Temperature?,
    val qnh: Int?,
    val nosig: Boolean,
    val windShear: String?,
    val recentWeather: String?,
    val rainfall: Rainfall?,
    val otherRemarks: List<String>
) : Parcelable {

    // Only E-AWIS reports carry a validity window (30 minutes from the observation time)
    val validityTime: ZonedDateTime? = if (type == WeatherType.E_AWIS) time.plusMinutes(30) else null

    fun plainText(): String {
        val utcTime = time.withZoneSameInstant(ZoneOffset.UTC)
        val utcTimeString = formatUtcAndLocalTime(utcTime)

        val correction = if (isCorrection) " (Correction)" else ""

        // Only a Temperature.Value carries degrees and dew point; null or any other Temperature
        // subtype yields "No Temperature / No Dew Point". With %02.0f, 5.4 prints as "05" and -3.0
        // as "-3".
        val temperatureValue = temperature as? Temperature.Value

        // listOfNotNull discards the null entries (no method, nosig false, no recent weather or
        // wind shear, no remarks) so absent fields leave no empty line. The survivors are joined
        // with newlines.
        return listOfNotNull(
            "${type.code}$correction for $location at $utcTimeString",
            method?.let { "Observation method: $it" },
            surfaceWind?.let { "Surface Wind: ${it.plainText()}" } ?: "No surface wind reading available",
            Visibility.plainText(visibility, false),
            (temperatureValue?.let { temp ->
                String.format(Locale.getDefault(), "Temperature %02.0f°C", temp.degreesCelsius)
            } ?: "No Temperature") + " / " + (temperatureValue?.dewPoint?.let { dewPoint ->
                String.format(Locale.getDefault(), "Dew Point %02.0f°C", dewPoint)
            } ?: "No Dew Point"),
            qnh?.let { String.format(Locale.getDefault(), "QNH: %04d", it) } ?: "QNH: Not available",
            if (nosig) {
                "No significant weather"
            } else {
                null
            },
            recentWeather?.let { "Recent weather: $it" },
            windShear?.let { "Wind Shear: $it" },
            if (rainfall != null || otherRemarks.isNotEmpty()) {
                (listOf("\nRemarks:") +
                        (rainfall?.let { rain ->
                            listOf(
                                rain.lastTenMinutes?.let {
                                    // One decimal place is kept, so 1.25 prints as "    Rainfall:
                                    // 1.3mm last 10 minutes" under Java's half-up formatting.
                                    String.format(Locale.getDefault(), "    Rainfall: %.1fmm last 10 minutes", it)
                                } ?: "10 minute rainfall unavailable",
                                rain.sinceNineAM?.let {
                                    String.format(Locale.getDefault(), "    / %.1fmm since 9am local time", it)
                                } ?: "Rainfall since 9am unavailable"
                            )
                        } ?: emptyList()) +
                        otherRemarks.map { "    $it" }).joinToString("\n")
            } else {
                // With neither rainfall nor other remarks, the whole Remarks block is dropped.
                // Otherwise its leading "\n" puts a blank line before the header.
                null
            }
        ).joinToString("\n")
    }

    override fun describeContents(): Int = 0

    /**
     * The write order here is the read order in Creator.createFromParcel. Adding, removing or
     * reordering a field on one side only makes every later read take the wrong value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeString(endIndicator)
        // The enum is stored by constant name and restored with valueOf, so renaming a WeatherType
        // constant makes older parcels fail to read.
        dest.writeString(type.name)
        dest.writeInt(if (isCorrection) 1 else 0)
        dest.writeString(location)
        dest.writeSerializable(time)
        // The 0 or 1 flag tells the reader whether a value follows. Without it the reader could
        // not tell a missing method from the next field's data.
        if (method == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(method.name)
        }
        if (surfaceWind == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            surfaceWind.writeToParcel(dest, flags)
        }
        // writeParcelable records null itself, so these three fields need no flag. Visibility is
        // non-null and is read back with !!.
        dest.writeParcelable(visibility, flags)
        dest.writeParcelable(verticalVisibility, flags)
        dest.writeParcelable(temperature, flags)
        if (qnh == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(qnh)
        }
        dest.writeInt(if (nosig) 1 else 0)
        dest.writeString(windShear)
        dest.writeString(recentWeather)
        if (rainfall == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            rainfall.writeToParcel(dest, flags)
        }
        dest.writeStringList(otherRemarks)
    }

    class Creator : Parcelable.Creator<NaipsObservation> {
        override fun createFromParcel(parcel: Parcel): NaipsObservation {
            // Kotlin evaluates arguments left to right, which makes each flag readInt happen
            // before its matching value read. The arguments must stay in constructor order.
            return NaipsObservation(
                parcel.readString()!!,
                parcel.readString(),
                WeatherType.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readSerializable() as ZonedDateTime,
                if (parcel.readInt() == 0) null else ObservationMethod.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else parcelableCreator<SurfaceWind>().createFromParcel(parcel),
                parcel.readParcelable<Visibility>(NaipsObservation::class.java.classLoader)!!,
                parcel.readParcelable<VerticalVisibility>(NaipsObservation::class.java.classLoader),
                parcel.readParcelable<Temperature>(NaipsObservation::class.java.classLoader),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcelableCreator<Rainfall>().createFromParcel(parcel) else null,
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<NaipsObservation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NaipsObservation> = Creator()

        internal val timeUtcFormatter: DateTimeFormatter =
            DateTimeFormatter.ofPattern("dd MMMM 'at' HH:mm'Z'").withZone(ZoneOffset.UTC)
        /**
         * The system zone is captured once, when the companion is initialised, so a later change
         * of device time zone is not reflected.
         */
        internal val timeLocalFormatter: DateTimeFormatter =
            DateTimeFormatter.ofPattern("hh:mma 'LCL'").withZone(ZoneId.systemDefault())

        /**
         * For a device in UTC+11, 05 March 14:30Z gives "05 March at 14:30Z (01:30AM LCL)". The
         * AM/PM text depends on the default locale.
         */
        fun formatUtcAndLocalTime(dateTime: ZonedDateTime): String {
            return "${timeUtcFormatter.format(dateTime)} (${timeLocalFormatter.format(dateTime)})"
        }
    }
}
