package com.dalrenex.marvin.smartbrief

import com.dalrenex.marvin.rx.Optional
import com.dalrenex.marvin.rx.Quadruple
import io.reactivex.rxjava3.functions.Function
import java.time.Instant

/** Builds the detail list items from the current model, time, selection and flag; empty when there is no model. */
internal class ConstructDataItemsMapper(private val fragment: SmartBriefDetailsFragment) :
    Function<Quadruple<Optional<SmartBriefDetailsViewModel>, Instant, Optional<SelectedItem>, Boolean>, List<SmartBriefDetailItem>> {

    override fun apply(args: Quadruple<Optional<SmartBriefDetailsViewModel>, Instant, Optional<SelectedItem>, Boolean>): List<SmartBriefDetailItem> {
        // The names follow the Quadruple order: model, time, selection, flag.
        val (dataOptional, selectedTime, selectedItemOptional, showRaw) = args
        // Without a model, downstream gets an empty list rather than an error; an absent selection
        // is passed on as null.
        val data = dataOptional.value ?: return emptyList()
        return fragment.constructDataItems(
            data,
            selectedTime,
            selectedItemOptional.value,
            showRaw,
        )
    }
}
