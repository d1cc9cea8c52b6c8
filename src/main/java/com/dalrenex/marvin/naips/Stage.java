/*
 * Flat, Gson-serializable form of one flight-plan stage, filled in by the constructor from a
 * NaipsFileablePlan. Most values are copied as strings: enums through toString, counts through
 * Integer.toString, and set memberships as "true" or "false". The route list is built from the
 * plan's significant points. The stage and cancel fields are set only through their setters after
 * construction.
 */
package com.dalrenex.marvin.naips;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalrenex.marvin.planfiling.LifeJacketType;
import com.dalrenex.marvin.planfiling.RadioType;
import com.dalrenex.marvin.planfiling.RouteDescriptionEntry;
import com.dalrenex.marvin.planfiling.SurvivalEquipmentType;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@SuppressWarnings({"unused", "MismatchedQueryAndUpdateOfCollection"})
class Stage
{
	@Expose private String stage;
	@Expose private String cancel;
	@Expose private String fnt;
	@Expose @SerializedName("to_ats_unit") private String toAtsUnit;
	@Expose private String callsign;
	@Expose private String flightrules;
	@Expose private String type;
	@Expose @SerializedName("num_of_aircraft") private String numOfAircraft;
	@Expose @SerializedName("aircraft_type") private String aircraftType;
	@Expose @SerializedName("wake_turbulence") private String wakeTurbulence;
	// Initialized empty so a Stage built by the no-argument constructor holds lists rather than
	// nulls. The plan constructor replaces navcom, ssr, sts and pbn with whatever lists the plan
	// returns.
	@Expose private List<String> navcom = new ArrayList<>();
	@Expose private List<String> ssr = new ArrayList<>();
	@Expose private String dep;
	@Expose private String etd;
	@Expose private String speed;
	@Expose private String level;
	@Expose private String dest;
	@Expose private String eet;
	@Expose private String alternate;
	@Expose private List<Route> route = new ArrayList<>();
	@Expose private String registration;
	@Expose private List<String> sts = new ArrayList<>();
	@Expose private List<String> pbn = new ArrayList<>();
	@Expose @SerializedName("nav_detailed") private String navDetailed;
	@Expose @SerializedName("com_detailed") private String comDetailed;
	@Expose private String datalink;
	@Expose private String sur;
	@Expose @SerializedName("dep_detailed") private String depDetailed;
	@Expose @SerializedName("dest_detailed") private String destDetailed;
	@Expose @SerializedName("eet_other") private String eetOther;
	@Expose private String force23;
	@Expose private String selcal;
	@Expose @SerializedName("aircraft_type_detailed") private String aircraftTypeDetailed;
	@Expose private String code;
	@Expose private String delay;
	@Expose private String operator;
	@Expose private String orgn;
	@Expose @SerializedName("performance_category") private String performanceCategory;
	@Expose @SerializedName("alternate_detailed") private String alternateDetailed;
	@Expose @SerializedName("route_to_alternate") private String routeToAlternate;
	@Expose private String talt;
	@Expose @SerializedName("revised_route") private String revisedRoute;
	@Expose private String remark;
	@Expose @SerializedName("sartime_dtg") private String sartimeDtg;
	@Expose @SerializedName("for_dep_arr") private String forDepArr;
	@Expose @SerializedName("at_destination") private String atDestination;
	@Expose private String pic;
	@Expose private String phone;
	@Expose private String endurance;
	@Expose private String pob;
	@Expose private String polar;
	@Expose private String desert;
	@Expose private String maritime;
	@Expose private String jungle;
	@Expose private String vhf;
	@Expose private String uhf;
	@Expose private String elba;
	@Expose private String light;
	@Expose @SerializedName("fluorescein") private String lifeJacketFluorescent;
	@Expose @SerializedName("uhf_lifejacket") private String lifeJacketUHF;
	@Expose @SerializedName("vhf_lifejacket") private String lifeJacketVHF;
	@Expose @SerializedName("dinghy_capacity") private String dinghyCapacity;
	@Expose @SerializedName("number_of_dinghies") private String numberOfDinghies;
	@Expose @SerializedName("dinghy_colour") private String dinghyColour;
	@Expose private String covered;
	@Expose @SerializedName("aircraft_colour") private String aircraftColour;
	@Expose @SerializedName("sar_remarks") private String sarRemarks;


	private Stage() { }

	Stage(final NaipsFileablePlan fp) {
		callsign = fp.getAircraftId();
		flightrules = fp.getFlightRules().toString();
		type = fp.getFlightType().toString();
		numOfAircraft = Integer.toString(fp.getNumberOfAircraft());
		aircraftType = fp.getAircraftType();
		wakeTurbulence = fp.getWakeCategory().toString();
		navcom = fp.getEquipmentCodes();
		ssr = fp.getSurveillanceCodes();
		dep = fp.getDeparture();
		LocalDate dof = fp.getDOF();
		LocalTime eobt = fp.getEOBT();
		// etd is filled only when both the date of flight and the EOBT are present; otherwise it
		// stays null.
		if (dof != null && eobt != null) {
			etd = createDTG(dof, eobt);
		}
		speed = fp.getSpeed();
		level = fp.getLevel();
		dest = fp.getDestination();
		eet = fp.getTEET();
		alternate = fp.getAlternate();
		// Route entries keep the order in which the plan returns its significant points.
		for (RouteDescriptionEntry e: fp.getSignificantPoints()) {
			route.add(new Route(e));
		}
		registration = fp.getREG();
		sts = fp.getStsCodes();
		pbn = fp.getPbnCodes();
		navDetailed = fp.getNAV();
		comDetailed = fp.getCOM();
		datalink = fp.getDAT();
		sur = fp.getSUR();
		depDetailed = fp.getDEP();
		destDetailed = fp.getDEST();
		eetOther = fp.getEET();
		selcal = fp.getSEL();
		aircraftTypeDetailed = fp.getTYP();
		code = fp.getCODE();
		delay = fp.getDLE();
		operator = fp.getOPR();
		orgn = fp.getORGN();
		performanceCategory = fp.getPER().toString();
		alternateDetailed = fp.getALTN();
		routeToAlternate = fp.getRALT();
		talt = fp.getTALT();
		revisedRoute = fp.getRIF();
		remark = fp.getRMK();
		if (fp.getSartimeDTG() != null && !fp.getSartimeDTG().isEmpty()) {
			// Drops the first four characters, so a 10-character value keeps its last 6.
			sartimeDtg = fp.getSartimeDTG().substring(4);
		}
		forDepArr = fp.getSartimeFor().getCode();
		atDestination = fp.getSartimeLocation();
		pic = fp.getPilotName();
		phone = fp.getPilotPhone();
		endurance = fp.getEndurance();
		pob = fp.getPersonOnBoard();
		// Each survival, radio and life-jacket flag is "true" or "false" by whether the plan's set
		// contains that type.
		polar = Boolean.toString(fp.getCurrentlySupportedSurvivalTypes()
                .contains(SurvivalEquipmentType.POLAR));
		desert = Boolean.toString(fp.getCurrentlySupportedSurvivalTypes()
                .contains(SurvivalEquipmentType.DESERT));
		maritime = Boolean.toString(fp.getCurrentlySupportedSurvivalTypes()
                .contains(SurvivalEquipmentType.MARITIME));
		jungle = Boolean.toString(fp.getCurrentlySupportedSurvivalTypes()
                .contains(SurvivalEquipmentType.JUNGLE));
		vhf = Boolean.toString(fp.getRadioTypes().contains(RadioType.VHF));
		uhf = Boolean.toString(fp.getRadioTypes().contains(RadioType.UHF));
		elba = Boolean.toString(fp.getRadioTypes().contains(RadioType.ELT));
		light = Boolean.toString(fp.getLifeJacketTypes().contains(LifeJacketType.LIGHT));
		lifeJacketFluorescent = Boolean.toString(fp.getLifeJacketTypes()
                .contains(LifeJacketType.FLUORESCENT));
		lifeJacketUHF = Boolean.toString(fp.getLifeJacketTypes().contains(LifeJacketType.UHF));
		lifeJacketVHF = Boolean.toString(fp.getLifeJacketTypes().contains(LifeJacketType.VHF));
		dinghyCapacity = fp.getDinghyCapacity();
		// A null dinghy count becomes "0", whereas a null covered flag below stays null.
		numberOfDinghies = Integer.toString(fp.getNumberOfDinghies() == null ? 0
                : fp.getNumberOfDinghies());
		dinghyColour = fp.getDinghyColor();
		covered = fp.getDinghyCovered() != null ? Boolean.toString(fp.getDinghyCovered()) : null;
		aircraftColour = fp.getAircraftColorAndMarkings();
		sarRemarks = fp.getSurvivalEquipmentNotes();
	}

	public boolean isCancel() {
		// Boolean.valueOf is true only for "true" in any letter case; null and every other string
		// give false.
		return Boolean.valueOf(this.cancel);
	}

	public void setCancel(final boolean isCancelling) {
		this.cancel = Boolean.toString(isCancelling);
	}

	private static String createDTG(final LocalDate date, final LocalTime time) {
		// Builds day, hour and minute as two digits each, dropping month and year; for example,
		// the 5th at 09:07 gives "050907". Locale.ROOT keeps the digits ASCII.
		return String.format(Locale.ROOT,"%02d%02d%02d", date.getDayOfMonth(), time.getHour(), time.getMinute());
	}

	public void setStage(String stage) {
		this.stage = stage;
	}

}
