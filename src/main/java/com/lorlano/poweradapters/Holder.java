package com.lorlano.poweradapters;

/**
 * Handed to a bind call; reports the item's current position, which moves as items are inserted or removed before
 * it.
 */
public interface Holder {
    int getPosition();
}
