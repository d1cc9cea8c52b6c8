/*
 * Maps a cursor row that links a terrain package id to a file name, and carries it across Parcel
 * boundaries. Lombok supplies the getters and toString.
 */
package com.dalrenex.marvin.ersadb;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

@lombok.Getter
@lombok.ToString
public class TerrainFile implements Parcelable {
    private final long packageId;
    private final String file;

    public TerrainFile(Cursor cursor) {
        // getColumnIndex gives -1 for an unselected column, so the query must include package_id
        // and file.
        packageId = cursor.getLong(cursor.getColumnIndex("package_id"));
        file = cursor.getString(cursor.getColumnIndex("file"));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(packageId);
        parcel.writeString(file);
    }

    public static final Parcelable.Creator<TerrainFile> CREATOR
            = new Parcelable.Creator<TerrainFile>() {
        public TerrainFile createFromParcel(Parcel in) {
            return new TerrainFile(in);
        }

        public TerrainFile[] newArray(int size) {
            return new TerrainFile[size];
        }
    };

    /**
     * Must read the long and then the string, mirroring writeToParcel, because Parcel data is read
     * by position and carries no field names.
     */
    private TerrainFile(Parcel in) {
        packageId = in.readLong();
        file = in.readString();
    }
}
