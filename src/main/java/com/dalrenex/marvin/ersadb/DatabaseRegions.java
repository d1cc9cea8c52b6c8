package com.dalrenex.marvin.ersadb;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Parsed manifest. Regions are keyed by lower-cased code as built by DatabaseRegionsTypeAdapter.
 * Lookups are case-sensitive, so callers must pass lower-case codes.
 */
public final class DatabaseRegions {

	private final String mPatches;

	private final String mVersion;

	private final Map<String, Region> mRegions;

	DatabaseRegions(String patches, String version,
			Map<String, Region> regions) {
		this.mPatches = patches;
		this.mVersion = version;
		this.mRegions = regions;
	}

	/**
	 * Returns true if the specified region code is present in this manifest.
	 */
	public boolean hasRegion(String region) {
		return mRegions.containsKey(region);
	}

	public Region getRegion(String region) {
		return mRegions.get(region);
	}

	/**
	 * Returns the parsed regions in no particular order. Use
	 * {@link #getRegion(String)} to look up a region by code.
	 *
	 * @param includeEruList Whether the region with code "g" should be
	 *                       included.
	 */
	public List<Region> getRegionList(boolean includeEruList) {
		List<Region> list = new ArrayList<>();
		for (Region region : mRegions.values()) {
			// skip region "g" unless requested
			if (includeEruList || !region.getCode().equals("g")) {
				list.add(region);
			}
		}
		return list;
	}

	public void addRegion(Region region) {
		// Replaces any region with the same code. This writes into the map given to the
		// constructor.
		mRegions.put(region.getCode(), region);
	}

	@Override
	public String toString() {
		return "DatabaseRegions(" +
				"patches=" + mPatches + ", " +
				"version=" + mVersion + ", " +
				"regions=" + mRegions +
				")";
	}

}
