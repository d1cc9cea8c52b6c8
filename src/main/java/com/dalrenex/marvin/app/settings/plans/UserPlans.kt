package com.dalrenex.marvin.app.settings.plans

import android.content.Context
import com.jakewharton.rxrelay3.Relay
import com.dalrenex.marvin.app.settings.profiles.ProfileManager
import com.dalrenex.marvin.ersadb.ErsaDBManager
import com.dalrenex.marvin.model.Plan
import com.dalrenex.marvin.model.Waypoint
import com.dalrenex.marvin.rx.publishRelay
import com.dalrenex.marvin.rx.startWithUnit
import com.dalrenex.marvin.rx.tryCompletableFromCallable
import com.dalrenex.marvin.rx.tryFromCallable
import com.dalrenex.marvin.util.createDirIfNecessary
import com.dalrenex.moshi.LegacyGson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.io.FilenameFilter
import java.io.IOException
import java.util.Date
import org.slf4j.LoggerFactory

/** Name for the directory in which user plans are saved.
 */
private const val PLANS_DIR_NAME = "plans"

/**
 * Provides public access to the user's saved de/serialized [plans][Plan].
 */
class UserPlans constructor(
	private val context: Context,
	private val ersaDBManager: ErsaDBManager,
	private val profileManager: ProfileManager,
	@LegacyGson moshi: Moshi
) {

	private val log = LoggerFactory.getLogger(UserPlans::class.simpleName!!)
	private val planAdapter: JsonAdapter<Plan> = moshi.adapter(Plan::class.java)

	/** Signals a user plan add, subtract, or mutation.
	 */
	sealed class UserPlanEvent {
		data class PlanChangedEvent(val id: String, val newPlan: Plan) : UserPlanEvent()
		data class PlanDeleteEvent(val id: String) : UserPlanEvent()
	}

	/**
	 * PublishRelay.accept is not safe to call from several threads at once. The serialized wrapper
	 * lets save and delete emit from any thread.
	 */
	private val planChangeRelay: Relay<UserPlanEvent> = publishRelay<UserPlanEvent>().toSerialized()

	/** Observable that signals plan changes and deletions.
	 */
	fun planChanges(): Observable<UserPlanEvent> = planChangeRelay.hide()

	/** A fast cache of all loaded plans.
	 */
	private var plansCache: MutableList<Plan>? = null

	/**
	 * Gets a [File] representing the user plans storage directory, creating it if necessary.
	 */
	private val plansDir: File get() = createDirIfNecessary(context, PLANS_DIR_NAME)

	/**
	 * Fetches a list of all saved plans.
	 *
	 * Note that [File.listFiles] does not provide a specific order.
	 *
	 * @throws IOException
	 */
	@Synchronized
	@Throws(IOException::class)
	fun getAllPlans(): List<Plan> {
		// A copy is returned so callers cannot mutate the shared cache.
		plansCache?.let {
			return it.toList()
		}

		val planFilenameFilter = FilenameFilter { _, filename -> filename.endsWith(".ozpf") }
		val planFiles = plansDir.listFiles(planFilenameFilter)
		val plans = mutableListOf<Plan>()
		if (planFiles != null) {
			for (planFile in planFiles) {
				try {
					plans += loadPlan(planFile)
				} catch (e: JsonDataException) {
					log.warn("Skipping plan with syntax error: {}", planFile, e)
				} catch (e: IOException) {
					log.warn("Skipping plan that failed to load: {}", planFile, e)
				}
			}
			// The list is sorted by Plan's natural ordering before it is cached.
			plans.sort()
			// The cache is set only when the directory listing succeeded, so a failed listing
			// (null) is retried on the next call.
			plansCache = plans
		}

		return plans
	}

	/**
	 * Gets a [File] where the plan with the given ID will be, or already is, saved.
	 *
	 * Note that the [File] does not necessarily represent an existing document on disk.
	 */
	private fun fileForPlan(uuid: String) = File(plansDir, "$uuid.ozpf")

	/**
	 * Loads & returns the plan identified by `id`.
	 *
	 * @param id unique identifying string for a particular plan
	 *
	 * @return a plan object built from the user plan file, if it exists
	 * @throws IOException
	 */
	@Throws(IOException::class)
	fun getPlan(id: String): Plan = loadPlan(fileForPlan(id))

	private val Plan.file get() = fileForPlan(id)

	private fun getPlanIfExists(uuid: String) =
		try {
			getPlan(uuid)
		} catch (e: IOException) {
			null
		}

	@Synchronized
	@Throws(IOException::class)
	private fun loadPlan(f: File): Plan {
		if (!f.exists()) {
			// A distinct type lets callers tell a missing plan apart from one that failed to read.
			throw PlanNotFoundException(f.toString())
		}

		// Load the raw plan JSON document into a plan
		val contents = f.readText()
		// fromJson yields null for a JSON null document. Turning that into an IOException makes
		// getAllPlans skip the file.
		val plan: Plan = planAdapter.fromJson(contents) ?: throw IOException("Failed to deserialize plan $f")

		// Correct the database record IDs
		val correctWaypoints = plan.waypoints.map { wr ->
			if (with(Waypoint) { wr.isNonOfficialWaypoint } || wr.recordId > 0) {
				return@map wr
			}
			val db = ersaDBManager.userSelectedDatabase
			val code = wr.code
			if (!db.isOpen || code == null) {
				return@map wr
			}
			val id = db.getRecordIdForAirfield(code, regionName = null)
			return@map wr.copy(recordId = id)
		}

		/* Load the aircraft/pilot profiles associated with the plan. These should take over and
		 * supersede the profile data embedded in the plan file.
		 */
		val planAircraftProfile =
			if (plan.aircraftProfileId != null)
				// An ID with no matching profile gives null, which clears the ID on the returned
				// plan. Without an ID, the active profile is used.
				profileManager.aircraftProfiles.firstOrNull { it.id == plan.aircraftProfileId }
			else profileManager.activeAircraftProfile
		val planPilotProfile =
			if (plan.pilotProfileId != null)
				profileManager.pilotProfiles.firstOrNull { it.id == plan.pilotProfileId }
			else profileManager.activePilotProfile

		return plan.copy(
			waypoints = correctWaypoints,
			aircraftProfileId = planAircraftProfile?.id,
			aircraftProfile = planAircraftProfile,
			pilotProfileId = planPilotProfile?.id,
			pilotProfile = planPilotProfile
		)
	}

	/**
	 * Saves the given plan to the plans directory.
	 *
	 * The plan will be written and flushed to the filesystem.
	 *
	 * @throws Exception
	 */
	@Throws(Exception::class)
	fun save(p: Plan) {
		synchronized(this) {
			var plan = p

			plan = plan.copy(accessed = Date())
			val uuid = plan.id

			plansCache?.let { cache ->
				cache.removeAll { it.id == uuid }
				cache.add(0, plan)
			}

			val planFile = fileForPlan(uuid)
			log.debug("Saving plan as " + planFile.absolutePath)

			val planString = planAdapter.toJson(plan)
			planFile.writeText(planString)

			dispatchPlanChange(plan)
		}
	}

	/**
	 * Deletes the given plan's data from disk (i.e. its file storage).
	 */
	@Synchronized
	fun delete(p: Plan) {
		if (p.file.delete()) {
			plansCache?.let { cache ->
				for (plan in cache) {
					if (plan.id == p.id) {
						// Breaking right after removal keeps the loop from iterating a list it has
						// just modified.
						cache.remove(plan)
						break
					}
				}
				dispatchPlanDelete(p)
			}
		}
	}

	/**
	 * Deletes the plan with the given ID from disk (i.e. its file storage).
	 */
	@Synchronized
	@Throws(IOException::class)
	fun delete(id: String) {
		// An ID whose file is missing or fails to load is ignored.
		getPlanIfExists(id)?.let { delete(it) }
	}



	/** Deletes the plan with the given ID from disk.
	 * Returns a Completable resolving after the plan is deleted.
	 */
	fun deletePlan(id: String): Completable = tryCompletableFromCallable {
		delete(id)
	}.subscribeOn(Schedulers.io())

	/**
	 * Returns an [Observable] that loads in background and emits all saved plans,
	 * and refreshes on changes. Each update starts with all known plans.
	 */
	fun allPlans(): Observable<List<Plan>> =
		planChangeRelay
			.startWithUnit()
			.switchMap {
				// switchMap drops a reload still running when a newer event arrives, so only the
				// latest list is emitted. startWithUnit triggers the first load before any event.
				tryFromCallable { getAllPlans() }.subscribeOn(Schedulers.io())
			}

	private fun dispatchPlanChange(plan: Plan) = planChangeRelay.accept(UserPlanEvent.PlanChangedEvent(plan.id, plan))
	private fun dispatchPlanDelete(plan: Plan) = planChangeRelay.accept(UserPlanEvent.PlanDeleteEvent(plan.id))
}
