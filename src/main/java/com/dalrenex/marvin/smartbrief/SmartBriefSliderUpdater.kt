/*
 * Implements a two-argument suspend function that pushes a view model's slider state into the
 * fragment's slider view. invoke builds a fresh instance through create, which stores the view
 * model. It then runs invokeSuspend once, which gathers the selectable forecast intervals of every
 * region, logs them, and sets the time range, the intervals and the selected time. The file-level
 * suppression allows extending the internal SuspendLambda class.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.dalrenex.marvin.smartbrief

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class SmartBriefSliderUpdater(
    private val fragment: SmartBriefFragment,
    continuation: Continuation<Any?>?,
) : SuspendLambda(2, continuation), Function2<SmartBriefViewModel, Continuation<Unit>, Any?> {
    private var viewModel: Any? = null
    /**
     * Stays 0 because the body has no suspension point.
     */
    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // This lambda never suspends, so it may only run from its initial state
        if (label != 0) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        result.getOrThrow()
        val model = viewModel as SmartBriefViewModel
        val timeSliderInterval = model.timeSliderInterval
        val regions = model.regions
        val list = ArrayList<Any?>()
        for (model1 in regions) {
            list += model1.mappableForecastData.selectableForecastIntervals
        }
        // distinct keeps first occurrences, so an interval shared by several regions appears once,
        // in the order its regions were visited.
        val list1 = list.distinct()

        fragment.log.debug("Updating slider: intervals=$list1, sliderRange=$timeSliderInterval")

        with(fragment.binding.sliderView) {
            setTimeRange(timeSliderInterval.start, timeSliderInterval.end)
            setForecastIntervals(list1)
            setSelectedTime(model.selectedTime)
        }

        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val o1 = SmartBriefSliderUpdater(fragment, completion as Continuation<Any?>)
        o1.viewModel = value
        return o1
    }

    override fun invoke(model: SmartBriefViewModel, continuation: Continuation<Unit>): Any? {
        return (create(model, continuation) as SmartBriefSliderUpdater).invokeSuspend(Result.success(Unit))
    }
}
