package com.lorlano.poweradapters.data.rxjava3

/**
 * Why an observable data is subscribing to its source.
 */
enum class LoadType {
    /** First load, or a refresh that keeps the shown items until new ones arrive. */
    REFRESH,

    /** A reload, after the shown items were dropped. */
    RELOAD
}
