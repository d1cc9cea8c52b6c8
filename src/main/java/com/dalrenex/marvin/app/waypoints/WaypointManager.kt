/*
 * Keeps waypoint display settings in shared preferences: one boolean per subtype and per display
 * group, a pipe-joined list of enabled custom group names, and a bullseye waypoint id. The getters
 * combine these flags into the subtype sets used by the overlay and the dialog, with defaults
 * filling in when nothing is enabled. Writes to subtype and display-group flags emit on relays so
 * that observers re-read them. Custom groups and the bullseye id are observed through the
 * preference wrapper's own observable.
 */
package com.dalrenex.marvin.app.waypoints

import android.content.SharedPreferences
import com.jakewharton.rxrelay3.PublishRelay
import com.dalrenex.core.inject.SmallPrefs
import com.dalrenex.marvin.ersadb.WaypointEntry
import com.dalrenex.marvin.rx.KxPreference
import com.dalrenex.marvin.rx.KxSharedPreferences
import com.dalrenex.marvin.rx.propertyDelegate
import com.dalrenex.marvin.rx.publishRelay
import com.dalrenex.marvin.waypoints.WaypointDisplayGroup
import io.reactivex.rxjava3.core.Observable
import java.util.EnumSet
import java.util.Locale

private const val PREFS_CUSTOM_GROUPS: String = "waypoints.customGroups"
private const val PREFS_BULLSEYE_WAYPOINT: String = "waypoints.bullseye"
private const val PREFS_SUBTYPE_PREFIX: String = "waypoints.subtype."
private const val PREFS_DISPLAY_GROUP_PREFIX: String = "waypoints.displayGroup."

class WaypointManager(@SmallPrefs private val prefs: SharedPreferences, @SmallPrefs private val kxPrefs: KxSharedPreferences) {
	private val customGroupsPref: KxPreference<String> = kxPrefs.get(PREFS_CUSTOM_GROUPS, "")
	private val bullseyeWaypointIdPref: KxPreference<String> = kxPrefs.get(PREFS_BULLSEYE_WAYPOINT, "")

	var bullseyeWaypointId: String by propertyDelegate(bullseyeWaypointIdPref)

	private val enabledSubtypesChangedRelay: PublishRelay<Unit> = publishRelay()
	private val enabledDisplayGroupsChangedRelay: PublishRelay<Unit> = publishRelay()

	/**
	 * Enabled subtypes of the given type, or its default subtypes when none are enabled.
	 */
	private fun getEnabledOrDefaultSubtypes(type: WaypointEntry.Type): EnumSet<WaypointEntry.Subtype> {
		val result = EnumSet.noneOf(WaypointEntry.Subtype::class.java)

		for(subtype in type.subtypes) {
			if(isSubtypeEnabled(subtype)) {
				result.add(subtype)
			}
		}

		// Unset keys already read as their default in isSubtypeEnabled, so this fallback runs only
		// when every subtype of the type reads false. VFR and NAV then fall back to their
		// default-enabled subtypes, which may still be none, and any other type falls back to all
		// of its subtypes.
		if(result.size <= 0) {
			when(type) {
				WaypointEntry.Type.VFR,
				WaypointEntry.Type.NAV -> {
					val allSubtypes = type.subtypes

					for(subtype in allSubtypes) {
						if(WaypointEntry.Subtype.isEnabledByDefault(subtype)) {
							result.add(subtype)
						}
					}
				}
				else -> {
					result.addAll(type.subtypes)
				}
			}
		}

		return result
	}

	fun getEnabledSubtypes(): EnumSet<WaypointEntry.Subtype> {
		val result = EnumSet.noneOf(WaypointEntry.Subtype::class.java)
		result.addAll(WaypointEntry.Subtype.entries.filter { isSubtypeEnabled(it) })
		return result
	}

	fun getOverlaySubtypes(): EnumSet<WaypointEntry.Subtype> {
		val displayGroups = getEnabledDisplayGroups()

		if(displayGroups.isEmpty()) {
			return EnumSet.noneOf(WaypointEntry.Subtype::class.java)
		}

		val result = EnumSet.noneOf(WaypointEntry.Subtype::class.java)

		displayGroups.forEach {
			it.subtype?.let { result.add(it) }
			// A group may name a single subtype, a whole type, or both. A type adds its
			// enabled-or-default subtypes, so the result is the union over all enabled groups.
			it.type?.let { result += getEnabledOrDefaultSubtypes(it) }
		}

		return result
	}

	fun getDialogSubtypes(): EnumSet<WaypointEntry.Subtype> {
		val subtypes = getEnabledSubtypes()
		subtypes += getOverlaySubtypes()

		// When neither enabled subtypes nor overlay groups give anything, the dialog offers every
		// subtype instead of an empty set.
		if(subtypes.size <= 0) {
			subtypes.addAll(WaypointEntry.Subtype.values())
		}

		return subtypes
	}

	private fun getEnabledCustomGroups(): Set<String> {
		// Empty pieces are dropped, so an empty preference gives an empty set and a stored "A||B"
		// gives {A, B}.
		return customGroupsPref.value.split("\\|".toRegex()).filter { it.isNotEmpty() }.toSet()
	}

	private fun setEnabledCustomGroups(groups: Set<String>) {
		customGroupsPref.value = groups.joinToString("|")
	}

	fun bullseyeWaypointId(): Observable<String> {
		return bullseyeWaypointIdPref.observable
	}

	fun enabledCustomGroups(): Observable<Set<String>> {
		return customGroupsPref.observable.map {
			it.split("\\|".toRegex()).filter { it.isNotEmpty() }.toSet()
		}
	}

	fun enabledSubtypesChanged(): Observable<Unit> {
		// hide exposes the relay only as an Observable, so callers cannot push events. It emits
		// Unit after each flag write, and observers then re-read through the getters.
		return enabledSubtypesChangedRelay.hide()
	}

	fun enabledDisplayGroupsChanged(): Observable<Unit> {
		return enabledDisplayGroupsChangedRelay.hide()
	}

	fun setSubtypeEnabled(subtype: WaypointEntry.Subtype, enabled: Boolean) {
		prefs.edit()
			.putBoolean(PREFS_SUBTYPE_PREFIX + subtype.name.lowercase(Locale.US), enabled)
			.apply()

		// apply updates the in-memory preferences at once, so an observer reacting to this event
		// already reads the new value.
		enabledSubtypesChangedRelay.accept(Unit)
	}

	fun setDisplayGroupEnabled(displayGroup: WaypointDisplayGroup, enabled: Boolean) {
		prefs.edit()
			.putBoolean(PREFS_DISPLAY_GROUP_PREFIX + displayGroup.name.lowercase(Locale.US), enabled)
			.apply()

		enabledDisplayGroupsChangedRelay.accept(Unit)
	}

	fun getEnabledDisplayGroups(): List<WaypointDisplayGroup> {
		return WaypointDisplayGroup.values().filter { isDisplayGroupEnabled(it) }
	}

	fun setCustomGroupEnabled(name: String, enabled: Boolean) {
		// Converting back to a set keeps names unique. For example, "A|B" with "C" enabled becomes
		// "A|B|C", and enabling "A" again leaves "A|B" unchanged.
		val groups = getEnabledCustomGroups()
			.toMutableList()

		if(enabled) {
			groups.add(name)
		} else {
			groups.remove(name)
		}

		setEnabledCustomGroups(groups.toSet())
	}

	fun showUserWaypointsOnOverlay(): Boolean {
		return isDisplayGroupEnabled(WaypointDisplayGroup.USR)
	}

	private fun isDisplayGroupEnabled(group: WaypointDisplayGroup): Boolean {
		// Keys are the prefix plus the enum name lowercased with Locale.US, so they do not change
		// with the device locale; a missing key falls back to the group's defaultVisibility.
		return prefs.getBoolean(PREFS_DISPLAY_GROUP_PREFIX + group.name.lowercase(Locale.US), group.defaultVisibility)
	}

	private fun isSubtypeEnabled(subtype: WaypointEntry.Subtype): Boolean {
		return prefs.getBoolean(PREFS_SUBTYPE_PREFIX + subtype.name.lowercase(Locale.US), WaypointEntry.Subtype.isEnabledByDefault(subtype))
	}
}
