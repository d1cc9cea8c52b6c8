/*
 * Grades an observation into one of four flight-rule color codes, each carrying a ranking, string
 * resources and color lookups. getColorCode rates one set of visibility, cloud layer and wind
 * values against fixed thresholds. civilMetarColor collects such ratings for an observation's
 * visibility, cloud layers and weather tokens, adds a floor for SPECI reports and returns the
 * rating with the highest sortOrder.
 */
package com.dalrenex.marvin.smartbrief.observations

import android.content.Context

import androidx.annotation.StringRes

import com.dalrenex.android.getColorGreenOnSurface
import com.dalrenex.android.getColorOrangeOnSurface
import com.dalrenex.android.getColorRedOnSurface
import com.dalrenex.android.getColorYellowOnSurface
import com.dalrenex.android.getMapMetarColorGreen
import com.dalrenex.android.getMapMetarColorOrange
import com.dalrenex.android.getMapMetarColorRed
import com.dalrenex.android.getMapMetarColorYellow
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.smartbrief.database.WeatherType

/**
 * A higher sortOrder is more restrictive, with MARGINAL_IFR highest at 3. The color fields are
 * lambdas with a Context receiver, so each color is resolved against whatever Context calls them.
 */
enum class CivilMetarColorCode(
    val sortOrder: Int,
    @param:StringRes val titleRes: Int,
    @param:StringRes val descriptionRes: Int,
    val isIfr: Boolean,
    val isVfr: Boolean,
    val uiColor: Context.() -> Int,
    val mapColor: Context.() -> Int,
) {
    VFR(
        sortOrder = 0,
        titleRes = R.string.metar_color_vfr_title,
        descriptionRes = R.string.metar_color_vfr_description,
        isIfr = false,
        isVfr = true,
        uiColor = { getColorGreenOnSurface() },
        mapColor = { getMapMetarColorGreen() },
    ),
    MARGINAL_VFR(
        sortOrder = 1,
        titleRes = R.string.metar_color_marginal_vfr_title,
        descriptionRes = R.string.metar_color_marginal_vfr_description,
        isIfr = false,
        isVfr = true,
        uiColor = { getColorYellowOnSurface() },
        mapColor = { getMapMetarColorYellow() },
    ),
    IFR(
        sortOrder = 2,
        titleRes = R.string.metar_color_ifr_title,
        descriptionRes = R.string.metar_color_ifr_description,
        isIfr = true,
        isVfr = false,
        uiColor = { getColorOrangeOnSurface() },
        mapColor = { getMapMetarColorOrange() },
    ),
    MARGINAL_IFR(
        sortOrder = 3,
        titleRes = R.string.metar_color_marginal_ifr_title,
        descriptionRes = R.string.metar_color_marginal_ifr_description,
        isIfr = true,
        isVfr = false,
        uiColor = { getColorRedOnSurface() },
        mapColor = { getMapMetarColorRed() },
    );

    companion object {
        internal fun getColorCode(
            visibilityMetres: Int? = null,
            cloud: WeatherCloud? = null,
            windSpeed: Int? = null,
        ): CivilMetarColorCode {
            // A cloud that isn't Detailed counts as NCD at Int.MAX_VALUE feet. A Detailed cloud
            // with a null elevation also gets Int.MAX_VALUE, so its elevation tests can never
            // match.
            val cloudAmount = (cloud as? WeatherCloud.Detailed)?.amount ?: WeatherCloud.Amount.NCD
            // Cloud elevation is given in hundreds of feet.
            val cloudElevation = (cloud as? WeatherCloud.Detailed)?.elevation?.let { it.toInt() * 100 } ?: Int.MAX_VALUE
            // A missing value defaults to exactly its threshold, and because each test is strict,
            // missing data never worsens the code. For example, null visibility with FEW at
            // elevation 6 (600 ft) gives 600 < 700 with FEW >= FEW, so the result is MARGINAL_IFR.
            return when {
                (visibilityMetres ?: 3500) < 3500 || (cloudElevation < 700 && cloudAmount.sortOrder >= WeatherCloud.Amount.FEW.sortOrder) -> MARGINAL_IFR
                (visibilityMetres ?: 5000) < 5000 || (cloudElevation < 1500 && cloudAmount.sortOrder > WeatherCloud.Amount.FEW.sortOrder) -> IFR
                (visibilityMetres ?: 9999) < 9999 || (cloudElevation < 3000 && cloudAmount.sortOrder > WeatherCloud.Amount.FEW.sortOrder) || (cloudElevation < 1500 && cloudAmount == WeatherCloud.Amount.FEW) || (windSpeed ?: 25) > 25 -> MARGINAL_VFR
                else -> VFR
            }
        }

        // The most restrictive code found across visibility, cloud, weather and report type.
        fun NaipsObservation.civilMetarColor(): CivilMetarColorCode {
            // Wind is null without a surface wind, and a null wind never raises the code.
            val wind = surfaceWind?.speed
            val codes = mutableListOf<CivilMetarColorCode?>()
            // CAVOK is rated on wind alone. Visibility.None adds nothing, so a non-SPECI report
            // without visibility falls through to VFR.
            when (val visibility = visibility) {
                is Visibility.Cavok -> codes.add(
                    getColorCode(
                        windSpeed = wind,
                    )
                )
                is Visibility.Detailed -> {
                    // Only distances given in metres count. Any other distance kind becomes null
                    // and doesn't restrict.
                    val vis: Int? = (visibility.visibilityDistance as? VisibilityDistance.Metres)?.metres?.toInt()
                    val cloud = when (val weatherClouds = visibility.weatherClouds) {
                        is WeatherClouds.Available -> weatherClouds.clouds.map {
                            // Each layer is first rated on cloud alone, and the worst-rated layer
                            // is kept. On a tie, maxByOrNull keeps the first such layer.
                            it to getColorCode(cloud = it)
                        }.maxByOrNull { it.second.sortOrder }
                        else -> null
                    }
                    // The kept layer is re-rated together with visibility and wind. Without
                    // available clouds, only visibility and wind are rated.
                    codes.add(
                        cloud?.let {
                            getColorCode(
                                visibilityMetres = vis,
                                cloud = it.first,
                                windSpeed = wind,
                            )
                        } ?: getColorCode(
                            visibilityMetres = vis,
                            windSpeed = wind,
                        )
                    )
                    // Each tokenized weather item contributes its own code, and items that yield
                    // null are dropped.
                    codes.addAll(
                        (visibility.weather ?: emptyList()).filterIsInstance<Weather.Tokenized>().mapNotNull { weather ->
                            weather.civilMetarColor()
                        }
                    )
                }
                is Visibility.None -> Unit
            }
            // A SPECI report is rated at least MARGINAL_VFR.
            if (type == WeatherType.SPECI) {
                codes.add(MARGINAL_VFR)
            }
            // Entries that are null are discarded, and if nothing remains the result defaults to
            // VFR.
            return codes.filterNotNull().maxByOrNull { it.sortOrder } ?: VFR
        }
    }
}
