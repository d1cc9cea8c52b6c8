package com.dalrenex.marvin.resources

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Every property is required and non-null, so a single absent or null field fails the whole
 * object.
 */
class ForeflightGeoRefJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ForeflightGeoRef>() {
  /**
   * The order of these names sets the index that selectName returns below. Reordering, adding or
   * removing a name means renumbering every branch of the when.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "filename",
      "pageNumber",
      "coord1Lat",
      "coord1Lon",
      "coord2Lat",
      "coord2Lon",
      "p1PctX",
      "p1PctY",
      "p2PctX",
      "p2PctY",
      "orientation",
      "drawTopPct",
      "drawBottomPct",
      "drawLeftPct",
      "drawRightPct",
      "validWithinX",
      "validWithinY",
      "validWithinRadius",
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "filename")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "pageNumber")

  /**
   * One Double adapter serves all sixteen numeric properties; only pageNumber uses the Int
   * adapter. The trailing name only labels lookup errors.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "coord1Lat")

  /**
   * The capacity is 21 chars for "GeneratedJsonAdapter(", plus 16 for the type name, plus 1 for
   * ")", which is 38.
   */
  override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ForeflightGeoRef").append(')')
      }

  /**
   * Each local stays null until its key is read, and a repeated key keeps its last value. An
   * explicit JSON null throws unexpectedNull at once. An absent key throws missingProperty only
   * after the whole object has been consumed.
   */
  override fun fromJson(reader: JsonReader): ForeflightGeoRef {
    var filename: String? = null
    var pageNumber: Int? = null
    var coord1Lat: Double? = null
    var coord1Lon: Double? = null
    var coord2Lat: Double? = null
    var coord2Lon: Double? = null
    var p1PctX: Double? = null
    var p1PctY: Double? = null
    var p2PctX: Double? = null
    var p2PctY: Double? = null
    var orientation: Double? = null
    var drawTopPct: Double? = null
    var drawBottomPct: Double? = null
    var drawLeftPct: Double? = null
    var drawRightPct: Double? = null
    var validWithinX: Double? = null
    var validWithinY: Double? = null
    var validWithinRadius: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the position in options, or -1 for any other key. An unknown key is
      // skipped together with its value, so extra fields are ignored rather than rejected.
      when (reader.selectName(options)) {
        0 -> filename = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("filename", "filename", reader)
        1 -> pageNumber = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("pageNumber", "pageNumber", reader)
        2 -> coord1Lat = doubleAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("coord1Lat", "coord1Lat", reader)
        3 -> coord1Lon = doubleAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("coord1Lon", "coord1Lon", reader)
        4 -> coord2Lat = doubleAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("coord2Lat", "coord2Lat", reader)
        5 -> coord2Lon = doubleAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("coord2Lon", "coord2Lon", reader)
        6 -> p1PctX = doubleAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("p1PctX", "p1PctX", reader)
        7 -> p1PctY = doubleAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("p1PctY", "p1PctY", reader)
        8 -> p2PctX = doubleAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("p2PctX", "p2PctX", reader)
        9 -> p2PctY = doubleAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("p2PctY", "p2PctY", reader)
        10 -> orientation = doubleAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("orientation", "orientation", reader)
        11 -> drawTopPct = doubleAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("drawTopPct", "drawTopPct", reader)
        12 -> drawBottomPct = doubleAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("drawBottomPct", "drawBottomPct", reader)
        13 -> drawLeftPct = doubleAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("drawLeftPct", "drawLeftPct", reader)
        14 -> drawRightPct = doubleAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("drawRightPct", "drawRightPct", reader)
        15 -> validWithinX = doubleAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("validWithinX", "validWithinX", reader)
        16 -> validWithinY = doubleAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("validWithinY", "validWithinY", reader)
        17 -> validWithinRadius = doubleAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("validWithinRadius", "validWithinRadius", reader)
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is checked in argument order, so the first missing name in this list is the one
    // reported.
    return ForeflightGeoRef(
        filename = filename ?: throw Util.missingProperty("filename", "filename", reader),
        pageNumber = pageNumber ?: throw Util.missingProperty("pageNumber", "pageNumber", reader),
        coord1Lat = coord1Lat ?: throw Util.missingProperty("coord1Lat", "coord1Lat", reader),
        coord1Lon = coord1Lon ?: throw Util.missingProperty("coord1Lon", "coord1Lon", reader),
        coord2Lat = coord2Lat ?: throw Util.missingProperty("coord2Lat", "coord2Lat", reader),
        coord2Lon = coord2Lon ?: throw Util.missingProperty("coord2Lon", "coord2Lon", reader),
        p1PctX = p1PctX ?: throw Util.missingProperty("p1PctX", "p1PctX", reader),
        p1PctY = p1PctY ?: throw Util.missingProperty("p1PctY", "p1PctY", reader),
        p2PctX = p2PctX ?: throw Util.missingProperty("p2PctX", "p2PctX", reader),
        p2PctY = p2PctY ?: throw Util.missingProperty("p2PctY", "p2PctY", reader),
        orientation = orientation ?: throw Util.missingProperty("orientation", "orientation", reader),
        drawTopPct = drawTopPct ?: throw Util.missingProperty("drawTopPct", "drawTopPct", reader),
        drawBottomPct = drawBottomPct ?: throw Util.missingProperty("drawBottomPct", "drawBottomPct",
          reader),
        drawLeftPct = drawLeftPct ?: throw Util.missingProperty("drawLeftPct", "drawLeftPct", reader),
        drawRightPct = drawRightPct ?: throw Util.missingProperty("drawRightPct", "drawRightPct",
          reader),
        validWithinX = validWithinX ?: throw Util.missingProperty("validWithinX", "validWithinX", reader),
        validWithinY = validWithinY ?: throw Util.missingProperty("validWithinY", "validWithinY", reader),
        validWithinRadius = validWithinRadius ?: throw Util.missingProperty("validWithinRadius",
          "validWithinRadius", reader)
    )
  }

  /**
   * A null value is rejected here. Nullable output needs this adapter wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: ForeflightGeoRef?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All eighteen names are written in the same order as options, so the output reads back
    // through fromJson. A NaN or infinite double makes the writer throw unless it is lenient.
    writer.beginObject()
    writer.name("filename")
    stringAdapter.toJson(writer, value_.filename)
    writer.name("pageNumber")
    intAdapter.toJson(writer, value_.pageNumber)
    writer.name("coord1Lat")
    doubleAdapter.toJson(writer, value_.coord1Lat)
    writer.name("coord1Lon")
    doubleAdapter.toJson(writer, value_.coord1Lon)
    writer.name("coord2Lat")
    doubleAdapter.toJson(writer, value_.coord2Lat)
    writer.name("coord2Lon")
    doubleAdapter.toJson(writer, value_.coord2Lon)
    writer.name("p1PctX")
    doubleAdapter.toJson(writer, value_.p1PctX)
    writer.name("p1PctY")
    doubleAdapter.toJson(writer, value_.p1PctY)
    writer.name("p2PctX")
    doubleAdapter.toJson(writer, value_.p2PctX)
    writer.name("p2PctY")
    doubleAdapter.toJson(writer, value_.p2PctY)
    writer.name("orientation")
    doubleAdapter.toJson(writer, value_.orientation)
    writer.name("drawTopPct")
    doubleAdapter.toJson(writer, value_.drawTopPct)
    writer.name("drawBottomPct")
    doubleAdapter.toJson(writer, value_.drawBottomPct)
    writer.name("drawLeftPct")
    doubleAdapter.toJson(writer, value_.drawLeftPct)
    writer.name("drawRightPct")
    doubleAdapter.toJson(writer, value_.drawRightPct)
    writer.name("validWithinX")
    doubleAdapter.toJson(writer, value_.validWithinX)
    writer.name("validWithinY")
    doubleAdapter.toJson(writer, value_.validWithinY)
    writer.name("validWithinRadius")
    doubleAdapter.toJson(writer, value_.validWithinRadius)
    writer.endObject()
  }
}
