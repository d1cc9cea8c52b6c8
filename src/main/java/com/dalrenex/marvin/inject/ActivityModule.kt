/*
 * Binds the hosting activity, as both Activity and AppCompatActivity, and its support fragment
 * manager into the activity subcomponent.
 */
package com.dalrenex.marvin.inject

import android.app.Activity

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager

import dagger.Module
import dagger.Provides

@Module
class ActivityModule(private val activity: AppCompatActivity) {
    @Provides
    internal fun activity(): Activity = activity

    @Provides
    internal fun appCompatActivity(): AppCompatActivity = activity

    @Provides
    internal fun fragmentManager(): FragmentManager = activity.supportFragmentManager

    /**
     * Returns an empty set of key-code callbacks, so a hook set drawn from it gives
     * dispatchKeyEvent nothing to call.
     */
    @Provides
    fun provideDefaultKeyPressHooks(): Set<(Int) -> Unit> = emptySet()
}
