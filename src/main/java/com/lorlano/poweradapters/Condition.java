package com.lorlano.poweradapters;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * A boolean that can change over time. Subclasses may only start tracking their source while observed.
 */
public abstract class Condition {

    private final ArrayList<Observer> mObservers = new ArrayList<>();

    public abstract boolean eval();

    public final void registerObserver(@NonNull Observer observer) {
        if (!mObservers.contains(observer)) {
            mObservers.add(observer);
            if (mObservers.size() == 1) {
                onFirstObserverRegistered();
            }
        }
    }

    public final void unregisterObserver(@NonNull Observer observer) {
        if (mObservers.remove(observer) && mObservers.isEmpty()) {
            onLastObserverUnregistered();
        }
    }

    protected void onFirstObserverRegistered() {
    }

    protected void onLastObserverUnregistered() {
    }

    protected final void notifyChanged() {
        for (Observer observer : new ArrayList<>(mObservers)) {
            observer.onChanged();
        }
    }

    public interface Observer {
        void onChanged();
    }
}
