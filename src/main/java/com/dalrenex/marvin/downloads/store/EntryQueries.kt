/*
 * Stores and queries the "entry" table, which records files downloaded or being downloaded, keyed
 * by origin and filename. Each row carries its completion state, a dirty flag, sizes, HTTP
 * validators, an md5 and an optional expiry. Read methods return Query objects whose listeners
 * register on the "entry" table through the driver. Every write runs its statement and then calls
 * notifyQueries for "entry", so those listeners learn of the change and can re-run. Origin is
 * stored as a Long, converted in both directions by entryAdapter.originAdapter. Queries that take
 * currentUnixTime drop expired rows, and a null time turns that filter off.
 */
package com.dalrenex.marvin.downloads.store

import app.cash.sqldelight.ExecutableQuery
import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.dalrenex.marvin.ersadb.EntryOrigin

/**
 * Inherits driver and notifyQueries from TransacterImpl; entryAdapter is the only way origin
 * values are encoded for binding or decoded from cursors here.
 */
public class EntryQueries(
  driver: SqlDriver,
  private val entryAdapter: Entry.Adapter,
) : TransacterImpl(driver) {
  /**
   * Reads columns by position, so indices 0–10 must match the column order in SelectAllQuery's
   * SELECT. Only the nullable columns (5, 7, 8, 9, 10) skip the `!!`; a NULL in any other column
   * throws a NullPointerException.
   */
  public fun <T : Any> selectAll(complete: Boolean, mapper: (
    entry_id: Long,
    origin: EntryOrigin,
    filename: String,
    complete_: Boolean,
    dirty: Boolean,
    expected_size: Long?,
    file_size: Long,
    etag: String?,
    httpLastModified: Long?,
    md5: String?,
    expires: Long?,
  ) -> T): Query<T> = SelectAllQuery(complete) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      entryAdapter.originAdapter.decode(cursor.getLong(1)!!),
      cursor.getString(2)!!,
      cursor.getBoolean(3)!!,
      cursor.getBoolean(4)!!,
      cursor.getLong(5),
      cursor.getLong(6)!!,
      cursor.getString(7),
      cursor.getLong(8),
      cursor.getString(9),
      cursor.getLong(10)
    )
  }

  /**
   * Passes each column straight into the Entry constructor in the same order as the generic
   * mapper's parameters.
   */
  public fun selectAll(complete: Boolean): Query<Entry> = selectAll(complete) { entry_id, origin, filename, complete_, dirty, expected_size, file_size, etag, httpLastModified, md5, expires ->
    Entry(
      entry_id,
      origin,
      filename,
      complete_,
      dirty,
      expected_size,
      file_size,
      etag,
      httpLastModified,
      md5,
      expires
    )
  }

  /**
   * Groups by complete. Every write here stores complete as 0 or 1, so this yields at most two
   * rows. Example: three finished and two partial rows give (false, 2) and (true, 3), in no
   * guaranteed order since there is no ORDER BY. An empty table yields no rows rather than zero
   * counts.
   */
  public fun <T : Any> selectCountEntries(mapper: (complete: Boolean, count: Long) -> T): Query<T>
      = Query(1582019399, arrayOf("entry"), driver, "entry.sq", "selectCountEntries", "SELECT complete, COUNT(*) FROM entry GROUP BY complete") { cursor ->
    mapper(
      cursor.getBoolean(0)!!,
      cursor.getLong(1)!!
    )
  }

  public fun selectCountEntries(): Query<SelectCountEntries> = selectCountEntries { complete, count ->
    SelectCountEntries(
      complete,
      count
    )
  }

  /**
   * Has no table listeners, so it cannot be observed. last_insert_rowid() reports the most recent
   * INSERT on the same connection, so call it right after insertIncomplete on that connection to
   * get the new entry_id.
   */
  public fun lastInsertRowId(): ExecutableQuery<Long> = Query(124535164, driver, "entry.sq", "lastInsertRowId", "SELECT last_insert_rowid()") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * EXISTS always returns exactly one row holding 0 or 1, so the non-null read is sound. This
   * check ignores expiry.
   */
  public fun isComplete(origin: EntryOrigin, filename: String): Query<Boolean> = IsCompleteQuery(origin, filename) { cursor ->
    cursor.getBoolean(0)!!
  }

  /**
   * Same check as isComplete, plus an expiry rule. A row counts if it has no expiry, if
   * currentUnixTime is null, or if expires >= currentUnixTime. Example: expires = 100 passes at
   * time 100 but fails at time 101.
   */
  public fun isCompleteValidAt(
    origin: EntryOrigin,
    filename: String,
    currentUnixTime: Long?,
  ): Query<Boolean> = IsCompleteValidAtQuery(origin, filename, currentUnixTime) { cursor ->
    cursor.getBoolean(0)!!
  }

  /**
   * Finds the partial (complete=0) row for the key, subject to the same expiry rule as
   * isCompleteValidAt. It yields no row when the partial entry is missing or expired. md5, etag
   * and httpLastModified may be null.
   */
  public fun <T : Any> partialInfo(
    origin: EntryOrigin,
    filename: String,
    currentUnixTime: Long?,
    mapper: (
      entry_id: Long,
      expected_size: Long?,
      md5: String?,
      etag: String?,
      httpLastModified: Long?,
    ) -> T,
  ): Query<T> = PartialInfoQuery(origin, filename, currentUnixTime) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getLong(4)
    )
  }

  /**
   * Wraps the generic partialInfo mapper into PartialInfo, keeping column order.
   */
  public fun partialInfo(
    origin: EntryOrigin,
    filename: String,
    currentUnixTime: Long?,
  ): Query<PartialInfo> = partialInfo(origin, filename, currentUnixTime) { entry_id, expected_size, md5, etag, httpLastModified ->
    PartialInfo(
      entry_id,
      expected_size,
      md5,
      etag,
      httpLastModified
    )
  }

  /**
   * Returns the size and md5 of the complete row for the key, applying the expiry rule; md5 may be
   * null.
   */
  public fun <T : Any> completeVersionInfo(
    origin: EntryOrigin,
    filename: String,
    currentUnixTime: Long?,
    mapper: (file_size: Long, md5: String?) -> T,
  ): Query<T> = CompleteVersionInfoQuery(origin, filename, currentUnixTime) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)
    )
  }

  /**
   * Wraps the generic completeVersionInfo mapper into CompleteVersionInfo.
   */
  public fun completeVersionInfo(
    origin: EntryOrigin,
    filename: String,
    currentUnixTime: Long?,
  ): Query<CompleteVersionInfo> = completeVersionInfo(origin, filename, currentUnixTime) { file_size, md5 ->
    CompleteVersionInfo(
      file_size,
      md5
    )
  }

  /**
   * Returns the complete row's id with no expiry check; compare entryIdForCompleteValidAt.
   */
  public fun entryIdForComplete(origin: EntryOrigin, filename: String): Query<Long> = EntryIdForCompleteQuery(origin, filename) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Same lookup as entryIdForComplete, but expired rows are skipped unless currentUnixTime is
   * null.
   */
  public fun entryIdForCompleteValidAt(
    origin: EntryOrigin,
    filename: String,
    currentUnixTime: Long?,
  ): Query<Long> = EntryIdForCompleteValidAtQuery(origin, filename, currentUnixTime) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Returns the partial row's id with no expiry filter, unlike partialInfo, which applies one.
   */
  public fun entryIdForPartial(origin: EntryOrigin, filename: String): Query<Long> = EntryIdForPartialQuery(origin, filename) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * COALESCE turns the NULL that SUM gives on an empty table into 0, so the `!!` read cannot fail.
   * Partial rows count too. Example: a complete row of 10 plus a freshly inserted partial row of 0
   * gives 10.
   */
  public fun totalSizeUsed(): Query<Long> = Query(2078144728, arrayOf("entry"), driver, "entry.sq", "totalSizeUsed", "SELECT COALESCE(SUM(file_size), 0) FROM entry") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * insertIncomplete creates rows with dirty=1; only setPartialSizeClean, setCompleteAndClean and
   * setSizeAndCleanByEntryId reset it to 0.
   */
  public fun selectDirtyEntryIds(): Query<Long> = Query(199979218, arrayOf("entry"), driver, "entry.sq", "selectDirtyEntryIds", """
      |SELECT entry_id FROM entry
      |WHERE dirty=1
      """.trimMargin()) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Reads id, recorded size and dirty flag for every row, complete or partial, with none of these
   * columns allowed to be NULL.
   */
  public fun <T : Any> selectAllForIntegrityCheck(mapper: (
    entry_id: Long,
    file_size: Long,
    dirty: Boolean,
  ) -> T): Query<T> = Query(-1112170487, arrayOf("entry"), driver, "entry.sq", "selectAllForIntegrityCheck", "SELECT entry_id, file_size, dirty FROM entry") { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getBoolean(2)!!
    )
  }

  /**
   * Wraps the generic integrity-check mapper into SelectAllForIntegrityCheck.
   */
  public fun selectAllForIntegrityCheck(): Query<SelectAllForIntegrityCheck> = selectAllForIntegrityCheck { entry_id, file_size, dirty ->
    SelectAllForIntegrityCheck(
      entry_id,
      file_size,
      dirty
    )
  }

  /**
   * Covers every row, including partial ones; expires is the only nullable column, and origin is
   * decoded from its stored Long.
   */
  public fun <T : Any> entryInfoForCleaner(mapper: (
    origin: EntryOrigin,
    filename: String,
    file_size: Long,
    expires: Long?,
  ) -> T): Query<T> = Query(1701477795, arrayOf("entry"), driver, "entry.sq", "entryInfoForCleaner", "SELECT origin, filename, file_size, expires FROM entry") { cursor ->
    mapper(
      entryAdapter.originAdapter.decode(cursor.getLong(0)!!),
      cursor.getString(1)!!,
      cursor.getLong(2)!!,
      cursor.getLong(3)
    )
  }

  /**
   * Wraps the generic cleaner mapper into EntryInfoForCleaner.
   */
  public fun entryInfoForCleaner(): Query<EntryInfoForCleaner> = entryInfoForCleaner { origin, filename, file_size, expires ->
    EntryInfoForCleaner(
      origin,
      filename,
      file_size,
      expires
    )
  }

  /**
   * Lists the (origin, filename) key of every row, whatever its completion state.
   */
  public fun <T : Any> allEntryCacheIds(mapper: (origin: EntryOrigin, filename: String) -> T): Query<T>
      = Query(1919451249, arrayOf("entry"), driver, "entry.sq", "allEntryCacheIds", "SELECT origin, filename FROM entry") { cursor ->
    mapper(
      entryAdapter.originAdapter.decode(cursor.getLong(0)!!),
      cursor.getString(1)!!
    )
  }

  /**
   * Wraps the generic key mapper into AllEntryCacheIds.
   */
  public fun allEntryCacheIds(): Query<AllEntryCacheIds> = allEntryCacheIds { origin, filename ->
    AllEntryCacheIds(
      origin,
      filename
    )
  }

  /**
   * A new row starts partial (complete=0), dirty (dirty=1) and with file_size 0. It stays dirty
   * until one of the three update methods marks it clean. The new id can be fetched with
   * lastInsertRowId.
   */
  public fun insertIncomplete(
    expected_size: Long?,
    origin: EntryOrigin,
    filename: String,
    etag: String?,
    httpLastModified: Long?,
    md5: String?,
    expires: Long?,
  ) {
    // The final argument 7 is the number of `?` placeholders, and it must agree with the binds
    // below.
    driver.execute(-1032589535, """
        |INSERT INTO entry(complete, dirty, file_size, expected_size, origin, filename, etag, httpLastModified, md5, expires)
        |VALUES (0, 1, 0, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 7) {
          // Bind indices follow the placeholder order in VALUES, not the parameter order of this
          // method: expected_size comes first, then origin and filename.
          bindLong(0, expected_size)
          bindLong(1, entryAdapter.originAdapter.encode(origin))
          bindString(2, filename)
          bindString(3, etag)
          bindLong(4, httpLastModified)
          bindString(5, md5)
          bindLong(6, expires)
        }
    // Emitting "entry" lets queries listening on that table learn that their results changed.
    notifyQueries(-1032589535) { emit ->
      emit("entry")
    }
  }

  /**
   * Deleting an id that does not exist changes no rows but still notifies listeners.
   */
  public fun deleteByEntryId(entry_id: Long) {
    driver.execute(-1702327295, """
        |DELETE FROM entry
        |WHERE entry_id=?
        """.trimMargin(), 1) {
          bindLong(0, entry_id)
        }
    notifyQueries(-1702327295) { emit ->
      emit("entry")
    }
  }

  /**
   * Removes only the complete row for the key; a partial row with the same origin and filename is
   * left in place.
   */
  public fun deleteCompleteEntry(origin: EntryOrigin, filename: String) {
    driver.execute(-695814044, """
        |DELETE FROM entry
        |WHERE origin=? AND filename=? AND complete=1
        """.trimMargin(), 2) {
          bindLong(0, entryAdapter.originAdapter.encode(origin))
          bindString(1, filename)
        }
    notifyQueries(-695814044) { emit ->
      emit("entry")
    }
  }

  /**
   * Removes only the partial row for the key; a complete row with the same key is left in place.
   */
  public fun deletePartialEntry(origin: EntryOrigin, filename: String) {
    driver.execute(143540326, """
        |DELETE FROM entry
        |WHERE origin=? AND filename=? AND complete=0
        """.trimMargin(), 2) {
          bindLong(0, entryAdapter.originAdapter.encode(origin))
          bindString(1, filename)
        }
    notifyQueries(143540326) { emit ->
      emit("entry")
    }
  }

  /**
   * Matches only partial rows, so if the key has already been completed this updates nothing. It
   * records the current size and clears dirty without finishing the entry.
   */
  public fun setPartialSizeClean(
    file_size: Long,
    origin: EntryOrigin,
    filename: String,
  ) {
    driver.execute(-1006718881, """
        |UPDATE entry
        |SET file_size=?, dirty=0
        |WHERE origin=? AND filename=? AND complete=0
        """.trimMargin(), 3) {
          bindLong(0, file_size)
          bindLong(1, entryAdapter.originAdapter.encode(origin))
          bindString(2, filename)
        }
    notifyQueries(-1006718881) { emit ->
      emit("entry")
    }
  }

  /**
   * Turns the partial row into a complete one and records its final size. Because of complete=0 in
   * the WHERE clause, a second call for the same key changes nothing.
   */
  public fun setCompleteAndClean(
    file_size: Long,
    origin: EntryOrigin,
    filename: String,
  ) {
    driver.execute(-666263261, """
        |UPDATE entry
        |SET complete=1, file_size=?, dirty=0
        |WHERE origin=? AND filename=? AND complete=0
        """.trimMargin(), 3) {
          bindLong(0, file_size)
          bindLong(1, entryAdapter.originAdapter.encode(origin))
          bindString(2, filename)
        }
    notifyQueries(-666263261) { emit ->
      emit("entry")
    }
  }

  /**
   * Unlike the key-based updates, this one applies whatever the row's completion state.
   */
  public fun setSizeAndCleanByEntryId(file_size: Long, entry_id: Long) {
    driver.execute(554863915, """
        |UPDATE entry
        |SET file_size=?, dirty=0
        |WHERE entry_id=?
        """.trimMargin(), 2) {
          bindLong(0, file_size)
          bindLong(1, entry_id)
        }
    notifyQueries(554863915) { emit ->
      emit("entry")
    }
  }

  /**
   * An inner class so it can reach the outer driver. Listeners register on the "entry" table, the
   * same name every write here emits, which is how they hear about changes.
   */
  private inner class SelectAllQuery<out T : Any>(
    public val complete: Boolean,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("entry", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("entry", listener = listener)
    }

    /**
     * complete is bound as a boolean into the single placeholder. The selected column order is
     * what the index-based mapper in selectAll relies on.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-513262565, """
    |SELECT entry.entry_id, entry.origin, entry.filename, entry.complete, entry.dirty, entry.expected_size, entry.file_size, entry.etag, entry.httpLastModified, entry.md5, entry.expires FROM entry
    |WHERE complete=?
    """.trimMargin(), mapper, 1) {
      bindBoolean(0, complete)
    }

    /**
     * Identifies the query by file and name when printed.
     */
    override fun toString(): String = "entry.sq:selectAll"
  }

  /**
   * Backs isComplete; it holds the key so execute can bind it each time the query runs.
   */
  private inner class IsCompleteQuery<out T : Any>(
    public val origin: EntryOrigin,
    public val filename: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("entry", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("entry", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1532533293, """
    |SELECT EXISTS(
    |  SELECT 1 FROM entry
    |  WHERE origin=? AND filename=? AND complete=1
    |)
    """.trimMargin(), mapper, 2) {
      // Origin is encoded through the adapter so it matches the Long form that writes store.
      bindLong(0, entryAdapter.originAdapter.encode(origin))
      bindString(1, filename)
    }

    override fun toString(): String = "entry.sq:isComplete"
  }

  /**
   * Backs entryIdForComplete, with the same key binding as IsCompleteQuery.
   */
  private inner class EntryIdForCompleteQuery<out T : Any>(
    public val origin: EntryOrigin,
    public val filename: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("entry", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("entry", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-261776033, """
    |SELECT entry_id FROM entry
    |WHERE origin=? AND filename=? AND complete=1
    """.trimMargin(), mapper, 2) {
      bindLong(0, entryAdapter.originAdapter.encode(origin))
      bindString(1, filename)
    }

    override fun toString(): String = "entry.sq:entryIdForComplete"
  }

  /**
   * Backs isCompleteValidAt; currentUnixTime is kept nullable because a null value disables the
   * expiry test.
   */
  private inner class IsCompleteValidAtQuery<out T : Any>(
    public val origin: EntryOrigin,
    public val filename: String,
    public val currentUnixTime: Long?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("entry", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("entry", listener = listener)
    }

    /**
     * The fourth argument is 4 because currentUnixTime fills two placeholders.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-633591198, """
    |SELECT EXISTS(
    |  SELECT 1 FROM entry
    |  WHERE origin=? AND filename=? AND (expires IS NULL OR ? IS NULL OR expires>=?) AND complete=1
    |)
    """.trimMargin(), mapper, 4) {
      bindLong(0, entryAdapter.originAdapter.encode(origin))
      bindString(1, filename)
      // The same time is bound twice: once for the "? IS NULL" escape and once for the expires>=?
      // comparison. The two must stay equal for the rule to hold.
      bindLong(2, currentUnixTime)
      bindLong(3, currentUnixTime)
    }

    override fun toString(): String = "entry.sq:isCompleteValidAt"
  }

  /**
   * Backs entryIdForCompleteValidAt, with the same two-slot time binding as
   * IsCompleteValidAtQuery.
   */
  private inner class EntryIdForCompleteValidAtQuery<out T : Any>(
    public val origin: EntryOrigin,
    public val filename: String,
    public val currentUnixTime: Long?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("entry", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("entry", listener = listener)
    }

    /**
     * Identical filter to isCompleteValidAt, but it returns the id instead of a 0/1 flag, so no
     * row means no valid complete entry.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-636450064, """
    |SELECT entry_id FROM entry
    |WHERE origin=? AND filename=? AND (expires IS NULL OR ? IS NULL OR expires>=?) AND complete=1
    """.trimMargin(), mapper, 4) {
      bindLong(0, entryAdapter.originAdapter.encode(origin))
      bindString(1, filename)
      bindLong(2, currentUnixTime)
      bindLong(3, currentUnixTime)
    }

    override fun toString(): String = "entry.sq:entryIdForCompleteValidAt"
  }

  /**
   * Backs entryIdForPartial; only origin and filename are bound, and there is no time filter.
   */
  private inner class EntryIdForPartialQuery<out T : Any>(
    public val origin: EntryOrigin,
    public val filename: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("entry", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("entry", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-227852133, """
    |SELECT entry_id FROM entry
    |WHERE origin=? AND filename=? AND complete=0
    """.trimMargin(), mapper, 2) {
      bindLong(0, entryAdapter.originAdapter.encode(origin))
      bindString(1, filename)
    }

    override fun toString(): String = "entry.sq:entryIdForPartial"
  }

  /**
   * Backs partialInfo, holding the key and the nullable time it binds on each run.
   */
  private inner class PartialInfoQuery<out T : Any>(
    public val origin: EntryOrigin,
    public val filename: String,
    public val currentUnixTime: Long?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("entry", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("entry", listener = listener)
    }

    /**
     * The selected column order must match the positions read by the partialInfo mapper: id,
     * expected_size, md5, etag, httpLastModified.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1200188773, """
    |SELECT entry_id, expected_size, md5, etag, httpLastModified FROM entry
    |WHERE origin=? AND filename=? AND (expires IS NULL OR ? IS NULL OR expires>=?) AND complete=0
    """.trimMargin(), mapper, 4) {
      bindLong(0, entryAdapter.originAdapter.encode(origin))
      bindString(1, filename)
      bindLong(2, currentUnixTime)
      bindLong(3, currentUnixTime)
    }

    override fun toString(): String = "entry.sq:partialInfo"
  }

  /**
   * Backs completeVersionInfo, binding the key and the time in the same layout as the other
   * expiry-aware queries.
   */
  private inner class CompleteVersionInfoQuery<out T : Any>(
    public val origin: EntryOrigin,
    public val filename: String,
    public val currentUnixTime: Long?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("entry", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("entry", listener = listener)
    }

    /**
     * Selects only size and md5, matching positions 0 and 1 in the completeVersionInfo mapper.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1499066435, """
    |SELECT file_size, md5 FROM entry
    |WHERE origin=? AND filename=? AND (expires IS NULL OR ? IS NULL OR expires>=?) AND complete=1
    """.trimMargin(), mapper, 4) {
      bindLong(0, entryAdapter.originAdapter.encode(origin))
      bindString(1, filename)
      bindLong(2, currentUnixTime)
      bindLong(3, currentUnixTime)
    }

    override fun toString(): String = "entry.sq:completeVersionInfo"
  }
}
