/*
 * Stores the heads-up-display settings in shared preferences and offers each one as a settable
 * property and as an Observable stream. The item lists are stored as comma-joined HudItem names
 * and turned back into lists on every read. The init block pads both lists to full length, so any
 * column index can later be set. The item streams combine the stored list with the column count
 * through switchMap, so a change to either one emits a new, trimmed list.
 */
package com.dalrenex.marvin.app.maps.hud

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.ArrayRes
import com.dalrenex.core.inject.SmallPrefs
import com.dalrenex.marvin.R
import com.dalrenex.marvin.rx.KxSharedPreferences
import com.dalrenex.marvin.rx.propertyDelegate
import com.dalrenex.marvin.util.CoordinateFormat
import io.reactivex.rxjava3.core.Observable

/**
 * A set of heads-up-display settings.
 */
class HudSettings(
  context: Context,
  @SmallPrefs sharedPreferences: SharedPreferences
) {

  private val prefs = KxSharedPreferences(sharedPreferences)

  private val sizeScalePref = prefs.get("hud.sizeScale", DEFAULT_SIZE_SCALE)
  var sizeScale by propertyDelegate(sizeScalePref)
  fun sizeScale() = sizeScalePref.observable.distinctUntilChanged()

  private val columnCountPref = prefs.get(
    "hud.columnCount",
    context.resources.getInteger(R.integer.default_hud_column_count)
  )
  var columnCount by propertyDelegate(columnCountPref)
  fun columnCount() = columnCountPref.observable.distinctUntilChanged()

  private val coordinateFormatPref = prefs.get(
    "hud.coordinateFormat",
    CoordinateFormat.DD_MM_M,
    CoordinateFormat::class.java
  )
  var coordinateFormat by propertyDelegate(coordinateFormatPref)
  fun coordinateFormat() = coordinateFormatPref.observable

  private val regularItemsPref = prefs.get("hud.regularItems", context.getListString(R.array.regular_hud_items))
  private val flightItemsPref = prefs.get("hud.flightItems", context.getListString(R.array.flight_hud_items))

  init {
    // The preference may have fewer items than the maximum. Pad it out with blank items.
    regularItems.toMutableList().apply {
      if (size < MAX_COLUMN_COUNT) {
        for (i in size until MAX_COLUMN_COUNT) {
          add(HudItem.NONE)
        }
      }
      regularItems = this
    }

    flightItems.toMutableList().apply {
      // The flight list is padded only to MAX_COLUMN_COUNT - 1 (six), because its last column is
      // always filled by ACTIVE_WAYPOINT. For example, four stored items gain two NONE entries.
      if (size < MAX_COLUMN_COUNT - 1) {
        for (i in size until MAX_COLUMN_COUNT - 1) {
          add(HudItem.NONE)
        }
      }
      flightItems = this
    }
  }

  private var regularItems: List<HudItem>
    get() = regularItemsPref.value.toItemList()
    set(items) {
      regularItemsPref.value = items.joinToString(",") { it.name }
    }

  fun regularItems(): Observable<List<HudItem>> {
    return regularItemsPref.observable
      .distinctUntilChanged()
      .map { it.toItemList() }
      .switchMap { items -> columnCount().map { items.take(it) } }
  }

  private var flightItems: List<HudItem>
    get() = flightItemsPref.value.toItemList()
    set(items) {
      flightItemsPref.value = items.joinToString(",") { it.name }
    }

  fun flightItems(): Observable<List<HudItem>> {
    return flightItemsPref.observable
      .distinctUntilChanged()
      .map { it.toItemList() }
      .switchMap { items -> columnCount().map { items.take(it - 1) + HudItem.ACTIVE_WAYPOINT } }
  }

  private fun Context.getListString(@ArrayRes arrayRes: Int): String = resources.getStringArray(arrayRes)
      .joinToString(separator = ",")

  /**
   * Names that match no HudItem are dropped, so one unknown name shortens the list and shifts the
   * later indices. An empty string gives an empty list.
   */
  private fun String.toItemList() = split(",")
      .mapNotNull { name -> HudItem.entries.firstOrNull { it.name == name } }

  fun setRegularHudItem(index: Int, item: HudItem) {
    regularItems.toMutableList()
      .apply {
        // check throws IllegalStateException for an out-of-range index. After padding, indices 0
        // to 6 are valid here and 0 to 5 for flight items.
        check(index in indices) { "Regular item invalid index: $index, current items: $this" }
        set(index, item)
      }
      .also { regularItems = it }
  }

  fun setFlightHudItem(index: Int, item: HudItem) {
    flightItems.toMutableList()
      .apply {
        check(index in indices) { "Flight item invalid index: $index, current items: $this" }
        set(index, item)
      }
      .also { flightItems = it }
  }

  companion object {
    const val MIN_COLUMN_COUNT = 3
    /**
     * Sets the padded length of both stored lists.
     */
    const val MAX_COLUMN_COUNT = 7

    private const val DEFAULT_SIZE_SCALE = 1f

    const val MIN_SIZE_SCALE = 0.5f
    const val MAX_SIZE_SCALE = 1.5f
  }
}
