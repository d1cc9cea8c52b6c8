/*
 * Models every kind of smart brief detail entry as one subclass of a sealed type, so a `when` over
 * an item can cover all cases. Each subclass passes the base class an id taken from its content,
 * never from its selection or plain-text flags, while data-class equality also compares those
 * flags. The two interfaces expose that state without naming the concrete subclass.
 */
package com.dalrenex.marvin.smartbrief

import com.dalrenex.marvin.smartbrief.database.NotamDetails
import com.dalrenex.marvin.smartbrief.observations.NaipsObservation
import java.time.Instant

/**
 * id is typed Any so a subclass can key on a whole value object or on one field; comparing ids
 * relies on that value's equals.
 */
sealed class SmartBriefDetailItem(
    val id: Any
) {

    interface Selectable {
        val isSelected: Boolean
    }

    interface PlainTextTranslatable {
        val supportsPlainText: Boolean
        val showPlainText: Boolean
    }

    /**
     * Keyed by title alone, so two blocks with equal titles but different text share an id.
     */
    data class TextBlockItem(
        val title: String,
        val text: String,
    ) : SmartBriefDetailItem(
        id = title
    )

    data class AreaItem(
        val area: Area,
        override val supportsPlainText: Boolean,
        override val showPlainText: Boolean,
        override val isSelected: Boolean
    ) : SmartBriefDetailItem(
        id = area
    ), Selectable, PlainTextTranslatable

    data class FeatureItem(
        val feature: Feature,
        override val isSelected: Boolean
    ) : SmartBriefDetailItem(
        id = feature
    ), Selectable

    data class SignificantWeatherItem(
        val significantWeather: SignificantWeather,
        override val isSelected: Boolean
    ) : SmartBriefDetailItem(
        id = significantWeather
    ), Selectable

    /**
     * Keyed by uniqueId, not the whole details, so changing selectedTime or isSelected keeps the
     * id.
     */
    data class NotamItem(
        val notam: NotamDetails,
        val selectedTime: Instant,
        override val isSelected: Boolean
    ) : SmartBriefDetailItem(
        id = notam.uniqueId
    ), Selectable

    data class RestrictedAreaItem(
        val restrictedArea: RestrictedArea,
        val selectedTime: Instant,
        override val isSelected: Boolean
    ) : SmartBriefDetailItem(
        id = restrictedArea.id
    ), Selectable

    data class RealtimeObservationItem(
        val observation: NaipsObservation,
        override val supportsPlainText: Boolean,
        override val showPlainText: Boolean
    ) : SmartBriefDetailItem(
        id = observation
    ), PlainTextTranslatable

    data class WeatherItem(
        val weather: Weather,
        override val supportsPlainText: Boolean,
        override val showPlainText: Boolean
    ) : SmartBriefDetailItem(
        id = weather
    ), PlainTextTranslatable
}
