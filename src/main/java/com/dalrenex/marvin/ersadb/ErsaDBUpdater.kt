package com.dalrenex.marvin.ersadb

import com.dalrenex.java.findCause
import com.dalrenex.marvin.app.flightdirector.FlightDirector
import com.dalrenex.marvin.sensor.AirborneStatusStateMachine
import com.dalrenex.marvin.subscriptions.SubscriptionManager
import java.io.IOException
import java.security.cert.CertificateExpiredException
import org.slf4j.LoggerFactory

/**
 * One pass refreshes the region list, reconciles active regions with entitlements, then requests
 * downloads.
 */
class ErsaDBUpdater(
    private val airacDateSupplier: AiracDateSupplier,
    private val ersaDBRegionManager: ErsaDBRegionManager,
    private val ersaDBDownloader: ErsaDBDownloader,
    private val ersaDBCleaner: ErsaDBCleaner,
    private val subscriptionManager: SubscriptionManager,
    private val flightDirector: FlightDirector,
    private val airborneStatus: AirborneStatusStateMachine
) {

    private val log = LoggerFactory.getLogger(ErsaDBUpdater::class.java.simpleName)

    /**
     * Not synchronized.
     */
    @Throws(IOException::class)
    fun update(): UpdateResult {
        if (airacDateSupplier.isCurrentDateTimeUnsupported) {
            return UpdateResult.DATE_IN_PAST
        }

        if (flightDirector.isFlightActive) {
            // Without any known database regions the active flight is cancelled,
            // otherwise no updates are performed while airborne.
            if (ersaDBRegionManager.databaseRegions == null) {
                // With no known regions the flight is cancelled and the update continues, even
                // while airborne.
                flightDirector.cancel()
            } else if (airborneStatus.isAirborne()) {
                log.debug("not performing updates during flight")
                return UpdateResult.SKIPPED
            }
        }

        var result = UpdateResult.SUCCESS

        var regionJson: String? = null
        try {
            // On failure regionJson stays null, so stored regions are used for reconciling and no
            // downloads are requested.
            regionJson = ersaDBDownloader.latestDatabaseRegionJson
        } catch (e: IOException) {
            log.error("error retrieving region json", e)

            // If the system date is set too far in the future, the responding server cannot be properly validated.
            val future = e.findCause { cause -> cause is CertificateExpiredException }
            if (future is CertificateExpiredException) {
                result = UpdateResult.DATE_IN_FUTURE
            }
        }

        val regions = ersaDBRegionManager.updateRegionsIfChanged(regionJson)
        // Reconciling may use stored regions, but downloads below need a freshly parsed response.
        val dbRegions = regions ?: ersaDBRegionManager.databaseRegions

        val activeRegions = ersaDBRegionManager.activeRegionCodes
        // Pending product regions are taken here once.
        val products = subscriptionManager.popPendingRegions()
        val updatedActiveRegions = checkAndResolveRegionCodes(dbRegions, activeRegions, products)

        // Order-insensitive compare avoids a save and change events when nothing changed.
        val activeRegionsChanged = !ErsaDBRegionManager.isRegionSetEqual(activeRegions, updatedActiveRegions)
        if (activeRegionsChanged) {
            ersaDBRegionManager.saveActiveRegionCodes(updatedActiveRegions)
        }

        if (regions != null && !updatedActiveRegions.isEmpty()) {
            val currentCycle = airacDateSupplier.currentCycle()
            // Cleanup runs only after requests succeed; a false return is reported as
            // DATE_IN_FUTURE.
            if (ersaDBDownloader.requestErsaDbUpdates(currentCycle, regions, updatedActiveRegions)) {
                ersaDBCleaner.cleanupDatabases(currentCycle, regions)
            } else {
                result = UpdateResult.DATE_IN_FUTURE
            }
        }

        return result
    }

    /**
     * Picks only the product regions that the current user is entitled to from the full list of regions.
     *
     * @return a subset merged from currently active regions and returned product regions, or an empty set
     */
    private fun checkAndResolveRegionCodes(
        regions: DatabaseRegions?,
        currentRegionCodes: Set<String>,
        productRegionCodes: Set<String>?
    ): Set<String> {
        // Without a region list the result is empty, which clears any saved selection.
        regions ?: return emptySet()

        if (!currentRegionCodes.isEmpty()) {
            val updatedRegionCodes = hashSetOf<String>()

            // remove products that had been selected before, but the user is not allowed to use anymore
            for (currentActiveRegion in currentRegionCodes) {
                if (subscriptionManager.hasProductRegion(currentActiveRegion) && regions.hasRegion(currentActiveRegion)) {
                    updatedRegionCodes += currentActiveRegion
                }
            }

            // add all pending product regions that exist in the database regions
            if (productRegionCodes != null) {
                for (productRegion in productRegionCodes) {
                    if (regions.hasRegion(productRegion)) {
                        updatedRegionCodes += productRegion
                    }
                }
            }

            // If nothing survives, fall through to the default selection below.
            if (!updatedRegionCodes.isEmpty()) {
                return updatedRegionCodes
            }
        }

        // Fall back to the trial region or the user's product regions.
        // A region is only picked if it is the user's only one.

        val trialUserCode = subscriptionManager.trialUserProductRegion
        // A trial region takes precedence over the product regions.
        val nextAvailableProductRegions = trialUserCode?.let { listOf(it) }
            ?: subscriptionManager.productRegionsLowerCase

        for (regionCode in nextAvailableProductRegions) {
            if (regions.hasRegion(regionCode)) {
                // Example: products [au, nz] with au present give an empty set; [au] alone gives
                // {au}.
                return if (nextAvailableProductRegions.size == 1) {
                    setOf(regionCode)
                } else {
                    emptySet()
                }
            }
        }

        log.info(
            "No active product regions: {}, for database regions: {}",
            nextAvailableProductRegions,
            regions.getRegionList(true)
        )
        return emptySet()
    }
}
