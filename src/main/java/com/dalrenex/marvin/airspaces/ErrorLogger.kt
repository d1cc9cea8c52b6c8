/*
 * Reports errors from the frequency stream to the manager's logger when error logging is enabled.
 */
package com.dalrenex.marvin.airspaces

import io.reactivex.rxjava3.functions.Consumer

class ErrorLogger(private val manager: FrequencyManager) : Consumer<Throwable>
{
	override fun accept(t: Throwable)
	{
		val log = manager.log
		if (log.isErrorEnabled)
			log.error("Error retrieving airspaces", t)
	}
}
