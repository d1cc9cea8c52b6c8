/*
 * Holds one database region: its code, fallback name, downloadable cycles, an optional custom
 * Database, and a mutable always-active flag. The cycle list is sorted newest first when the
 * region is built, lookups by cycle string scan it, and getLabel prefers a localized resource over
 * the stored name.
 */
package com.dalrenex.marvin.ersadb;

import android.content.Context;

import com.dalrenex.marvin.subscriptions.model.Database;
import com.dalrenex.marvin.util.ResourceUtils;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class Region {

    private final String mCode;
    private final String mName;
    private final List<Cycle> mCycles;
    /**
     * Defaults to false and is changed only through setAlwaysActive after construction.
     */
    private boolean mAlwaysActive = false;
    private final Database mCustomDatabase;

    Region(final String code, final String name, final List<Cycle> cycles, final Database customDatabase) {
        mCode = code;
        mName = name;
        mCycles = cycles;
        mCustomDatabase = customDatabase;

        // sort the cycles, newest first
        Collections.sort(cycles, (c1, c2) -> c2.getCycleString().compareToIgnoreCase(c1.getCycleString()));
    }

    public String getLabel(Context context) {
        // Looks up a resource named from the lower-cased code. Locale.US keeps the lower-casing
        // independent of the device locale. The stored name is used when no resource is found.
        String tempLabel = ResourceUtils.getString(context, "region_label_%s", mCode.toLowerCase(Locale.US));
        return (tempLabel != null) ? tempLabel : mName;
    }

    Cycle getCycleForCode(String cycleString) {
        for (Cycle cycle : mCycles) {
            // Matching is exact and case-sensitive. The first hit in newest-first order wins, and
            // null means the region has no such cycle.
            if (cycle.getCycleString().equals(cycleString)) {
                return cycle;
            }
        }
        return null;
    }

    void addCycle(final Cycle cycle) {
        // Appends without re-sorting, so the newest-first order holds only for cycles supplied to
        // the constructor.
        mCycles.add(cycle);
    }

    @Override
    public String toString() {
        return "Region(" +
                "code=" + getCode() +
                ", name=" + mName +
                ", cycles=" + getCycles() +
                ", alwaysActive=" + isAlwaysActive() +
                ", customDatabase: " + ((mCustomDatabase != null) ? mCustomDatabase.getOrg() : null) +
                ")";
    }

    public String getCode() {
        return mCode;
    }

    public List<Cycle> getCycles() {
        return mCycles;
    }

    public Database getCustomDatabase() {
        return mCustomDatabase;
    }

    public boolean isAlwaysActive() {
        return mAlwaysActive;
    }

    public void setAlwaysActive(boolean alwaysActive) {
        mAlwaysActive = alwaysActive;
    }
}
