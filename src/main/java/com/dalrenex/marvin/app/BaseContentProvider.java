package com.dalrenex.marvin.app;

import android.content.ContentValues;
import android.net.Uri;

import com.dalrenex.marvin.inject.DaggerContentProvider;
import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * Read-only content provider with injected fields. Inserts, updates and deletes are refused.
 */
public abstract class BaseContentProvider extends DaggerContentProvider {

    @Inject
    Bus mBus;

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Insert not supported: " + uri);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Update not supported: " + uri);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Delete not supported: " + uri);
    }
}
