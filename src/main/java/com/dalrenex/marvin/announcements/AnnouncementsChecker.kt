/*
 * Holds the latest announcement list in a BehaviorSubject and exposes it both as observables and
 * as a synchronous flag. update fetches the list in the background and stores it through the
 * response setter, which emits the list to every subscriber. Until a first fetch succeeds,
 * response reads as an empty list.
 */
package com.dalrenex.marvin.announcements

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

class AnnouncementsChecker(
    private val api: AnnouncementsApi
) {
    private val log = LoggerFactory.getLogger(AnnouncementsChecker::class.simpleName!!)

    private var observable = BehaviorSubject.create<List<AnnouncementResponse>>()

    fun latestResponse(): Observable<List<AnnouncementResponse>> = observable.distinctUntilChanged()

    val isAnnouncementAvailable: Boolean
        get() = response.isNotEmpty()

    fun announcementAvailable(): Observable<Boolean> = latestResponse()
        .map { it.isNotEmpty() }
        .distinctUntilChanged()

    /**
     * Each call starts a new IO coroutine that nothing cancels; on failure a warning is logged and
     * the previous list stays in place.
     */
    fun update() {
        CoroutineScope(Dispatchers.IO)
            .launch {
                try {
                    response = api.announcements()
                } catch (e: Exception) {
                    if (log.isWarnEnabled) log.warn("Failed to get announcements", e)
                }
            }
    }

    var response: List<AnnouncementResponse>
        get() = observable.value ?: emptyList()
        set(value) = observable.onNext(value)
}
