package com.dalrenex.marvin.resources

import com.dalrenex.marvin.ersadb.Preset
import com.dalrenex.marvin.ersadb.ResourceFile
import com.dalrenex.marvin.sqlite.Cursor
import com.dalrenex.marvin.sqlite.MarvinSQLiteDatabase
import com.dalrenex.marvin.sqlite.RowMapper

import java.io.File

data class ResourceDb(
    private val resourceFile: ResourceFile,
    private val dbFile: File,
) : MarvinSQLiteDatabase(dbFile, 1) {

  override fun onDatabaseOpened() {
    // No custom functions or anything. Just an SQL database.
  }

  private val airfieldProcedureRowMapper = RowMapper(AirfieldProcedure.Companion::fromCursor)

  /** Escapes a value for use inside a single-quoted SQL string literal. */
  private fun sqlLiteral(value: Any?): String = value.toString().replace("'", "''")

  /**
   * The left join keeps an instrument procedure even without a matching procedure row. No match
   * yields null.
   */
  fun getAirfieldResourceForGeoRefKey(geoRefKey: String): AirfieldResource? {
    // Older database files may lack the page_rotations column, so the select list is built from
    // each call's check.
    val pageRotations = columnExistsForTable("page_rotations", "instrument_procedure")
    return querySingle(airfieldProcedureRowMapper,
          "${AirfieldProcedure.formatSelectStatement(pageRotations)} " +
              "from instrument_procedure " +
              "left join procedure on procedure.filename = instrument_procedure.filename " +
              "where " +
              "instrument_procedure.filename is not null and " +
              "instrument_procedure.name is not null and " +
              "instrument_procedure.filename = '${sqlLiteral(geoRefKey)}'",
    )?.let { procedure ->
      AirfieldResource(resourceFile = resourceFile, procedure = procedure)
    }
  }

  /**
   * Airport code, name and document type must all match exactly.
   */
  fun getAirfieldResourceForPreset(preset: Preset): AirfieldResource? {
    val pageRotations = columnExistsForTable("page_rotations", "instrument_procedure")
    return querySingle(airfieldProcedureRowMapper,
          "${AirfieldProcedure.formatSelectStatement(pageRotations)} " +
              "from instrument_procedure " +
              "left join procedure on procedure.filename = instrument_procedure.filename " +
              "where " +
              "instrument_procedure.filename is not null and " +
              "instrument_procedure.name is not null and " +
              "instrument_procedure.airport_code = '${sqlLiteral(preset.airportCode)}' and " +
              "instrument_procedure.name = '${sqlLiteral(preset.name)}' and " +
              "instrument_procedure.type = '${sqlLiteral(preset.documentType)}'",
    )?.let { procedure ->
      AirfieldResource(resourceFile = resourceFile, procedure = procedure)
    }
  }

  /**
   * This returns an empty list for an unknown airport code, and the cursor is closed before
   * mapping.
   */
  fun getAirfieldResources(airportCode: String): List<AirfieldResource> {
    val pageRotations = columnExistsForTable("page_rotations", "instrument_procedure")
    return query(airfieldProcedureRowMapper,
              "${AirfieldProcedure.formatSelectStatement(pageRotations)} " +
                  "from instrument_procedure " +
                  "left join procedure on procedure.filename = instrument_procedure.filename " +
                  "where " +
              "instrument_procedure.filename is not null and " +
              "instrument_procedure.name is not null and " +
              "instrument_procedure.airport_code = '${sqlLiteral(airportCode)}'",
    ).toListAndClose().map { procedure ->
      AirfieldResource(resourceFile = resourceFile, procedure = procedure)
    }
  }

  /**
   * The filename is a bound parameter here. The result is null when no row matches or its content
   * is null, and the cursor is closed either way.
   */
  fun loadProcedureContent(filename: String): ByteArray? {
    return query("select content from procedure " +
        "where filename = ? and content is not null", filename)
        .use { cursor ->
          if (!cursor.moveToFirst()) {
            return@use null
          }
          BYTE_ARRAY_ROW_MAPPER.map(cursor)
        }
  }
  /**
   * The cursor is returned open, and closing it falls to the caller. Codes are distinct and
   * sorted.
   */
  fun getAirportCodes(): Cursor<String> =
      query(STRING_ROW_MAPPER, "select distinct airport_code from instrument_procedure " +
          "where filename is not null and name is not null order by airport_code")
}
