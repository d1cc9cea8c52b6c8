/*
 * Manages one weather product: its enabled flag, its latest fetched instances and its last update
 * time, each held in a behavior relay and exposed both as a property and as an observable.
 * attach() starts a timer that is re-armed whenever the enabled flag or lastUpdated changes, and
 * calls update(false) once an update is due. update() fetches through the subclass's update() with
 * retries, then either stores the result or shifts lastUpdated to reschedule. Every subscription
 * goes into one CompositeDisposable, which detach() clears.
 */
package com.dalrenex.marvin.velocityweather

import android.content.Context
import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import com.dalrenex.marvin.rx.behaviorRelay
import com.dalrenex.marvin.rx.propertyDelegate
import com.dalrenex.marvin.rx.takeWhile
import com.dalrenex.time.toSecondsCompat
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.schedulers.Schedulers
import java.time.Duration
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.concurrent.TimeUnit
import org.slf4j.LoggerFactory

/**
 * Takes care of rescheduling and managing updates
 */
abstract class WeatherProduct<I>(
	context: Context,
	protected val api: VelocityWeatherApi,
	override val code: String, @StringRes nameRes: Int, override val updateInterval: Duration, override val zOrder: Int = 0
) : VelocityWeatherProduct {

	private val log = LoggerFactory.getLogger(WeatherProduct::class.simpleName!!)

	override val name: String = context.getString(nameRes)

	private val enabledRelay = behaviorRelay(false)

	override var enabled: Boolean by enabledRelay.propertyDelegate()

	private val instancesRelay = behaviorRelay<Collection<@UnsafeVariance I>>(emptyList())

	var instances: Collection<I> by instancesRelay.propertyDelegate()
		protected set

	/**
	 * Starting one interval in the past makes the first update due immediately.
	 */
	private val lastUpdatedRelay = behaviorRelay(ZonedDateTime.now(ZoneOffset.UTC).minus(updateInterval))

	override var lastUpdated: ZonedDateTime by lastUpdatedRelay.propertyDelegate()
		protected set

	private val disposables = CompositeDisposable()

	fun update(force: Boolean = false) {

		val nextUpdateAt = lastUpdated + updateInterval
		// Zero or negative means the update is due or overdue.
		val nextUpdateSeconds = Duration.between(ZonedDateTime.now(ZoneOffset.UTC), nextUpdateAt).toSecondsCompat()

		if (log.isTraceEnabled) {
			log.trace("$this :: lastUpdated=$lastUpdated, nextUpdateSeconds=$nextUpdateSeconds", null as Throwable?)
		}

		if (force.or(nextUpdateSeconds <= 0)) {
			update().retryWhen {
				// Each upstream error is paired with the next delay, giving at most two retries:
				// after 5 s, then after 15 s.
				it.zipWith(Flowable.just(5L, 15L), BiFunction<Throwable, Long, Long> { _, i -> i })
					.flatMap {
						Flowable.timer(it, TimeUnit.SECONDS)
					}
			}
				.subscribe(
					{ latestWeather ->
						instances = latestWeather
						// Writing lastUpdated makes the attach() chain emit again and schedule the
						// next update.
						lastUpdated = ZonedDateTime.now(ZoneOffset.UTC)
					},
					{ throwable ->
						val remainingSeconds = updateInterval.plusSeconds(5)
						if (log.isWarnEnabled) {
							log.warn("Update failed for $this. Reschedule update for $remainingSeconds seconds", throwable)
						}
						// Shift the last update so the next update becomes due after remainingSeconds
						lastUpdated = ZonedDateTime.now(ZoneOffset.UTC).minus(updateInterval).plus(remainingSeconds)
					}
				)
				.autoDispose()
		}
	}

	override fun enabled(): Observable<Boolean> = enabledRelay.distinctUntilChanged().hide()

	/**
	 * distinctUntilChanged stops repeated equal values from re-triggering observers, and hide
	 * keeps callers from casting back to the relay.
	 */
	fun instances(): Observable<Collection<I>> = instancesRelay.distinctUntilChanged().hide()

	private fun lastUpdated() = lastUpdatedRelay.distinctUntilChanged().hide()

	@CallSuper
	open fun attach() {
		// switchOnNext drops the pending timer whenever a new enabled/lastUpdated pair arrives, so
		// only the latest schedule is live.
		val autoUpdater = Observable.switchOnNext(
			Observable.combineLatest(
				enabled().observeOn(Schedulers.computation()),
				lastUpdated().observeOn(Schedulers.computation()),
				BiFunction<Boolean, ZonedDateTime, Observable<Long>> { isEnabled, lastUpdate ->
					if (isEnabled.not()) {
						Observable.empty()
					} else {
						val nextUpdateAt = lastUpdate + updateInterval
						// The extra 5 s ensures update(false) finds the update due when the timer
						// fires. Example: lastUpdate 12:00, a 15 min interval and now 12:10 give
						// 305 s.
						val nextScheduledUpdateSeconds =
							Duration.between(ZonedDateTime.now(ZoneOffset.UTC), nextUpdateAt).toSecondsCompat() + 5

						Observable.timer(nextScheduledUpdateSeconds, TimeUnit.SECONDS)
							.doOnSubscribe {
								if (log.isTraceEnabled) {
									val now = ZonedDateTime.now(ZoneOffset.UTC)
									// An overdue (negative) delay is logged as firing now.
									val scheduledAt = now.plusSeconds(nextScheduledUpdateSeconds.takeUnless { it <= 0 } ?: 0)
									log.trace("Scheduled update for $this @ ~$scheduledAt (${Duration.between(now, scheduledAt)})", null as Throwable?)
								}
							}
					}

				}
			)
		)
			.takeWhile(enabled())
			.observeOn(Schedulers.computation())
			.subscribe {
				update(false)
			}

		autoUpdater.autoDispose()
	}

	@CallSuper
	open fun detach() {
		// clear() disposes all subscriptions but leaves the container usable, so attach() can run
		// again.
		disposables.clear()
	}

	protected abstract fun update(): Single<out Collection<I>>

	protected fun Disposable.autoDispose() {
		disposables.add(this)
	}

	override fun toString() = "WeatherProduct '$name' ($code). enabled=$enabled, lastUpdated=$lastUpdated"
}
