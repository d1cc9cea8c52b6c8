/*
 * Serves the user's plans through a content provider. Queries go through the injected URI matcher
 * and are answered with a ListCursor over one plan or all of them. Opening a file writes the
 * plan's PDF to a fresh temp file and returns a descriptor for it in the requested mode. The plan
 * ID comes from a last path segment ending in .pdf, as built by uriForPlanId. All three
 * dependencies are injected lazily, so each is only resolved on first use.
 */
package com.dalrenex.marvin.plansheet

import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import com.dalrenex.marvin.app.BaseContentProvider
import com.dalrenex.marvin.app.settings.plans.PlanNotFoundException
import com.dalrenex.marvin.app.settings.plans.UserPlans
import com.dalrenex.marvin.inject.ContentProviderInjector
import com.dalrenex.marvin.model.Plan
import dagger.Lazy
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import javax.inject.Inject
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * [android.content.ContentProvider] which represents [Plan] data.
 */
class PlanProvider : BaseContentProvider() {

  companion object {

    private val log: Logger = LoggerFactory.getLogger(PlanProvider::class.java)

    /**
     * Converter from [Plan] to the cursor columns.
     */
    private val PLAN_OBJECT_MAPPER = object : ObjectMapper<Plan> {
      // These are the columns used when a query passes a null projection; "_display_name" and
      // "_size" match the names in Android's OpenableColumns.
      override fun columnNames() = arrayOf(
        "id",
        "name",
        "title",
        "_display_name",
        "_size")

      override fun map(value: Plan, contentValues: ContentValues) {
        contentValues.apply {
          put("id", value.id)
          put("name", value.displayName)
          put("title", value.name)
          put("_display_name", value.name)
          // The size is always null, as the PDF is only produced when the file is opened.
          putNull("_size")
        }
      }
    }

    /**
     * Parses the plan ID from the plan [uri].
     */
    private fun parsePlanId(uri: Uri): String {
      val lastPathSegment = requireNotNull(uri.lastPathSegment) {
        "No last path segment in URI: $uri"
      }
      val matcher = PLAN_ID_PATTERN.matcher(lastPathSegment)
      require(matcher.matches()) {
        "Failed to parse plan ID from URI: $uri"
      }
      // Group 1 is never null after a successful match, because (.+) must take part in it.
      return matcher.group(1)!!
    }

    /**
     * Returns the URI to access the PDF for the plan represented by [planId].
     */
    fun uriForPlanId(planId: String): Uri {
      return Uri.Builder()
        .scheme(ContentResolver.SCHEME_CONTENT)
        .authority(PLAN_PROVIDER_AUTHORITY)
        .appendPath("plan")
        .appendPath("$planId.pdf")
        .build()
    }

    /**
     * Converts [o] to a row in a cursor.
     *
     * @see toCursor
     */
    private fun <T> toCursor(
      o: T,
      ObjectMapper: ObjectMapper<T>,
      projection: Array<String>?): Cursor {
      return toCursor(listOf(o), ObjectMapper, projection)
    }

    /**
     * Converts [list] to a cursor.
     *
     * When [projection] is null, all the columns of [objectMapper] are used.
     */
    private fun <T> toCursor(
      list: List<T>,
      objectMapper: ObjectMapper<T>,
      projection: Array<String>?): Cursor {
      return ListCursor(list, objectMapper, projection ?: objectMapper.columnNames())
    }

    /**
     * Turns the ContentProvider mode string into ParcelFileDescriptor flags. Every write mode adds
     * MODE_CREATE, "w" truncates just like "wt", and any other string throws
     * IllegalArgumentException.
     */
    private fun parseModeBits(mode: String) = when (mode) {
      "r" -> ParcelFileDescriptor.MODE_READ_ONLY
      "w", "wt" -> ParcelFileDescriptor.MODE_WRITE_ONLY or ParcelFileDescriptor.MODE_CREATE or
        ParcelFileDescriptor.MODE_TRUNCATE
      "wa" -> ParcelFileDescriptor.MODE_WRITE_ONLY or ParcelFileDescriptor.MODE_CREATE or
        ParcelFileDescriptor.MODE_APPEND
      "rw" -> ParcelFileDescriptor.MODE_READ_WRITE or ParcelFileDescriptor.MODE_CREATE
      "rwt" -> ParcelFileDescriptor.MODE_READ_WRITE or ParcelFileDescriptor.MODE_CREATE or
        ParcelFileDescriptor.MODE_TRUNCATE
      else -> throw IllegalArgumentException("Invalid mode: $mode")
    }
  }

  @Inject
  internal
  lateinit var userPlans: Lazy<UserPlans>
  @Inject
  internal
  lateinit var planPdfFactory: Lazy<PlanPdfFactory>
  @Inject
  internal
  lateinit var uriMatcher: Lazy<PlanUriMatcher>

  override fun getType(uri: Uri): String? = uriMatcher.get().getType(uri)

  override fun getStreamTypes(uri: Uri, mimeTypeFilter: String): Array<String>? =
    uriMatcher.get().getStreamTypes(mimeTypeFilter)

  @Throws(FileNotFoundException::class)
  override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
    try {
      val planId = parsePlanId(uri)
      val plan = userPlans.get().getPlan(planId)
      return openPlanPdfFile(plan, parseModeBits(mode))
    } catch (e: PlanNotFoundException) {
      // The openFile contract declares FileNotFoundException, so a missing plan is reported that
      // way, with the original exception kept as the cause.
      throw FileNotFoundException().apply { initCause(e) }
    } catch (e: IOException) {
      throw RuntimeException(e)
    }
  }

  private fun openPlanPdfFile(plan: Plan, modeBits: Int): ParcelFileDescriptor {
    // Each open writes a new temp file in the default temp directory. The stream is closed by use
    // before the descriptor is opened, so readers see the whole PDF.
    val tempFile = File.createTempFile("plan-pdf", null)
    tempFile.outputStream().use {
      planPdfFactory.get().writePdf(plan, it)
    }
    return ParcelFileDescriptor.open(tempFile, modeBits)
  }

  override fun query(
    uri: Uri,
    projection: Array<String>?,
    selection: String?,
    selectionArgs: Array<String>?,
    sortOrder: String?): Cursor? {
    try {
      // URIs the matcher does not recognise are logged and give a null cursor instead of an
      // exception.
      return when (uriMatcher.get().match(uri)) {
        PLAN_PROVIDER_CODE_PLANS_ALL -> {
          toCursor(userPlans.get().getAllPlans(), PLAN_OBJECT_MAPPER, projection)
        }
        PLAN_PROVIDER_CODE_PLAN_BY_ID -> {
          val planId = parsePlanId(uri)
          val plan = userPlans.get().getPlan(planId)
          toCursor(plan, PLAN_OBJECT_MAPPER, projection)
        }
        else -> {
          log.warn("Unknown Uri for query: {}", uri)
          null
        }
      }
    } catch (e: IOException) {
      throw RuntimeException(e)
    }
  }

  override fun inject(injector: ContentProviderInjector) {
    injector.inject(this)
  }
}
