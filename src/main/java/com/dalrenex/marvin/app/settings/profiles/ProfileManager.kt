/*
 * Keeps the user's aircraft and pilot profiles in memory and tracks which one of each is active,
 * backed by the profile database and the active IDs stored in preferences. The init block
 * subscribes once to each table, caches every emitted list in a relay and resolves the stored
 * active ID against that list into an optional active profile. When a table's profile count
 * changes to zero, default profiles are written, either from the injected generators or, for
 * aircraft, from older fuel preferences, and the first of them is made active. The create, update
 * and delete methods only write to the database; the caches update when the table emits again.
 */
package com.dalrenex.marvin.app.settings.profiles

import com.dalrenex.core.inject.SmallPrefs
import com.dalrenex.marvin.app.settings.user.UserDatabase
import com.dalrenex.marvin.planfiling.FuelUnit
import com.dalrenex.marvin.rx.KxSharedPreferences
import com.dalrenex.marvin.rx.Optional
import com.dalrenex.marvin.rx.behaviorRelay
import com.dalrenex.marvin.rx.optionalBehaviorRelay
import com.dalrenex.marvin.rx.optionalPropertyDelegate
import com.dalrenex.marvin.rx.propertyDelegate
import com.dalrenex.marvin.rx.toOptional
import com.dalrenex.marvin.rx.autodispose.unbounded
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.UUID
import org.slf4j.LoggerFactory

/**
 * Each entry in profileGenerators may add default aircraft and pilot profiles, and the results of
 * all generators are combined when a table is empty.
 */
class ProfileManager internal constructor(
        private val userDatabase: UserDatabase,
        private val profileGenerators: Set<@JvmSuppressWildcards DefaultProfileGenerator>,
        @SmallPrefs private val prefs: KxSharedPreferences
) {

    private val log = LoggerFactory.getLogger(ProfileManager::class.simpleName!!)

    // region Migration vars
    private val legacyTasPref = prefs["userdb.tas", 120]
    /**
     * These older preferences are read only when an empty aircraft table is filled and no
     * generator returned any aircraft profile.
     */
    private val legacyBurnPref = prefs["userdb.fuelBurn", 36f]
    private val legacyUnitPref = prefs["userdb.fuelUnits", "Litres"]
    // endregion

    // region Aircraft profile vars
    private val activeAircraftIdPref = prefs["profiles.activeAircraftProfile", ""]
    /**
     * Assigning this stores the ID in preferences, and the observable's new value causes the
     * active profile to be looked up again in the cached list.
     */
    var activeAircraftId: String by propertyDelegate(activeAircraftIdPref)
    fun activeAircraftId(): Observable<String> = activeAircraftIdPref.observable

    /**
     * The relay starts with an empty list before the database emits, so the empty-table pipeline
     * below skips this first value.
     */
    private val aircraftProfilesCache = behaviorRelay(listOf<AircraftProfile>())
    val aircraftProfiles: List<AircraftProfile> by propertyDelegate(aircraftProfilesCache)
    fun aircraftProfiles(): Observable<List<AircraftProfile>> = aircraftProfilesCache.hide()

    /**
     * This stays empty until the database emits a list containing a profile whose ID equals the
     * stored active ID.
     */
    private val activeAircraftProfileCache = optionalBehaviorRelay<AircraftProfile>(null)
    val activeAircraftProfile: AircraftProfile? by optionalPropertyDelegate(activeAircraftProfileCache)
    fun activeAircraftProfile(): Observable<Optional<AircraftProfile>> = activeAircraftProfileCache.hide()
    // endregion

    // region Pilot profile vars
    private val activePilotIdPref = prefs["profiles.activePilotProfile", ""]
    var activePilotId: String by propertyDelegate(activePilotIdPref)
    fun activePilotId(): Observable<String> = activePilotIdPref.observable

    private val pilotProfilesCache = behaviorRelay(listOf<PilotProfile>())
    val pilotProfiles: List<PilotProfile> by propertyDelegate(pilotProfilesCache)
    fun pilotProfiles(): Observable<List<PilotProfile>> = pilotProfilesCache.hide()

    private val activePilotProfileCache = optionalBehaviorRelay<PilotProfile>(null)
    val activePilotProfile: PilotProfile? by optionalPropertyDelegate(activePilotProfileCache)
    fun activePilotProfile(): Observable<Optional<PilotProfile>> = activePilotProfileCache.hide()
    // endregion

    init {
        // region Aircraft profile setup
        userDatabase.aircraftProfileDao()
                .all()
                .onErrorReturn { listOf() }
                .distinctUntilChanged()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unbounded()
                .subscribe(aircraftProfilesCache)

        // switchMap subscribes to the ID preference again for each new list, so both a list change
        // and an ID change look up the active profile. An ID with no match, such as "" before
        // anything is chosen, gives an empty Optional.
        aircraftProfilesCache
                .switchMap { profiles ->
                    activeAircraftIdPref.observable
                            .map { id -> profiles.firstOrNull { it.id == id }.toOptional() }
                }
                .distinctUntilChanged()
                .unbounded()
                .subscribe(activeAircraftProfileCache)

        // Migrate old fuel prefs or generate a new profile if there are none present
        aircraftProfilesCache
                .skip(1)
                .map { it.size }
                .distinctUntilChanged()
                .filter { it == 0 }
                .flatMapSingle { _ ->
                    val generatedProfiles = mutableListOf<AircraftProfile>()

                    // The flatMapSingle runs only when the count of profiles changes to 0, after
                    // skipping the relay's initial empty list. For example, a database emitting 2
                    // then 0 profiles triggers it once, and a second empty list in a row does not
                    // trigger it again.
                    profileGenerators.forEach { generator ->
                        generatedProfiles += generator.createDefaultAircraftProfiles()
                    }

                    // Generated profiles are saved together, and only the first one is passed on
                    // to become the active aircraft.
                    if (generatedProfiles.isNotEmpty()) {
                        log.debug("Generated default aircraft profiles: {}", generatedProfiles)
                        // After the upsert completes, the profile is emitted and the subscriber
                        // stores its ID as activeAircraftId. An error ends this subscription, so
                        // later empty tables are not filled.
                        userDatabase.aircraftProfileDao()
                                .upsert(*generatedProfiles.toTypedArray())
                                .subscribeOn(Schedulers.io())
                                .andThen(Single.just(generatedProfiles.first()))
                    } else {
                        val tas = legacyTasPref.value
                        val burn = legacyBurnPref.value
                        val unit = legacyUnitPref.value
                        // The stored unit name is converted to a FuelUnit by the
                        // parseLegacyFuelUnit extension on FuelUnit.
                        val fuelUnit = with(FuelUnit) { unit.parseLegacyFuelUnit() }
                        // A random UUID is used as the ID, so each filling of the table creates a
                        // new ID.
                        val aircraftProfile = AircraftProfile(
                                id = UUID.randomUUID().toString(),
                                cruiseTas = tas,
                                cruiseBurn = burn,
                                fuelUnit = fuelUnit)
                        log.debug("Creating default aircraft profile: {}", aircraftProfile)
                        userDatabase.aircraftProfileDao()
                                .upsert(aircraftProfile)
                                .subscribeOn(Schedulers.io())
                                .andThen(Single.just(aircraftProfile))
                    }
                }
                .unbounded()
                .subscribe(
                        { newProfile -> activeAircraftId = newProfile.id },
                        { log.error("Error creating default aircraft profile.", it) }
                )
        // endregion

        // region Pilot profile setup
        userDatabase.pilotProfileDao()
                .all()
                .onErrorReturn { listOf() }
                .distinctUntilChanged()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unbounded()
                .subscribe(pilotProfilesCache)

        // This works the same way as the aircraft lookup: a pilot ID that matches no cached
        // profile gives an empty Optional.
        pilotProfilesCache
                .switchMap { profiles ->
                    activePilotIdPref.observable
                            .map { id -> profiles.firstOrNull { it.id == id }.toOptional() }
                }
                .distinctUntilChanged()
                .unbounded()
                .subscribe(activePilotProfileCache)

        // Generate a new profile if there are none present
        pilotProfilesCache
                .skip(1)
                .map { it.size }
                .distinctUntilChanged()
                .filter { it == 0 }
                .flatMapSingle { _ ->
                    val generatedProfiles = mutableListOf<PilotProfile>()

                    // When the pilot count changes to 0, all generators are asked for pilot
                    // profiles, and the first result becomes the active pilot.
                    profileGenerators.forEach { generator ->
                        generatedProfiles += generator.createDefaultPilotProfiles()
                    }

                    if (generatedProfiles.isNotEmpty()) {
                        log.debug("Generated default aircraft profiles: {}", generatedProfiles)
                        userDatabase.pilotProfileDao()
                                .upsert(*generatedProfiles.toTypedArray())
                                .subscribeOn(Schedulers.io())
                                .andThen(Single.just(generatedProfiles.first()))
                    } else {
                        // No older pilot preferences exist, so the fallback is a profile with only
                        // a new random ID.
                        val pilotProfile = PilotProfile(id = UUID.randomUUID().toString())
                        log.debug("Creating default pilot profile: {}", pilotProfile)
                        userDatabase.pilotProfileDao()
                                .upsert(pilotProfile)
                                .subscribeOn(Schedulers.io())
                                .andThen(Single.just(pilotProfile))
                    }
                }
                .unbounded()
                .subscribe(
                        { newProfile -> activePilotId = newProfile.id },
                        { log.error("Error creating default pilot profile.", it) }
                )
        // endregion
    }

    // region Aircraft profile management
    fun newAircraftProfile(): Single<AircraftProfile> {
        // The new profile is saved on the IO scheduler and emitted after the write, but it does
        // not become active; callers have to set activeAircraftId themselves.
        return AircraftProfile(id = UUID.randomUUID().toString()).let { profile ->
            userDatabase.aircraftProfileDao()
                    .upsert(profile)
                    .subscribeOn(Schedulers.io())
                    .andThen(Single.just(profile))
        }
    }

    /**
     * Deleting the active profile empties activeAircraftProfile, because its ID no longer matches.
     * Deleting the last profile triggers the generation of defaults.
     */
    fun deleteProfile(profile: AircraftProfile): Completable {
        return userDatabase.aircraftProfileDao().delete(profile).subscribeOn(Schedulers.io())
    }

    /**
     * Uses the same upsert as creation, so the profile whose ID matches is replaced, and the
     * cached list updates when the table emits again.
     */
    fun updateProfile(profile: AircraftProfile): Completable {
        return userDatabase.aircraftProfileDao().upsert(profile).subscribeOn(Schedulers.io())
    }
    // endregion

    // region Pilot profile management
    fun newPilotProfile(): Single<PilotProfile> {
        // Works like newAircraftProfile: the pilot is saved and returned but does not become
        // active.
        return PilotProfile(id = UUID.randomUUID().toString()).let { profile ->
            userDatabase.pilotProfileDao()
                    .upsert(profile)
                    .subscribeOn(Schedulers.io())
                    .andThen(Single.just(profile))
        }
    }

    /**
     * Deleting the last pilot profile starts default generation through the pilot pipeline in
     * init.
     */
    fun deleteProfile(profile: PilotProfile): Completable {
        return userDatabase.pilotProfileDao().delete(profile).subscribeOn(Schedulers.io())
    }

    /**
     * Uses the same upsert as newPilotProfile, keyed by the profile's ID.
     */
    fun updateProfile(profile: PilotProfile): Completable {
        return userDatabase.pilotProfileDao().upsert(profile).subscribeOn(Schedulers.io())
    }
    // endregion
}
