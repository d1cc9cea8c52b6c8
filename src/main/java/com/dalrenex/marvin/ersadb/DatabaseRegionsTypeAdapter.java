/*
 * Reads a region manifest JSON object into DatabaseRegions and refuses to write one. The root
 * reader takes patches, version and the regions array of codes. It hands every other object-valued
 * field to the nested RegionTypeAdapter, which takes name, region and cycles and passes its own
 * object-valued fields to Gson as Cycle. Both levels first collect parsed children in a map and
 * then keep only those named in their list, so children may appear before or after that list.
 * Scalar fields with any other name are skipped.
 */
package com.dalrenex.marvin.ersadb;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.dalrenex.marvin.util.FileUtilsKt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DatabaseRegionsTypeAdapter extends TypeAdapter<DatabaseRegions> {

	private static final Logger log = LoggerFactory.getLogger(DatabaseRegionsTypeAdapter.class);

	private static final String PATCHES = "patches";
	private static final String VERSION = "version";
	private static final String REGIONS = "regions";

	private final RegionTypeAdapter mRegionTypeAdapter;

	@Inject
	public DatabaseRegionsTypeAdapter(Gson gson) {
		// The Gson is used only inside RegionTypeAdapter to bind Cycle objects.
		mRegionTypeAdapter = new RegionTypeAdapter(gson);
	}

	@Override
	public void write(JsonWriter out, DatabaseRegions value) throws IOException {
		throw new UnsupportedOperationException("write not supported");
	}

	@Override
	public DatabaseRegions read(JsonReader in) throws IOException {
		String patches = null;
		String version = null;
		List<String> regionList = null;

		// region objects appear under arbitrary keys; collect them by code
		Map<String, Region> regionMap = new HashMap<String, Region>();

		try {
			in.beginObject();

			while (in.hasNext()) {
				String name = in.nextName();
				if (PATCHES.equals(name)) {
					patches = in.nextString();
					continue;
				}
				if (VERSION.equals(name)) {
					version = in.nextString();
					continue;
				}
				if (REGIONS.equals(name)) {
					regionList = readStringList(in);
					continue;
				}

				// only try and parse region objects - skip everything else
				if (in.peek() == JsonToken.BEGIN_OBJECT) {
					try {
						// A region object missing name, region or cycles throws
						// IllegalArgumentException only after its endObject. The reader is then
						// already past that object, so the loop can go straight on to the next
						// field.
						Region region = mRegionTypeAdapter.read(in);
						if (region != null) {
							regionMap.put(region.getCode(), region);
						}
					} catch (IllegalArgumentException e) {
						log.trace("Failed to parse region for name: " +
								"{}, skipping", name);
					}
				} else {
					log.trace("Skipping unknown root field: {}={}",
							name, in.peek());
					in.skipValue();
				}
			}

			in.endObject();
		} finally {
			// This runs whether parsing succeeds or throws, so the reader is passed to
			// closeQuietly in every case.
			FileUtilsKt.closeQuietly(in);
		}

		// patches, version, and regions objects are required
		if (patches == null || version == null || regionList == null) {
			// If any of the three fields is absent, the whole manifest fails as an IOException. An
			// empty regions array still succeeds and yields no regions.
			throw new IOException("Unable to parse DatabaseRegions");
		}
		// keep only the regions listed in the manifest
		Map<String, Region> orderedRegionMap = new HashMap<String, Region>();
		for (String region : regionList) {
			// Codes from the regions array are lowercased, so "EU" finds the object stored under
			// "eu". Listed codes with no parsed object are dropped, and so are objects whose code
			// is not listed.
			Region r = regionMap.get(region.toLowerCase(Locale.US));
			if (r != null) {
				orderedRegionMap.put(region.toLowerCase(Locale.US), r);
			}
		}
		return new DatabaseRegions(patches, version, orderedRegionMap);
	}

	private static final class RegionTypeAdapter extends TypeAdapter<Region> {

		private static final String NAME = "name";
		private static final String REGION = "region";
		private static final String CYCLES = "cycles";

		private final Gson mGson;

		/**
		 * @param gson Gson instance for nested (Cycle) object parsing.
		 */
		RegionTypeAdapter(Gson gson) {
			this.mGson = gson;
		}

		@Override
		public void write(JsonWriter out, Region value) throws IOException {
			throw new UnsupportedOperationException("write not supported");
		}

		@Override
		public Region read(JsonReader in) throws IOException {
			String name = null;
			String region = null;
			List<String> cycleList = null;

			// cycle objects appear under arbitrary keys; collect them by cycle
			Map<String, Cycle> cycleMap = new HashMap<String, Cycle>();

			in.beginObject();

			while (in.hasNext()) {
				String nextName = in.nextName();
				if (NAME.equals(nextName)) {
					name = in.nextString();
					continue;
				}
				if (REGION.equals(nextName)) {
					region = in.nextString();
					continue;
				}
				if (CYCLES.equals(nextName)) {
					cycleList = readStringList(in);
					continue;
				}

				// only try and parse cycle objects - skip everything else
				if (in.peek() == JsonToken.BEGIN_OBJECT) {
					try {
						// Reads exactly one object from the shared reader. A result whose cycle
						// string does not parse as an int, so that getCycle() returns INVALID, is
						// left out.
						Cycle cycle = mGson.fromJson(in, Cycle.class);
						if (cycle != null &&
								cycle.getCycle() != Cycle.INVALID) {
							// Keyed by the raw string so that it matches entries of the cycles
							// array character for character.
							cycleMap.put(cycle.getCycleString(), cycle);
						}
					} catch (IllegalArgumentException e) {
						log.trace("Failed to parse cycle for name: {}, " +
								"skipping", nextName);
						// skip invalid objects
						in.skipValue();
					}
				} else {
					// objects other than cycles are (currently) unknown
					log.trace("Skipping unknown root field: {}={}",
							nextName, in.peek());
					in.skipValue();
				}
			}

			in.endObject();

			// name, region, and cycles objects are required
			if (name == null || region == null || cycleList == null) {
				throw new IllegalArgumentException("Unable to parse Region");
			}

			// keep the listed cycles in manifest order
			List<Cycle> orderedCycleList = new ArrayList<Cycle>();
			// Example: cycles ["1401","1312"] with objects parsed for 1312 and 1401 gives [1401,
			// 1312]. A listed cycle with no valid object is dropped.
			for (String cycle : cycleList) {
				Cycle c = cycleMap.get(cycle);
				if (c != null) {
					orderedCycleList.add(c);
				}
			}
			return new Region(region.toLowerCase(Locale.US), name,
					orderedCycleList, null);

		}

	}

	private static List<String> readStringList(JsonReader in)
			throws IOException {
		List<String> list = new ArrayList<String>();
		in.beginArray();
		while (in.hasNext()) {
			// JsonReader.nextString also accepts a number token and returns its text, so [1312,
			// 1401] reads the same as quoted strings.
			String s = in.nextString();
			if (s != null) {
				list.add(s);
			}
		}
		in.endArray();
		return list;
	}

}
