/*
 * Represents a terrain package with an id, region, name and size. It is built from a database
 * cursor and passed between Android components as a Parcelable. Lombok supplies the getters and
 * toString.
 */
package com.dalrenex.marvin.ersadb;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

@lombok.Getter
@lombok.ToString
public class TerrainPackage implements Parcelable {
    private final long id;
    private final String region;
    private final String name;
    private final long size;

    public TerrainPackage(Cursor cursor) {
        // All four columns must be in the query's result set; otherwise getColumnIndex gives -1
        // rather than throwing here.
        id = cursor.getLong(cursor.getColumnIndex("id"));
        region = cursor.getString(cursor.getColumnIndex("region"));
        name = cursor.getString(cursor.getColumnIndex("name"));
        size = cursor.getLong(cursor.getColumnIndex("size"));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(id);
        parcel.writeString(region);
        parcel.writeString(name);
        parcel.writeLong(size);
    }

    public static final Parcelable.Creator<TerrainPackage> CREATOR
            = new Parcelable.Creator<TerrainPackage>() {
        public TerrainPackage createFromParcel(Parcel in) {
            return new TerrainPackage(in);
        }

        public TerrainPackage[] newArray(int size) {
            return new TerrainPackage[size];
        }
    };

    /**
     * The field order long, string, string, long must match writeToParcel exactly, since Parcel
     * reads by position.
     */
    private TerrainPackage(Parcel in) {
        id = in.readLong();
        region = in.readString();
        name = in.readString();
        size = in.readLong();
    }
}
