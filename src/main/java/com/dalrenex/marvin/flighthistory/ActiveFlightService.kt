/*
 * Runs as a location-type foreground service that keeps one notification up while a flight plan is
 * active or the aircraft is airborne. onCreate starts the service in the foreground and subscribes
 * to three streams: airborne state, flight time and flight-active state. Each subscriber changes
 * the shared notificationBuilder and reposts it under NOTIFICATION_ID on the main thread, so only
 * one thread touches the builder. The notification's cancel button sends ACTION_CANCEL to
 * cancelPlanReceiver. onStartCommand stops the service when there is neither an active flight nor
 * airborne state, and onDestroy unregisters the receiver and removes the notification.
 */
package com.dalrenex.marvin.flighthistory

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle

import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider.from
import autodispose2.autoDispose

import com.google.android.material.R as MaterialR
import com.dalrenex.android.getBitmap
import com.dalrenex.android.tryStartForeground
import com.dalrenex.marvin.R
import com.dalrenex.marvin.app.MainActivity
import com.dalrenex.marvin.app.flightdirector.FlightDirector
import com.dalrenex.marvin.core.R as CoreR
import com.dalrenex.marvin.inject.DaggerService
import com.dalrenex.marvin.inject.ServiceInjector
import com.dalrenex.marvin.notifications.Notifications
import com.dalrenex.marvin.sensor.AirborneStatusStateMachine
import com.dalrenex.marvin.sensor.MyAircraft
import com.dalrenex.marvin.traffic.NearbyTraffic

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class ActiveFlightService : DaggerService() {
    /**
     * These lateinit fields are filled by inject(); reading any of them before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var flightDirector: FlightDirector
    internal lateinit var airborneStatus: AirborneStatusStateMachine
    internal lateinit var myAircraft: MyAircraft
    internal lateinit var nearbyTraffic: NearbyTraffic
    internal lateinit var notifications: Notifications
    internal lateinit var flightTimer: FlightTimer

    private val log: Logger = LoggerFactory.getLogger(ActiveFlightService::class.simpleName!!)
    /**
     * Lazy because a Service has no attached Context while its fields initialise, so resources and
     * `this` as a Context are only usable from onCreate onwards.
     */
    private val notificationBuilder by lazy {
        NotificationCompat.Builder(this, ACTIVE_FLIGHT_NOTIFICATION_CHANNEL.id)
            .setSmallIcon(R.drawable.ic_grounded)
            .setLargeIcon(resources.getBitmap(R.mipmap.ic_launcher))
            .setContentIntent(
                PendingIntent.getActivity(
                    this,
                    0,
                    Intent(this, MainActivity::class.java).apply {
                        // Uses the same action and category as the launcher icon, so tapping the
                        // notification brings up the app as a launcher tap would.
                        action = Intent.ACTION_MAIN
                        addCategory(Intent.CATEGORY_LAUNCHER)
                    },
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
                )
            )
    }

    /**
     * Receives the notification's cancel broadcast. With a plan active it only cancels the plan
     * and the service keeps running; otherwise it leaves the foreground state and stops.
     */
    private val cancelPlanReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent?.action == ACTION_CANCEL) {
                if (flightDirector.isFlightActive) {
                    flightDirector.cancel()
                } else {
                    // DETACH leaves the notification posted after foreground ends; onDestroy then
                    // cancels it.
                    stopForeground(STOP_FOREGROUND_DETACH)
                    stopSelf()
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()

        // On API 26 and later the channel must exist before the first notification is posted, so
        // this runs before tryStartForeground.
        notifications.createChannel(ACTIVE_FLIGHT_NOTIFICATION_CHANNEL)
        val started = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Foreground service types are only available from Q onwards.
            tryStartForeground(
                NOTIFICATION_ID,
                notificationBuilder.build(),
                FOREGROUND_SERVICE_TYPE_LOCATION
            )
        } else {
            tryStartForeground(NOTIFICATION_ID, notificationBuilder.build())
        }
        // If the foreground start fails, the service stops before any subscription or receiver is
        // set up. onDestroy still calls unregisterReceiver, which is why that call is wrapped in
        // try/catch.
        if (!started) {
            stopSelf()
            return
        }

        // Keep the notification icon updated when the airborne state changes.
        airborneStatus
            .airborne()
            .observeOn(AndroidSchedulers.mainThread())
            .autoDispose(from(this))
            .subscribe { airborne ->
                notificationBuilder.setSmallIcon(if (airborne) R.drawable.ic_flight_takeoff else R.drawable.ic_grounded)
                notifications.notify(NOTIFICATION_ID, notificationBuilder.build())
            }

        // Keep the notification text up to date with the current flight time.
        flightTimer
            .flightTimeMillis()
            .observeOn(AndroidSchedulers.mainThread())
            .autoDispose(from(this))
            .subscribe {
                // The emitted value is ignored; each tick only triggers a rebuild, and the text is
                // read back from flightTimer as a string.
                notificationBuilder.setContentText(flightTimer.getFlightTimeString())
                notifications.notify(NOTIFICATION_ID, notificationBuilder.build())
            }

        // Keep the notification title up to date with the current state of the flight plan we're flying (or whether
        // there's one at all).
        flightDirector
            .flightActive()
            .map { it to flightDirector.plan?.displayName }
            .observeOn(AndroidSchedulers.mainThread())
            .autoDispose(from(this))
            .subscribe { (active, name) ->
                notificationBuilder.setContentTitle(
                    if (active && !name.isNullOrEmpty()) {
                        // The plan name is used only when a flight is active and the name is
                        // non-empty, e.g. active with name "" still shows the generic title.
                        name
                    } else {
                        getString(CoreR.string.active_flight)
                    }
                )
                // The builder is reused across emissions, so without this every emission would add
                // one more cancel button.
                notificationBuilder.clearActions()
                // setPackage keeps the broadcast inside this app. The fixed request code 0 plus
                // FLAG_UPDATE_CURRENT reuse one PendingIntent each time.
                val cancelIntent = PendingIntent.getBroadcast(
                    this,
                    0,
                    Intent(ACTION_CANCEL).setPackage(packageName),
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
                // Both labels send the same broadcast; the receiver decides at delivery time
                // whether to cancel the plan or stop the service.
                notificationBuilder.addAction(
                    MaterialR.drawable.mtrl_ic_cancel,
                    getString(if (active) CoreR.string.cancel_plan else CoreR.string.cancel),
                    cancelIntent
                )
                notifications.notify(NOTIFICATION_ID, notificationBuilder.build())
            }

        // RECEIVER_NOT_EXPORTED means only broadcasts from this app reach the receiver, which
        // matches the package-scoped cancel intent.
        ContextCompat.registerReceiver(
            this,
            cancelPlanReceiver,
            IntentFilter(ACTION_CANCEL),
            ContextCompat.RECEIVER_NOT_EXPORTED,
        )
    }

    /**
     * Runs on every start request, so the foreground call is repeated each time before deciding
     * whether the service should stay.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        val started = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            tryStartForeground(
                NOTIFICATION_ID,
                notificationBuilder.build(),
                FOREGROUND_SERVICE_TYPE_LOCATION
            )
        } else {
            tryStartForeground(NOTIFICATION_ID, notificationBuilder.build())
        }
        // It stops when the foreground start failed or when there is neither an active flight nor
        // airborne state. START_NOT_STICKY keeps the system from recreating it.
        if (!started || (!flightDirector.isFlightActive && !airborneStatus.isAirborne())) {
            stopForeground(STOP_FOREGROUND_DETACH)
            stopSelf()
            return START_NOT_STICKY
        }

        // Registration only happens while the lifecycle reports CREATED; in any other state this
        // start command registers nothing.
        when (lifecycle.currentState) {
            Lifecycle.State.CREATED -> {
                myAircraft.registerUntilStop(this)
                nearbyTraffic.registerUntilStop(this)
            }

            else -> { // Don't need to do anything
            }
        }
        // START_STICKY lets the system recreate the service after it is killed, possibly with a
        // null intent, which the Intent? parameter allows.
        return START_STICKY
    }

    override fun onDestroy() {
        try {
            unregisterReceiver(cancelPlanReceiver)
        } catch (t: Throwable) {
            log.warn("Error unregistering cancel plan receiver.", t)
        }

        // Removes the notification in every stop path, including the DETACH case where it would
        // otherwise stay visible.
        notifications.cancel(NOTIFICATION_ID)
        super.onDestroy()
    }

    override fun inject(injector: ServiceInjector) {
        injector.inject(this)
    }
}
