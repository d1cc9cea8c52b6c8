/*
 * Inflates a download-settings layout into a vertical LinearLayout and keeps its three switches
 * and a warning view in step with four boolean properties. State flows in when a caller assigns a
 * property, whose observer pushes the new value into the matching view. User toggles flow out
 * through three nullable callbacks, which the switch listeners set up in init forward to.
 */
package com.dalrenex.marvin.app.settings.downloads

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.dalrenex.android.layoutInflater
import com.dalrenex.marvin.databinding.DownloadSettingsViewBinding
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class DownloadSettingsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding = DownloadSettingsViewBinding.inflate(context.layoutInflater, this)

    /**
     * Observed with a starting value of false, so assigning false first does nothing and the
     * warning keeps the visibility the inflated layout gave it; only a real change shows or hides
     * it.
     */
    internal var restrictedOrMeteredData: Boolean by object : ObservableProperty<Boolean>(false) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            if (oldValue != newValue) {
                binding.restrictedOrMeteredDataWarningView.visibility = if (newValue) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Assigning the value already held is a no-op, so the switch is written only on real changes;
     * an initial assignment of false leaves the layout's own checked state in place.
     */
    internal var downloadOnStartupEnabled: Boolean by object : ObservableProperty<Boolean>(false) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            if (oldValue != newValue) {
                binding.downloadOnStartup.isChecked = newValue
            }
        }
    }

    /**
     * Left null, toggles of this switch are dropped; the field is read on each change, so it may
     * be assigned at any time after construction.
     */
    var onDownloadOnStartupCheckedChanged: ((Boolean) -> Unit)? = null

    internal var backgroundDownloadsEnabled: Boolean by object : ObservableProperty<Boolean>(false) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            if (oldValue != newValue) {
                binding.backgroundDownloads.isChecked = newValue
            }
        }
    }

    var onBackgroundDownloadsCheckedChanged: ((Boolean) -> Unit)? = null

    internal var automaticCleanupEnabled: Boolean by object : ObservableProperty<Boolean>(false) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            if (oldValue != newValue) {
                binding.automaticCleanup.isChecked = newValue
            }
        }
    }

    var onAutomaticCleanupCheckedChanged: ((Boolean) -> Unit)? = null

    /**
     * The listeners look up the callback fields only when a switch changes, not when they are
     * registered, so callbacks set after init are still reached.
     */
    init {
        orientation = VERTICAL
        binding.downloadOnStartup.setOnCheckedChanged { isChecked -> onDownloadOnStartupCheckedChanged?.invoke(isChecked) }
        binding.backgroundDownloads.setOnCheckedChanged { isChecked -> onBackgroundDownloadsCheckedChanged?.invoke(isChecked) }
        binding.automaticCleanup.setOnCheckedChanged { isChecked -> onAutomaticCleanupCheckedChanged?.invoke(isChecked) }
    }
}
