/*
 * Declares injection of PlanProvider, used by DaggerContentProvider through the application
 * component.
 */
package com.dalrenex.marvin.inject

import com.dalrenex.marvin.plansheet.PlanProvider

interface ContentProviderInjector {
    fun inject(target: PlanProvider)
}
