/*
 * Removes database files from app storage and reports any removal on the event bus. Both public
 * methods ask DatabaseFiles for the region-to-cycles map, turn each cycle back into a File with
 * getFile, and pass the list to a deletion helper. If any helper returns true, one
 * DatabaseCleanupPerformedEvent is posted and true is returned. cleanupDatabases judges files
 * against the cycle of currentDate and the manifest, while cleanupRegionDatabases removes every
 * file of one region.
 */
package com.dalrenex.marvin.ersadb;

import com.dalrenex.marvin.kotlin.GuavaShimKt;
import com.squareup.otto.Bus;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Deletes legacy, expired and unknown-region databases, posting a
 * {@link DatabaseCleanupPerformedEvent} whenever anything was deleted.
 */
public final class ErsaDBCleaner {

    private static final Logger log = LoggerFactory.getLogger(ErsaDBCleaner
            .class);

    private final Bus mBus;

    private final DatabaseFiles mDatabaseFiles;

    @Inject
    ErsaDBCleaner(Bus bus, DatabaseFiles databaseFiles) {
        this.mBus = bus;
        this.mDatabaseFiles = databaseFiles;
    }

    /**
     * Deletes legacy databases, databases of regions missing from the manifest
     * and databases of cycles neither current nor listed in the manifest. The
     * latest database of each region is always kept.
     */
    public boolean cleanupDatabases(AiracDate currentDate,
            DatabaseRegions manifest) {
        String currentCycle = String.valueOf(currentDate.getCycle());

        boolean deleted = false;

        Map<String, List<String>> map = mDatabaseFiles.createDatabaseMap();
        for (Map.Entry<String, List<String>> entry : map.entrySet()) {
            // most recent cycle is expected to be at index 0
            // this is enforced by DatabaseFiles.createDatabaseMap()
            String region = entry.getKey();
            // The file list keeps the map's latest-first order, which deleteOldDbs relies on to
            // spare index 0.
            List<File> files = GuavaShimKt.transformKt(entry.getValue(),
                    cycle -> mDatabaseFiles.getFile(region, cycle));
            if (region.equals(DatabaseFiles.LEGACY_KEY)) {
                // Every legacy file is deleted, the latest included, because deleteLegacyDbs
                // starts at index 0.
                deleted |= deleteLegacyDbs(files);
            } else {
                // Rebuilt from the manifest for each non-legacy region. It holds every manifest
                // region, code "g" included.
                Map<String, Collection<Cycle>> liveCycleMap =
                        getLiveCycleMap(manifest);
                // Compound |= always calls the helper, so each region is processed even after an
                // earlier one has reported a deletion.
                deleted |= deleteOldDbs(files, currentCycle, liveCycleMap);
            }
        }

        // tryDelete counts an already-missing file as success, so the event can be posted even
        // when no file was actually removed.
        if (deleted) {
            // send notification
            mBus.post(new DatabaseCleanupPerformedEvent());
        }
        return deleted;
    }

    // maps each region code to the cycles listed for it in the manifest
    private static Map<String, Collection<Cycle>> getLiveCycleMap(
            DatabaseRegions regions) {
        Map<String, Collection<Cycle>> map = new HashMap<>();
        for (Region r : regions.getRegionList(true)) {
            map.put(r.getCode(), r.getCycles());
        }
        return map;
    }

    /**
     * Deletes all databases belonging to the specified region.
     */
    public boolean cleanupRegionDatabases(Region region) {
        boolean deleted = false;

        Map<String, List<String>> map = mDatabaseFiles.createDatabaseMap();
        for (Map.Entry<String, List<String>> entry : map.entrySet()) {
            String databaseRegionCode = entry.getKey();
            List<File> files = GuavaShimKt.transformKt(entry.getValue(),
                    cycle -> mDatabaseFiles.getFile(databaseRegionCode, cycle));
            if (databaseRegionCode.equals(region.getCode())) {
                // Unlike deleteOldDbs, this removes the latest cycle too.
                deleted |= deleteRegionDbs(files, databaseRegionCode);
            }
        }

        if (deleted) {
            // send notification
            mBus.post(new DatabaseCleanupPerformedEvent());
        }
        return deleted;
    }

    private static boolean deleteLegacyDbs(List<File> files) {
        boolean deleted = false;
        for (File i : files) {
            log.info("Cleanup: deleting legacy database " + i);
            deleted |= tryDelete(i);
        }
        return deleted;
    }

    boolean deleteOldDbs(List<File> files,
            String currentCycle, Map<String, Collection<Cycle>> liveCycleMap) {
        boolean deleted = false;
        // Starting at 1 means the first file, the latest cycle, is never deleted. Example: cycles
        // [1402, 1401, 1312] for region vy, current cycle 1401, manifest listing only 1402. Then
        // 1402 is kept as index 0, 1401 is kept as current, and db-1312-vy is deleted.
        for (int i = 1; i < files.size(); i++) {
            File f = files.get(i);
            String name = f.getName();
            Matcher m = DatabaseFiles.DATABASE_FILENAME_PATTERN.matcher(name);
            // Any name not of the form db-NNNN-letters is deleted outright.
            if (!m.matches()) {
                log.info("Cleanup: deleting unmatched database {}", f);
                deleted |= tryDelete(f);
                continue;
            }

            String cycle = m.group(1);
            String region = m.group(2);
            // A region absent from the manifest loses every file except index 0.
            if (!liveCycleMap.containsKey(region)) {
                log.info("Cleanup: deleting invalid region database {}", f);
                deleted |= tryDelete(f);
                continue;
            }

            Collection<Cycle> regionCycles = liveCycleMap.get(region);
            // Cycles are compared as strings, so only a filename cycle that matches the current
            // cycle digit for digit is spared.
            if (currentCycle.equals(cycle)) {
                log.trace("Cleanup: ignoring current cycle database {}", name);
            } else {
                boolean found = false;
                // The manifest's raw cycle string must equal the four-digit text taken from the
                // filename.
                for (Cycle c : regionCycles) {
                    if (c.getCycleString().equals(cycle)) {
                        found = true;
                        break;
                    }
                }
                // keep databases whose cycle is still listed in the manifest
                if (found) {
                    log.trace("Cleanup: ignoring live cycle database {}", name);
                } else {
                    log.info("Cleanup: deleting expired database {}", f);
                    deleted |= tryDelete(f);
                }
            }
        }
        return deleted;
    }

    boolean deleteRegionDbs(List<File> files, String regionCode) {
        boolean deleted = false;
        for (int i = 0; i < files.size(); i++) {
            File f = files.get(i);
            String name = f.getName();
            // Names without a region suffix are left alone, and the region is checked again from
            // the name itself.
            Matcher m = DatabaseFiles.DATABASE_FILENAME_PATTERN.matcher(name);
            if (!m.matches()) {
                continue;
            }
            String region = m.group(2);
            if (region.equals(regionCode)) {
                log.info("Cleanup: deleting region database {}", name);
                deleted |= tryDelete(f);
            }
        }
        return deleted;
    }

    private static boolean tryDelete(File f) {
        // was deleted successfully or nonexistent
        boolean success = !f.exists() || f.delete();
        if (!success) {
            log.warn("Unable to delete file {}", f);
        }
        return success;
    }

    static final class DatabaseCleanupPerformedEvent {
        /**
         * With a private constructor, only code inside ErsaDBCleaner can create this event.
         */
        private DatabaseCleanupPerformedEvent() {}
    }

}
