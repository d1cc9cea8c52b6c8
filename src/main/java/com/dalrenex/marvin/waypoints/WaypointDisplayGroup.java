/*
 * Defines the fixed set of waypoint groups that can be shown or hidden, each tied to either a main
 * WaypointEntry type or a subtype, plus whether it is shown by default. parse maps a key string
 * back to its group regardless of case, and returns null when nothing matches.
 */
package com.dalrenex.marvin.waypoints;

import com.dalrenex.marvin.ersadb.WaypointEntry;

import java.util.Locale;

public enum WaypointDisplayGroup {

    /**
     * In every entry exactly one of type and subtype is non-null: the first three entries match by
     * subtype, and the rest match by main type. Only AD is visible by default.
     */
    AD("AD", null, WaypointEntry.Subtype.AD, true),
    ALA("ALA", null, WaypointEntry.Subtype.ALA, false),
    HLS("HLS", null, WaypointEntry.Subtype.HLS, false),
    VFR("VFR", WaypointEntry.Type.VFR, null, false),
    IFR("IFR", WaypointEntry.Type.IFR, null, false),
    NAV("NAV", WaypointEntry.Type.NAV, null, false),
    GPS("GPS", WaypointEntry.Type.GPS, null, false),
    USR("USR", WaypointEntry.Type.USR, null, false);

    /**
     * Uppercase key identifying this group.
     */
    private final String mKey;

    /**
     * If this is a main type group, will be non-null.
     */
    private final WaypointEntry.Type mType;

    /**
     * If this is a subtype group, will be non-null.
     */
    private final WaypointEntry.Subtype mSubtype;

    /**
     * True if this group of waypoints should be displayed by default.
     */
    private final boolean mDefaultVisibility;

    WaypointDisplayGroup(final String key, final WaypointEntry.Type type, final WaypointEntry.Subtype subtype, final boolean defaultVisibility) {
        // Keys must already be uppercase because parse uppercases its input before comparing, so a
        // lowercase key could never match. A bad key makes enum initialization fail with an
        // AssertionError.
        if (!key.equals(key.toUpperCase(Locale.US)))
            throw new AssertionError("Expecting WaypointDisplayGroup key to be uppercase: " + key);
        this.mKey = key;
        this.mType = type;
        this.mSubtype = subtype;
        this.mDefaultVisibility = defaultVisibility;
    }

    public static WaypointDisplayGroup parse(final String key) {
        if (key == null) return null;
        // Locale.US keeps the result independent of the device locale. For example, parse("vfr")
        // returns VFR, while parse("xyz") falls through the loop and returns null.
        final String keyUpper = key.toUpperCase(Locale.US);
        for (final WaypointDisplayGroup group : WaypointDisplayGroup.values()) {
            if (keyUpper.equals(group.mKey)) return group;
        }
        return null;
    }

    public String getKey() {
        return this.mKey;
    }

    public WaypointEntry.Type getType() {
        return this.mType;
    }

    public WaypointEntry.Subtype getSubtype() {
        return this.mSubtype;
    }

    public boolean getDefaultVisibility() {
        return this.mDefaultVisibility;
    }
    
}
