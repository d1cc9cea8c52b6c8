/*
 * Holds a scroll offset that outlives the view; it starts at zero.
 */
package com.dalrenex.marvin.app.settings

import androidx.lifecycle.ViewModel

class SettingsViewModel : ViewModel() {

    var scrollY = 0
}
