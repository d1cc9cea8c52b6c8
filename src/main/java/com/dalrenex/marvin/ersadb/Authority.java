package com.dalrenex.marvin.ersadb;

import android.database.Cursor;

public class Authority {
    private String mCode;

    public Authority(Cursor cursor) {
        // The cursor must already be positioned on a row with a type column.
        mCode = cursor.getString(cursor.getColumnIndex("type"));
    }

    /**
     * Get the type of authority
     * @return code The type identifier
     */
    public String getCode() {
        return mCode;
    }
}
