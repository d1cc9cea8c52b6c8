/*
 * Runs the app's startup checks and publishes their outcome as one State stream. checkIfNecessary
 * starts a Task whose call() checks the device subscription, updates the ErsaDB databases and the
 * announcements under mTaskLock. Its onFinally then ranks the outcomes into a single State and
 * pushes it through onNext into mSubject. UI callbacks (permission results, the traffic dialog,
 * region selection) store the user's answer and call checkIfNecessary again, so startup moves
 * forward one requirement at a time. deleteRegion runs a region cleanup under the same lock and
 * reports the result on the Otto bus.
 */
package com.dalrenex.marvin.launch;

import android.app.Activity;

import com.lorlano.concurrent.Task;
import com.dalrenex.marvin.announcements.AnnouncementsChecker;
import com.dalrenex.marvin.app.Permissions;
import com.dalrenex.marvin.app.settings.subscriptions.LoginActivity;
import com.dalrenex.marvin.app.settings.subscriptions.SubscriptionsActivity;
import com.dalrenex.marvin.core.R;
import com.dalrenex.marvin.ersadb.DatabaseRegions;
import com.dalrenex.marvin.ersadb.ErsaDBCleaner;
import com.dalrenex.marvin.ersadb.ErsaDBRegionManager;
import com.dalrenex.marvin.ersadb.ErsaDBUpdater;
import com.dalrenex.marvin.ersadb.Region;
import com.dalrenex.marvin.ersadb.UpdateResult;
import com.dalrenex.marvin.eula.EulaActivity;
import com.dalrenex.marvin.eula.EulaManager;
import com.dalrenex.marvin.rx.autodispose.AutoDisposeExtensionsKt;
import com.dalrenex.marvin.sensor.MyAircraft;
import com.dalrenex.marvin.subscriptions.SubscriptionException;
import com.dalrenex.marvin.subscriptions.SubscriptionManager;
import com.dalrenex.marvin.traffic.TrafficSettings;
import com.squareup.otto.Bus;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.io.IOException;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Handles the startup updates and the resulting launch state.
 */
public final class LaunchUpdates {
    private static final Logger log = LoggerFactory.getLogger(LaunchUpdates.class);

    /**
     * Codes from SubscriptionException that make onFinally sign the user out; they are matched
     * exactly with equals.
     */
    private static final String ERROR_NX_DEVICE = "NX_DEVICE";
    private static final String ERROR_NX_DEVICE_EXPIRED = "DEVICE_EXPIRED";
    private static final String ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    /**
     * A permission result with this request code is the only case where onRequestPermissionsResult
     * can skip the re-check, and only when location permission is still missing.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 101;

    /**
     * Outcomes of a launch check: IDLE means nothing is required, and each other value names what
     * the UI must handle before startup can continue.
     */
    public enum State {
        IDLE,
        SUBSCRIPTION_UPDATED,
        NOT_SUBSCRIBED,
        SUBSCRIPTION_EXPIRED,
        DEVICE_NOT_REGISTERED,
        DEVICE_EXPIRED,
        REQUIRE_REGION_SELECT,
        DATE_IN_FUTURE,
        DATE_IN_PAST,
        REQUIRE_RETRY,
        REQUIRE_RETRY_SIMPLE,
        REQUIRE_LOCATION_SERVICES,
        REQUIRE_LOCATION_PERMISSION,
        REQUIRE_TRAFFIC_DIALOG
    }

    /**
     * Starts at IDLE and replays its latest State to each new subscriber of launchUpdatesEvent.
     */
    private final BehaviorSubject<State> mSubject = BehaviorSubject.createDefault(State.IDLE);

    /**
     * Held by both the update and the delete task bodies, so a database update and a region
     * cleanup never run their work at the same time.
     */
    private final Object mTaskLock = new Object();

    /**
     * Non-null while a task is pending. It is set before execute and cleared in that task's
     * onFinally, which is what makes repeat calls return early.
     */
    private Task<?> mUpdateTask;
    private Task<?> mDeleteTask;

    private final TrafficSettings mTrafficSettings;
    private final SubscriptionManager mSubscriptionManager;
    private final AnnouncementsChecker mAnnouncementsChecker;
    private final EulaManager mEulaManager;
    private final ErsaDBUpdater mErsaDBUpdater;
    private final ErsaDBRegionManager mErsaDBRegionManager;
    private final ErsaDBCleaner mErsaDBCleaner;
    private final MyAircraft mMyAircraft;
    private final Permissions mPermissions;
    private final Bus mBus;

    public LaunchUpdates(TrafficSettings trafficSettings, SubscriptionManager subscriptionManager,
                         AnnouncementsChecker announcementsChecker, EulaManager eulaManager,
                         ErsaDBUpdater ersaDBUpdater, ErsaDBRegionManager ersaDBRegionManager,
                         ErsaDBCleaner ersaDBCleaner, MyAircraft myAircraft, Permissions permissions, Bus bus) {
        mTrafficSettings = trafficSettings;
        mSubscriptionManager = subscriptionManager;
        mAnnouncementsChecker = announcementsChecker;
        mEulaManager = eulaManager;
        mErsaDBUpdater = ersaDBUpdater;
        mErsaDBRegionManager = ersaDBRegionManager;
        mErsaDBCleaner = ersaDBCleaner;
        mMyAircraft = myAircraft;
        mPermissions = permissions;
        mBus = bus;
        bus.register(this);

        // The first item from loggedInState is skipped, so only later login changes emit
        // SUBSCRIPTION_UPDATED, and onNext drops it if it is already the current value.
        AutoDisposeExtensionsKt.unbounded(subscriptionManager.loggedInState()
                .skip(1)).subscribe(state -> onNext(State.SUBSCRIPTION_UPDATED));
    }

    /**
     * Pushes IDLE straight into the subject and bypasses onNext's duplicate filter. If the
     * re-check ends in the same state as before (say REQUIRE_RETRY again), subscribers still see
     * IDLE and then REQUIRE_RETRY, so they can react a second time.
     */
    public void retryCheckIfNecessary() {
        // undo a state change
        mSubject.onNext(State.IDLE);
        checkIfNecessary(false);
    }

    /**
     * Returns at once if an update task is already pending. When there is no subscriber it emits
     * NOT_SUBSCRIBED without starting a task. foreground is passed only to checkDevice.
     */
    public void checkIfNecessary(boolean foreground) {
        if (mUpdateTask != null) {
            log.debug("LaunchUpdates task in progress, not starting another one.");
            return;
        }

        if (mSubscriptionManager.getSubscriber() == null) {
            onNext(State.NOT_SUBSCRIBED);
            return;
        }

        mUpdateTask = new Task<Void>() {
            // Set by call() and read in onFinally. It stays null when the database update gave no
            // date problem, or when call() stopped before reaching the switch.
            private State mTaskState;
            private String mSubscriptionErrorCode;

            @Override
            protected Void call() throws IOException {
                synchronized (mTaskLock) {
                    try {
                        // Check our subscription status
                        mSubscriptionManager.checkDevice(foreground);
                    } catch (SubscriptionException e) {
                        // A subscription error does not stop the database and announcement
                        // updates. The code is kept and ranked later in onFinally, while any other
                        // exception ends call() at that point.
                        mSubscriptionErrorCode = e.getCode();
                    }

                    // Check if there are database updates
                    UpdateResult result = mErsaDBUpdater.update();

                    // Only the two date outcomes are mapped. Every other UpdateResult leaves
                    // mTaskState null, so the later checks in onFinally decide the state.
                    switch (result) {
                    case DATE_IN_FUTURE:
                        mTaskState = State.DATE_IN_FUTURE;
                        break;

                    case DATE_IN_PAST:
                        mTaskState = State.DATE_IN_PAST;
                        break;

                    default:
                        break;
                    }

                    // Check if there are updates to the announcements
                    mAnnouncementsChecker.update();
                }

                return null;
            }

            @Override
            protected void onFailure(Throwable e) {
                log.error("error running update task", e);
            }

            // Picks the first match in this order: device error codes (which also sign out),
            // expired subscription, date problem, missing databases, no active region, unexplained
            // traffic settings, missing location permission, disabled location provider, and
            // otherwise IDLE. Example: code DEVICE_EXPIRED together with a DATE_IN_PAST result
            // yields DEVICE_EXPIRED. With no error code, no date problem and null databases, the
            // result is REQUIRE_RETRY_SIMPLE.
            @Override
            protected void onFinally() {
                final Set<String> activeRegionCodes = mErsaDBRegionManager.getActiveRegionCodes();
                final DatabaseRegions databases = mErsaDBRegionManager.getDatabaseRegions();

                State newState;

                if (ERROR_NX_DEVICE.equals(mSubscriptionErrorCode)) {
                    log.info("Signing out code=NX_DEVICE");
                    mSubscriptionManager.signOut();
                    newState = State.DEVICE_NOT_REGISTERED;
                } else if (ERROR_NX_DEVICE_EXPIRED.equals(mSubscriptionErrorCode)) {
                    log.info("Signing out code=DEVICE_EXPIRED");
                    mSubscriptionManager.signOut();
                    newState = State.DEVICE_EXPIRED;
                } else if (isSubscriptionExpired()) {
                    newState = State.SUBSCRIPTION_EXPIRED;
                } else if (mTaskState != null) {
                    newState = mTaskState;
                } else if (databases == null) {
                    if (mSubscriptionErrorCode != null) {
                        newState = State.REQUIRE_RETRY;
                    } else {
                        newState = State.REQUIRE_RETRY_SIMPLE;
                    }
                } else {
                    if (activeRegionCodes.isEmpty()) {
                        newState = State.REQUIRE_REGION_SELECT;
                    } else if (!mTrafficSettings.isPermissionExplained()) {
                        newState = State.REQUIRE_TRAFFIC_DIALOG;
                    } else if (!mPermissions.hasPermission(ACCESS_FINE_LOCATION)) {
                        // have we got permission to use the device location?
                        newState = State.REQUIRE_LOCATION_PERMISSION;
                    } else {
                        // are location services enabled?
                        if (!mMyAircraft.isLocationProviderEnabled()) {
                            newState = State.REQUIRE_LOCATION_SERVICES;
                        } else {
                            // all is ok
                            newState = State.IDLE;
                        }
                    }
                }

                onNext(newState);
                // Cleared only after the new state is emitted. A subscriber that reacts to onNext
                // by calling checkIfNecessary synchronously is therefore still refused as in
                // progress.
                mUpdateTask = null;
            }
        };

        mUpdateTask.execute();
    }

    /**
     * Does nothing and returns false when a delete is already pending. Otherwise it starts the
     * cleanup and returns true, and the outcome arrives later as a RegionDeleteFinishedEvent.
     */
    public boolean deleteRegion(Region region) {
        if (mDeleteTask != null) {
            log.debug("LaunchUpdates delete task in progress, not starting another one.");
            return false;
        }

        mDeleteTask = new Task<Void>() {
            @Override
            protected Void call() {
                synchronized (mTaskLock) {
                    mErsaDBCleaner.cleanupRegionDatabases(region);
                    return null;
                }
            }

            @Override
            protected void onSuccess(Void result) throws Throwable {
                super.onSuccess(result);
                // Posts the region code with true here, while onFailure posts the same event with
                // false, so listeners can tell the two outcomes apart.
                mBus.post(new RegionDeleteFinishedEvent(region.getCode(), true));
            }

            @Override
            protected void onFailure(Throwable e) {
                log.error("error running delete task", e);
                mBus.post(new RegionDeleteFinishedEvent(region.getCode(), false));
            }

            @Override
            protected void onFinally() {
                mDeleteTask = null;
            }
        };

        mDeleteTask.execute();
        return true;
    }

    /**
     * Emits only when the state differs from the current value, so repeated checks that reach the
     * same outcome do not wake subscribers again.
     */
    private void onNext(State state) {
        if (mSubject.getValue() != state) {
            mSubject.onNext(state);
        }
    }

    public boolean shouldShowLocationPermissionDialog(Activity activity) {
        return mPermissions.shouldShowExplanation(activity, ACCESS_FINE_LOCATION);
    }

    public void tryRequestLocationPermission(Activity activity) {
        mPermissions.tryRequestPermission(activity, ACCESS_FINE_LOCATION);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        mPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Re-runs the check when location permission is now held or when the result belongs to
        // another request. A denied location request leaves the current state unchanged.
        if (mPermissions.hasPermission(ACCESS_FINE_LOCATION) || requestCode != REQUEST_LOCATION_PERMISSION) {
            checkIfNecessary(false);
        }
    }

    /**
     * The explanation is marked as shown whether or not the user agreed, so REQUIRE_TRAFFIC_DIALOG
     * is not chosen again. Sending position and displaying traffic are switched on only when
     * enabled is true.
     */
    public void setTrafficExplanationResult(boolean enabled) {
        if (enabled) {
            mTrafficSettings.setSendPosition(true);
            mTrafficSettings.setDisplayTraffic(true);
        }

        mTrafficSettings.setPermissionExplained(true);

        checkIfNecessary(false);
    }

    /**
     * Saving a non-empty set lets the next check move past REQUIRE_REGION_SELECT, while an empty
     * set leads straight back to it.
     */
    public void setActiveRegionCodes(Set<String> codes) {
        mErsaDBRegionManager.saveActiveRegionCodes(codes);
        checkIfNecessary(false);
    }

    public boolean isProductRegionAvailable(String region) {
        return mSubscriptionManager.hasProductRegion(region);
    }

    /**
     * A subscriber without any base product counts as expired. With no subscriber this returns
     * false.
     */
    private boolean isSubscriptionExpired() {
        return (mSubscriptionManager.getSubscriber() != null)
               && !mSubscriptionManager.hasAnyBaseProducts();
    }

    /**
     * Opens the EULA screen first and the login screen second. A true result means an activity was
     * started and the caller should stop its own startup.
     */
    public boolean shouldAbortStartup(Activity activity) {
        if (!mEulaManager.hasAcceptedEula()) {
            EulaActivity.Companion.start(activity);
            return true;
        } else if (mSubscriptionManager.getSubscriber() == null) {
            LoginActivity.start(activity);
            return true;
        } else {
            return false;
        }
    }

    /**
     * @param activity The activity
     * @param state    The state of the login
     * @return true if logged in
     */
    public static boolean ensureLoggedIn(Activity activity, State state) {
        // Only the four login-related states start a screen and return false. Every other state,
        // including IDLE and the requirement states, returns true.
        switch (state) {
        case NOT_SUBSCRIBED:
            LoginActivity.start(activity);
            return false;

        case SUBSCRIPTION_EXPIRED:
            SubscriptionsActivity.startWithReason(activity,
                activity.getString(R.string.error_subscriptions_expired));
            return false;

        case DEVICE_NOT_REGISTERED:
            LoginActivity.startWithReason(activity, activity.getString(R.string.error_NX_DEVICE));
            return false;

        case DEVICE_EXPIRED:
            LoginActivity.startWithReason(activity, activity.getString(R.string.error_DEVICE_EXPIRED));
            return false;
        }

        return true;
    }

    /**
     * Posted on the bus by deleteRegion with the region's code and whether the cleanup finished
     * without an error.
     */
    public static final class RegionDeleteFinishedEvent {
        private final String mRegionCode;
        private final boolean mSuccessful;

        RegionDeleteFinishedEvent(String regionCode, boolean successful) {
            mRegionCode = regionCode;
            mSuccessful = successful;
        }

        public String getRegionCode() {
            return mRegionCode;
        }

        public boolean isSuccessful() {
            return mSuccessful;
        }
    }

    public Observable<State> launchUpdatesEvent() {
        State s = mSubject.getValue();
        // DATE_IN_FUTURE, DATE_IN_PAST and REQUIRE_LOCATION_SERVICES are reset to IDLE before
        // returning, so a new subscriber does not get them replayed. Other states, such as
        // REQUIRE_REGION_SELECT, are still replayed. hide() keeps callers from pushing states into
        // the subject.
        switch (s) {
        case DATE_IN_FUTURE:
        case DATE_IN_PAST:
        case REQUIRE_LOCATION_SERVICES:
            mSubject.onNext(State.IDLE);
        }

        return mSubject.hide();
    }
}
