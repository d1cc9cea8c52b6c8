/*
 * Stores each computed Frequencies result into the manager's frequencies property.
 */
package com.dalrenex.marvin.airspaces

import io.reactivex.rxjava3.functions.Consumer

class FrequencySetter(private val manager: FrequencyManager) : Consumer<Frequencies>
{
	override fun accept(t: Frequencies)
	{
		manager.frequencies = t
	}
}
