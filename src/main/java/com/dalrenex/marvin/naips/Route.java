/*
 * One route entry of a flight-plan stage, serialized by Gson under the keys shown. The public
 * constructor copies a RouteDescriptionEntry: its airway goes to "air_route", its level to "alt"
 * and its significant point to "point". The private no-argument constructor leaves every field
 * null.
 */
package com.dalrenex.marvin.naips;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalrenex.marvin.planfiling.RouteDescriptionEntry;

class Route
{
	@Expose @SerializedName("speed") private String speed;
	@Expose @SerializedName("air_route") private String airRoute;
	@Expose @SerializedName("alt") private String alt;
	@Expose @SerializedName("point") private String point;
	@Expose @SerializedName("rules") private String rules;

	private Route() { }

	Route(final RouteDescriptionEntry entry) {
		speed = entry.getSpeed();
		airRoute = entry.getAirway();
		alt = entry.getLevel();
		point = entry.getSignificantPoint();
		rules = entry.getRules();
	}


}
