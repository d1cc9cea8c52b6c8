/*
 * A horizontal bar of five preset slots whose buttons mirror the presets array index for index.
 * Slot contents are persisted as JSON strings in SharedPreferences, and the bar's own visibility
 * is stored there as a boolean. Callers fill the array with loadPrefs or setPreset and write it
 * back with savePrefs; every change then runs through updateViews, which derives button labels,
 * enabled states and the empty-state instructions from the array and the inAddMode flag. The add
 * button toggles add mode, in which tapping a slot reports its index to onAddPresetListener
 * instead of firing onPresetClickedListener.
 */
package com.dalrenex.marvin.app.airfields

import android.content.Context
import android.content.SharedPreferences
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.dalrenex.android.layoutInflater
import com.dalrenex.marvin.R
import com.dalrenex.marvin.databinding.PresetBarViewBinding
import com.dalrenex.marvin.ersadb.Preset
import com.squareup.moshi.JsonAdapter
import org.slf4j.Logger
import org.slf4j.LoggerFactory

private const val PREF_PRESET_BAR_VISIBLE = "airfieldFragment.presetBarVisible"

private const val PREF_PREFIX = "airfieldFragment.preset-"

class PresetBarView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val log: Logger = LoggerFactory.getLogger(PresetBarView::class.simpleName!!)

    private val binding: PresetBarViewBinding = PresetBarViewBinding.inflate(context.layoutInflater, this)

    private val presetButtons = listOf(
            binding.presetViewPreset1,
            binding.presetViewPreset2,
            binding.presetViewPreset3,
            binding.presetViewPreset4,
            binding.presetViewPreset5
    )
    /**
     * Sized from presetButtons so slot i always belongs to button i; positions given to setPreset
     * must lie in 0..4 or the array access throws.
     */
    val presets: Array<Preset?> = arrayOfNulls(presetButtons.size)

    /**
     * Set by the add button and cleared again by that button or by picking a slot.
     */
    private var inAddMode = false

    var onPresetClickedListener: ((Preset) -> Unit)? = null

    var onAddPresetListener: ((Int) -> Unit)? = null

    init {
        // Reads the text shown when no preset is set; the TypedArray must be recycled once the
        // value is taken.
        val array = context.obtainStyledAttributes(attrs, R.styleable.PresetBarView, defStyleAttr, 0)
        val noPresetsInstructions = array.getString(R.styleable.PresetBarView_noPresetsInstructions)
        array.recycle()
        binding.presetViewPresetsInstructions.text = noPresetsInstructions

        // Listeners are attached and the empty state is rendered before any prefs are loaded, so a
        // fresh view shows the instructions.
        setListeners()
        updateViews()

        binding.presetViewAddButton.setOnClickListener {
            inAddMode = !inAddMode
            updateViews()
        }
    }

    /**
     * Each slot is read on its own: a missing key yields null, and a slot whose JSON fails to
     * parse is logged and cleared without affecting the other slots.
     */
    fun loadPrefs(adapter: JsonAdapter<Preset>, sharedPreferences: SharedPreferences) {
        presets.forEachIndexed { index, _ ->
            try {
                val json = sharedPreferences.getString(prefsKeyForPosition(index), null)
                presets[index] = json?.let { adapter.fromJson(it) }
            } catch (t: Throwable) {
                log.warn("Error parsing JSON store for preset {}", index, t)
                presets[index] = null
            }
        }
        updateViews()
    }

    /**
     * Writes every slot, so a null slot removes its stored key rather than leaving stale JSON.
     */
    fun savePrefs(adapter: JsonAdapter<Preset>, sharedPreferences: SharedPreferences) {
        updatePrefs(adapter, sharedPreferences, presets.toList())
    }

    fun setPreset(position: Int, preset: Preset?) {
        presets[position] = preset
        updateViews()
    }

    fun setPreset(position: Int, airfield: AirfieldDocument) {
        presets[position] = airfield.toPreset()
        updateViews()
    }

    private fun updateViews() {
        var hasAnyPresets = false
        presets.forEachIndexed { index, preset ->
            val text = preset?.label
            val presetButton = presetButtons[index]
            // An empty slot shows its 1-based number, so index 2 shows "3"; a preset whose label
            // is null counts as empty here and for hasAnyPresets.
            presetButton.text = (text ?: (index + 1).toString())
            // In add mode every button is enabled so that an empty slot can be chosen as the
            // target; otherwise only labeled slots can be clicked.
            if (inAddMode)
                presetButton.isEnabled = true
            else
                presetButton.isEnabled = (text != null)
            if (text != null)
                hasAnyPresets = true
        }
        // The buttons give way to the instructions only when nothing is labeled and add mode is
        // off, so entering add mode shows the buttons even when every slot is empty.
        if (!hasAnyPresets && !inAddMode) {
            binding.presetViewButtonGroup.visibility = View.GONE
            binding.presetViewPresetsInstructions.visibility = View.VISIBLE
        } else {
            binding.presetViewButtonGroup.visibility = View.VISIBLE
            binding.presetViewPresetsInstructions.visibility = View.GONE
        }
        binding.presetViewAddButton.alpha = if (inAddMode) .5f else 1f
    }

    private fun setListeners() {
        val listener = View.OnClickListener {
            // The position is the button's index among the group's children, so the child order in
            // the layout must match the order of presetButtons.
            val position = binding.presetViewButtonGroup.indexOfChild(it)
            onPresetButtonClick(position)
        }
        presetButtons.forEach { it.setOnClickListener(listener) }
    }

    private fun onPresetButtonClick(position: Int) {
        if (inAddMode) {
            // The listener only receives the index; this method does not change presets, and add
            // mode ends after a single pick.
            onAddPresetListener?.invoke(position)
            inAddMode = false
            updateViews()
        } else {
            // Outside add mode, a click on an empty slot does nothing.
            presets[position]?.let {
                onPresetClickedListener?.invoke(it)
            }
        }
    }

    /**
     * Flips the stored flag and applies it to the view at once.
     */
    fun toggleVisibility(prefs: SharedPreferences) {
        setVisibilityPreference(prefs, !getVisibilityPreference(prefs))
    }

    fun updateVisibility(prefs: SharedPreferences) {
        visibility = if (getVisibilityPreference(prefs)) View.VISIBLE else View.GONE
    }

    private fun setVisibilityPreference(preferences: SharedPreferences, visible: Boolean) {
        preferences.edit().putBoolean(PREF_PRESET_BAR_VISIBLE, visible).apply()
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun getVisibilityPreference(preferences: SharedPreferences): Boolean {
        // Defaults to true, so the bar stays visible until it is first toggled off.
        return preferences.getBoolean(PREF_PRESET_BAR_VISIBLE, true)
    }

    companion object {
        /**
         * Callable without a view instance. Keys follow prefsKeyForPosition, so index 0 maps to
         * "airfieldFragment.preset-0-json", and a null entry removes its key. All writes share one
         * editor and are committed together by apply.
         */
        fun updatePrefs(adapter: JsonAdapter<Preset>, sharedPreferences: SharedPreferences, presets: List<Preset?>) {
            val edit = sharedPreferences.edit()
            presets.forEachIndexed { index, preset ->
                val key = prefsKeyForPosition(index)
                if (preset != null) {
                    edit.putString(key, adapter.toJson(preset))
                } else {
                    edit.remove(key)
                }
            }
            edit.apply()
        }

        private fun prefsKeyForPosition(index: Int) = "${PREF_PREFIX}${index}-json"
    }
}
