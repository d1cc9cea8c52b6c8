/*
 * Per-activity Dagger subcomponent that injects activities and views and supplies the fragment
 * factory.
 */
package com.dalrenex.marvin.inject

import com.dalrenex.dagger.InjectingFragmentFactory

import dagger.Subcomponent

@ActivityScope
@Subcomponent(modules = [ActivityModule::class])
interface ActivityComponent : Injector {
    fun fragmentFactory(): InjectingFragmentFactory
}
