/*
 * Holds one terrain file record read from a database cursor: a file name, integer latitude and
 * longitude, and a size. It can pass between Android components through Parcel. Lombok supplies
 * the getters and toString.
 */
package com.dalrenex.marvin.ersadb;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

@lombok.Getter
@lombok.ToString
public class TerrainEntry implements Parcelable {
    private final String file;
    private final int latitude;
    private final int longitude;
    private final long size;

    public TerrainEntry(Cursor cursor) {
        // getColumnIndex returns -1 for a column the query did not select, so these reads work
        // only if the query includes file, lat, lon and size.
        file = cursor.getString(cursor.getColumnIndex("file"));
        latitude = cursor.getInt(cursor.getColumnIndex("lat"));
        longitude = cursor.getInt(cursor.getColumnIndex("lon"));
        size = cursor.getLong(cursor.getColumnIndex("size"));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(file);
        parcel.writeInt(latitude);
        parcel.writeInt(longitude);
        parcel.writeLong(size);
    }

    public static final Parcelable.Creator<TerrainEntry> CREATOR
            = new Parcelable.Creator<TerrainEntry>() {
        public TerrainEntry createFromParcel(Parcel in) {
            return new TerrainEntry(in);
        }

        public TerrainEntry[] newArray(int size) {
            return new TerrainEntry[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel wrote them; changing one order without the
     * other scrambles the values.
     */
    private TerrainEntry(Parcel in) {
        file = in.readString();
        latitude = in.readInt();
        longitude = in.readInt();
        size = in.readLong();
    }
}
