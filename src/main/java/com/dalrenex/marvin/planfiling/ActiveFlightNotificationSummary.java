/*
 * Immutable value object for one flight notification summary that Gson reads and writes as JSON
 * under the keys "id", "timestamp", "acid" and "route". The constructor sets every field and the
 * getters only return them. PlanFilingResult copies the id out of one of these into its submission
 * id.
 */
package com.dalrenex.marvin.planfiling;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.dalrenex.marvin.naips.AssumedUtcNaipsServerDateTypeAdapter;

import java.time.Instant;

public class ActiveFlightNotificationSummary {
    @Expose
    @SerializedName("id")
    private final String mId;

    /**
     * The timestamp goes through AssumedUtcNaipsServerDateTypeAdapter rather than Gson's
     * reflective handling, so how server date text becomes an Instant is decided entirely by that
     * adapter.
     */
    @Expose
    @JsonAdapter(AssumedUtcNaipsServerDateTypeAdapter.class)
    @SerializedName("timestamp")
    private final Instant mTimestamp;

    @Expose
    @SerializedName("acid")
    private final String mAircraftId;

    @Expose
    @SerializedName("route")
    private final String mRoute;

    /**
     * Arguments are stored as given, with no null checks, so any field can be null.
     */
    public ActiveFlightNotificationSummary(
            String id,
            Instant timestamp,
            String aircraftId,
            String route) {
        mId = id;
        mTimestamp = timestamp;
        mAircraftId = aircraftId;
        mRoute = route;
    }

    public String getId() {
        return mId;
    }

    public Instant getTimestamp() {
        return mTimestamp;
    }

    public String getAircraftId() {
        return mAircraftId;
    }

    public String getRoute() {
        return mRoute;
    }
}
