/*
 * Holds a fixed snapshot of a waypoint's type, subtype, code, name and coordinates, filled either
 * from a Waypoint model object or from separate values, and exposes them only through getters.
 */
package com.dalrenex.marvin.ersadb;

import com.dalrenex.marvin.model.Waypoint;

/**
 * A typesafe lightweight immutable DTO to represent the details of waypoints.
 */
public final class SimpleWaypointEntry {
    private final WaypointEntry.Type mType;
    private final WaypointEntry.Subtype mSubtype;
    private final String mCode;
    private final String mName;
    private final double mLatitude;
    private final double mLongitude;

    /**
     * Reads each value from the waypoint once; later changes to that Waypoint do not reach this
     * object, since its final fields keep the values returned at construction.
     */
    public SimpleWaypointEntry(final Waypoint waypoint) {
        mType = waypoint.getType();
        mSubtype = waypoint.getSubtype();
        mCode = waypoint.getCode();
        mName = waypoint.getName();
        mLatitude = waypoint.getLatitude();
        mLongitude = waypoint.getLongitude();
    }

    /**
     * Stores the arguments as given, with no null or range checks, so latitude and longitude are
     * not validated here.
     */
    public SimpleWaypointEntry(final WaypointEntry.Type type,
                               final WaypointEntry.Subtype subtype,
                               final String code,
                               final String name,
                               final double latitude,
                               final double longitude) {
        mType = type;
        mSubtype = subtype;
        mCode = code;
        mName = name;
        mLatitude = latitude;
        mLongitude = longitude;
    }

    public WaypointEntry.Type getType() {
        return mType;
    }

    public WaypointEntry.Subtype getSubtype() {
        return mSubtype;
    }

    public String getCode() {
        return mCode;
    }

    public String getName() {
        return mName;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }
}
