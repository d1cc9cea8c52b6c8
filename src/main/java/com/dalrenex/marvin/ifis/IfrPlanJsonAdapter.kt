/*
 * Converts IfrPlan objects to and from JSON objects with Moshi. The constructor asks the given
 * Moshi for one delegate adapter per distinct field type. fromJson reads keys in any order,
 * matches each against the options table by index, and fills one local per field before building
 * the IfrPlan in a single constructor call. toJson writes the fields back in a fixed order.
 * callsign, rules, flightType, type, eobt and registration are required and fail on an explicit
 * null or a missing key; every other field may be null or absent.
 */
package com.dalrenex.marvin.ifis

import com.dalrenex.marvin.model.FlightRules
import com.dalrenex.marvin.model.FlightType
import com.dalrenex.marvin.planfiling.EquipmentItem
import com.dalrenex.marvin.planfiling.IfisWakeCategory
import com.dalrenex.marvin.planfiling.LifeJacketType
import com.dalrenex.marvin.planfiling.PBNEquipment
import com.dalrenex.marvin.planfiling.PerformanceCategory
import com.dalrenex.marvin.planfiling.RadioType
import com.dalrenex.marvin.planfiling.STSReason
import com.dalrenex.marvin.planfiling.SurvivalEquipmentType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.LocalDateTime

/**
 * The Moshi instance is used only while the fields below are initialised and is not stored, so the
 * delegates are fixed for the life of this adapter.
 */
public class IfrPlanJsonAdapter(
  moshi: Moshi
) : JsonAdapter<IfrPlan>() {
  /**
   * Each name's position is the index selectName returns, and fromJson's when branches depend on
   * it: "callsign" is 0 and "survivalRemarks" is 50. Inserting, removing or reordering a name
   * shifts every later index and would send values to the wrong variables unless the branches are
   * renumbered to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("callsign", "rules", "flightType",
      "numberOfAircraft", "type", "wakeCategory", "equipment", "surveillance", "departure", "eobt",
      "speed", "level", "destination", "teet", "alternate", "alternate2", "routeDescription",
      "registration", "sts", "pbn", "nav", "com", "dat", "sur", "dep", "dest", "sel", "typ", "code",
      "dle", "eet", "opr", "orgn", "per", "altn", "ralt", "talt", "rif", "rmk", "pilot",
      "endurance", "pob", "emergencyRadios", "survivalEquipment", "lifeJackets", "dinghies",
      "dinghyCapacity", "dinghyColor", "dinghyCovered", "aircraftColour", "survivalRemarks")

  /**
   * Non-null String delegate shared by callsign, type and registration; the last argument is only
   * the field name handed to the Moshi lookup, so sharing the adapter does not change how the
   * other two fields are read.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "callsign")

  /**
   * fromJson treats a null result from this delegate as an error, because rules is required.
   */
  private val flightRulesAdapter: JsonAdapter<FlightRules> = moshi.adapter(FlightRules::class.java,
      emptySet(), "rules")

  /**
   * As with rules, a null result here makes fromJson throw, because flightType is required.
   */
  private val flightTypeAdapter: JsonAdapter<FlightType> = moshi.adapter(FlightType::class.java,
      emptySet(), "flightType")

  /**
   * javaObjectType asks for the boxed Integer so a JSON null can come back as null; this one
   * delegate serves numberOfAircraft, teet, endurance, dinghies and dinghyCapacity.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "numberOfAircraft")

  /**
   * The nullable type lets wakeCategory stay null on both a JSON null and a missing key.
   */
  private val nullableIfisWakeCategoryAdapter: JsonAdapter<IfisWakeCategory?> =
      moshi.adapter(IfisWakeCategory::class.java, emptySet(), "wakeCategory")

  /**
   * newParameterizedType builds the full List<EquipmentItem> type so Moshi resolves a list adapter
   * with an EquipmentItem element adapter rather than a raw list.
   */
  private val nullableListOfEquipmentItemAdapter: JsonAdapter<List<EquipmentItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, EquipmentItem::class.java),
      emptySet(), "equipment")

  /**
   * Element type String makes Moshi read each surveillance entry as text.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "surveillance")

  /**
   * Same Java class as stringAdapter but typed nullable; every optional text field, from departure
   * to survivalRemarks, reads and writes through it.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "departure")

  /**
   * Moshi has no built-in adapter for LocalDateTime, so construction fails here unless the Moshi
   * passed in can provide one.
   */
  private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "eobt")

  /**
   * Element type RouteSegment makes Moshi resolve an element adapter for RouteSegment inside the
   * list adapter.
   */
  private val nullableListOfRouteSegmentAdapter: JsonAdapter<List<RouteSegment>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RouteSegment::class.java),
      emptySet(), "routeDescription")

  /**
   * List delegate for sts; as with the other list delegates, a JSON null yields null rather than
   * an empty list.
   */
  private val nullableListOfSTSReasonAdapter: JsonAdapter<List<STSReason>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, STSReason::class.java), emptySet(),
      "sts")

  private val nullableListOfPBNEquipmentAdapter: JsonAdapter<List<PBNEquipment>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PBNEquipment::class.java),
      emptySet(), "pbn")

  /**
   * Single-value delegate for per; a JSON null or a missing key leaves per null.
   */
  private val nullablePerformanceCategoryAdapter: JsonAdapter<PerformanceCategory?> =
      moshi.adapter(PerformanceCategory::class.java, emptySet(), "per")

  private val nullableListOfRadioTypeAdapter: JsonAdapter<List<RadioType>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RadioType::class.java),
      emptySet(), "emergencyRadios")

  /**
   * Declared across two lines only for width; it behaves like the other nullable list delegates.
   */
  private val nullableListOfSurvivalEquipmentTypeAdapter:
      JsonAdapter<List<SurvivalEquipmentType>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SurvivalEquipmentType::class.java),
      emptySet(), "survivalEquipment")

  private val nullableListOfLifeJacketTypeAdapter: JsonAdapter<List<LifeJacketType>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LifeJacketType::class.java),
      emptySet(), "lifeJackets")

  /**
   * javaObjectType gives the boxed Boolean, so dinghyCovered can be null as well as true or false.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "dinghyCovered")

  /**
   * Returns "GeneratedJsonAdapter(IfrPlan)". The capacity 29 is its exact length: 21 characters
   * for "GeneratedJsonAdapter(", 7 for "IfrPlan" and 1 for ")".
   */
  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("IfrPlan").append(')') }

  /**
   * Reads one JSON object in three steps: open it, assign each known key to its local, then close
   * it and build the IfrPlan. If a key repeats, the later value overwrites the earlier one.
   * Required fields are checked twice: an explicit null throws inside the loop, and a missing key
   * throws only after the whole object has been read.
   */
  public override fun fromJson(reader: JsonReader): IfrPlan {
    // Every local starts as null, so after the loop null on a required field means its key never
    // appeared. For optional fields, null covers both an absent key and an explicit null, and
    // IfrPlan receives the same value either way.
    var callsign: String? = null
    var rules: FlightRules? = null
    var flightType: FlightType? = null
    var numberOfAircraft: Int? = null
    var type: String? = null
    var wakeCategory: IfisWakeCategory? = null
    var equipment: List<EquipmentItem>? = null
    var surveillance: List<String>? = null
    var departure: String? = null
    var eobt: LocalDateTime? = null
    var speed: String? = null
    var level: String? = null
    var destination: String? = null
    var teet: Int? = null
    var alternate: String? = null
    var alternate2: String? = null
    var routeDescription: List<RouteSegment>? = null
    var registration: String? = null
    var sts: List<STSReason>? = null
    var pbn: List<PBNEquipment>? = null
    var nav: String? = null
    var com: String? = null
    var dat: String? = null
    var sur: String? = null
    var dep: String? = null
    var dest: String? = null
    var sel: String? = null
    var typ: String? = null
    var code: String? = null
    var dle: String? = null
    var eet: String? = null
    var opr: String? = null
    var orgn: String? = null
    var per: PerformanceCategory? = null
    var altn: String? = null
    var ralt: String? = null
    var talt: String? = null
    var rif: String? = null
    var rmk: String? = null
    var pilot: String? = null
    var endurance: Int? = null
    var pob: String? = null
    var emergencyRadios: List<RadioType>? = null
    var survivalEquipment: List<SurvivalEquipmentType>? = null
    var lifeJackets: List<LifeJacketType>? = null
    var dinghies: Int? = null
    var dinghyCapacity: Int? = null
    var dinghyColor: String? = null
    var dinghyCovered: Boolean? = null
    var aircraftColour: String? = null
    var survivalRemarks: String? = null
    // Throws if the next token does not start an object, so arrays or plain values are rejected
    // before any field is read.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName consumes the name and returns its index in options when it matches; otherwise
      // it returns -1 and leaves the name for the skip branch.
      when (reader.selectName(options)) {
        // An explicit "callsign": null throws right away, naming the field and the reader's path.
        // This differs from a missing key, which is caught after the loop.
        0 -> callsign = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("callsign",
            "callsign", reader)
        1 -> rules = flightRulesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rules",
            "rules", reader)
        2 -> flightType = flightTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("flightType",
            "flightType", reader)
        // A null here is kept, so numberOfAircraft stays null whether the key holds null or never
        // appears.
        3 -> numberOfAircraft = nullableIntAdapter.fromJson(reader)
        // type is required, so it uses the non-null stringAdapter and rejects a null value.
        4 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        5 -> wakeCategory = nullableIfisWakeCategoryAdapter.fromJson(reader)
        6 -> equipment = nullableListOfEquipmentItemAdapter.fromJson(reader)
        7 -> surveillance = nullableListOfStringAdapter.fromJson(reader)
        8 -> departure = nullableStringAdapter.fromJson(reader)
        // eobt is required, so a null value throws here and a missing key throws after the loop.
        9 -> eobt = localDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eobt",
            "eobt", reader)
        10 -> speed = nullableStringAdapter.fromJson(reader)
        11 -> level = nullableStringAdapter.fromJson(reader)
        12 -> destination = nullableStringAdapter.fromJson(reader)
        13 -> teet = nullableIntAdapter.fromJson(reader)
        14 -> alternate = nullableStringAdapter.fromJson(reader)
        15 -> alternate2 = nullableStringAdapter.fromJson(reader)
        16 -> routeDescription = nullableListOfRouteSegmentAdapter.fromJson(reader)
        // registration is required like callsign: a null value throws here, and a missing key
        // throws at construction.
        17 -> registration = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("registration",
            "registration", reader)
        18 -> sts = nullableListOfSTSReasonAdapter.fromJson(reader)
        19 -> pbn = nullableListOfPBNEquipmentAdapter.fromJson(reader)
        20 -> nav = nullableStringAdapter.fromJson(reader)
        21 -> com = nullableStringAdapter.fromJson(reader)
        22 -> dat = nullableStringAdapter.fromJson(reader)
        23 -> sur = nullableStringAdapter.fromJson(reader)
        24 -> dep = nullableStringAdapter.fromJson(reader)
        25 -> dest = nullableStringAdapter.fromJson(reader)
        26 -> sel = nullableStringAdapter.fromJson(reader)
        27 -> typ = nullableStringAdapter.fromJson(reader)
        28 -> code = nullableStringAdapter.fromJson(reader)
        29 -> dle = nullableStringAdapter.fromJson(reader)
        30 -> eet = nullableStringAdapter.fromJson(reader)
        31 -> opr = nullableStringAdapter.fromJson(reader)
        32 -> orgn = nullableStringAdapter.fromJson(reader)
        33 -> per = nullablePerformanceCategoryAdapter.fromJson(reader)
        34 -> altn = nullableStringAdapter.fromJson(reader)
        35 -> ralt = nullableStringAdapter.fromJson(reader)
        36 -> talt = nullableStringAdapter.fromJson(reader)
        37 -> rif = nullableStringAdapter.fromJson(reader)
        38 -> rmk = nullableStringAdapter.fromJson(reader)
        39 -> pilot = nullableStringAdapter.fromJson(reader)
        40 -> endurance = nullableIntAdapter.fromJson(reader)
        41 -> pob = nullableStringAdapter.fromJson(reader)
        42 -> emergencyRadios = nullableListOfRadioTypeAdapter.fromJson(reader)
        43 -> survivalEquipment = nullableListOfSurvivalEquipmentTypeAdapter.fromJson(reader)
        44 -> lifeJackets = nullableListOfLifeJacketTypeAdapter.fromJson(reader)
        45 -> dinghies = nullableIntAdapter.fromJson(reader)
        46 -> dinghyCapacity = nullableIntAdapter.fromJson(reader)
        47 -> dinghyColor = nullableStringAdapter.fromJson(reader)
        48 -> dinghyCovered = nullableBooleanAdapter.fromJson(reader)
        49 -> aircraftColour = nullableStringAdapter.fromJson(reader)
        50 -> survivalRemarks = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue drops the whole value, including nested arrays or objects, so unknown keys
          // are tolerated. Without it the reader would be positioned on a value when it expects a
          // name, and the next selectName would fail.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace; the missing-field checks below run after it, so their errors
    // report the reader's path past the object.
    reader.endObject()
    // Each elvis throws missingProperty for a required field that is still null, meaning its key
    // never appeared. For example, {"callsign":"X"} gets through the loop but fails here on rules.
    return IfrPlan(
        callsign = callsign ?: throw Util.missingProperty("callsign", "callsign", reader),
        rules = rules ?: throw Util.missingProperty("rules", "rules", reader),
        flightType = flightType ?: throw Util.missingProperty("flightType", "flightType", reader),
        numberOfAircraft = numberOfAircraft,
        type = type ?: throw Util.missingProperty("type", "type", reader),
        wakeCategory = wakeCategory,
        equipment = equipment,
        surveillance = surveillance,
        departure = departure,
        eobt = eobt ?: throw Util.missingProperty("eobt", "eobt", reader),
        speed = speed,
        level = level,
        destination = destination,
        teet = teet,
        alternate = alternate,
        alternate2 = alternate2,
        routeDescription = routeDescription,
        registration = registration ?: throw Util.missingProperty("registration", "registration",
            reader),
        sts = sts,
        pbn = pbn,
        nav = nav,
        com = com,
        dat = dat,
        sur = sur,
        dep = dep,
        dest = dest,
        sel = sel,
        typ = typ,
        code = code,
        dle = dle,
        eet = eet,
        opr = opr,
        orgn = orgn,
        per = per,
        altn = altn,
        ralt = ralt,
        talt = talt,
        rif = rif,
        rmk = rmk,
        pilot = pilot,
        endurance = endurance,
        pob = pob,
        emergencyRadios = emergencyRadios,
        survivalEquipment = survivalEquipment,
        lifeJackets = lifeJackets,
        dinghies = dinghies,
        dinghyCapacity = dinghyCapacity,
        dinghyColor = dinghyColor,
        dinghyCovered = dinghyCovered,
        aircraftColour = aircraftColour,
        survivalRemarks = survivalRemarks
    )
  }

  /**
   * Writes the keys in the same order as options. Nullable fields go through nullable delegates;
   * with Moshi's default setting, where the writer does not serialise nulls, a key whose value is
   * null is left out of the output.
   */
  public override fun toJson(writer: JsonWriter, value_: IfrPlan?) {
    // A null plan is rejected rather than written as a JSON null; callers who need that must use
    // the nullSafe wrapper named in the message.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("callsign")
    // Required fields go through non-null delegates, matching the checks in fromJson, so output
    // that fromJson reads back has every required key present.
    stringAdapter.toJson(writer, value_.callsign)
    writer.name("rules")
    flightRulesAdapter.toJson(writer, value_.rules)
    writer.name("flightType")
    flightTypeAdapter.toJson(writer, value_.flightType)
    writer.name("numberOfAircraft")
    nullableIntAdapter.toJson(writer, value_.numberOfAircraft)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("wakeCategory")
    nullableIfisWakeCategoryAdapter.toJson(writer, value_.wakeCategory)
    writer.name("equipment")
    nullableListOfEquipmentItemAdapter.toJson(writer, value_.equipment)
    writer.name("surveillance")
    nullableListOfStringAdapter.toJson(writer, value_.surveillance)
    writer.name("departure")
    nullableStringAdapter.toJson(writer, value_.departure)
    writer.name("eobt")
    // How eobt appears as text depends entirely on the LocalDateTime adapter supplied by the Moshi
    // instance.
    localDateTimeAdapter.toJson(writer, value_.eobt)
    writer.name("speed")
    nullableStringAdapter.toJson(writer, value_.speed)
    writer.name("level")
    nullableStringAdapter.toJson(writer, value_.level)
    writer.name("destination")
    nullableStringAdapter.toJson(writer, value_.destination)
    writer.name("teet")
    nullableIntAdapter.toJson(writer, value_.teet)
    writer.name("alternate")
    nullableStringAdapter.toJson(writer, value_.alternate)
    writer.name("alternate2")
    nullableStringAdapter.toJson(writer, value_.alternate2)
    writer.name("routeDescription")
    // Each RouteSegment is written by its own element adapter, nested inside a JSON array.
    nullableListOfRouteSegmentAdapter.toJson(writer, value_.routeDescription)
    writer.name("registration")
    stringAdapter.toJson(writer, value_.registration)
    writer.name("sts")
    nullableListOfSTSReasonAdapter.toJson(writer, value_.sts)
    writer.name("pbn")
    nullableListOfPBNEquipmentAdapter.toJson(writer, value_.pbn)
    writer.name("nav")
    nullableStringAdapter.toJson(writer, value_.nav)
    writer.name("com")
    nullableStringAdapter.toJson(writer, value_.com)
    writer.name("dat")
    nullableStringAdapter.toJson(writer, value_.dat)
    writer.name("sur")
    nullableStringAdapter.toJson(writer, value_.sur)
    writer.name("dep")
    nullableStringAdapter.toJson(writer, value_.dep)
    writer.name("dest")
    nullableStringAdapter.toJson(writer, value_.dest)
    writer.name("sel")
    nullableStringAdapter.toJson(writer, value_.sel)
    writer.name("typ")
    nullableStringAdapter.toJson(writer, value_.typ)
    writer.name("code")
    nullableStringAdapter.toJson(writer, value_.code)
    writer.name("dle")
    nullableStringAdapter.toJson(writer, value_.dle)
    writer.name("eet")
    nullableStringAdapter.toJson(writer, value_.eet)
    writer.name("opr")
    nullableStringAdapter.toJson(writer, value_.opr)
    writer.name("orgn")
    nullableStringAdapter.toJson(writer, value_.orgn)
    writer.name("per")
    nullablePerformanceCategoryAdapter.toJson(writer, value_.per)
    writer.name("altn")
    nullableStringAdapter.toJson(writer, value_.altn)
    writer.name("ralt")
    nullableStringAdapter.toJson(writer, value_.ralt)
    writer.name("talt")
    nullableStringAdapter.toJson(writer, value_.talt)
    writer.name("rif")
    nullableStringAdapter.toJson(writer, value_.rif)
    writer.name("rmk")
    nullableStringAdapter.toJson(writer, value_.rmk)
    writer.name("pilot")
    nullableStringAdapter.toJson(writer, value_.pilot)
    writer.name("endurance")
    nullableIntAdapter.toJson(writer, value_.endurance)
    writer.name("pob")
    nullableStringAdapter.toJson(writer, value_.pob)
    writer.name("emergencyRadios")
    nullableListOfRadioTypeAdapter.toJson(writer, value_.emergencyRadios)
    writer.name("survivalEquipment")
    nullableListOfSurvivalEquipmentTypeAdapter.toJson(writer, value_.survivalEquipment)
    writer.name("lifeJackets")
    nullableListOfLifeJacketTypeAdapter.toJson(writer, value_.lifeJackets)
    writer.name("dinghies")
    nullableIntAdapter.toJson(writer, value_.dinghies)
    writer.name("dinghyCapacity")
    nullableIntAdapter.toJson(writer, value_.dinghyCapacity)
    writer.name("dinghyColor")
    nullableStringAdapter.toJson(writer, value_.dinghyColor)
    writer.name("dinghyCovered")
    nullableBooleanAdapter.toJson(writer, value_.dinghyCovered)
    writer.name("aircraftColour")
    nullableStringAdapter.toJson(writer, value_.aircraftColour)
    writer.name("survivalRemarks")
    nullableStringAdapter.toJson(writer, value_.survivalRemarks)
    // Closes the object. The key order here affects only the output text, because fromJson accepts
    // keys in any order.
    writer.endObject()
  }
}
