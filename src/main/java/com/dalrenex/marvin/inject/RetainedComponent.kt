/*
 * Exposes retained-scope fragment injection plus a factory for activity components built from an
 * ActivityModule.
 */
package com.dalrenex.marvin.inject

@RetainedScope
interface RetainedComponent : RetainedInjector {
    fun activityComponent(module: ActivityModule): ActivityComponent
}
