package com.lorlano.poweradapters.data.internal;

import androidx.annotation.NonNull;

import com.lorlano.poweradapters.DataObserver;
import com.lorlano.poweradapters.SimpleDataObserver;
import com.lorlano.poweradapters.data.AvailableObserver;
import com.lorlano.poweradapters.data.Data;
import com.lorlano.poweradapters.data.ErrorObserver;
import com.lorlano.poweradapters.data.LoadingObserver;

import java.util.ArrayList;

/**
 * Observes a set of {@link Data} while enabled and reports their changes, loading state changes and errors.
 * Enabling it registers data observers, which starts the datas loading.
 */
public class DataWatcher {

    private final ArrayList<Data<?>> mDatas = new ArrayList<>();
    private boolean mEnabled;

    private final DataObserver mDataObserver = new SimpleDataObserver() {
        @Override
        public void onChanged() {
            onDataChange();
        }
    };
    private final LoadingObserver mLoadingObserver = this::onDataLoadingChange;
    private final ErrorObserver mErrorObserver = this::onDataError;
    private final AvailableObserver mAvailableObserver = this::onDataAvailableChange;

    public void setDatas(@NonNull Iterable<? extends Data<?>> datas) {
        if (mEnabled) {
            unregister();
        }
        mDatas.clear();
        for (Data<?> data : datas) {
            if (!mDatas.contains(data)) {
                mDatas.add(data);
            }
        }
        if (mEnabled) {
            register();
        }
    }

    public void setEnabled(boolean enabled) {
        if (enabled != mEnabled) {
            mEnabled = enabled;
            if (enabled) {
                register();
            } else {
                unregister();
            }
        }
    }

    private void register() {
        for (Data<?> data : mDatas) {
            data.registerLoadingObserver(mLoadingObserver);
            data.registerErrorObserver(mErrorObserver);
            data.registerAvailableObserver(mAvailableObserver);
            data.registerDataObserver(mDataObserver);
        }
    }

    private void unregister() {
        for (Data<?> data : mDatas) {
            data.unregisterDataObserver(mDataObserver);
            data.unregisterAvailableObserver(mAvailableObserver);
            data.unregisterErrorObserver(mErrorObserver);
            data.unregisterLoadingObserver(mLoadingObserver);
        }
    }

    protected void onDataChange() {
    }

    protected void onDataLoadingChange() {
    }

    protected void onDataAvailableChange() {
    }

    protected void onDataError(@NonNull Throwable throwable) {
    }
}
