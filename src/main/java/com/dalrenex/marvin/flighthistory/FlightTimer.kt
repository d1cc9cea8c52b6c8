/*
 * Tracks flights from airborne status: each takeoff puts a new UUID in flightIdRelay and landing
 * clears it. While an ID is present, position and orientation are sampled every 5 seconds and
 * appended to a JSON file in 30-second batches, and a 1-second tick adds to flightTimeMillis. The
 * same relay resets the timer when no flight is active outside manual mode and triggers archiving
 * and cleaning of log files, while a separate stream starts or stops ActiveFlightService. All
 * subscriptions are made in init with unbounded, so they last as long as the instance; the timer
 * is read through flightTimeMillis() and formatted by the companion functions.
 */
package com.dalrenex.marvin.flighthistory

import android.content.Context
import android.content.SharedPreferences
import com.jakewharton.rxrelay3.BehaviorRelay
import com.dalrenex.android.isProcessInForeground
import com.dalrenex.android.stopService
import com.dalrenex.android.tryStartForegroundService
import com.dalrenex.core.inject.SmallPrefs
import com.dalrenex.marvin.app.ForegroundTracker
import com.dalrenex.marvin.app.flightdirector.FlightDirector
import com.dalrenex.marvin.notifications.Notifications
import com.dalrenex.marvin.rx.NONE
import com.dalrenex.marvin.rx.Optional
import com.dalrenex.marvin.rx.combineLatest
import com.dalrenex.marvin.rx.filterIsNotEmpty
import com.dalrenex.marvin.rx.filterNotNull
import com.dalrenex.marvin.rx.filterTrue
import com.dalrenex.marvin.rx.optionalPropertyDelegate
import com.dalrenex.marvin.rx.propertyDelegate
import com.dalrenex.marvin.rx.switchMapPresent
import com.dalrenex.marvin.rx.toOptional
import com.dalrenex.marvin.rx.tryCompletableFromCallable
import com.dalrenex.marvin.rx.autodispose.unbounded
import com.dalrenex.marvin.sensor.AirborneStatusStateMachine
import com.dalrenex.marvin.sensor.MyAircraft
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.sentry.instrumentation.file.SentryFileOutputStream
import java.io.File
import java.io.FileOutputStream
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.TimeUnit
import org.slf4j.LoggerFactory

/**
 * Same text that getFlightTimeString returns for zero or negative input.
 */
const val NO_FLIGHT_TIME = "00:00:00"

/**
 * Same text that getMinimalFlightTimeString returns for zero or negative input.
 */
const val NO_FLIGHT_TIME_MINIMAL = "0.0 hrs"

class FlightTimer(
    private val context: Context,
    @SmallPrefs
    private val prefs: SharedPreferences,

    airborneStatus: AirborneStatusStateMachine,
    private val myAircraft: MyAircraft,

    private val flightLogManager: FlightLogManager,
    private val flightLogParser: FlightLogParser,
    private val flightHistoryDBHelper: FlightHistoryDBHelper,
    private val notifications: Notifications,

    moshi: Moshi,
    flightDirector: FlightDirector,
    foregroundTracker: ForegroundTracker
) {
    internal val log = LoggerFactory.getLogger(FlightTimer::class.simpleName!!)

    /**
     * Adapter for a single entry, since persistData appends each entry on its own rather than
     * rewriting a list.
     */
    private val entryAdapter: JsonAdapter<FlightLogEntry> = moshi.adapter(FlightLogEntry::class.java)

    /**
     * Starts at 0 so new subscribers of flightTimeMillis() get a value at once.
     */
    private val flightTimeMillisRelay = BehaviorRelay.createDefault(0L)
    /**
     * Writes go through the relay, so subscribers of flightTimeMillis() see every change.
     */
    private var flightTimeMillis by propertyDelegate(flightTimeMillisRelay)
    /**
     * NONE means no flight in progress; a present value is the current flight's UUID, which drives
     * the logging, timing, reset and archive streams below.
     */
    private val flightIdRelay = BehaviorRelay.createDefault<Optional<String>>(NONE)
    private var flightId by optionalPropertyDelegate(flightIdRelay)

    init {
        // flightId is set or cleared only in this subscription.
        airborneStatus.airborne()
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .unbounded()
            .subscribe {
                if (it) {
                    // distinctUntilChanged above means a fresh ID is made once per takeoff, not on
                    // repeated airborne signals.
                    flightId = UUID.randomUUID().toString()
                    log.info("Starting flight log flightId={}", flightId)
                } else {
                    log.info("Stopping flight log flightId={}", flightId)
                    // Clearing the ID ends the present-only streams below and starts the 15-minute
                    // archive timer.
                    flightId = null
                }
            }

        // Debounced by 500 ms so brief flips in foreground or airborne state don't start and stop
        // the service repeatedly. The process foreground check is read after the debounce, at
        // emission time.
        Observable.combineLatest(
            flightDirector.flightActive().distinctUntilChanged(),
            foregroundTracker.foreground(),
            airborneStatus.airborne()
        ) { inFlightDirector, inForeground, airborne ->
            inForeground to (inFlightDirector || airborne)
        }
            .distinctUntilChanged()
            .debounce(500, TimeUnit.MILLISECONDS)
            .map { (inForeground, activeFlight) ->
                (inForeground && isProcessInForeground()) to activeFlight
            }
            .observeOn(AndroidSchedulers.mainThread())
            .unbounded()
            .subscribe { (inForeground, activeFlight) ->
                if (activeFlight) {
                    // The service is started only while in foreground with notifications allowed.
                    // Stopping happens whenever there is no active flight, whatever the foreground
                    // state.
                    if (inForeground && notifications.canNotify()) {
                        context.tryStartForegroundService(ActiveFlightService::class)
                        log.info("Started active flight service.")
                    }
                } else {
                    // Because the pair passes distinctUntilChanged before the debounce, a
                    // foreground change while no flight is active sends another stop.
                    context.stopService(ActiveFlightService::class)
                    log.info("Stopped active flight service.")
                }
            }

        // With an ID present, each 5-second tick takes one position and one orientation, 30
        // seconds of entries (at most 6) are buffered, and the batch is appended to disk on the io
        // scheduler.
        flightIdRelay
            .distinctUntilChanged()
            .switchMapPresent { flightId ->
                // Limiting the scope of this switchMap to fire while we have a flight ID
                Observable.interval(5, 5, TimeUnit.SECONDS)
                    .switchMap {
                        // switchMap drops a sample still waiting for its first position or
                        // orientation when the next 5-second tick arrives, so slow sources never
                        // pile up requests.
                        Observable.combineLatest(
                            myAircraft.currentPosition().take(1),
                            myAircraft.orientation().take(1)
                        ) { position, orientation ->
                            val entry = if (position.isNonZero) {
                                // The entry is stamped with the ID from switchMapPresent, so all
                                // entries of one takeoff share it.
                                FlightLogEntry(
                                    position,
                                    flightId,
                                    orientation.acceleration.nanToZero(),
                                    orientation.rotationVector.nanToZero()
                                ).apply {
                                    log.info("Flight log entry created: $this")
                                }
                            } else {
                                log.info("Last known location is null, not creating flight log entry.")
                                null
                            }
                            // A null entry becomes an empty Optional and is dropped by
                            // filterNotNull.
                            entry.toOptional()
                        }
                            .filterNotNull()
                    }
                    .buffer(30, TimeUnit.SECONDS)
                    .map {
                        // Batches with no fixes are still emitted and logged here;
                        // filterIsNotEmpty below keeps them off the disk.
                        log.info("Got ${it.size} entries.")
                        it
                    }
            }
            .filterIsNotEmpty()
            .observeOn(Schedulers.io())
            .unbounded()
            .subscribe { entries ->
                log.info("Flushing flight log entries to disk, size: ${entries.size}")
                // persistData catches its own errors, so one failed entry doesn't stop the rest of
                // the batch.
                entries.forEach { entry ->
                    if (persistData(entry)) {
                        log.debug("Flight log entry persisted")
                    } else {
                        log.debug("Flight log entry NOT persisted")
                    }
                }
            }

        // Adds one second per tick while a flight ID is present. It counts from the stored value,
        // so time keeps adding up across flights until a reset.
        flightIdRelay.switchMapPresent {
            // The first tick comes after one second, so a 90-second flight adds 90,000 ms.
            Observable.interval(1, 1, TimeUnit.SECONDS)
        }
            .observeOn(AndroidSchedulers.mainThread())
            .unbounded()
            .subscribe {
                // The increment runs on the main thread, where the automatic reset below also
                // runs.
                flightTimeMillis += 1000L
            }

        // Reset the timer once there is no flight in progress, unless the timer is in manual mode.
        flightIdRelay.combineLatest(airborneStatus.manualMode())
            .map { (flightId, manualMode) ->
                flightId.isAbsent && !manualMode
            }
            .distinctUntilChanged()
            .filterTrue()
            .observeOn(AndroidSchedulers.mainThread())
            .unbounded()
            .subscribe {
                // In manual mode the accumulated time survives the end of a flight.
                flightTimeMillis = 0L
            }

        // Archiving runs as soon as a flight ID appears, and 15 minutes after it clears. The relay
        // starts empty, so the 15-minute timer also starts at construction, and switchMap cancels
        // a pending timer if a new flight begins first.
        flightIdRelay
            .distinctUntilChanged()
            .switchMap {
                if (it.isPresent) {
                    // Flight log id present, trigger immediately
                    Observable.just(Unit)
                } else {
                    // No flight log id, trigger in 15 minutes
                    Observable.timer(15, TimeUnit.MINUTES)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .unbounded()
            .subscribe {
                // Each step swallows its own errors, so cleaning still runs after a failed
                // archive.
                archiveHistory()
                    .subscribeOn(Schedulers.io())
                    .andThen(
                        cleanHistory()
                    )
                    .unbounded()
                    .subscribe()
            }
    }

    /**
     * Appends one entry to the flight recorder file and returns true only if it was written;
     * logging turned off or any error gives false.
     */
    private fun persistData(entry: FlightLogEntry): Boolean {
        val fileName = "marvin_balck_box"
        val directory = context.getExternalFilesDir("com.dalrenex.marvin.flight_recorder")
        val file = File(directory, fileName)

        // The length is read before the write, so it tells whether earlier entries exist and a
        // leading comma is needed. The file ends up as comma-joined JSON objects with no enclosing
        // brackets.
        val length: Long = file.length()
        log.info("Persist data, flight log size = $length")

        return try {
            // Logging is on unless the preference has been explicitly set to false.
            if (prefs.getBoolean("flightLogHistory.enabled", true)) {
                val data = entryAdapter.toJson(entry)
                // The true argument opens the file in append mode so earlier entries stay;
                // FlightLogParser.deserialise reads this comma-joined form through its '{' branch
                // by wrapping it in [ and ].
                SentryFileOutputStream.Factory.create(FileOutputStream(file, true), file, true)
                    .bufferedWriter()
                    .use { writer ->
                        // Entries are appended comma separated
                        if (length != 0L) {
                            writer.write(",")
                        }
                        writer.write(data)
                    }
                if (log.isInfoEnabled) {
                    log.info("Flight log enabled, persisted", null as Throwable?)
                }
                true
            } else {
                if (log.isInfoEnabled) {
                    log.info("Flight log disabled, not persisting", null as Throwable?)
                }
                false
            }
        } catch (e: Exception) {
            if (log.isErrorEnabled) {
                log.error("Exception persisting flight log entry: $entry", e)
            }
            // Errors end as false rather than an exception, so the io subscription keeps running.
            false
        }
    }

    /**
     * Exposes the relay as a plain Observable so callers can't push values into it.
     */
    fun flightTimeMillis(): Observable<Long> = flightTimeMillisRelay.hide()

    /**
     * Reads the relay's current value through the delegate and formats it with the companion
     * function.
     */
    fun getFlightTimeString() = getFlightTimeString(flightTimeMillis)

    fun resetFlightTimer() {
        // Also emits 0 to flightTimeMillis() subscribers; during a flight the 1-second ticks go on
        // counting from 0.
        flightTimeMillis = 0L
    }

    /**
     * Mutates the receiver in place and returns the same array, so the orientation arrays passed
     * in are changed too.
     */
    internal fun FloatArray.nanToZero() =
        apply {
            // Example: [NaN, 1.5, Infinity] becomes [0.0, 1.5, 0.0].
            forEachIndexed { index, value ->
                if (value.isNaN() || value.isInfinite()) {
                    this[index] = 0f
                }
            }
        }

    /**
     * Errors are logged and turned into completion, so a failure never reaches the subscriber in
     * init.
     */
    private fun cleanHistory(): Completable =
        tryCompletableFromCallable {
            val logs = flightLogManager.generateListOfFlightLogFiles()
            log.info("Cleaning history, number of flight logs: ${logs.size}")
            // Only clean up when the number of log files differs from the number in the database.
            if (flightHistoryDBHelper.countLogfiles() != logs.size) {
                logs.forEach {
                    // Deletes log files that parse to no entries. This runs only when the file
                    // count and database count differ.
                    if (flightLogParser.deserialise(File(it)).isEmpty()) {
                        // deserialise returns an empty list for an unparseable file, a file whose
                        // first legacy object fails to read, or an empty JSON array, so each of
                        // these is deleted.
                        flightLogManager.deleteRecursive(File(it))
                    }
                }
            }
        }
            .doOnError {
                log.error("Error cleaning history", it)
            }
            .onErrorComplete()

    /**
     * Runs on the io scheduler chosen by the caller in init.
     */
    private fun archiveHistory(): Completable =
        tryCompletableFromCallable {
            flightLogManager.archiveFile()
        }.doOnError {
            log.error("Error archiving history", it)
        }.onErrorComplete()

    companion object {
        @JvmStatic
        fun getFlightTimeString(flightMillis: Long): String =
            if (flightMillis > 0) {
                // HH wraps at 24 hours: 90,000,000 ms (25 hours) lands on the next day and prints
                // 01:00:00.
                val simpleDateFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
                val c = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault())
                // Example: 3,723,000 ms with the offset removed formats as "01:02:03".
                c.timeInMillis = flightMillis
                // The date is set to the epoch (Jan 1, 1970), so we can't just format the time
                // because it'll be -xxxx after midnight because of the time zone. So, just remove
                // the time zone offset.
                c.add(Calendar.MILLISECOND, -c.timeZone.getOffset(c.timeInMillis))
                val decimalFormat = DecimalFormat("##.##")
                decimalFormat.minimumFractionDigits = 1
                decimalFormat.maximumFractionDigits = 1
                decimalFormat.minimumIntegerDigits = 1
                decimalFormat.maximumIntegerDigits = 2
                simpleDateFormat.format(c.time)
            } else {
                "00:00:00"
            }

        @JvmStatic
        fun getMinimalFlightTimeString(flightMillis: Double) =
            if (flightMillis <= 0) {
                "0.0 hrs"
            } else {
                // Two integer digits at most: 360,000,000 ms is 100 hours and prints as 00.0 hrs,
                // while 60,000 ms is 0.0167 hours and prints as 0.0 hrs.
                val t = DecimalFormat("##.##")
                t.minimumFractionDigits = 1
                t.maximumFractionDigits = 1
                t.minimumIntegerDigits = 1
                t.maximumIntegerDigits = 2
                // Converts milliseconds to hours with one decimal. For example, 5,400,000 ms gives
                // "1.5 hrs".
                t.format(flightMillis/3600000) + " hrs"
            }
    }
}
