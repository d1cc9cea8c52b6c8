/*
 * Wraps one SQLite connection behind a lock so that subclasses can open, reopen and close it and
 * run timed queries. openDatabase must succeed before any query, because every query path goes
 * through db(), which throws when no open connection is held. Raw queries are counted, logged and
 * prefilled. They are then wrapped with a RowMapper into typed cursors, reduced to a single row,
 * or run on the io scheduler for Rx callers. A cursor factory tracks every live cursor so that a
 * reopen can notify them all.
 */
package com.dalrenex.marvin.sqlite

import com.dalrenex.marvin.kotlin.Stopwatch
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.requery.android.database.sqlite.SQLiteCursor
import io.requery.android.database.sqlite.SQLiteCursorDriver
import io.requery.android.database.sqlite.SQLiteDatabase
import io.requery.android.database.sqlite.SQLiteQuery
import org.slf4j.LoggerFactory
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/** Provides convenience methods for managing a database open and close flow and supporting queries. */
abstract class MarvinSQLiteDatabase(private val dbFile: File, private val openFlags: Int) {

  private val log = LoggerFactory.getLogger(MarvinSQLiteDatabase::class.simpleName!!)

  /**
   * Gives each query a sequence id so that its start and end trace lines can be paired.
   */
  private val logCounter = AtomicInteger(0)

  /**
   * Volatile so it can be read without taking dbLock. openDatabase sets it in its finally block
   * and closeDatabase clears it, so it is only a hint, while isOpen checks the real connection
   * under the lock.
   */
  @Volatile
  var isOpenHint: Boolean = false
    private set

  private val cursorFactory: MarvinCursorFactory = MarvinCursorFactory()

  /**
   * Guards sqliteDb, and is protected so that subclasses can hold the same lock across several
   * steps.
   */
  protected val dbLock: Any = Any()

  /**
   * Null before the first open and after closeDatabase.
   */
  private var sqliteDb: SQLiteDatabase? = null

  val isOpen: Boolean
    get() {
      synchronized(dbLock) {
        val currentDb = sqliteDb
        return currentDb != null && currentDb.isOpen
      }
    }

  abstract fun onDatabaseOpened()

  @Throws(IOException::class)
  fun openDatabase() {
    synchronized(dbLock) {
      if (!dbFile.exists()) throw FileNotFoundException("Database file $dbFile not found.")
      val currentDb = sqliteDb
      // The new connection is stored before onDatabaseOpened runs, so subclass setup can already
      // query it; existing cursors are notified only after that setup.
      try {
        sqliteDb = SQLiteDatabase.openDatabase(dbFile.path, cursorFactory, openFlags, null)
        onDatabaseOpened()
        cursorFactory.notifyChanged()
      } finally {
        // Runs even when opening or setup throws, so a previously open connection is closed here
        // in every case.
        if (currentDb != null && currentDb.isOpen) {
          log.debug("Closing previous database.")
          currentDb.close()
        }
        isOpenHint = true
      }
    }
  }

  fun closeDatabase() {
    synchronized(dbLock) {
      val currentDb = sqliteDb
      // Throws IllegalStateException when nothing is open, including on a second close in a row.
      check(currentDb != null) { "Close called, but database not open" }
      currentDb.close()
      sqliteDb = null
      isOpenHint = false
    }
  }

  /**
   * Logs each query at trace level with its id, arguments, row count and elapsed time, and warns
   * when it takes over 1000ms. Reading the count is cheap here because the cursor has already been
   * filled.
   */
  protected fun query(sql: String, vararg args: String): android.database.Cursor {
    val stopwatch = Stopwatch.createStarted()
    val queryCounter = logCounter.incrementAndGet()
    log.trace("Query id={} start.", queryCounter)
    val cursor = rawQueryWithPreFill(sql, *args)
    val millis = stopwatch.elapsed(TimeUnit.MILLISECONDS)
    log.trace(
      "Query id={} created {} [args={}] ({} results in {}ms).",
      queryCounter,
      sql,
      args,
      cursor.count,
      millis
    )
    if (millis > 1000) {
      log.warn("Slow query millis={} sql={}.", millis, sql)
    }

    return cursor
  }

  /**
   * Reading count makes the Android SQLiteCursor fill its first window, so the SQL runs here
   * rather than on the first row access, and the timing in query covers it.
   */
  protected fun rawQueryWithPreFill(sql: String, vararg args: String): android.database.Cursor =
    db().rawQuery(sql, args).apply { count }

  protected fun <T> query(
    rowMapper: RowMapper<T>,
    sql: String,
    vararg args: String
  ): Cursor<T> {
    // Wraps the prefilled Android cursor into a typed Cursor that applies rowMapper, and leaves it
    // open for the caller.
    return with(Cursor) { query(sql, *args).wrapAndroidCursor(rowMapper) }
  }

  protected fun <T> querySingle(rowMapper: RowMapper<T>, sql: String, vararg args: String): T? {
    // Maps only the first row if there is one and returns null for an empty result, closing the
    // cursor either way.
    return query(rowMapper, sql, *args).use { cursor ->
      if (cursor.hasNext()) cursor.next() else null
    }
  }

  protected fun <T> queryRx(
    rowMapper: RowMapper<T>,
    sql: String,
    vararg args: String
  ): Single<Cursor<T>> {
    // If the subscriber disposed while the query ran, the cursor is closed here because nobody
    // would receive it.
    return Single.create<Cursor<T>> { singleEmitter ->
        val cursor = query(rowMapper, sql, *args)
        if (singleEmitter.isDisposed) cursor.close() else singleEmitter.onSuccess(cursor)
      }
      .subscribeOn(Schedulers.io())
  }

  protected fun <T> querySingleRx(
    rowMapper: RowMapper<T>,
    sql: String,
    vararg args: String
  ): Observable<T> {
    // Emits at most one item, the first row when present, and then completes, so an empty result
    // is completion without any onNext.
    return Observable.create<T> { singleEmitter ->
        val result = querySingle(rowMapper, sql, *args)
        result?.let { singleEmitter.onNext(result) }
        singleEmitter.onComplete()
      }
      .subscribeOn(Schedulers.io())
  }

  private fun db(): SQLiteDatabase {
    synchronized(dbLock) {
      val currentDb = sqliteDb
      // A null field and a closed connection both count as not open.
      if (currentDb != null && currentDb.isOpen) return sqliteDb!!
      throw DatabaseNotOpenException("$this not open")
    }
  }

  /**
   * Adds a public hook that raises this cursor's change notification to its observers.
   */
  private open class MarvinCursor(
    driver: SQLiteCursorDriver,
    s: String?,
    query: SQLiteQuery,
  ) : SQLiteCursor(driver, s, query) {

    fun notifyChanged() {
      try {
        onChange(false)
      } catch (e: Throwable) {
        LoggerFactory.getLogger(MarvinCursor::class.simpleName!!)
          .error("Error notifying of cursor change.", e)
      }
    }
  }

  class MarvinCursorFactory : SQLiteDatabase.CursorFactory {

    /**
     * Copy-on-write so that notifyChanged can iterate while other threads add or close cursors.
     */
    private val cursors = CopyOnWriteArraySet<MarvinCursor>()

    override fun newCursor(
      db: SQLiteDatabase,
      masterQuery: SQLiteCursorDriver,
      s: String?,
      query: SQLiteQuery
    ): android.database.Cursor {
      val cursor =
        object : MarvinCursor(masterQuery, s, query) {

          // Overridden so that a closed cursor leaves the tracked set and gets no further
          // notifications.
          override fun close() {
            try {
              super.close()
            } finally {
              // make sure to remove the cursor even if close explodes
              cursors.remove(this)
            }
          }
        }

      cursors.add(cursor)

      return cursor
    }

    /**
     * Called from openDatabase after each open, and sends onChange(false) to every cursor still
     * tracked.
     */
    fun notifyChanged() {
      cursors.forEach(MarvinCursor::notifyChanged)
    }
  }

  /**
   * Returns true when a view named table exists, or a table named table whose CREATE text contains
   * column; otherwise it logs a warning and returns false.
   */
  fun columnExistsForTable(column: String, table: String, schema: String? = null): Boolean {
    // The schema name cannot be bound as a parameter, so its quotes are escaped instead.
    val schemaStatement = if (schema == null) "" else "'${schema.replace("'", "''")}'."
    // INSTR returns a 1-based position or 0, and SQLite treats nonzero as true, so the filter is a
    // plain substring test on the stored CREATE statement.
    val sqlString =
      "SELECT sql FROM ${schemaStatement}sqlite_schema WHERE (TYPE = 'view' OR (TYPE = 'table' and INSTR(sql, ?))) AND name = ?;"
    var exists = false
    query(sqlString, column, table).use { if (it.count > 0) exists = true }
    if (!exists) log.warn("Column '$column' does not exist in table '$table' for prefix $schema.")
    return exists
  }

  companion object {

    /**
     * Shared mappers that read column 0, and column 1 for the pair, of the current row.
     */
    @JvmStatic protected val STRING_ROW_MAPPER = RowMapper { it.getString(0) }

    @JvmStatic protected val INT_PAIR_ROW_MAPPER = RowMapper { it.getInt(0) to it.getInt(1) }

    @JvmStatic protected val BYTE_ARRAY_ROW_MAPPER = RowMapper { it.getBlob(0) }
  }
}
