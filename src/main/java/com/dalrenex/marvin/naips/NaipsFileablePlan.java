/*
 * Holds every field of a flight plan form meant for filing, as mutable state that is mostly read
 * and written through plain getters and setters. fillInFromPlan seeds the form from a Plan and its
 * aircraft and pilot profiles. It turns durations and speeds into fixed-width text, merges
 * remarks, and then derives the departure, destination, first level and each significant point's
 * level and speed from the waypoint list. fillInTemplateFields copies a small set of fields from
 * an earlier plan that fillInFromPlan never writes, so the two may run in either order. Survival
 * equipment is stored in a legacy enum and converted on each read and write. Equality, hashing and
 * the text form cover every field plus the inherited filing result and significant points.
 */
package com.dalrenex.marvin.naips;

import com.dalrenex.marvin.app.settings.profiles.AircraftProfile;
import com.dalrenex.marvin.app.settings.profiles.PilotProfile;
import com.dalrenex.marvin.kotlin.EnumKt;
import com.dalrenex.marvin.model.FlightRules;
import com.dalrenex.marvin.model.FlightType;
import com.dalrenex.marvin.model.Plan;
import com.dalrenex.marvin.model.Waypoint;
import com.dalrenex.marvin.naips.model.SartimeForType;
import com.dalrenex.marvin.planfiling.BaseFileablePlan;
import com.dalrenex.marvin.planfiling.EquipmentItem;
import com.dalrenex.marvin.planfiling.LifeJacketType;
import com.dalrenex.marvin.planfiling.NaipsLegacySurvivalEquipmentType;
import com.dalrenex.marvin.planfiling.NaipsSSREquipment;
import com.dalrenex.marvin.planfiling.NaipsSTSReason;
import com.dalrenex.marvin.planfiling.PBNEquipment;
import com.dalrenex.marvin.planfiling.PerformanceCategory;
import com.dalrenex.marvin.planfiling.PlanFilingResult;
import com.dalrenex.marvin.planfiling.RadioType;
import com.dalrenex.marvin.planfiling.RouteDescriptionEntry;
import com.dalrenex.marvin.planfiling.SurvivalEquipmentType;
import com.dalrenex.marvin.planfiling.WakeCategory;
import com.dalrenex.marvin.ui.MultiChoiceItemKt;
import com.dalrenex.time.DurationKt;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;

/**
 * The filing result, the significant-point list, the date, time and SAR-time formatters and
 * formatLevel are all inherited rather than declared here. processWaypoints edits entries of that
 * inherited point list in place through their setters, so the base class and this class work on
 * the same entries.
 */
public class NaipsFileablePlan extends BaseFileablePlan {
    /**
     * Callsign for the aircraft. fillInFromPlan takes it from the aircraft profile and then
     * replaces it with the pilot's personal callsign when the pilot profile has one.
     */
    private String mAircraftId;
    /**
     * These defaults stand until a template, a setter or another caller changes them: visual
     * rules, type G, one aircraft, wake category L and performance category A. fillInFromPlan
     * never writes flight rules or type, but it overwrites wake and performance category whenever
     * an aircraft profile is present.
     */
    private FlightRules mFlightRules = FlightRules.V;
    private FlightType mFlightType = FlightType.G;
    private String mAircraftType;
    private int mNumberOfAircraft = 1;
    private WakeCategory mWakeCategory = WakeCategory.L;
    /**
     * The list fields start empty rather than null, so the code-list getters and equality work on
     * a fresh plan. Their setters refuse null.
     */
    private List<EquipmentItem> mEquipment = new ArrayList<>();
    private List<NaipsSSREquipment> mSurveillance = new ArrayList<>();
    /**
     * Holds either an official waypoint code or the literal "ZZZZ". In the "ZZZZ" case mDEP
     * carries the position text, and getDisplayDeparture chooses between the two.
     */
    private String mDeparture;
    /**
     * Date and time of departure are kept separately and only joined for display. Nothing in this
     * class derives them from the Plan, so they stay null until set.
     */
    private LocalDate mDOF;
    private LocalTime mEOBT;
    /**
     * Cruise speed text: "N" followed by four zero-padded digits.
     */
    private String mSpeed;
    /**
     * Level for the first leg, taken from the second waypoint by processWaypoints. It may be the
     * empty string when that waypoint has neither a positive altitude nor a positive TAS.
     */
    private String mLevel;
    private String mDestination;

    /**
     * Total elapsed time as hours followed by two-digit minutes, e.g. "0235" for 2 h 35 min.
     */
    private String mTEET;
    private String mAlternate;

    /**
     * Registration from the aircraft profile, held apart from mAircraftId, which may hold a
     * callsign instead.
     */
    private String mREG;
    /**
     * STS and PBN lists come from the aircraft profile; getStsCodes and getPbnCodes turn them into
     * code strings.
     */
    private List<NaipsSTSReason> mSTS = new ArrayList<>();
    private List<PBNEquipment> mPBN = new ArrayList<>();
    /**
     * NAV is never touched by fillInFromPlan; only fillInTemplateFields or setNAV change it.
     */
    private String mNAV;
    /**
     * COM and DAT are copied from the aircraft profile, while SUR changes only through setSUR.
     */
    private String mCOM;
    private String mDAT;
    private String mSUR;
    /**
     * Position text for a non-official departure or destination, paired with "ZZZZ" in mDeparture
     * or mDestination. It is null when the matching waypoint is official or absent.
     */
    private String mDEP;
    private String mDEST;
    /**
     * These free-text items are never filled by fillInFromPlan and stay null on a new plan until
     * their setters run.
     */
    private String mEET;
    private String mSEL;
    private String mTYP;
    private String mCODE;
    private String mDLE;
    private String mOPR;
    private String mORGN;
    private PerformanceCategory mPER = PerformanceCategory.A;
    private String mALTN;
    private String mRALT;
    private String mTALT;
    private String mRIF;
    /**
     * Aircraft remarks followed by pilot remarks, joined by one space. It is null when neither
     * profile supplies text.
     */
    private String mRMK;

    /**
     * SAR time as text. It has already been run through the inherited SAR-time formatter when set
     * via setSartime, and is stored exactly as given when set via setSartimeDTG.
     */
    private String mSartimeDTG;
    /**
     * Defaults to ARRIVAL; only setSartimeFor changes it, and that setter refuses null.
     */
    private SartimeForType mSartimeFor = SartimeForType.ARRIVAL;
    private String mSartimeLocation;

    /**
     * Copied from the pilot profile when one is present; otherwise earlier values remain.
     */
    private String mPilotName;
    private String mPilotPhone;

    /**
     * Endurance and persons on board are plain text, copied from a template plan or set directly;
     * nothing here checks their format.
     */
    private String mEndurance;

    private String mPersonOnBoard;

    /**
     * Stored in the legacy enum. setSurvivalTypes, setSurvivalTypeEnabled and
     * getCurrentlySupportedSurvivalTypes convert to or from SurvivalEquipmentType on each call,
     * while equality and hashing use the legacy form.
     */
    private EnumSet<NaipsLegacySurvivalEquipmentType> mSurvivalTypes =
            EnumSet.noneOf(NaipsLegacySurvivalEquipmentType.class);
    /**
     * Radio and life-jacket sets start empty. fillInFromPlan replaces them with EnumSets built
     * from the aircraft profile.
     */
    private EnumSet<RadioType> mRadioTypes = EnumSet.noneOf(RadioType.class);
    private EnumSet<LifeJacketType> mLifeJacketTypes = EnumSet.noneOf(LifeJacketType.class);

    /**
     * Boxed types let an unset count or cover flag stay distinct from zero or false.
     */
    private Integer mNumberOfDinghies;
    /**
     * Capacity is held as text; fillInFromPlan writes the profile's integer using Locale.ROOT
     * digits.
     */
    private String mDinghyCapacity;
    private String mDinghyColor;
    private Boolean mDinghyCovered;

    /**
     * Filled from the aircraft profile's colour value.
     */
    private String mAircraftColorAndMarkings;
    /**
     * Free text that only fillInTemplateFields or setSurvivalEquipmentNotes change.
     */
    private String mSurvivalEquipmentNotes;

    /**
     * @return true if the flight plan can still be amended.
     */
    @Override
    public boolean isAmendAvailable() {
        // Amend and cancel use the same test, so both are offered only when a filing result exists
        // and carries a submission id. A result with no id, or no result at all, disables both.
        PlanFilingResult result = getPlanFilingResult();
        return result != null && result.getSubmissionId() != null;
    }

    /**
     * @return true if the flight plan can still be cancelled.
     */
    @Override
    public boolean isCancelAvailable() {
        // Same test as isAmendAvailable, so cancel is offered exactly when amend is.
        PlanFilingResult result = getPlanFilingResult();
        return result != null && result.getSubmissionId() != null;
    }

    /**
     * Copies only flight rules, flight type, NAV, endurance, persons on board and survival
     * equipment notes; every other field keeps its value. A null template throws
     * NullPointerException on the first field read. Fields are assigned directly, so the setters'
     * null checks do not run.
     */
    public void fillInTemplateFields(NaipsFileablePlan template) {
        mFlightRules = template.mFlightRules;
        mFlightType = template.mFlightType;

        mNAV = template.mNAV;
        mEndurance = template.mEndurance;
        mPersonOnBoard = template.mPersonOnBoard;
        mSurvivalEquipmentNotes = template.mSurvivalEquipmentNotes;
    }

    @Override
    public void fillInFromPlan(Plan plan) {
        // The base class step runs first. processWaypoints later indexes the inherited
        // significant-point list, which must by then hold one entry for each waypoint from the
        // third through the last.
        super.fillInFromPlan(plan);

        mAlternate = plan.getAlternate();
        // Hours come from toHours and minutes from the minutes part: 2 h 35 min gives "0235" and
        // 26 h 5 min gives "2605". %02d only sets a minimum width, so 100 hours or more gives five
        // or more digits. The speed below uses Locale.US to keep ASCII digits whatever the device
        // locale, so a plan TAS of 120 becomes "N0120" and 95 becomes "N0095".
        mTEET = String.format(Locale.US, "%02d%02d",
                plan.getTotalTimeDuration().toHours(),
                DurationKt.toMinutesPartCompat(plan.getTotalTimeDuration()));

        // Format speed in knots.
        mSpeed = String.format(Locale.US, "N%04d", plan.getPlanTas());

        AircraftProfile aircraftProfile = plan.getAircraftProfile();
        // With no aircraft profile none of the aircraft fields below are touched; they keep
        // whatever they held before this call, including the class defaults.
        if (aircraftProfile != null) {
            mAircraftId = aircraftProfile.getCallsign();
            mREG = aircraftProfile.getRegistration();

            mAircraftType = aircraftProfile.getType();
            mAircraftColorAndMarkings = aircraftProfile.getColour();

            mPER = aircraftProfile.getPerformanceCategory();
            mWakeCategory = aircraftProfile.getWakeCategory();

            // The equipment, surveillance, PBN and STS lists are stored as the references the
            // profile returns, with no copy made here.
            mEquipment = aircraftProfile.getEquipment();
            mCOM = aircraftProfile.getCom();
            mDAT = aircraftProfile.getDat();

            mSurveillance = aircraftProfile.getNaipsSSREquipment();
            // EnumSet.copyOf on a plain collection throws IllegalArgumentException when the
            // collection is empty. An empty profile set therefore maps to a fresh noneOf set
            // instead; the life-jacket set below uses the same guard.
            mRadioTypes = aircraftProfile.getEmergencyRadios().isEmpty() ?
                    EnumSet.noneOf(RadioType.class) :
                    EnumSet.copyOf(aircraftProfile.getEmergencyRadios());
            // Converts the profile's survival equipment from the current enum into the legacy enum
            // this class stores.
            mSurvivalTypes = NaipsLegacySurvivalEquipmentType.toLegacyNaips(
                    aircraftProfile.getSurvivalEquipment());
            mLifeJacketTypes = aircraftProfile.getLifeJackets().isEmpty() ?
                    EnumSet.noneOf(LifeJacketType.class) :
                    EnumSet.copyOf(aircraftProfile.getLifeJackets());

            mPBN = aircraftProfile.getPbn();
            mSTS = aircraftProfile.getNaipsSTSReasons();

            mNumberOfDinghies = aircraftProfile.getNumberOfDinghies();

            // A null capacity leaves mDinghyCapacity as it was rather than clearing it; a capacity
            // of 6 becomes "6".
            Integer capacity = aircraftProfile.getDinghyCapacity();
            if (capacity != null) {
                mDinghyCapacity = String.format(Locale.ROOT, "%d", capacity);
            }

            mDinghyColor = aircraftProfile.getDinghyColor();
            mDinghyCovered = aircraftProfile.getDinghyCovered();
        }

        // Pilot data is read after aircraft data, so a personal callsign wins over the aircraft
        // callsign. A null personal callsign keeps the aircraft one, and with no profiles at all
        // mAircraftId is left unchanged.
        PilotProfile pilotProfile = plan.getPilotProfile();
        if (pilotProfile != null) {
            String callsign = pilotProfile.getPersonalCallsign();
            if (callsign != null) {
                mAircraftId = callsign;
            }

            mPilotName = pilotProfile.getName();
            mPilotPhone = pilotProfile.getPhone();
        }

        // Build up remark section
        StringBuilder combinedRemarks = new StringBuilder();
        // Aircraft remarks come first, then pilot remarks, with a space added only when the buffer
        // already holds text. "A" and "B" give "A B", and "B" alone gives "B". An empty aircraft
        // remark adds nothing, so no leading space appears.
        String aircraftRemarks = aircraftProfile != null ? aircraftProfile.getRmk() : null;
        if (aircraftRemarks != null) {
            combinedRemarks.append(aircraftRemarks);
        }

        String pilotRemarks = pilotProfile != null ? pilotProfile.getRemark() : null;
        if (pilotRemarks != null) {
            if (combinedRemarks.length() > 0) {
                combinedRemarks.append(" ");
            }
            combinedRemarks.append(pilotRemarks);
        }

        // With no text from either profile the result is null rather than "", and any earlier
        // remark is overwritten.
        mRMK = combinedRemarks.length() > 0 ? combinedRemarks.toString() : null;

        // Runs last and writes level and speed into the inherited significant points.
        processWaypoints(plan);
    }

    /**
     * Takes the departure from the first waypoint and the destination from the last. It then walks
     * the remaining waypoints to fill the first-leg level and each significant point's level and
     * speed. Fields for an end that does not exist are set to null.
     */
    private void processWaypoints(Plan plan) {
        List<Waypoint> waypoints = plan.getWaypoints();
        int n = waypoints.size();

        // With no waypoints both ends are cleared. With exactly one, only a departure is set,
        // because the n > 1 test below keeps the same waypoint from also becoming the destination.
        if (n > 0) {
            Waypoint departure = waypoints.get(0);
            // A non-official waypoint has no code to file, so the code field gets "ZZZZ" and the
            // position text goes to mDEP. An official waypoint sets mDEP to null, so position text
            // from an earlier fill does not remain.
            if (Waypoint.isNonOfficialWaypoint(departure)) {
                mDeparture = "ZZZZ";
                mDEP = Waypoint.getLatLonShortDegreesMinutes(departure);
            } else {
                mDeparture = departure.getCode();
                mDEP = null;
            }
        } else {
            mDeparture = null;
            mDEP = null;
        }

        if (n > 1) {
            Waypoint destination = waypoints.get(n - 1);
            // Same rule as for the departure, with mDEST holding the position text.
            if (Waypoint.isNonOfficialWaypoint(destination)) {
                mDestination = "ZZZZ";
                mDEST = Waypoint.getLatLonShortDegreesMinutes(destination);
            } else {
                mDestination = destination.getCode();
                mDEST = null;
            }
        } else {
            mDestination = null;
            mDEST = null;
        }

        // Enumerate waypoints and decide when to add level/speed to the significant point list.
        // The rules are: 1. always add departure level to level field, 2. from then onwards
        // add level or speed only at significant points. Both values can be unset.
        int currentAltitude = -1, currentTas = -1;
        // The -1 starting values make the first leg significant whenever it has a positive
        // altitude or TAS. lastKnownAltitude remembers the latest positive altitude, so a point
        // whose only change is its speed still gets a level.
        int lastKnownAltitude = -1;
        // Waypoint 1 supplies mLevel and each later waypoint i supplies significant point i - 2;
        // the departure waypoint's own altitude and TAS are never read. With fewer than two
        // waypoints the loop does not run, and mLevel and the points keep their earlier values.
        for (int i = 1; i < waypoints.size(); i++) {
            // Altitude comes from the waypoint and TAS from the plan for that waypoint. Values of
            // zero or less count as unset in every test below.
            Waypoint waypoint = waypoints.get(i);
            int altitude = waypoint.getMslAltitude();
            int tas = plan.getTas(waypoint);

            // The empty string, not null, is the unset value written into mLevel and into the
            // points.
            String level = "", speed = "";
            // A point is significant when it has a positive altitude or a positive TAS that
            // differs from the previous waypoint's raw value. With altitudes 4500, 4500, 6500 at
            // waypoints 1 to 3 and TAS 110 throughout: waypoint 1 is significant because the
            // previous value is -1, waypoint 2 is not, and waypoint 3 is because the altitude
            // changed.
            boolean isSignificantPoint = (altitude != currentAltitude && altitude > 0) ||
                    (tas != currentTas && tas > 0);
            if (isSignificantPoint) {
                // On a significant point with no positive altitude, the last positive altitude is
                // repeated; if none has been seen yet, the level stays empty. Speed is written
                // whenever TAS is positive, even when only the altitude changed.
                if (altitude > 0) {
                    // formatLevel turns the raw altitude into filing text. lastKnownAltitude is
                    // updated only from positive altitudes.
                    level = formatLevel(altitude);
                    lastKnownAltitude = altitude;
                } else if (lastKnownAltitude > 0) {
                    // Repeat last known altitude
                    level = formatLevel(lastKnownAltitude);
                }

                if (tas > 0) {
                    // Same "N" plus four-digit form as mSpeed, so 105 gives "N0105".
                    speed = String.format(Locale.US, "N%04d", tas);
                }
            }

            // Non-significant points are still written, with empty level and speed, which clears
            // values from an earlier fill. Take altitudes 3500, 3500, 0, 5500 and TAS 100, 100,
            // 120, 120 at waypoints 1 to 4. mLevel gets the 3500 level. Point 0 gets "" and "".
            // Point 1 is significant on speed alone, so it repeats the 3500 level with "N0120".
            // Point 2 gets the 5500 level with "N0120".
            if (i == 1) {
                // Written on every run with two or more waypoints, so an earlier mLevel is
                // replaced, possibly with "".
                mLevel = level;
            } else {
                // The list needs at least n - 2 entries; otherwise get throws
                // IndexOutOfBoundsException partway through the walk, after earlier points were
                // already updated.
                RouteDescriptionEntry significantPoint = getSignificantPoints().get(i - 2);
                significantPoint.setLevel(level);
                significantPoint.setSpeed(speed);
            }

            // Raw values are kept even when zero or negative, so a return to a positive altitude
            // after a zero counts as a change: altitudes 4500, 0, 4500 make the third point
            // significant again.
            currentAltitude = altitude;
            currentTas = tas;
        }
    }

    @Override
    public String getDisplayDeparture() {
        // Never returns null. A "ZZZZ" departure shows its position text, any other code shows
        // itself, and a missing value shows "". A "ZZZZ" with no position text also shows "".
        return "ZZZZ".equals(mDeparture) ? (mDEP != null ? mDEP : "") : (mDeparture != null ? mDeparture : "");
    }

    @Override
    public String getDisplayDestination() {
        // Same rule as getDisplayDeparture, applied to the destination and mDEST.
        return "ZZZZ".equals(mDestination) ? (mDEST != null ? mDEST : "") : (mDestination != null ? mDestination : "");
    }

    @Override
    public String getDisplayDepartureDateTime() {
        // Date and time use the inherited formatters. With only a date the result ends in a space,
        // with only a time there is no leading space, and with neither it is "".
        StringBuilder str = new StringBuilder();
        if (mDOF != null) {
            str.append(getDateFormatter().format(mDOF)).append(' ');
        }
        if (mEOBT != null) {
            str.append(getDepartureTimeFormatter().format(mEOBT));
        }
        return str.toString();
    }

    /**
     * Maps the equipment list to code strings through the shared multi-choice helper; the three
     * getters below do the same for surveillance, PBN and STS.
     */
    public List<String> getEquipmentCodes() {
        return MultiChoiceItemKt.toMultiChoiceCodes(mEquipment);
    }

    public List<String> getSurveillanceCodes() {
        return MultiChoiceItemKt.toMultiChoiceCodes(mSurveillance);
    }

    public List<String> getPbnCodes() {
        return MultiChoiceItemKt.toMultiChoiceCodes(mPBN);
    }

    public List<String> getStsCodes() {
        return MultiChoiceItemKt.toMultiChoiceCodes(mSTS);
    }

    public void setSartime(OffsetDateTime sartimeDateTime) {
        // Formats through the inherited SAR-time formatter and overwrites any text previously
        // given to setSartimeDTG.
        mSartimeDTG = getSarTimeFormatter().format(sartimeDateTime);
    }

    // <editor-fold desc="Autogenerated">
    @Override
    public String getAircraftId() {
        return this.mAircraftId;
    }

    public FlightRules getFlightRules() {
        return this.mFlightRules;
    }

    public FlightType getFlightType() {
        return this.mFlightType;
    }

    public String getAircraftType() {
        return this.mAircraftType;
    }

    public int getNumberOfAircraft() {
        return this.mNumberOfAircraft;
    }

    public WakeCategory getWakeCategory() {
        return this.mWakeCategory;
    }

    public List<EquipmentItem> getEquipment() {
        // Returns the stored list itself, so a caller's edits change this plan, its equality and
        // its hash.
        return this.mEquipment;
    }

    public List<NaipsSSREquipment> getSurveillance() {
        return this.mSurveillance;
    }

    public String getDeparture() {
        return this.mDeparture;
    }

    public LocalDate getDOF() {
        return this.mDOF;
    }

    public LocalTime getEOBT() {
        return this.mEOBT;
    }

    public String getSpeed() {
        return this.mSpeed;
    }

    public String getLevel() {
        return this.mLevel;
    }

    public String getDestination() {
        return this.mDestination;
    }

    public String getTEET() {
        return this.mTEET;
    }

    public String getAlternate() {
        return this.mAlternate;
    }

    public String getREG() {
        return this.mREG;
    }

    public List<NaipsSTSReason> getSTS() {
        return this.mSTS;
    }

    public List<PBNEquipment> getPBN() {
        return this.mPBN;
    }

    public String getNAV() {
        return this.mNAV;
    }

    public String getCOM() {
        return this.mCOM;
    }

    public String getDAT() {
        return this.mDAT;
    }

    public String getSUR() {
        return this.mSUR;
    }

    public String getDEP() {
        return this.mDEP;
    }

    public String getDEST() {
        return this.mDEST;
    }

    public String getEET() {
        return this.mEET;
    }

    public String getSEL() {
        return this.mSEL;
    }

    public String getTYP() {
        return this.mTYP;
    }

    public String getCODE() {
        return this.mCODE;
    }

    public String getDLE() {
        return this.mDLE;
    }

    public String getOPR() {
        return this.mOPR;
    }

    public String getORGN() {
        return this.mORGN;
    }

    public PerformanceCategory getPER() {
        return this.mPER;
    }

    public String getALTN() {
        return this.mALTN;
    }

    public String getRALT() {
        return this.mRALT;
    }

    public String getTALT() {
        return this.mTALT;
    }

    public String getRIF() {
        return this.mRIF;
    }

    public String getRMK() {
        return this.mRMK;
    }

    public String getSartimeDTG() {
        return this.mSartimeDTG;
    }

    public SartimeForType getSartimeFor() {
        return this.mSartimeFor;
    }

    public String getSartimeLocation() {
        return this.mSartimeLocation;
    }

    public String getPilotName() {
        return this.mPilotName;
    }

    public String getPilotPhone() {
        return this.mPilotPhone;
    }

    public String getEndurance() {
        return this.mEndurance;
    }

    public String getPersonOnBoard() {
        return this.mPersonOnBoard;
    }

    public EnumSet<SurvivalEquipmentType> getCurrentlySupportedSurvivalTypes() {
        // Converts the stored legacy set into the current enum on every call.
        return NaipsLegacySurvivalEquipmentType.toCurrentlySupported(mSurvivalTypes);
    }

    public void setSurvivalTypeEnabled(SurvivalEquipmentType type, boolean enabled) {
        // Maps the current type to its legacy counterpart, then adds or removes it according to
        // enabled; the set returned by withValue replaces the field.
        mSurvivalTypes = EnumKt.withValue(mSurvivalTypes,
                NaipsLegacySurvivalEquipmentType.toLegacyNaips(type), enabled);
    }

    /**
     * Private, and used by toString, equals and hashCode so they see the raw legacy set rather
     * than the converted view.
     */
    private EnumSet<NaipsLegacySurvivalEquipmentType> getSurvivalTypes() {
        return this.mSurvivalTypes;
    }

    public EnumSet<RadioType> getRadioTypes() {
        // Returns the stored set, not a copy.
        return this.mRadioTypes;
    }

    public EnumSet<LifeJacketType> getLifeJacketTypes() {
        return this.mLifeJacketTypes;
    }

    public Integer getNumberOfDinghies() {
        return this.mNumberOfDinghies;
    }

    public String getDinghyCapacity() {
        return this.mDinghyCapacity;
    }

    public String getDinghyColor() {
        return this.mDinghyColor;
    }

    public Boolean getDinghyCovered() {
        return this.mDinghyCovered;
    }

    public String getAircraftColorAndMarkings() {
        return this.mAircraftColorAndMarkings;
    }

    public String getSurvivalEquipmentNotes() {
        return this.mSurvivalEquipmentNotes;
    }

    public void setAircraftId(String aircraftId) {
        this.mAircraftId = aircraftId;
    }

    public void setFlightRules(FlightRules flightRules) {
        // This and the other null-rejecting setters keep their enum and collection fields non-null
        // when set through them, with the field name as the exception message. fillInFromPlan and
        // fillInTemplateFields assign these fields directly, without this check.
        if (flightRules == null) {
            throw new NullPointerException("mFlightRules");
        } else {
            this.mFlightRules = flightRules;
        }
    }

    public void setFlightType(FlightType flightType) {
        if (flightType == null) {
            throw new NullPointerException("mFlightType");
        } else {
            this.mFlightType = flightType;
        }
    }

    public void setAircraftType(String aircraftType) {
        this.mAircraftType = aircraftType;
    }

    public void setNumberOfAircraft(int numberOfAircraft) {
        // No range check: zero or negative counts are stored as given.
        this.mNumberOfAircraft = numberOfAircraft;
    }

    public void setWakeCategory(WakeCategory wakeCategory) {
        if (wakeCategory == null) {
            throw new NullPointerException("mWakeCategory");
        } else {
            this.mWakeCategory = wakeCategory;
        }
    }

    public void setEquipment(List<EquipmentItem> equipment) {
        // The list given is stored, not copied, so later changes through the caller's reference
        // appear here.
        if (equipment == null) {
            throw new NullPointerException("mEquipment");
        } else {
            this.mEquipment = equipment;
        }
    }

    public void setSurveillance(List<NaipsSSREquipment> surveillance) {
        if (surveillance == null) {
            throw new NullPointerException("mSurveillance");
        } else {
            this.mSurveillance = surveillance;
        }
    }

    public void setDeparture(String departure) {
        // Any text is stored, including null; a "ZZZZ" departure with no mDEP displays as "".
        this.mDeparture = departure;
    }

    public void setDOF(LocalDate DOF) {
        this.mDOF = DOF;
    }

    public void setEOBT(LocalTime EOBT) {
        this.mEOBT = EOBT;
    }

    public void setSpeed(String speed) {
        this.mSpeed = speed;
    }

    public void setLevel(String level) {
        this.mLevel = level;
    }

    public void setDestination(String destination) {
        this.mDestination = destination;
    }

    public void setTEET(String TEET) {
        this.mTEET = TEET;
    }

    public void setAlternate(String alternate) {
        this.mAlternate = alternate;
    }

    public void setREG(String REG) {
        this.mREG = REG;
    }

    public void setSTS(List<NaipsSTSReason> STS) {
        if (STS == null) {
            throw new NullPointerException("mSTS");
        } else {
            this.mSTS = STS;
        }
    }

    public void setPBN(List<PBNEquipment> PBN) {
        if (PBN == null) {
            throw new NullPointerException("mPBN");
        } else {
            this.mPBN = PBN;
        }
    }

    public void setNAV(String NAV) {
        this.mNAV = NAV;
    }

    public void setCOM(String COM) {
        this.mCOM = COM;
    }

    public void setDAT(String DAT) {
        this.mDAT = DAT;
    }

    public void setSUR(String SUR) {
        this.mSUR = SUR;
    }

    public void setDEP(String DEP) {
        this.mDEP = DEP;
    }

    public void setDEST(String DEST) {
        this.mDEST = DEST;
    }

    public void setEET(String EET) {
        this.mEET = EET;
    }

    public void setSEL(String SEL) {
        this.mSEL = SEL;
    }

    public void setTYP(String TYP) {
        this.mTYP = TYP;
    }

    public void setCODE(String CODE) {
        this.mCODE = CODE;
    }

    public void setDLE(String DLE) {
        this.mDLE = DLE;
    }

    public void setOPR(String OPR) {
        this.mOPR = OPR;
    }

    public void setORGN(String ORGN) {
        this.mORGN = ORGN;
    }

    public void setPER(PerformanceCategory PER) {
        if (PER == null) {
            throw new NullPointerException("mPER");
        } else {
            this.mPER = PER;
        }
    }

    public void setALTN(String ALTN) {
        this.mALTN = ALTN;
    }

    public void setRALT(String RALT) {
        this.mRALT = RALT;
    }

    public void setTALT(String TALT) {
        this.mTALT = TALT;
    }

    public void setRIF(String RIF) {
        this.mRIF = RIF;
    }

    public void setRMK(String RMK) {
        // Replaces the whole combined remark; the next fillInFromPlan overwrites it again.
        this.mRMK = RMK;
    }

    public void setSartimeDTG(String sartimeDTG) {
        // Stored as given, without the formatting that setSartime applies.
        this.mSartimeDTG = sartimeDTG;
    }

    public void setSartimeFor(SartimeForType sartimeFor) {
        if (sartimeFor == null) {
            throw new NullPointerException("mSartimeFor");
        } else {
            this.mSartimeFor = sartimeFor;
        }
    }

    public void setSartimeLocation(String sartimeLocation) {
        this.mSartimeLocation = sartimeLocation;
    }

    public void setPilotName(String pilotName) {
        this.mPilotName = pilotName;
    }

    public void setPilotPhone(String pilotPhone) {
        this.mPilotPhone = pilotPhone;
    }

    public void setEndurance(String endurance) {
        this.mEndurance = endurance;
    }

    public void setPersonOnBoard(String personOnBoard) {
        this.mPersonOnBoard = personOnBoard;
    }

    public void setSurvivalTypes(EnumSet<SurvivalEquipmentType> survivalTypes) {
        if (survivalTypes == null) {
            throw new NullPointerException("mSurvivalTypes");
        } else {
            // The set arrives in the current enum and is converted to legacy form before it is
            // stored.
            this.mSurvivalTypes = NaipsLegacySurvivalEquipmentType.toLegacyNaips(survivalTypes);
        }
    }

    public void setRadioTypes(EnumSet<RadioType> radioTypes) {
        if (radioTypes == null) {
            throw new NullPointerException("mRadioTypes");
        } else {
            // Stores the caller's set as is, unlike fillInFromPlan, which builds a new EnumSet
            // from the profile.
            this.mRadioTypes = radioTypes;
        }
    }

    public void setLifeJacketTypes(EnumSet<LifeJacketType> lifeJacketTypes) {
        if (lifeJacketTypes == null) {
            throw new NullPointerException("mLifeJacketTypes");
        } else {
            this.mLifeJacketTypes = lifeJacketTypes;
        }
    }

    public void setNumberOfDinghies(Integer numberOfDinghies) {
        this.mNumberOfDinghies = numberOfDinghies;
    }

    public void setDinghyCapacity(String dinghyCapacity) {
        // Takes text, unlike the Integer the aircraft profile supplies; no numeric check is made.
        this.mDinghyCapacity = dinghyCapacity;
    }

    public void setDinghyColor(String dinghyColor) {
        this.mDinghyColor = dinghyColor;
    }

    public void setDinghyCovered(Boolean dinghyCovered) {
        this.mDinghyCovered = dinghyCovered;
    }

    public void setAircraftColorAndMarkings(String aircraftColorAndMarkings) {
        this.mAircraftColorAndMarkings = aircraftColorAndMarkings;
    }

    public void setSurvivalEquipmentNotes(String survivalEquipmentNotes) {
        this.mSurvivalEquipmentNotes = survivalEquipmentNotes;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order, plus the inherited filing result and significant
        // points. Survival types appear in their legacy form, and the label reads "FileablePlan".
        return "FileablePlan(aircraftId=" + this.getAircraftId() + ", flightRules=" + this.getFlightRules() + ", flightType=" + this.getFlightType() + ", aircraftType=" + this.getAircraftType() + ", numberOfAircraft=" + this.getNumberOfAircraft() + ", wakeCategory=" + this.getWakeCategory() + ", equipment=" + this.getEquipment() + ", surveillance=" + this.getSurveillance() + ", departure=" + this.getDeparture() + ", DOF=" + this.getDOF() + ", EOBT=" + this.getEOBT() + ", speed=" + this.getSpeed() + ", level=" + this.getLevel() + ", destination=" + this.getDestination() + ", TEET=" + this.getTEET() + ", alternate=" + this.getAlternate() + ", REG=" + this.getREG() + ", STS=" + this.getSTS() + ", PBN=" + this.getPBN() + ", NAV=" + this.getNAV() + ", COM=" + this.getCOM() + ", DAT=" + this.getDAT() + ", SUR=" + this.getSUR() + ", DEP=" + this.getDEP() + ", DEST=" + this.getDEST() + ", EET=" + this.getEET() + ", SEL=" + this.getSEL() + ", TYP=" + this.getTYP() + ", CODE=" + this.getCODE() + ", DLE=" + this.getDLE() + ", OPR=" + this.getOPR() + ", ORGN=" + this.getORGN() + ", PER=" + this.getPER() + ", ALTN=" + this.getALTN() + ", RALT=" + this.getRALT() + ", TALT=" + this.getTALT() + ", RIF=" + this.getRIF() + ", RMK=" + this.getRMK() + ", sartimeDTG=" + this.getSartimeDTG() + ", sartimeFor=" + this.getSartimeFor() + ", sartimeLocation=" + this.getSartimeLocation() + ", pilotName=" + this.getPilotName() + ", pilotPhone=" + this.getPilotPhone() + ", endurance=" + this.getEndurance() + ", personOnBoard=" + this.getPersonOnBoard() + ", survivalTypes=" + this.getSurvivalTypes() + ", radioTypes=" + this.getRadioTypes() + ", lifeJacketTypes=" + this.getLifeJacketTypes() + ", numberOfDinghies=" + this.getNumberOfDinghies() + ", dinghyCapacity=" + this.getDinghyCapacity() + ", dinghyColor=" + this.getDinghyColor() + ", dinghyCovered=" + this.getDinghyCovered() + ", aircraftColorAndMarkings=" + this.getAircraftColorAndMarkings() + ", survivalEquipmentNotes=" + this.getSurvivalEquipmentNotes() + ", planFilingResult=" + this.getPlanFilingResult() + ", significantPoints=" + this.getSignificantPoints() + ")";
    }

    @Override
    public boolean equals(Object other) {
        // Each labelled block below checks one field. It breaks to the next block when both values
        // are null or equal, and returns false otherwise. Fields are read through their getters in
        // the same order hashCode uses.
        if (other == this) {
            return true;
        } else if (!(other instanceof NaipsFileablePlan)) {
            // Subclass instances also pass this instanceof test. Calling canEqual on the other
            // object lets a subclass that overrides it refuse the match, so a.equals(b) and
            // b.equals(a) agree.
            return false;
        } else {
            NaipsFileablePlan other1 = (NaipsFileablePlan)other;
            if (!other1.canEqual(this)) {
                return false;
            } else {
                aircraftIdMatches: {
                    Object this$mAircraftId = this.getAircraftId();
                    Object other$mAircraftId = other1.getAircraftId();
                    if (this$mAircraftId == null) {
                        if (other$mAircraftId == null) {
                            break aircraftIdMatches;
                        }
                    } else if (this$mAircraftId.equals(other$mAircraftId)) {
                        break aircraftIdMatches;
                    }

                    return false;
                }

                flightRulesMatch: {
                    Object this$mFlightRules = this.getFlightRules();
                    Object other$mFlightRules = other1.getFlightRules();
                    if (this$mFlightRules == null) {
                        if (other$mFlightRules == null) {
                            break flightRulesMatch;
                        }
                    } else if (this$mFlightRules.equals(other$mFlightRules)) {
                        break flightRulesMatch;
                    }

                    return false;
                }

                flightTypeMatches: {
                    Object this$mFlightType = this.getFlightType();
                    Object other$mFlightType = other1.getFlightType();
                    if (this$mFlightType == null) {
                        if (other$mFlightType == null) {
                            break flightTypeMatches;
                        }
                    } else if (this$mFlightType.equals(other$mFlightType)) {
                        break flightTypeMatches;
                    }

                    return false;
                }

                aircraftTypeMatches: {
                    Object this$mAircraftType = this.getAircraftType();
                    Object other$mAircraftType = other1.getAircraftType();
                    if (this$mAircraftType == null) {
                        if (other$mAircraftType == null) {
                            break aircraftTypeMatches;
                        }
                    } else if (this$mAircraftType.equals(other$mAircraftType)) {
                        break aircraftTypeMatches;
                    }

                    return false;
                }

                // The count is a primitive int, so it is compared with != instead of a null-safe
                // block.
                if (this.getNumberOfAircraft() != other1.getNumberOfAircraft()) {
                    return false;
                } else {
                    wakeCategoryMatches: {
                        Object this$mWakeCategory = this.getWakeCategory();
                        Object other$mWakeCategory = other1.getWakeCategory();
                        if (this$mWakeCategory == null) {
                            if (other$mWakeCategory == null) {
                                break wakeCategoryMatches;
                            }
                        } else if (this$mWakeCategory.equals(other$mWakeCategory)) {
                            break wakeCategoryMatches;
                        }

                        return false;
                    }

                    // List equality is order-sensitive, so the same equipment items in another
                    // order make two plans unequal.
                    equipmentMatches: {
                        Object this$mEquipment = this.getEquipment();
                        Object other$mEquipment = other1.getEquipment();
                        if (this$mEquipment == null) {
                            if (other$mEquipment == null) {
                                break equipmentMatches;
                            }
                        } else if (this$mEquipment.equals(other$mEquipment)) {
                            break equipmentMatches;
                        }

                        return false;
                    }

                    surveillanceMatches: {
                        Object this$mSurveillance = this.getSurveillance();
                        Object other$mSurveillance = other1.getSurveillance();
                        if (this$mSurveillance == null) {
                            if (other$mSurveillance == null) {
                                break surveillanceMatches;
                            }
                        } else if (this$mSurveillance.equals(other$mSurveillance)) {
                            break surveillanceMatches;
                        }

                        return false;
                    }

                    departureMatches: {
                        Object this$mDeparture = this.getDeparture();
                        Object other$mDeparture = other1.getDeparture();
                        if (this$mDeparture == null) {
                            if (other$mDeparture == null) {
                                break departureMatches;
                            }
                        } else if (this$mDeparture.equals(other$mDeparture)) {
                            break departureMatches;
                        }

                        return false;
                    }

                    // LocalDate and LocalTime compare by value, so separately built objects for
                    // the same date or time match.
                    dofMatches: {
                        Object this$mDOF = this.getDOF();
                        Object other$mDOF = other1.getDOF();
                        if (this$mDOF == null) {
                            if (other$mDOF == null) {
                                break dofMatches;
                            }
                        } else if (this$mDOF.equals(other$mDOF)) {
                            break dofMatches;
                        }

                        return false;
                    }

                    eobtMatches: {
                        Object this$mEOBT = this.getEOBT();
                        Object other$mEOBT = other1.getEOBT();
                        if (this$mEOBT == null) {
                            if (other$mEOBT == null) {
                                break eobtMatches;
                            }
                        } else if (this$mEOBT.equals(other$mEOBT)) {
                            break eobtMatches;
                        }

                        return false;
                    }

                    speedMatches: {
                        Object this$mSpeed = this.getSpeed();
                        Object other$mSpeed = other1.getSpeed();
                        if (this$mSpeed == null) {
                            if (other$mSpeed == null) {
                                break speedMatches;
                            }
                        } else if (this$mSpeed.equals(other$mSpeed)) {
                            break speedMatches;
                        }

                        return false;
                    }

                    levelMatches: {
                        Object this$mLevel = this.getLevel();
                        Object other$mLevel = other1.getLevel();
                        if (this$mLevel == null) {
                            if (other$mLevel == null) {
                                break levelMatches;
                            }
                        } else if (this$mLevel.equals(other$mLevel)) {
                            break levelMatches;
                        }

                        return false;
                    }

                    destinationMatches: {
                        Object this$mDestination = this.getDestination();
                        Object other$mDestination = other1.getDestination();
                        if (this$mDestination == null) {
                            if (other$mDestination == null) {
                                break destinationMatches;
                            }
                        } else if (this$mDestination.equals(other$mDestination)) {
                            break destinationMatches;
                        }

                        return false;
                    }

                    teetMatches: {
                        Object this$mTEET = this.getTEET();
                        Object other$mTEET = other1.getTEET();
                        if (this$mTEET == null) {
                            if (other$mTEET == null) {
                                break teetMatches;
                            }
                        } else if (this$mTEET.equals(other$mTEET)) {
                            break teetMatches;
                        }

                        return false;
                    }

                    // The alternate taken from the Plan and the ALTN text are separate fields and
                    // are compared separately.
                    alternateMatches: {
                        Object this$mAlternate = this.getAlternate();
                        Object other$mAlternate = other1.getAlternate();
                        if (this$mAlternate == null) {
                            if (other$mAlternate == null) {
                                break alternateMatches;
                            }
                        } else if (this$mAlternate.equals(other$mAlternate)) {
                            break alternateMatches;
                        }

                        return false;
                    }

                    regMatches: {
                        Object this$mREG = this.getREG();
                        Object other$mREG = other1.getREG();
                        if (this$mREG == null) {
                            if (other$mREG == null) {
                                break regMatches;
                            }
                        } else if (this$mREG.equals(other$mREG)) {
                            break regMatches;
                        }

                        return false;
                    }

                    // STS and PBN are lists too, so their order matters here just as it does for
                    // equipment.
                    stsMatches: {
                        Object this$mSTS = this.getSTS();
                        Object other$mSTS = other1.getSTS();
                        if (this$mSTS == null) {
                            if (other$mSTS == null) {
                                break stsMatches;
                            }
                        } else if (this$mSTS.equals(other$mSTS)) {
                            break stsMatches;
                        }

                        return false;
                    }

                    pbnMatches: {
                        Object this$mPBN = this.getPBN();
                        Object other$mPBN = other1.getPBN();
                        if (this$mPBN == null) {
                            if (other$mPBN == null) {
                                break pbnMatches;
                            }
                        } else if (this$mPBN.equals(other$mPBN)) {
                            break pbnMatches;
                        }

                        return false;
                    }

                    navMatches: {
                        Object this$mNAV = this.getNAV();
                        Object other$mNAV = other1.getNAV();
                        if (this$mNAV == null) {
                            if (other$mNAV == null) {
                                break navMatches;
                            }
                        } else if (this$mNAV.equals(other$mNAV)) {
                            break navMatches;
                        }

                        return false;
                    }

                    comMatches: {
                        Object this$mCOM = this.getCOM();
                        Object other$mCOM = other1.getCOM();
                        if (this$mCOM == null) {
                            if (other$mCOM == null) {
                                break comMatches;
                            }
                        } else if (this$mCOM.equals(other$mCOM)) {
                            break comMatches;
                        }

                        return false;
                    }

                    datMatches: {
                        Object this$mDAT = this.getDAT();
                        Object other$mDAT = other1.getDAT();
                        if (this$mDAT == null) {
                            if (other$mDAT == null) {
                                break datMatches;
                            }
                        } else if (this$mDAT.equals(other$mDAT)) {
                            break datMatches;
                        }

                        return false;
                    }

                    // SUR, EET, SEL, TYP, CODE, DLE, OPR, ORGN, ALTN, RALT, TALT and RIF change
                    // only through their setters. On plans filled only by fillInFromPlan they stay
                    // null on both sides and match.
                    surMatches: {
                        Object this$mSUR = this.getSUR();
                        Object other$mSUR = other1.getSUR();
                        if (this$mSUR == null) {
                            if (other$mSUR == null) {
                                break surMatches;
                            }
                        } else if (this$mSUR.equals(other$mSUR)) {
                            break surMatches;
                        }

                        return false;
                    }

                    // Position texts for non-official ends compare as exact strings, so any
                    // difference in their formatting makes plans unequal.
                    depMatches: {
                        Object this$mDEP = this.getDEP();
                        Object other$mDEP = other1.getDEP();
                        if (this$mDEP == null) {
                            if (other$mDEP == null) {
                                break depMatches;
                            }
                        } else if (this$mDEP.equals(other$mDEP)) {
                            break depMatches;
                        }

                        return false;
                    }

                    destMatches: {
                        Object this$mDEST = this.getDEST();
                        Object other$mDEST = other1.getDEST();
                        if (this$mDEST == null) {
                            if (other$mDEST == null) {
                                break destMatches;
                            }
                        } else if (this$mDEST.equals(other$mDEST)) {
                            break destMatches;
                        }

                        return false;
                    }

                    eetMatches: {
                        Object this$mEET = this.getEET();
                        Object other$mEET = other1.getEET();
                        if (this$mEET == null) {
                            if (other$mEET == null) {
                                break eetMatches;
                            }
                        } else if (this$mEET.equals(other$mEET)) {
                            break eetMatches;
                        }

                        return false;
                    }

                    selMatches: {
                        Object this$mSEL = this.getSEL();
                        Object other$mSEL = other1.getSEL();
                        if (this$mSEL == null) {
                            if (other$mSEL == null) {
                                break selMatches;
                            }
                        } else if (this$mSEL.equals(other$mSEL)) {
                            break selMatches;
                        }

                        return false;
                    }

                    typMatches: {
                        Object this$mTYP = this.getTYP();
                        Object other$mTYP = other1.getTYP();
                        if (this$mTYP == null) {
                            if (other$mTYP == null) {
                                break typMatches;
                            }
                        } else if (this$mTYP.equals(other$mTYP)) {
                            break typMatches;
                        }

                        return false;
                    }

                    codeMatches: {
                        Object this$mCODE = this.getCODE();
                        Object other$mCODE = other1.getCODE();
                        if (this$mCODE == null) {
                            if (other$mCODE == null) {
                                break codeMatches;
                            }
                        } else if (this$mCODE.equals(other$mCODE)) {
                            break codeMatches;
                        }

                        return false;
                    }

                    dleMatches: {
                        Object this$mDLE = this.getDLE();
                        Object other$mDLE = other1.getDLE();
                        if (this$mDLE == null) {
                            if (other$mDLE == null) {
                                break dleMatches;
                            }
                        } else if (this$mDLE.equals(other$mDLE)) {
                            break dleMatches;
                        }

                        return false;
                    }

                    oprMatches: {
                        Object this$mOPR = this.getOPR();
                        Object other$mOPR = other1.getOPR();
                        if (this$mOPR == null) {
                            if (other$mOPR == null) {
                                break oprMatches;
                            }
                        } else if (this$mOPR.equals(other$mOPR)) {
                            break oprMatches;
                        }

                        return false;
                    }

                    orgnMatches: {
                        Object this$mORGN = this.getORGN();
                        Object other$mORGN = other1.getORGN();
                        if (this$mORGN == null) {
                            if (other$mORGN == null) {
                                break orgnMatches;
                            }
                        } else if (this$mORGN.equals(other$mORGN)) {
                            break orgnMatches;
                        }

                        return false;
                    }

                    // PER is an enum, so equals here is identity.
                    perMatches: {
                        Object this$mPER = this.getPER();
                        Object other$mPER = other1.getPER();
                        if (this$mPER == null) {
                            if (other$mPER == null) {
                                break perMatches;
                            }
                        } else if (this$mPER.equals(other$mPER)) {
                            break perMatches;
                        }

                        return false;
                    }

                    altnMatches: {
                        Object this$mALTN = this.getALTN();
                        Object other$mALTN = other1.getALTN();
                        if (this$mALTN == null) {
                            if (other$mALTN == null) {
                                break altnMatches;
                            }
                        } else if (this$mALTN.equals(other$mALTN)) {
                            break altnMatches;
                        }

                        return false;
                    }

                    raltMatches:
                    {
                        Object this$mRALT = this.getRALT();
                        Object other$mRALT = other1.getRALT();
                        if (this$mRALT == null) {
                            if (other$mRALT == null) {
                                break raltMatches;
                            }
                        } else if (this$mRALT.equals(other$mRALT)) {
                            break raltMatches;
                        }

                        return false;
                    }

                    taltMatches:
                    {
                        Object this$mTALT = this.getTALT();
                        Object other$mTALT = other1.getTALT();
                        if (this$mTALT == null) {
                            if (other$mTALT == null) {
                                break taltMatches;
                            }
                        } else if (this$mTALT.equals(other$mTALT)) {
                            break taltMatches;
                        }

                        return false;
                    }

                    rifMatches:
                    {
                        Object this$mRIF = this.getRIF();
                        Object other$mRIF = other1.getRIF();
                        if (this$mRIF == null) {
                            if (other$mRIF == null) {
                                break rifMatches;
                            }
                        } else if (this$mRIF.equals(other$mRIF)) {
                            break rifMatches;
                        }

                        return false;
                    }

                    rmkMatches:
                    {
                        Object this$mRMK = this.getRMK();
                        Object other$mRMK = other1.getRMK();
                        if (this$mRMK == null) {
                            if (other$mRMK == null) {
                                break rmkMatches;
                            }
                        } else if (this$mRMK.equals(other$mRMK)) {
                            break rmkMatches;
                        }

                        return false;
                    }

                    // SAR time compares as formatted text, so two date-times that format to the
                    // same text count as equal.
                    sartimeDtgMatches:
                    {
                        Object this$mSartimeDTG = this.getSartimeDTG();
                        Object other$mSartimeDTG = other1.getSartimeDTG();
                        if (this$mSartimeDTG == null) {
                            if (other$mSartimeDTG == null) {
                                break sartimeDtgMatches;
                            }
                        } else if (this$mSartimeDTG.equals(other$mSartimeDTG)) {
                            break sartimeDtgMatches;
                        }

                        return false;
                    }

                    sartimeForMatches:
                    {
                        Object this$mSartimeFor = this.getSartimeFor();
                        Object other$mSartimeFor = other1.getSartimeFor();
                        if (this$mSartimeFor == null) {
                            if (other$mSartimeFor == null) {
                                break sartimeForMatches;
                            }
                        } else if (this$mSartimeFor.equals(other$mSartimeFor)) {
                            break sartimeForMatches;
                        }

                        return false;
                    }

                    sartimeLocationMatches:
                    {
                        Object this$mSartimeLocation = this.getSartimeLocation();
                        Object other$mSartimeLocation = other1.getSartimeLocation();
                        if (this$mSartimeLocation == null) {
                            if (other$mSartimeLocation == null) {
                                break sartimeLocationMatches;
                            }
                        } else if (this$mSartimeLocation.equals(other$mSartimeLocation)) {
                            break sartimeLocationMatches;
                        }

                        return false;
                    }

                    pilotNameMatches:
                    {
                        Object this$mPilotName = this.getPilotName();
                        Object other$mPilotName = other1.getPilotName();
                        if (this$mPilotName == null) {
                            if (other$mPilotName == null) {
                                break pilotNameMatches;
                            }
                        } else if (this$mPilotName.equals(other$mPilotName)) {
                            break pilotNameMatches;
                        }

                        return false;
                    }

                    pilotPhoneMatches:
                    {
                        Object this$mPilotPhone = this.getPilotPhone();
                        Object other$mPilotPhone = other1.getPilotPhone();
                        if (this$mPilotPhone == null) {
                            if (other$mPilotPhone == null) {
                                break pilotPhoneMatches;
                            }
                        } else if (this$mPilotPhone.equals(other$mPilotPhone)) {
                            break pilotPhoneMatches;
                        }

                        return false;
                    }

                    // Endurance and persons on board compare as raw text; "0130" and "130" differ.
                    enduranceMatches:
                    {
                        Object this$mEndurance = this.getEndurance();
                        Object other$mEndurance = other1.getEndurance();
                        if (this$mEndurance == null) {
                            if (other$mEndurance == null) {
                                break enduranceMatches;
                            }
                        } else if (this$mEndurance.equals(other$mEndurance)) {
                            break enduranceMatches;
                        }

                        return false;
                    }

                    personOnBoardMatches:
                    {
                        Object this$mPersonOnBoard = this.getPersonOnBoard();
                        Object other$mPersonOnBoard = other1.getPersonOnBoard();
                        if (this$mPersonOnBoard == null) {
                            if (other$mPersonOnBoard == null) {
                                break personOnBoardMatches;
                            }
                        } else if (this$mPersonOnBoard.equals(other$mPersonOnBoard)) {
                            break personOnBoardMatches;
                        }

                        return false;
                    }

                    // Survival types compare as legacy EnumSets, and set equality ignores
                    // insertion order.
                    survivalTypesMatch:
                    {
                        Object this$mSurvivalTypes = this.getSurvivalTypes();
                        Object other$mSurvivalTypes = other1.getSurvivalTypes();
                        if (this$mSurvivalTypes == null) {
                            if (other$mSurvivalTypes == null) {
                                break survivalTypesMatch;
                            }
                        } else if (this$mSurvivalTypes.equals(other$mSurvivalTypes)) {
                            break survivalTypesMatch;
                        }

                        return false;
                    }

                    radioTypesMatch:
                    {
                        Object this$mRadioTypes = this.getRadioTypes();
                        Object other$mRadioTypes = other1.getRadioTypes();
                        if (this$mRadioTypes == null) {
                            if (other$mRadioTypes == null) {
                                break radioTypesMatch;
                            }
                        } else if (this$mRadioTypes.equals(other$mRadioTypes)) {
                            break radioTypesMatch;
                        }

                        return false;
                    }

                    lifeJacketTypesMatch:
                    {
                        Object this$mLifeJacketTypes = this.getLifeJacketTypes();
                        Object other$mLifeJacketTypes = other1.getLifeJacketTypes();
                        if (this$mLifeJacketTypes == null) {
                            if (other$mLifeJacketTypes == null) {
                                break lifeJacketTypesMatch;
                            }
                        } else if (this$mLifeJacketTypes.equals(other$mLifeJacketTypes)) {
                            break lifeJacketTypesMatch;
                        }

                        return false;
                    }

                    // Boxed values use equals, so a null dinghy count differs from zero and a null
                    // cover flag differs from false.
                    numberOfDinghiesMatches:
                    {
                        Object this$mNumberOfDinghies = this.getNumberOfDinghies();
                        Object other$mNumberOfDinghies = other1.getNumberOfDinghies();
                        if (this$mNumberOfDinghies == null) {
                            if (other$mNumberOfDinghies == null) {
                                break numberOfDinghiesMatches;
                            }
                        } else if (this$mNumberOfDinghies.equals(other$mNumberOfDinghies)) {
                            break numberOfDinghiesMatches;
                        }

                        return false;
                    }

                    // Capacity compares as text, so "6" and "06" are different.
                    dinghyCapacityMatches:
                    {
                        Object this$mDinghyCapacity = this.getDinghyCapacity();
                        Object other$mDinghyCapacity = other1.getDinghyCapacity();
                        if (this$mDinghyCapacity == null) {
                            if (other$mDinghyCapacity == null) {
                                break dinghyCapacityMatches;
                            }
                        } else if (this$mDinghyCapacity.equals(other$mDinghyCapacity)) {
                            break dinghyCapacityMatches;
                        }

                        return false;
                    }

                    dinghyColorMatches:
                    {
                        Object this$mDinghyColor = this.getDinghyColor();
                        Object other$mDinghyColor = other1.getDinghyColor();
                        if (this$mDinghyColor == null) {
                            if (other$mDinghyColor == null) {
                                break dinghyColorMatches;
                            }
                        } else if (this$mDinghyColor.equals(other$mDinghyColor)) {
                            break dinghyColorMatches;
                        }

                        return false;
                    }

                    dinghyCoveredMatches:
                    {
                        Object this$mDinghyCovered = this.getDinghyCovered();
                        Object other$mDinghyCovered = other1.getDinghyCovered();
                        if (this$mDinghyCovered == null) {
                            if (other$mDinghyCovered == null) {
                                break dinghyCoveredMatches;
                            }
                        } else if (this$mDinghyCovered.equals(other$mDinghyCovered)) {
                            break dinghyCoveredMatches;
                        }

                        return false;
                    }

                    colorAndMarkingsMatch:
                    {
                        Object this$mAircraftColorAndMarkings = this.getAircraftColorAndMarkings();
                        Object other$mAircraftColorAndMarkings = other1.getAircraftColorAndMarkings();
                        if (this$mAircraftColorAndMarkings == null) {
                            if (other$mAircraftColorAndMarkings == null) {
                                break colorAndMarkingsMatch;
                            }
                        } else if (this$mAircraftColorAndMarkings.equals(other$mAircraftColorAndMarkings)) {
                            break colorAndMarkingsMatch;
                        }

                        return false;
                    }

                    survivalEquipmentNotesMatch:
                    {
                        Object this$mSurvivalEquipmentNotes = this.getSurvivalEquipmentNotes();
                        Object other$mSurvivalEquipmentNotes = other1.getSurvivalEquipmentNotes();
                        if (this$mSurvivalEquipmentNotes == null) {
                            if (other$mSurvivalEquipmentNotes == null) {
                                break survivalEquipmentNotesMatch;
                            }
                        } else if (this$mSurvivalEquipmentNotes.equals(other$mSurvivalEquipmentNotes)) {
                            break survivalEquipmentNotesMatch;
                        }

                        return false;
                    }

                    // The filing result and significant points come from the base class and are
                    // compared with their own equals.
                    planFilingResultMatches:
                    {
                        Object this$mPlanFilingResult = this.getPlanFilingResult();
                        Object other$mPlanFilingResult = other1.getPlanFilingResult();
                        if (this$mPlanFilingResult == null) {
                            if (other$mPlanFilingResult == null) {
                                break planFilingResultMatches;
                            }
                        } else if (this$mPlanFilingResult.equals(other$mPlanFilingResult)) {
                            break planFilingResultMatches;
                        }

                        return false;
                    }

                    // The last field returns directly instead of using a labelled block; reaching
                    // the end means every field matched.
                    Object this$mSignificantPoints = this.getSignificantPoints();
                    Object other$mSignificantPoints = other1.getSignificantPoints();
                    if (this$mSignificantPoints == null) {
                        if (other$mSignificantPoints != null) {
                            return false;
                        }
                    } else if (!this$mSignificantPoints.equals(other$mSignificantPoints)) {
                        return false;
                    }
                }
            }
            return true;
        }
    }
    /**
     * A subclass that adds state can override this to refuse plain instances, which keeps equals
     * symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof NaipsFileablePlan;
    }

    @Override
    public int hashCode() {
        // Folds the same fields as equals, in the same order, so equal plans get equal hashes.
        // Each step multiplies by 59 and adds the field's hash, or 43 for null; a null aircraft id
        // as the first field gives 1 * 59 + 43 = 102. The arithmetic wraps silently on int
        // overflow.
        int result = 1;
        Object $mAircraftId = this.getAircraftId();
        result = result * 59 + ($mAircraftId == null ? 43 : $mAircraftId.hashCode());
        Object $mFlightRules = this.getFlightRules();
        // Enum hashes are identity-based, so a plan's hash can differ between JVM runs even though
        // its equality does not.
        result = result * 59 + ($mFlightRules == null ? 43 : $mFlightRules.hashCode());
        Object $mFlightType = this.getFlightType();
        result = result * 59 + ($mFlightType == null ? 43 : $mFlightType.hashCode());
        Object $mAircraftType = this.getAircraftType();
        result = result * 59 + ($mAircraftType == null ? 43 : $mAircraftType.hashCode());
        // The primitive count is added directly rather than hashed.
        result = result * 59 + this.getNumberOfAircraft();
        Object $mWakeCategory = this.getWakeCategory();
        result = result * 59 + ($mWakeCategory == null ? 43 : $mWakeCategory.hashCode());
        Object $mEquipment = this.getEquipment();
        result = result * 59 + ($mEquipment == null ? 43 : $mEquipment.hashCode());
        Object $mSurveillance = this.getSurveillance();
        result = result * 59 + ($mSurveillance == null ? 43 : $mSurveillance.hashCode());
        Object $mDeparture = this.getDeparture();
        result = result * 59 + ($mDeparture == null ? 43 : $mDeparture.hashCode());
        Object $mDOF = this.getDOF();
        result = result * 59 + ($mDOF == null ? 43 : $mDOF.hashCode());
        Object $mEOBT = this.getEOBT();
        result = result * 59 + ($mEOBT == null ? 43 : $mEOBT.hashCode());
        Object $mSpeed = this.getSpeed();
        result = result * 59 + ($mSpeed == null ? 43 : $mSpeed.hashCode());
        Object $mLevel = this.getLevel();
        result = result * 59 + ($mLevel == null ? 43 : $mLevel.hashCode());
        Object $mDestination = this.getDestination();
        result = result * 59 + ($mDestination == null ? 43 : $mDestination.hashCode());
        Object $mTEET = this.getTEET();
        result = result * 59 + ($mTEET == null ? 43 : $mTEET.hashCode());
        Object $mAlternate = this.getAlternate();
        result = result * 59 + ($mAlternate == null ? 43 : $mAlternate.hashCode());
        Object $mREG = this.getREG();
        result = result * 59 + ($mREG == null ? 43 : $mREG.hashCode());
        Object $mSTS = this.getSTS();
        // List hashes depend on element order, matching the order-sensitive list comparison in
        // equals.
        result = result * 59 + ($mSTS == null ? 43 : $mSTS.hashCode());
        Object $mPBN = this.getPBN();
        result = result * 59 + ($mPBN == null ? 43 : $mPBN.hashCode());
        Object $mNAV = this.getNAV();
        result = result * 59 + ($mNAV == null ? 43 : $mNAV.hashCode());
        Object $mCOM = this.getCOM();
        result = result * 59 + ($mCOM == null ? 43 : $mCOM.hashCode());
        Object $mDAT = this.getDAT();
        result = result * 59 + ($mDAT == null ? 43 : $mDAT.hashCode());
        Object $mSUR = this.getSUR();
        result = result * 59 + ($mSUR == null ? 43 : $mSUR.hashCode());
        Object $mDEP = this.getDEP();
        result = result * 59 + ($mDEP == null ? 43 : $mDEP.hashCode());
        Object $mDEST = this.getDEST();
        result = result * 59 + ($mDEST == null ? 43 : $mDEST.hashCode());
        Object $mEET = this.getEET();
        result = result * 59 + ($mEET == null ? 43 : $mEET.hashCode());
        Object $mSEL = this.getSEL();
        result = result * 59 + ($mSEL == null ? 43 : $mSEL.hashCode());
        Object $mTYP = this.getTYP();
        result = result * 59 + ($mTYP == null ? 43 : $mTYP.hashCode());
        Object $mCODE = this.getCODE();
        result = result * 59 + ($mCODE == null ? 43 : $mCODE.hashCode());
        Object $mDLE = this.getDLE();
        result = result * 59 + ($mDLE == null ? 43 : $mDLE.hashCode());
        Object $mOPR = this.getOPR();
        result = result * 59 + ($mOPR == null ? 43 : $mOPR.hashCode());
        Object $mORGN = this.getORGN();
        result = result * 59 + ($mORGN == null ? 43 : $mORGN.hashCode());
        Object $mPER = this.getPER();
        result = result * 59 + ($mPER == null ? 43 : $mPER.hashCode());
        Object $mALTN = this.getALTN();
        result = result * 59 + ($mALTN == null ? 43 : $mALTN.hashCode());
        Object $mRALT = this.getRALT();
        result = result * 59 + ($mRALT == null ? 43 : $mRALT.hashCode());
        Object $mTALT = this.getTALT();
        result = result * 59 + ($mTALT == null ? 43 : $mTALT.hashCode());
        Object $mRIF = this.getRIF();
        result = result * 59 + ($mRIF == null ? 43 : $mRIF.hashCode());
        Object $mRMK = this.getRMK();
        result = result * 59 + ($mRMK == null ? 43 : $mRMK.hashCode());
        Object $mSartimeDTG = this.getSartimeDTG();
        result = result * 59 + ($mSartimeDTG == null ? 43 : $mSartimeDTG.hashCode());
        Object $mSartimeFor = this.getSartimeFor();
        result = result * 59 + ($mSartimeFor == null ? 43 : $mSartimeFor.hashCode());
        Object $mSartimeLocation = this.getSartimeLocation();
        result = result * 59 + ($mSartimeLocation == null ? 43 : $mSartimeLocation.hashCode());
        Object $mPilotName = this.getPilotName();
        result = result * 59 + ($mPilotName == null ? 43 : $mPilotName.hashCode());
        Object $mPilotPhone = this.getPilotPhone();
        result = result * 59 + ($mPilotPhone == null ? 43 : $mPilotPhone.hashCode());
        Object $mEndurance = this.getEndurance();
        result = result * 59 + ($mEndurance == null ? 43 : $mEndurance.hashCode());
        Object $mPersonOnBoard = this.getPersonOnBoard();
        result = result * 59 + ($mPersonOnBoard == null ? 43 : $mPersonOnBoard.hashCode());
        // Survival types are hashed in legacy form to match equals.
        Object $mSurvivalTypes = this.getSurvivalTypes();
        result = result * 59 + ($mSurvivalTypes == null ? 43 : $mSurvivalTypes.hashCode());
        Object $mRadioTypes = this.getRadioTypes();
        result = result * 59 + ($mRadioTypes == null ? 43 : $mRadioTypes.hashCode());
        Object $mLifeJacketTypes = this.getLifeJacketTypes();
        result = result * 59 + ($mLifeJacketTypes == null ? 43 : $mLifeJacketTypes.hashCode());
        Object $mNumberOfDinghies = this.getNumberOfDinghies();
        result = result * 59 + ($mNumberOfDinghies == null ? 43 : $mNumberOfDinghies.hashCode());
        Object $mDinghyCapacity = this.getDinghyCapacity();
        result = result * 59 + ($mDinghyCapacity == null ? 43 : $mDinghyCapacity.hashCode());
        Object $mDinghyColor = this.getDinghyColor();
        result = result * 59 + ($mDinghyColor == null ? 43 : $mDinghyColor.hashCode());
        Object $mDinghyCovered = this.getDinghyCovered();
        result = result * 59 + ($mDinghyCovered == null ? 43 : $mDinghyCovered.hashCode());
        Object $mAircraftColorAndMarkings = this.getAircraftColorAndMarkings();
        result = result * 59 + ($mAircraftColorAndMarkings == null ? 43 : $mAircraftColorAndMarkings.hashCode());
        Object $mSurvivalEquipmentNotes = this.getSurvivalEquipmentNotes();
        result = result * 59 + ($mSurvivalEquipmentNotes == null ? 43 : $mSurvivalEquipmentNotes.hashCode());
        // Every field is mutable, so changing any of them after the plan is used as a hash key
        // changes its hash.
        Object $mPlanFilingResult = this.getPlanFilingResult();
        result = result * 59 + ($mPlanFilingResult == null ? 43 : $mPlanFilingResult.hashCode());
        Object $mSignificantPoints = this.getSignificantPoints();
        result = result * 59 + ($mSignificantPoints == null ? 43 : $mSignificantPoints.hashCode());
        return result;
    }
    // </editor-fold>
}
