/*
 * Runs a query against the current database of every active region and merges the answers. For
 * each region it first tries an update download and ignores any failure. It then opens the current
 * database, runs the action and closes it. A region whose database fails to open is logged and
 * skipped. getGpProviderForecasts uses this to pair each grid-point product with its loaded
 * periods.
 */
package com.dalrenex.marvin.smartbrief

import com.dalrenex.marvin.smartbrief.database.GPProductRecord
import com.dalrenex.marvin.smartbrief.database.SmartBriefDatabase
import com.dalrenex.marvin.smartbrief.database.loadGpwtPeriodsForGpwtLow
import com.dalrenex.marvin.smartbrief.download.SmartBriefDownloader
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class SmartBriefDatabases(
  private val smartBriefStore: SmartBriefStore,
  private val smartBriefDownloader: SmartBriefDownloader,
  private val smartBriefRegionProvider: SmartBriefRegionProvider
) {
  private val log: Logger = LoggerFactory.getLogger(SmartBriefDatabases::class.simpleName!!)

  /**
   * If two regions yield the same product record with different period lists, toMap keeps the
   * later pair.
   */
  fun getGpProviderForecasts(): Map<GPProductRecord, List<GpwtDataForInstant>> = flatMapActive { db ->
    db.gridPointProducts()
      .map { it to db.loadGpwtPeriodsForGpwtLow(it) }
  }.toMap()

  internal fun <T> flatMapActive(action: (SmartBriefDatabase) -> Collection<T>): Set<T> {
    val activeRegions = smartBriefRegionProvider.activeRegions

    // Ordered distinct.
    val results = mutableSetOf<T>()
    for (region in activeRegions) {
      try {
        // A failed update check, even an Error, does not stop the region; the database already on
        // hand is used.
        smartBriefDownloader.checkForUpdateAndDownload(region)
      } catch (e: Throwable) {
        // Ignore and carry on with the current database.
      }
      try {
        // use closes the database after the action, so the action must not keep db beyond its own
        // call.
        smartBriefStore.openCurrentDb(region).use { db ->
          val created = db.createdDateTime()
          log.info("Opened database region=$region created=$created: $db")
          results.addAll(action(db))
        }
      } catch (e: Exception) {
        log.warn("Failed to open database for region ${region}.", e)
      }
    }

    // Duplicates across regions collapse, and each result keeps the position where it first
    // appeared.
    return results.toSet()
  }
}
