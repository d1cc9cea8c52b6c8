package com.dalrenex.marvin.downloads.store

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

/**
 * Queries over the single-row cache_info table. The write emits "cache_info", which getInfo
 * listens on.
 */
public class CacheInfoQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  public fun getInfo(): Query<Long> = Query(-1604581364, arrayOf("cache_info"), driver, "cache_info.sq", "getInfo", "SELECT selected FROM cache_info") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Sets the one row's time-stamp. The row is created with the schema, so this updates it rather
   * than adding a second row, which getInfo would refuse.
   */
  public fun insertInfo(selected: Long) {
    driver.execute(-1309744367, """
        |UPDATE cache_info
        |SET selected=?
        """.trimMargin(), 1) {
          bindLong(0, selected)
        }
    notifyQueries(-1309744367) { emit ->
      emit("cache_info")
    }
  }
}
