/*
 * Represents one authority name with an optional region. An entry can be read from a database
 * cursor row or built from a bare name, and it can be passed between Android components as a
 * Parcelable. The parcel writes the region and then the authority, and the private Parcel
 * constructor reads them back in that same order. The CREATOR field is how Android rebuilds
 * instances. Equality and hashing cover both fields with null handling, while toString shows only
 * the authority.
 */
package com.dalrenex.marvin.ersadb;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

public final class AuthorityEntry implements Parcelable {

    public static final Parcelable.Creator<AuthorityEntry> CREATOR =
            new Parcelable.Creator<AuthorityEntry>() {
                @Override
                public AuthorityEntry createFromParcel(Parcel source) {
                    return new AuthorityEntry(source);
                }

                @Override
                public AuthorityEntry[] newArray(int size) {
                    return new AuthorityEntry[size];
                }
            };

    private final String mRegion;
    private final String mAuthority;

    /**
     * Reads the row the cursor is currently on, so the cursor must already be positioned there and
     * expose both columns; otherwise getColumnIndexOrThrow throws IllegalArgumentException.
     */
    AuthorityEntry(Cursor cursor) {
        mRegion = cursor.getString(cursor.getColumnIndexOrThrow("region"));
        mAuthority = cursor.getString(cursor.getColumnIndexOrThrow("authority"));
    }

    /**
     * Create a new authority entry with the given authority name and a null region
     *
     * @param authority the name of the authority, eg YMMM, YBBB
     */
    public AuthorityEntry(String authority) {
        mAuthority = authority;
        mRegion = null;
    }

    @Override
    public String toString() {
        // Only the authority is returned, so entries that differ only by region print alike.
        return mAuthority;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This field order must match the reads in the Parcel constructor; swapping either side
        // would exchange region and authority after unparcelling.
        dest.writeString(mRegion);
        dest.writeString(mAuthority);
    }

    private AuthorityEntry(Parcel in) {
        mRegion = in.readString();
        mAuthority = in.readString();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AuthorityEntry)) return false;
        AuthorityEntry other = (AuthorityEntry) o;
        if (getRegion() == null ? other.getRegion() != null : !getRegion().equals(other
                .getRegion())) {
            return false;
        }
        if (getAuthority() == null ? other.getAuthority() != null : !getAuthority()
                .equals(other.getAuthority()))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // 59 is the multiplier and 43 stands in for a null field, matching the null checks in
        // equals so that equal entries produce equal hashes.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + (getRegion() == null ? 43 : getRegion().hashCode());
        result = result * PRIME + (getAuthority() == null ? 43 : getAuthority().hashCode());
        return result;
    }

    public String getRegion() {
        return mRegion;
    }

    public String getAuthority() {
        return mAuthority;
    }

}
