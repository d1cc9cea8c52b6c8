package com.dalrenex.marvin.planfiling;

import android.text.TextUtils;

import com.dalrenex.marvin.model.FlightRules;
import com.dalrenex.marvin.model.Waypoint;

import java.util.Objects;

/**
 * One row of a filed plan's route: the airway (or "DCT") flown to a significant point, with any
 * change of speed, level or flight rules from there. Every value is the text that is filed.
 */
public class RouteDescriptionEntry {

    private static final String DIRECT = "DCT";

    private String airway;
    private String significantPoint;
    private String speed;
    private String level;
    private String rules;

    public RouteDescriptionEntry() {
    }

    public RouteDescriptionEntry(String significantPoint) {
        this.significantPoint = significantPoint;
    }

    /**
     * The airway the plan gives the waypoint, else a direct leg. User and other unofficial
     * waypoints are filed by their coordinates.
     */
    public RouteDescriptionEntry(Waypoint waypoint) {
        airway = waypoint.getAirway() != null ? waypoint.getAirway() : DIRECT;
        significantPoint = Waypoint.getCodeForPlanFiling(waypoint);
        level = waypoint.getLevel();
        FlightRules flightRules = waypoint.getFlightRules();
        rules = flightRules != null ? flightRules.name() : null;
    }

    public static RouteDescriptionEntry withAirway(String airway) {
        RouteDescriptionEntry entry = new RouteDescriptionEntry();
        entry.airway = airway;
        return entry;
    }

    public String getAirway() {
        return airway;
    }

    public void setAirway(String airway) {
        this.airway = airway;
    }

    public String getSignificantPoint() {
        return significantPoint;
    }

    public void setSignificantPoint(String significantPoint) {
        this.significantPoint = significantPoint;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getRules() {
        return rules;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    /**
     * True when no value is set or every value is empty.
     */
    public boolean isBlank() {
        return TextUtils.isEmpty(airway) && TextUtils.isEmpty(significantPoint)
                && TextUtils.isEmpty(speed) && TextUtils.isEmpty(level) && TextUtils.isEmpty(rules);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RouteDescriptionEntry)) return false;
        RouteDescriptionEntry that = (RouteDescriptionEntry) o;
        return Objects.equals(airway, that.airway)
                && Objects.equals(significantPoint, that.significantPoint)
                && Objects.equals(speed, that.speed)
                && Objects.equals(level, that.level)
                && Objects.equals(rules, that.rules);
    }

    @Override
    public int hashCode() {
        return Objects.hash(airway, significantPoint, speed, level, rules);
    }

    @Override
    public String toString() {
        return "RouteDescriptionEntry{" + airway + " " + significantPoint + " " + speed + " "
                + level + " " + rules + "}";
    }
}
