/*
 * Builds a version record from the current row of a Cursor, keeping the cycle number, raw date
 * strings and parsed Date values.
 */
package com.dalrenex.marvin.ersadb;

import android.database.Cursor;

import java.text.SimpleDateFormat;
import java.util.Date;

public class VersionEntry {
    private int mCycle;
    private final String mUrlDate;
    private Date mErsaDate;
    private final String mMapDate;
    private final String mDateString;
    private Date mDate;

    /**
     * Shared by every instance; parses text laid out as four-digit year, two-digit month and day
     * joined by hyphens.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    public VersionEntry(Cursor c) {
        mCycle = c.getInt(c.getColumnIndex("version"));
        mUrlDate = c.getString(c.getColumnIndex("url_date"));
        mDateString = c.getString(c.getColumnIndex("ersadate"));
        // Both dates share one try block: if the ersadate value fails, the date column is never
        // parsed, so mDate stays null too, while mDateString keeps the raw text.
        try {
            mErsaDate = DATE_FORMAT.parse(mDateString);
            mDate = DATE_FORMAT.parse(c.getString(c.getColumnIndex("date")));
        }
        catch (Exception e) {
            // Unparseable dates are left unset
        }
        // Read after the try, so the map date is set even when date parsing failed.
        mMapDate = c.getString(c.getColumnIndex("mapdate"));
    }

    public int getCycle() {
        return mCycle;
    }

    public void setCycle(int cycle) {
        mCycle = cycle;
    }

    public String getUrlDate() {
        return mUrlDate;
    }

    public String getMapDate() {
        return mMapDate;
    }

    public String getDateString() {
        return mDateString;
    }

    public Date getErsaDate() {
        return mErsaDate;
    }

    public Date getDate() {
        return mDate;
    }
}
