/*
 * Turns a NAIPS flight-notification JSON object into a NaipsFileablePlan with a read-only,
 * streaming Gson TypeAdapter. read goes from the root to "icao" and then to a one-element "stage"
 * array. readStage passes each stage field either to a setter or to a nested reader (route,
 * otherInfo, supplInfo, sartimeinfo, pilot, dinghies), and all of these fill the same plan
 * instance. Two nested adapters parse route segments and hhmm periods, while static lookup maps
 * and two enum helpers turn server codes into domain enums. Unknown fields are skipped, and most
 * of them are logged; JSON nulls are consumed and ignored, and writing always throws.
 */
package com.dalrenex.marvin.naips;

import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.dalrenex.marvin.kotlin.GuavaShimKt;
import com.dalrenex.marvin.model.FlightRules;
import com.dalrenex.marvin.model.FlightType;
import com.dalrenex.marvin.model.Waypoint;
import com.dalrenex.marvin.naips.model.SartimeForType;
import com.dalrenex.marvin.planfiling.EquipmentItem;
import com.dalrenex.marvin.planfiling.LifeJacketType;
import com.dalrenex.marvin.planfiling.NaipsSSREquipment;
import com.dalrenex.marvin.planfiling.NaipsSTSReason;
import com.dalrenex.marvin.planfiling.PBNEquipment;
import com.dalrenex.marvin.planfiling.PerformanceCategory;
import com.dalrenex.marvin.planfiling.RadioType;
import com.dalrenex.marvin.planfiling.RouteDescriptionEntry;
import com.dalrenex.marvin.planfiling.SurvivalEquipmentType;
import com.dalrenex.marvin.planfiling.WakeCategory;
import com.dalrenex.marvin.ui.MultiChoiceItem;

import java.io.IOException;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Deserializes the Json objects returned as part of the NAIPS server returned messages.
 */
class NaipsActiveNotificationTypeAdapter extends TypeAdapter<NaipsFileablePlan> {
    private static final Logger log = LoggerFactory.getLogger(NaipsActiveNotificationTypeAdapter.class);
    /**
     * One static instance is shared by every read; its result is converted with
     * atOffset(ZoneOffset.UTC) wherever it is used in this class.
     */
    private static final AssumedUtcNaipsServerDateTypeAdapter PRETTY_DATES_TYPE_ADAPTER = new AssumedUtcNaipsServerDateTypeAdapter();
    private static final HhmmPeriodTypeAdapter HHMM_PERIOD_TYPE_ADAPTER = new HhmmPeriodTypeAdapter();
    /**
     * SegmentTypeAdapter and HhmmPeriodTypeAdapter declare no fields, so one static instance of
     * each can serve every read.
     */
    private static final SegmentTypeAdapter SEGMENT_TYPE_ADAPTER = new SegmentTypeAdapter();

    /**
     * Keys are the field names of the supplInfo.radios object, matched exactly (case-sensitive) by
     * readEnumSet; a key missing from this map is logged and its value skipped.
     */
    private static final Map<String, RadioType> RADIO_TYPE_MAP = GuavaShimKt.immutableMapOfKt(
            GuavaShimKt.pairOfKt("elt406MHz", RadioType.ELT),
            GuavaShimKt.pairOfKt("uhf", RadioType.UHF),
            GuavaShimKt.pairOfKt("vhf", RadioType.VHF)
    );

    private static final Map<String, SurvivalEquipmentType> SURVIVAL_TYPE_MAP = GuavaShimKt.immutableMapOfKt(
            GuavaShimKt.pairOfKt("polar", SurvivalEquipmentType.POLAR),
            GuavaShimKt.pairOfKt("desert", SurvivalEquipmentType.DESERT),
            GuavaShimKt.pairOfKt("maritime", SurvivalEquipmentType.MARITIME),
            GuavaShimKt.pairOfKt("jungle", SurvivalEquipmentType.JUNGLE)
    );

    /**
     * The "uhf" and "vhf" keys also appear in RADIO_TYPE_MAP, but each map is passed only to its
     * own readEnumSet call, so the two never mix.
     */
    private static final Map<String, LifeJacketType> LIFE_JACKET_TYPE_MAP = GuavaShimKt.immutableMapOfKt(
            GuavaShimKt.pairOfKt("light", LifeJacketType.LIGHT),
            GuavaShimKt.pairOfKt("fluor", LifeJacketType.FLUORESCENT),
            GuavaShimKt.pairOfKt("uhf", LifeJacketType.UHF),
            GuavaShimKt.pairOfKt("vhf", LifeJacketType.VHF)
    );

    /**
     * Used for the single string otherInfo.per; a value not in this map, such as lowercase "a", is
     * logged and leaves PER unset.
     */
    private static final Map<String, PerformanceCategory> PERFORMANCE_CATEGORY_MAP = GuavaShimKt.immutableMapOfKt(
            GuavaShimKt.pairOfKt("A", PerformanceCategory.A),
            GuavaShimKt.pairOfKt("B", PerformanceCategory.B),
            GuavaShimKt.pairOfKt("C", PerformanceCategory.C),
            GuavaShimKt.pairOfKt("D", PerformanceCategory.D),
            GuavaShimKt.pairOfKt("E", PerformanceCategory.E),
            GuavaShimKt.pairOfKt("H", PerformanceCategory.H)
    );

    /**
     * Server codes carry an underscore, so "B_1" maps to B1_RNAV; readEnumList looks entries of
     * the otherInfo.pbn array up here by exact string.
     */
    private static final Map<String, PBNEquipment> PBN_TYPE_MAP = GuavaShimKt.immutableMapOfKt(
            GuavaShimKt.pairOfKt("A_1", PBNEquipment.A1_RNAV),
            GuavaShimKt.pairOfKt("B_1", PBNEquipment.B1_RNAV),
            GuavaShimKt.pairOfKt("B_2", PBNEquipment.B2_RNAV),
            GuavaShimKt.pairOfKt("B_3", PBNEquipment.B3_RNAV),
            GuavaShimKt.pairOfKt("B_4", PBNEquipment.B4_RNAV),
            GuavaShimKt.pairOfKt("B_5", PBNEquipment.B5_RNAV),
            GuavaShimKt.pairOfKt("B_6", PBNEquipment.B6_RNAV),
            GuavaShimKt.pairOfKt("C_1", PBNEquipment.C1_RNAV),
            GuavaShimKt.pairOfKt("C_2", PBNEquipment.C2_RNAV),
            GuavaShimKt.pairOfKt("C_3", PBNEquipment.C3_RNAV),
            GuavaShimKt.pairOfKt("C_4", PBNEquipment.C4_RNAV),
            GuavaShimKt.pairOfKt("D_1", PBNEquipment.D1_RNAV),
            GuavaShimKt.pairOfKt("D_2", PBNEquipment.D2_RNAV),
            GuavaShimKt.pairOfKt("D_3", PBNEquipment.D3_RNAV),
            GuavaShimKt.pairOfKt("D_4", PBNEquipment.D4_RNAV),
            GuavaShimKt.pairOfKt("L_1", PBNEquipment.L1_RNP),
            GuavaShimKt.pairOfKt("O_1", PBNEquipment.O1_RNP),
            GuavaShimKt.pairOfKt("O_2", PBNEquipment.O2_RNP),
            GuavaShimKt.pairOfKt("O_3", PBNEquipment.O3_RNP),
            GuavaShimKt.pairOfKt("O_4", PBNEquipment.O4_RNP),
            GuavaShimKt.pairOfKt("S_1", PBNEquipment.S1_RNP),
            GuavaShimKt.pairOfKt("S_2", PBNEquipment.S2_RNP),
            GuavaShimKt.pairOfKt("T_1", PBNEquipment.T1_RNAV),
            GuavaShimKt.pairOfKt("T_2", PBNEquipment.T2_RNAV)
    );

    /**
     * Same underscore scheme for the survEquip array: single letters are modes ("S" gives S_MODE),
     * while letter-digit codes such as "U_2" give U2_ADS_B.
     */
    private static final Map<String, NaipsSSREquipment> SURVEILLANCE_EQUIPMENT_MAP = GuavaShimKt.immutableMapOfKt(
            GuavaShimKt.pairOfKt("N", NaipsSSREquipment.N_NIL),
            GuavaShimKt.pairOfKt("A", NaipsSSREquipment.A_MODE),
            GuavaShimKt.pairOfKt("C", NaipsSSREquipment.C_MODE),
            GuavaShimKt.pairOfKt("E", NaipsSSREquipment.E_MODE),
            GuavaShimKt.pairOfKt("H", NaipsSSREquipment.H_MODE),
            GuavaShimKt.pairOfKt("I", NaipsSSREquipment.I_MODE),
            GuavaShimKt.pairOfKt("L", NaipsSSREquipment.L_MODE),
            GuavaShimKt.pairOfKt("P", NaipsSSREquipment.P_MODE),
            GuavaShimKt.pairOfKt("S", NaipsSSREquipment.S_MODE),
            GuavaShimKt.pairOfKt("X", NaipsSSREquipment.X_MODE),
            GuavaShimKt.pairOfKt("B_1", NaipsSSREquipment.B1_ADS_B),
            GuavaShimKt.pairOfKt("B_2", NaipsSSREquipment.B2_ADS_B),
            GuavaShimKt.pairOfKt("U_1", NaipsSSREquipment.U1_ADS_B),
            GuavaShimKt.pairOfKt("U_2", NaipsSSREquipment.U2_ADS_B),
            GuavaShimKt.pairOfKt("V_1", NaipsSSREquipment.V1_ADS_B),
            GuavaShimKt.pairOfKt("V_2", NaipsSSREquipment.V2_ADS_B),
            GuavaShimKt.pairOfKt("D_1", NaipsSSREquipment.D1_ADS_C),
            GuavaShimKt.pairOfKt("G_1", NaipsSSREquipment.G1_ADS_C)
    );

    @Override
    public void write(JsonWriter out, NaipsFileablePlan value) {
        // Only deserialization is supported; any attempt to serialize a plan fails at run time.
        throw new UnsupportedOperationException("write not supported");
    }

    @Override
    public NaipsFileablePlan read(JsonReader reader) throws IOException {
        // This single instance is passed down to every nested reader, and each of them writes its
        // fields straight into it.
        var plan = new NaipsFileablePlan();
        // The finally block closes the reader even when parsing throws, so the reader cannot be
        // reused by the caller after read returns.
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                var key = reader.nextName();
                // "icao" is the only root field understood; a root object without it gives back an
                // empty plan, not an error.
                switch (key) {
                    case "icao":
                        readIcao(reader, plan);
                        break;
                    default:
                        // peek() is logged before skipValue(), so the log shows the token type
                        // (for example BEGIN_OBJECT), not the value itself.
                        log.warn("Skipping unknown root field: {}={}", key, reader.peek());
                        reader.skipValue();
                }
            }
            reader.endObject();
        } finally {
            reader.close();
        }
        return plan;
    }

    /**
     * Reads the "icao" object; of its fields only "stage" is used.
     */
    private void readIcao(JsonReader reader, NaipsFileablePlan plan) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            var key = reader.nextName();
            switch (key) {
                case "stage" -> {
                    // The array must hold exactly one stage: an empty array makes readStage's
                    // beginObject throw, and a second element is rejected below. A second stage is
                    // rejected because it would overwrite the same plan fields.
                    reader.beginArray();
                    readStage(reader, plan);
                    if (reader.hasNext()) {
                        throw new IllegalArgumentException("Can only handle flight notifications with a single stage");
                    }
                    reader.endArray();
                }
                // Other icao fields are skipped without logging, unlike every other level of this
                // parser.
                default -> reader.skipValue();
            }
        }
        reader.endObject();
    }

    private void readStage(JsonReader reader, NaipsFileablePlan plan) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            var key = reader.nextName();
            // Nulls are consumed here, before the switch, so each case can call nextString/nextInt
            // without checking for NULL itself.
            if (reader.peek() == JsonToken.NULL) {
                // Null values: just eat and ignore
                reader.nextNull();
                continue;
            }
            switch (key) {
                case "acid" -> plan.setAircraftId(reader.nextString());
                // "numAcft" and "number" both feed setNumberOfAircraft, so whichever appears later
                // in the object wins.
                case "numAcft" -> plan.setNumberOfAircraft(reader.nextInt());
                case "atyp" -> plan.setAircraftType(reader.nextString());
                case "number" -> plan.setNumberOfAircraft(reader.nextInt());
                // The code is upper-cased with Locale.US so the result does not depend on the
                // default locale; it must then equal a constant name exactly, otherwise valueOf
                // throws IllegalArgumentException, which is not caught and aborts the whole read.
                case "wtc" -> plan.setWakeCategory(
                        WakeCategory.valueOf(reader.nextString().toUpperCase(Locale.US))
                );
                case "frul" -> plan.setFlightRules(
                        FlightRules.valueOf(reader.nextString().toUpperCase(Locale.US))
                );
                case "adep" -> plan.setDeparture(reader.nextString());
                case "ftyp" -> plan.setFlightType(
                        FlightType.valueOf(reader.nextString().toUpperCase(Locale.US))
                );
                case "ades" -> plan.setDestination(reader.nextString());
                // Only the first alternate is kept: ["YSSY","YSBK"] sets YSSY and logs YSBK as
                // skipped. An empty array leaves the alternate unset.
                case "altn" -> {
                    reader.beginArray();
                    if (reader.hasNext()) {
                        plan.setAlternate(reader.nextString());
                    }
                    while (reader.hasNext()) {
                        log.warn("Skipping secondary altn {}", reader.nextString());
                    }
                    reader.endArray();
                }
                case "etd" -> {
                    // The parsed instant is fixed to UTC and then split: its date becomes DOF and
                    // its time of day becomes EOBT. A null result leaves both untouched.
                    var offsetDateTime = PRETTY_DATES_TYPE_ADAPTER.read(reader);
                    if (offsetDateTime != null) {
                        var utcOffsetDateTime = offsetDateTime.atOffset(ZoneOffset.UTC);
                        plan.setDOF(utcOffsetDateTime.toLocalDate());
                        plan.setEOBT(utcOffsetDateTime.toLocalTime());
                    }
                }
                // Expects an object like {"hhmm":"0130"}; a missing or malformed hhmm throws
                // JsonParseException and aborts the read.
                case "teet" -> plan.setTEET(HHMM_PERIOD_TYPE_ADAPTER.read(reader));
                case "supplInfo" -> readSupplInfo(reader, plan);
                // The two-argument readEnumList is used, so entries are matched case-insensitively
                // against MultiChoiceItem codes or constant names.
                case "navComEquip" -> plan.setEquipment(readEnumList(reader, EquipmentItem.class));
                case "survEquip" -> plan.setSurveillance(
                        readEnumList(reader, NaipsSSREquipment.class, SURVEILLANCE_EQUIPMENT_MAP)
                );
                case "route" -> readRoute(reader, plan);
                case "otherInfo" -> readOtherInfo(reader, plan);
                case "reg" -> plan.setREG(reader.nextString());
                case "sartimeinfo" -> readSartimeInfo(reader, plan);
                default -> {
                    log.warn("Skipping unknown stage field: {}={}", key, reader.peek());
                    reader.skipValue();
                }
            }
        }
        reader.endObject();
    }

    private void readRoute(JsonReader reader, NaipsFileablePlan plan) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            var key = reader.nextName();
            if (reader.peek() == JsonToken.NULL) {
                // Null values: just eat and ignore
                reader.nextNull();
                continue;
            }
            switch (key) {
                case "speed" -> plan.setSpeed(reader.nextString());
                case "level" -> plan.setLevel(reader.nextString());
                case "segment" -> {
                    // Segments are appended to the list returned by getSignificantPoints, and
                    // nothing is set back on the plan, so a repeated "segment" key adds more
                    // entries instead of replacing them.
                    var segments = plan.getSignificantPoints();
                    reader.beginArray();
                    while (reader.hasNext()) {
                        var segment = SEGMENT_TYPE_ADAPTER.read(reader);
                        // SegmentTypeAdapter returns null for a JSON null element, and such
                        // elements are dropped, not stored.
                        if (segment != null) {
                            segments.add(segment);
                        }
                    }
                    reader.endArray();
                }
                default -> {
                    log.warn("Skipping unknown route field: {}={}", key, reader.peek());
                    reader.skipValue();
                }
            }
        }
        reader.endObject();
    }

    private void readOtherInfo(JsonReader reader, NaipsFileablePlan plan) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            var key = reader.nextName();
            if (reader.peek() == JsonToken.NULL) {
                // Null values: just eat and ignore
                reader.nextNull();
                continue;
            }
            switch (key) {
                case "eet" -> plan.setEET(reader.nextString());
                case "rmk" -> plan.setRMK(reader.nextString());
                case "per" -> {
                    var perStr = reader.nextString();
                    // Exact-case lookup; unknown codes are logged with the JSON path, and any
                    // earlier PER value is kept.
                    var perType = PERFORMANCE_CATEGORY_MAP.get(perStr);
                    if (perType != null) {
                        plan.setPER(perType);
                    } else {
                        log.warn("Unknown PER type: {} at {}", perStr, reader.getPath());
                    }
                }
                // Uses name/code matching, like navComEquip; STS reasons with no match are logged
                // and left out of the list.
                case "sts" -> plan.setSTS(
                        readEnumList(reader, NaipsSTSReason.class)
                );
                // This otherInfo "altn" is a free string stored with setALTN, separate from the
                // stage-level "altn" array that sets the alternate aerodrome.
                case "altn" -> plan.setALTN(reader.nextString());
                case "code" -> plan.setCODE(reader.nextString());
                case "com" -> plan.setCOM(reader.nextString());
                case "dat" -> plan.setDAT(reader.nextString());
                case "dep" -> plan.setDEP(reader.nextString());
                case "dest" -> plan.setDEST(reader.nextString());
                case "dle" -> plan.setDLE(reader.nextString());
                case "nav" -> plan.setNAV(reader.nextString());
                case "opr" -> plan.setOPR(reader.nextString());
                case "orgn" -> plan.setORGN(reader.nextString());
                case "ralt" -> plan.setRALT(reader.nextString());
                case "rif" -> plan.setRIF(reader.nextString());
                case "sel" -> plan.setSEL(reader.nextString());
                case "pbn" -> plan.setPBN(
                        readEnumList(reader, PBNEquipment.class, PBN_TYPE_MAP)
                );
                case "sur" -> plan.setSUR(reader.nextString());
                case "talt" -> plan.setTALT(reader.nextString());
                case "typ" -> plan.setTYP(reader.nextString());
                default -> {
                    log.warn("Skipping unknown otherInfo field: {}={}", key, reader.peek());
                    reader.skipValue();
                }
            }
        }
        reader.endObject();
    }

    /**
     * Reads the supplementary-information object; pilot and dinghies are nested objects with their
     * own readers, and radios/survival/jackets are boolean flag objects.
     */
    private void readSupplInfo(JsonReader reader, NaipsFileablePlan plan) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            var key = reader.nextName();
            if (reader.peek() == JsonToken.NULL) {
                // Null values: just eat and ignore
                reader.nextNull();
                continue;
            }
            switch (key) {
                // Uses the same hhmm format as TEET; a bad value throws the unchecked
                // JsonParseException and ends the whole parse.
                case "end" -> plan.setEndurance(HHMM_PERIOD_TYPE_ADAPTER.read(reader));
                case "pob" -> plan.setPersonOnBoard(reader.nextString());
                case "rmk" -> plan.setSurvivalEquipmentNotes(reader.nextString());
                case "acftColMark" -> plan.setAircraftColorAndMarkings(reader.nextString());
                case "pilot" -> readPilot(reader, plan);
                case "dinghies" -> readDinghies(reader, plan);
                // Each flag object, e.g. {"uhf":true,"vhf":false,"elt406MHz":true}, becomes an
                // EnumSet, here {UHF, ELT}.
                case "radios" -> plan.setRadioTypes(readEnumSet(reader, RadioType.class, RADIO_TYPE_MAP));
                case "survival" -> plan.setSurvivalTypes(readEnumSet(
                        reader, SurvivalEquipmentType.class, SURVIVAL_TYPE_MAP));
                case "jackets" -> plan.setLifeJacketTypes(readEnumSet(
                        reader, LifeJacketType.class, LIFE_JACKET_TYPE_MAP));
                default -> {
                    log.warn("Skipping unknown supplInfo field: {}={}", key, reader.peek());
                    reader.skipValue();
                }
            }
        }
        reader.endObject();
    }

    private void readSartimeInfo(JsonReader reader, NaipsFileablePlan plan) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            var key = reader.nextName();
            if (reader.peek() == JsonToken.NULL) {
                // Null values: just eat and ignore
                reader.nextNull();
                continue;
            }
            switch (key) {
                case "sartime" -> {
                    // Unlike etd, the SAR time is kept whole as a UTC OffsetDateTime, not split
                    // into a date and a time.
                    var odt = PRETTY_DATES_TYPE_ADAPTER.read(reader);
                    if (odt != null) {
                        plan.setSartime(odt.atOffset(ZoneOffset.UTC));
                    }
                }
                case "endpoint" -> {
                    var endpointStr = reader.nextString();
                    // An unknown endpoint code makes fromCode throw; catching it lets the rest of
                    // the notification still parse, and sartimeFor keeps its earlier value.
                    try {
                        var endpoint = SartimeForType.fromCode(endpointStr);
                        plan.setSartimeFor(endpoint);
                    } catch (IllegalArgumentException ex) {
                        log.warn("Skipping unknown sartime.endpoint value: {}", endpointStr);
                    }
                }
                // atsUnit is only checked so a value other than CENSAR can be logged; it is never
                // stored on the plan.
                case "atsUnit" -> {
                    var atsUnit = reader.nextString();
                    if (!"CENSAR".equals(atsUnit)) {
                        log.warn("Unknown sartime atsUnit: {}", atsUnit);
                    }
                }
                case "location" -> plan.setSartimeLocation(reader.nextString());
                default -> {
                    log.warn("Skipping unknown sartimeinfo field: {}={}", key, reader.peek());
                    reader.skipValue();
                }
            }
        }
        reader.endObject();
    }

    private void readDinghies(JsonReader reader, NaipsFileablePlan plan) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            var key = reader.nextName();
            if (reader.peek() == JsonToken.NULL) {
                // Null values: just eat and ignore
                reader.nextNull();
                continue;
            }
            switch (key) {
                // number must be a JSON number and covered a JSON boolean, while capacity and
                // colour are read as strings.
                case "number" -> plan.setNumberOfDinghies(reader.nextInt());
                case "capacity" -> plan.setDinghyCapacity(reader.nextString());
                case "covered" -> plan.setDinghyCovered(reader.nextBoolean());
                case "colour" -> plan.setDinghyColor(reader.nextString());
                default -> {
                    log.warn("Skipping unknown dinghy field: {}={}", key, reader.peek());
                    reader.skipValue();
                }
            }
        }
        reader.endObject();
    }

    private void readPilot(JsonReader reader, NaipsFileablePlan plan) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            var key = reader.nextName();
            if (reader.peek() == JsonToken.NULL) {
                // Null values: just eat and ignore
                reader.nextNull();
                continue;
            }
            switch (key) {
                // The pilot's name and phone are stored as plain strings, with no checks on their
                // format.
                case "name" -> plan.setPilotName(reader.nextString());
                case "phone" -> plan.setPilotPhone(reader.nextString());
                default -> {
                    log.warn("Skipping unknown pilot field: {}={}", key, reader.peek());
                    reader.skipValue();
                }
            }
        }
        reader.endObject();
    }

    /**
     * Parses one route segment object into a RouteDescriptionEntry: airway plus changes of rules,
     * speed or level, and a waypoint given either by name or by coordinates. It holds no state, so
     * one shared instance handles every segment.
     */
    static class SegmentTypeAdapter extends TypeAdapter<RouteDescriptionEntry> {

        @Override
        public void write(JsonWriter out, RouteDescriptionEntry value) {
            throw new UnsupportedOperationException("write not supported");
        }

        @Override
        public RouteDescriptionEntry read(JsonReader reader) throws IOException {
            // A null array element returns null, which readRoute then drops.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            var entry = new RouteDescriptionEntry();
            reader.beginObject();
            while (reader.hasNext()) {
                var key = reader.nextName();
                if (reader.peek() == JsonToken.NULL) {
                    // Null values: just eat and ignore
                    reader.nextNull();
                    continue;
                }
                switch (key) {
                    case "atsRoute" -> entry.setAirway(reader.nextString());
                    case "waypoint" -> readWaypoint(reader, entry);
                    case "newRules" -> entry.setRules(reader.nextString());
                    case "newSpeed" -> entry.setSpeed(reader.nextString());
                    case "newLevel" -> entry.setLevel(reader.nextString());
                    // ccLevel is logged at error level and skipped; no entry field receives it.
                    case "ccLevel" -> {
                        log.error("Encountered ccLevel but cannot parse: {}", reader.peek());
                        reader.skipValue();
                    }
                    default -> {
                        log.warn("Skipping unknown segment field: {}={}", key, reader.peek());
                        reader.skipValue();
                    }
                }
            }
            reader.endObject();
            return entry;
        }

        /**
         * Both "loc" and "coord" call setSignificantPoint, so if a waypoint has both, whichever
         * key comes later wins.
         */
        private void readWaypoint(JsonReader reader, RouteDescriptionEntry entry) throws IOException {
            reader.beginObject();
            while (reader.hasNext()) {
                var key = reader.nextName();
                if (reader.peek() == JsonToken.NULL) {
                    // Null values: just eat and ignore
                    reader.nextNull();
                    continue;
                }
                switch (key) {
                    case "loc" -> {
                        if (reader.peek() != JsonToken.NULL) {
                            entry.setSignificantPoint(reader.nextString());
                        } else {
                            reader.nextNull();
                        }
                    }
                    case "coord" -> {
                        reader.beginObject();
                        // Boxed Doubles let a missing coordinate be told apart from a real 0.0
                        // latitude or longitude.
                        Double latitude = null;
                        Double longitude = null;
                        while (reader.hasNext()) {
                            var coordKey = reader.nextName();
                            if (coordKey.equals("lat")) {
                                latitude = reader.nextDouble();
                            } else if (coordKey.equals("_long")) {
                                longitude = reader.nextDouble();
                            } else {
                                reader.skipValue();
                            }
                        }
                        reader.endObject();
                        // A point is set only when both values are present; {"lat":-33.9} alone
                        // leaves the entry unchanged. When both are present, they are formatted as
                        // short degrees-minutes text.
                        if (latitude != null && longitude != null) {
                            entry.setSignificantPoint(Waypoint.getLatLonShortDegreesMinutes(latitude, longitude));
                        }
                    }
                    case "bearDist" -> {
                        log.error("Got bearDist in waypoint but don't know how to parse: {}", reader.peek());
                        reader.skipValue();
                    }
                    default -> {
                        log.warn("Skipping unknown waypoint field: {}={}", key, reader.peek());
                        reader.skipValue();
                    }
                }
            }
            reader.endObject();
        }
    }

    /**
     * Reads a period object such as {"hhmm":"0245"} and returns the bare four-digit string "0245".
     */
    static class HhmmPeriodTypeAdapter extends TypeAdapter<String> {
        @Override
        public void write(JsonWriter out, String value) {
            throw new UnsupportedOperationException("write not supported");
        }

        @Override
        public String read(JsonReader reader) throws IOException {
            // Returns null for a JSON null, so the adapter can also be used where no null check
            // was done before it.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            String hhmm = null;
            reader.beginObject();
            while (reader.hasNext()) {
                var name = reader.nextName();
                if (name.equals("hhmm")) {
                    hhmm = reader.nextString();
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
            // The string must be exactly four digits: "245" and "02:45" throw, but the hour and
            // minute ranges are not checked, so "9999" is accepted.
            if (hhmm == null) {
                throw new JsonParseException("Did not find hhmm");
            } else if (!hhmm.matches("\\d{4}")) {
                throw new JsonParseException("Expected hhmm but got " + hhmm);
            }
            return hhmm;
        }
    }

    /**
     * Reads an object that maps codes to booleans. The set starts empty; true adds the mapped
     * constant and false removes it, so for a repeated key the last value wins. A non-boolean
     * value makes nextBoolean throw.
     */
    private <E extends Enum<E>> EnumSet<E> readEnumSet(
            JsonReader reader, Class<E> elementType, Map<String, E> map) throws IOException {
        var set = EnumSet.noneOf(elementType);
        reader.beginObject();
        while (reader.hasNext()) {
            var key = reader.nextName();
            if (reader.peek() == JsonToken.NULL) {
                // Null values: just eat and ignore
                reader.nextNull();
                continue;
            }
            // The lookup is by exact field name; an unmapped key has its value skipped, and peek
            // logs that value's token type, not its text.
            final var enumValue = map.get(key);
            if (enumValue == null) {
                log.warn("Unknown enum type {} for {} at {}", reader.peek(), elementType.getSimpleName(), reader.getPath());
                reader.skipValue();
            } else {
                if (reader.nextBoolean()) {
                    set.add(enumValue);
                } else {
                    set.remove(enumValue);
                }
            }
        }
        reader.endObject();
        return set;
    }

    /**
     * Passes a null map, which switches readEnumList to case-insensitive matching on code or
     * constant name.
     */
    @Deprecated
    private static <E extends Enum<E>> List<E> readEnumList(JsonReader reader, Class<E> elementType) throws IOException {
        return readEnumList(reader, elementType, null);
    }

    /**
     * Reads a JSON array of strings into a list that keeps array order and duplicates. With a map,
     * each entry is looked up by exact string. Without one, the enum's constants are scanned in
     * declaration order, and the first that matches case-insensitively on its MultiChoiceItem code
     * or its name wins. Entries that match nothing are logged and dropped, so the list can be
     * shorter than the array.
     */
    private static <E extends Enum<E>> List<E> readEnumList(JsonReader reader, Class<E> elementType, Map<String, E> map) throws IOException {

        var values = elementType.getEnumConstants();
        List<E> list = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            var entryStr = reader.nextString();
            final E enumValue;
            if (map == null) {
                // Try by code.
                E resolved = null;
                for (final var value : values) {
                    // A MultiChoiceItem whose code does not match still gets checked by name in
                    // the else-if, so both its code and its constant name are accepted.
                    if (value instanceof MultiChoiceItem &&
                            ((MultiChoiceItem) value).getCode().equalsIgnoreCase(entryStr)) {
                        resolved = value;
                        break;
                    } else if (value.name().equalsIgnoreCase(entryStr)) {
                        resolved = value;
                        break;
                    }
                }
                enumValue = resolved;
            } else {
                enumValue = map.get(entryStr);
            }
            if (enumValue == null) {
                // Unmatched entries are only logged; no exception is thrown, so one bad code does
                // not abort the notification.
                log.warn("Unknown enum type {} for {} at {}", entryStr, elementType.getSimpleName(), reader.getPath());
            } else {
                list.add(enumValue);
            }
        }
        reader.endArray();
        return list;
    }

}
