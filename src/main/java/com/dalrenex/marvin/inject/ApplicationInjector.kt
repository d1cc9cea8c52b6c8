/*
 * Declares injection of MarvinApplication, used by DaggerApplication.onCreate through the
 * application component.
 */
package com.dalrenex.marvin.inject

import com.dalrenex.marvin.app.MarvinApplication

interface ApplicationInjector {
    fun inject(target: MarvinApplication)
}
