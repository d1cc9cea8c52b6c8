/*
 * Dagger component built from BriefingBindings whose only job is injecting BriefingActivity.
 */
package com.dalrenex.marvin.briefing

import dagger.Component

@Component(dependencies = [BriefingBindings::class])
interface BriefingComponent {

    @Component.Factory interface Factory {
        fun create(bindings: BriefingBindings): BriefingComponent
    }

    fun inject(activity: BriefingActivity)
}
