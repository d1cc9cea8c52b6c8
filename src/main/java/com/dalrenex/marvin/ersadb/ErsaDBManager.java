/*
 * Keeps track of which AIRAC cycles have a downloaded main database on the device, which cycle the
 * user has selected, and one cached ErsaDB per cycle. At construction it loads the saved
 * selection, scans the database directory, and then forces the selection onto an available cycle.
 * getErsaDB is the single place where cached databases are created, opened and given their region
 * attachments; every public getter and event handler goes through it. Changes are published three
 * ways: the Otto bus, a PublishSubject for the selected cycle, and a PublishSubject for the
 * available cycle list.
 */
package com.dalrenex.marvin.ersadb;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dalrenex.marvin.app.settings.waypoints.UserWaypoints;
import com.dalrenex.marvin.kotlin.GuavaShimKt;
import com.dalrenex.marvin.subscriptions.AllowedProductsPolicy;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Matcher;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ErsaDBManager {
    private static final String KEY_SELECTED_CYCLE = "selectedCycle";
    private static final Logger log = LoggerFactory.getLogger(ErsaDBManager.class);

    private final Context mContext;
    private final Bus mBus;
    private final AllowedProductsPolicy mAllowedProductsPolicy;
    private final UserWaypoints mUserWaypoints;
    private final ErsaDBRegionManager mErsaDBRegionManager;
    private final AiracDateSupplier mAiracDateSupplier;
    private final DatabaseFiles mDatabaseFiles;
    private final SharedPreferences mPrefs;

    /**
     * Cache of one ErsaDB per cycle, filled lazily by getErsaDB. Entries are never removed, so a
     * database that failed to open stays cached and is retried on the next getErsaDB call.
     */
    private final Map<AiracDate, ErsaDB> mErsaDBs = new HashMap<>();
    /**
     * Guards mErsaDBs and the open/attach sequence in getErsaDB, so two threads cannot create or
     * open the same cycle twice.
     */
    private final Lock mDatabasesLock = new ReentrantLock();
    /**
     * Released the first time any database opens successfully. Further countDown calls do nothing,
     * so after that every await returns at once.
     */
    private final CountDownLatch mDatabaseNotOpenLatch = new CountDownLatch(1);

    private List<AiracDate> mAvailableCycles;  // cycles with downloaded databases, oldest first
    /**
     * Volatile because the blocking getters and the io-scheduler emitter read it off the thread
     * that writes it.
     */
    private volatile AiracDate mUserSelectedCycle;
    private final PublishSubject<AiracDate> mUserSelectedCycleSubject = PublishSubject.create();
    private final PublishSubject<List<AiracDate>> mAvailableCyclesSubject = PublishSubject.create();

    public ErsaDBManager(Context context, Bus bus, AllowedProductsPolicy allowedProductsPolicy, UserWaypoints userWaypoints,
                  ErsaDBRegionManager ersaDBRegionManager, AiracDateSupplier airacDateSupplier,
                  DatabaseFiles databaseFiles) {
        mContext = context;
        mBus = bus;
        mAllowedProductsPolicy = allowedProductsPolicy;
        mUserWaypoints = userWaypoints;
        mErsaDBRegionManager = ersaDBRegionManager;
        mAiracDateSupplier = airacDateSupplier;
        mDatabaseFiles = databaseFiles;

        mBus.register(this);

        mPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        // The order matters: enforceSelectedCycleValidity needs both mUserSelectedCycle (set by
        // loadPrefs) and mAvailableCycles to be non-null.
        loadPrefs();

        mAvailableCycles = cyclesWithDatabases(context);

        enforceSelectedCycleValidity();
    }

    public void register(Object subscriber) {
        mBus.register(subscriber);
    }

    public void unregister(Object subscriber) {
        mBus.unregister(subscriber);
    }

    private void enforceSelectedCycleValidity() {
        // Ensure mUserSelectedCycle is current or at least a cycle for which we have a database
        AiracDate constrained = constrainToAvailableAiracDate(mUserSelectedCycle);
        // Both steps run only when the selection actually moves. The stored preference is cleared
        // so an invalid choice is not reloaded on the next start. setUserSelectedCycle is used
        // instead of setUserPreferenceForCycle, so the substitute is never persisted.
        if (!constrained.equals(mUserSelectedCycle)) {
            log.info("Clearing user preference for cycle {} to {} to enforce validity", mUserSelectedCycle, constrained);
            clearUserSelectedPref();
            setUserSelectedCycle(constrained);
        }
    }

    private AiracDate constrainToAvailableAiracDate(AiracDate selected) {
        // Falls back when the selection is older than the current cycle or has no database. An
        // empty list leaves it unchanged. Example: available [5, 6], current 6, selected 5: 5 is
        // older than 6, so this returns 6.
        if ((selected.compareTo(mAiracDateSupplier.currentCycle()) < 0
                || !mAvailableCycles.contains(selected))
                && mAvailableCycles.size() > 0) {
            return Collections.max(mAvailableCycles);
        } else {
            return selected;
        }
    }

    /**
     * Collects the cycles whose database file name matches DATABASE_FILENAME_PATTERN, where group
     * 1 is the cycle number. Several files per cycle (one per region) collapse into a single
     * entry. Only current or future cycles are kept, unless there are none, in which case the
     * newest past cycle is used instead.
     */
    private List<AiracDate> cyclesWithDatabases(Context context) {
        final int currentCycle = mAiracDateSupplier.currentCycle().getCycle();
        final Map<Integer, AiracDate> cyclesWithDatabases = new HashMap<>();
        int latestPastCycle = -1;
        for (String dbFile : context.databaseList()) {
            Matcher filenameMatcher = DatabaseFiles.DATABASE_FILENAME_PATTERN.matcher(dbFile);
            if (filenameMatcher.find()) {
                int cycle = Integer.parseInt(filenameMatcher.group(1));
                // If a current or future name is rejected by getAiracDateForCycle, it is skipped,
                // and it does not count toward latestPastCycle.
                if (cycle >= currentCycle && !cyclesWithDatabases.containsKey(cycle)) {
                    try {
                        AiracDate airacDate = mAiracDateSupplier.getAiracDateForCycle(cycle);
                        cyclesWithDatabases.put(cycle, airacDate);
                        log.debug("Added db file {} for cycle {}", dbFile, cycle);
                    } catch (IllegalArgumentException e) {
                        log.warn("Skipping invalid db file name {}", dbFile);
                    }
                } else {
                    log.debug("Skipping old db file {} for cycle {}", dbFile, cycle);
                    if (cycle > latestPastCycle) {
                        latestPastCycle = cycle;
                    }
                }
            }
        }

        // When no file matched at all, latestPastCycle is still -1. If getAiracDateForCycle
        // rejects that with IllegalArgumentException, the returned list is empty.
        if (cyclesWithDatabases.isEmpty()) {
            // We didn't find any new AIRAC cycle ersa databases.
            // Add in the most recent AIRAC cycle ersa database that we did find (if we did at all!).

            try {
                AiracDate airacDate = mAiracDateSupplier.getAiracDateForCycle(latestPastCycle);
                cyclesWithDatabases.put(latestPastCycle, airacDate);
                log.debug("Added past db file for cycle {}", latestPastCycle);
            } catch (IllegalArgumentException e) {
                log.warn("Skipping invalid db file cycle {}", latestPastCycle);
            }
        }

        final List<AiracDate> availableCycleList = new ArrayList<>();
        availableCycleList.addAll(cyclesWithDatabases.values());
        // Sorted with AiracDate's natural order, so Collections.max in
        // constrainToAvailableAiracDate picks the last one.
        Collections.sort(availableCycleList);

        return GuavaShimKt.immutableListOfKt(availableCycleList);
    }

    private void loadPrefs() {
        AiracDate currentCycle = mAiracDateSupplier.currentCycle();
        if (mPrefs.contains(KEY_SELECTED_CYCLE)) {
            try {
                // The -1 default is never used, because contains was checked first. A value stored
                // under another type raises ClassCastException. Both failure paths fall through to
                // the current cycle.
                int c = mPrefs.getInt(KEY_SELECTED_CYCLE, -1);
                mUserSelectedCycle = mAiracDateSupplier.getAiracDateForCycle(c);
                return;
            } catch (ClassCastException e) {
                log.warn("Error getting cycle preference, defaulting to current: {}", currentCycle.getCycle());
            } catch (IllegalArgumentException e) {
                log.warn("Stored cycle preference invalid, defaulting to current: {}", currentCycle.getCycle());
            }
        } else {
            log.info("No user cycle preference, defaulting to current: {}", currentCycle.getCycle());
        }
        mUserSelectedCycle = currentCycle;
    }

    public Observable<List<AiracDate>> availableCycles() {
        // The defer makes each subscriber first receive the list as it is at subscription time,
        // then every later refresh published by the event handlers.
        return Observable.defer(() -> Observable.just(getAvailableCycles())).concatWith(mAvailableCyclesSubject);
    }

    public Observable<AiracDate> userSelectedCycle() {
        return Observable.defer(() -> Observable.just(getUserSelectedCycle())).concatWith(mUserSelectedCycleSubject);
    }

    /**
     * This may return a database which is not yet opened. If you need to ensure it is open, use
     * {@link #getUserSelectedDatabaseBlocking()} from a non-UI thread.
     */
    public ErsaDB getUserSelectedDatabase() {
        // Revalidates first, so a cleanup that removed the selected cycle's files is noticed here,
        // since onDatabaseCleanupPerformed does not revalidate.
        enforceSelectedCycleValidity();
        return getErsaDB(mUserSelectedCycle);
    }

    /**
     * Whether or not the user's selected cycle Ersa DB is 'wildly' out of date- i.e., one or more years old.
     */
    public boolean isUserSelectedCycleWildlyOutOfDate() {
        // Compares the selection's effective date-time with now minus one year. Example: with an
        // effective date 13 months ago, isBefore is true.
        return mUserSelectedCycle.getEffectiveDateTime().isBefore(
                mAiracDateSupplier.currentDateTime().minusYears(1L)
        );
    }

    /**
     * Get the user's selected database, blocking if necessary until it is open.
     * This method should only be called from a non-UI thread.
     */
    public ErsaDB getUserSelectedDatabaseBlocking() throws InterruptedException {
        ErsaDB db = getUserSelectedDatabase();
        // After the latch opens, each loop pass calls getUserSelectedDatabase again. That re-runs
        // validation and retries the open, so the result follows any change of selection.
        while (!db.isOpen()) {
            log.debug("User selected database not open, awaiting mDatabaseNotOpenLatch");
            mDatabaseNotOpenLatch.await();
            db = getUserSelectedDatabase();
        }
        return db;
    }

    public Observable<ErsaDB> userSelectedDatabase() {
        // switchMap disposes the previous lookup when the selected cycle changes, so only the
        // database for the latest selection is emitted.
        return userSelectedCycle()
                .switchMap(this::ersaDB);
    }

    private Observable<ErsaDB> ersaDB(final AiracDate airacDate) {
        return Observable.<ErsaDB>create(emitter -> {
            try {
                // The latch is only counted down inside getErsaDB, so this emits only after some
                // other caller has opened a database. It then emits once on the io scheduler.
                // Interruption completes the stream without emitting.
                mDatabaseNotOpenLatch.await();
                emitter.onNext(getErsaDB(airacDate));
            } catch (InterruptedException e) {
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Get the specified database, blocking if necessary until it is open.
     * This method should only be called from a non-UI thread.
     */
    public ErsaDB getErsaDBBlocking(final AiracDate airacDate) throws InterruptedException {
        ErsaDB db = getErsaDB(airacDate);
        while (!db.isOpen()) {
            log.debug("Database for cycle " + airacDate.getCycle() + " not open, awaiting mDatabaseNotOpenLatch");
            mDatabaseNotOpenLatch.await();
            db = getErsaDB(airacDate);
        }
        return db;
    }

    /**
     * Returns the cached or newly created ErsaDB for the cycle, opened if possible. On each call
     * it attaches every active region whose file exists, plus the enterprise database. The event
     * handlers call it to refresh attachments on an already-open database.
     */
    private ErsaDB getErsaDB(final AiracDate airacDate) {
        mDatabasesLock.lock();
        try {
            ErsaDB ersaDB = mErsaDBs.get(airacDate);
            final int cycle = airacDate.getCycle();

            if (ersaDB == null) {
                // The main database file name uses the "g" prefix with the cycle number, built the
                // same way as the region file names below.
                File databasePath = mContext.getDatabasePath(DatabaseFiles.getDatabaseFilename("g", cycle));
                ersaDB = new ErsaDB(cycle, databasePath, mAllowedProductsPolicy, mUserWaypoints);
                mErsaDBs.put(airacDate, ersaDB);
            }

            try {
                boolean dbWasAlreadyOpen = ersaDB.isOpen();
                if (!dbWasAlreadyOpen) {
                    ersaDB.openDatabase();
                }

                Map<String, String> regionDbPaths = new HashMap<>();
                for (String regionCode : mErsaDBRegionManager.getActiveRegionCodes()) {
                    String path = mContext.getDatabasePath(DatabaseFiles.getDatabaseFilename(regionCode, cycle))
                            .getAbsolutePath();
                    // Active regions with no downloaded file for this cycle are left out instead
                    // of being attached.
                    if (new File(path).exists()) {
                        regionDbPaths.put(regionCode, path);
                    }
                }
                ersaDB.ensureAttachedRegions(regionDbPaths, mErsaDBRegionManager.getEnterpriseDatabase());

                // The latch is released only by the call that opened the database, not by calls
                // that merely reattach regions.
                if (!dbWasAlreadyOpen) {
                    mDatabaseNotOpenLatch.countDown();
                }
            } catch (final FileNotFoundException fnfe) {
                log.warn("ErsaDB for cycle {} not found", cycle, fnfe);
            } catch (final IOException ioe) {
                log.error("Could not open ErsaDB for AiracDate {}", airacDate, ioe);
            }

            return ersaDB;
        } finally {
            mDatabasesLock.unlock();
        }
    }

    /**
     * Returns, for each downloaded region, an unopened ErsaDB for its newest available cycle with
     * a file. Available cycles run oldest first, so later puts overwrite earlier ones. Example:
     * region files for cycles 5 and 6 with available [5, 6] leave cycle 6 in the map. These
     * instances are not added to mErsaDBs.
     */
    public Map<String, ErsaDB> getAllDownloadedDBs() {
        List<AiracDate> availableCycles = getAvailableCycles();
        Set<String> downloadedRegionCodes = mDatabaseFiles.getDownloadedRegionCodes();
        Map<String, ErsaDB> ersaDBMap = new HashMap<>();

        for (String region : downloadedRegionCodes) {
            for (AiracDate cycle : availableCycles) {
                ErsaDB ersaDB = getDownloadedDBIfExists(cycle.getCycle(), region);
                if (ersaDB != null) {
                    ersaDBMap.put(region, ersaDB);
                }
            }
        }

        Map<String, ErsaDB> immutableResult = GuavaShimKt.toImmutableMapKt(ersaDBMap);
        log.debug("getAllDownloadedDBs returning {} dbs", immutableResult.size());
        return immutableResult;
    }

    /**
     * @return null if this region is not downloaded for that cycle. ErsaDB will not be open.
     */
    public ErsaDB getDownloadedDBIfExists(int cycle, String region) {
        String filename = DatabaseFiles.getDatabaseFilename(region, cycle);
        File dbFile = mContext.getDatabasePath(filename);

        // Each call builds a fresh instance that is not cached, so the caller owns it.
        return (dbFile.exists()) ?
                new ErsaDB(cycle, dbFile, mAllowedProductsPolicy, mUserWaypoints) :
                null;
    }

    /**
     * Changes the selection for this run only. Unlike setUserPreferenceForCycle, nothing is
     * written to preferences. Passing the current selection does nothing.
     */
    public void setUserSelectedCycle(final AiracDate airacDate) {
        if (!Objects.equals(mUserSelectedCycle, airacDate)) {
            dispatchCycleChange(airacDate);
        }
    }

    public void setUserPreferenceForCycle(final AiracDate airacDate) {
        if (!Objects.equals(mUserSelectedCycle, airacDate)) {
            dispatchCycleChange(airacDate);
            storeUserSelectedPref(airacDate.getCycle());
        }
    }

    private void storeUserSelectedPref(int airacCycle) {
        mPrefs.edit().putInt(KEY_SELECTED_CYCLE, airacCycle).apply();
    }

    private void clearUserSelectedPref() {
        mPrefs.edit().remove(KEY_SELECTED_CYCLE).apply();
    }

    private void dispatchCycleChange(final AiracDate airacDate) {
        // The field is set before notifying anyone, so bus and Rx subscribers that call
        // getUserSelectedCycle see the new value.
        mUserSelectedCycle = airacDate;
        mBus.post(new DatabaseChangedEvent(airacDate));
        mUserSelectedCycleSubject.onNext(airacDate);
    }

    @Subscribe
    private void onDownloadComplete(final ErsaDBDownloader.DownloadCompleteEvent event) {
        AiracDate downloadedAiracDate = mAiracDateSupplier.getAiracDateForCycle(event.getCycle());
        String regionCode = event.getRegionCode();
        log.debug("onDownloadComplete cycle {} region {}", downloadedAiracDate, regionCode);

        // If we already got a db for this cycle, we should re-open it (even if not attached regions changed)
        ErsaDB ersaDB = mErsaDBs.get(downloadedAiracDate);
        if (ersaDB != null) {
            log.debug("Reopening ErsaDB due to DownloadCompleteEvent (cycle {})", downloadedAiracDate.getCycle());
            getErsaDB(downloadedAiracDate);
        }

        mAvailableCycles = cyclesWithDatabases(mContext);
        mAvailableCyclesSubject.onNext(mAvailableCycles);
        enforceSelectedCycleValidity();
        // Posted for the downloaded cycle, even when it is not the selected one.
        mBus.post(new DatabaseChangedEvent(downloadedAiracDate));
    }

    @Subscribe
    private void onDatabaseCleanupPerformed(final ErsaDBCleaner.DatabaseCleanupPerformedEvent event) {
        // Only the list is refreshed here. Selection validity is rechecked later, by
        // getUserSelectedDatabase.
        mAvailableCycles = cyclesWithDatabases(mContext);
        mAvailableCyclesSubject.onNext(mAvailableCycles);
    }

    @Subscribe
    private void onActiveRegionsChanged(final ErsaDBRegionManager.ActiveRegionsChangedEvent event) {
        // If we already got a db for this cycle, we should re-open it to get attached regions
        ErsaDB ersaDB = mErsaDBs.get(mUserSelectedCycle);
        if (ersaDB != null) {
            log.debug("Reopening ErsaDB due to ActiveRegionsChangedEvent (cycle {})", mUserSelectedCycle.getCycle());
            getErsaDB(mUserSelectedCycle);
        }

        mAvailableCycles = cyclesWithDatabases(mContext);
        mAvailableCyclesSubject.onNext(mAvailableCycles);
        enforceSelectedCycleValidity();
        // Calls dispatchCycleChange directly, bypassing the equality check in
        // setUserSelectedCycle. Listeners are notified even when the cycle is unchanged, so they
        // pick up the new region set.
        dispatchCycleChange(mUserSelectedCycle);
    }

    public AiracDate getUserSelectedCycle() {
        return mUserSelectedCycle;
    }

    public List<AiracDate> getAvailableCycles() {
        return mAvailableCycles;
    }

    /**
     * Posted on the bus with the cycle whose data changed, either a new selection or a finished
     * download.
     */
    public final static class DatabaseChangedEvent {
        private final AiracDate mAiracDate;

        DatabaseChangedEvent(final AiracDate airacDate) {
            mAiracDate = airacDate;
        }

        public AiracDate getAiracDate() {
            return mAiracDate;
        }
    }
}
