/*
 * Keeps a map from string keys to last viewed page numbers and persists it as one JSON string in
 * shared preferences, under a key built from a caller-supplied prefix. load and save must get the
 * same prefix to reach the same entry, and a missing or unparsable entry yields an empty store.
 */
package com.dalrenex.marvin.app

import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import org.slf4j.LoggerFactory

class LastViewedPageStore {
  /**
   * Only this field is written to JSON, under the name lastViewedPage, when the Gson instance
   * honours Expose.
   */
  @Expose @SerializedName("lastViewedPage")
  private val documentLastPage = HashMap<String, Int>()

  companion object {
    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Constants and Enums
    ////////////////////////////////////////////////////////////////////////////////////////////////

    private val log = LoggerFactory.getLogger(Companion::class.simpleName!!)

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Load and Init
    ////////////////////////////////////////////////////////////////////////////////////////////////

    @JvmStatic
    fun load(gson: Gson, prefs: SharedPreferences, prefix: String): LastViewedPageStore {
      val key = String.format(PREF_KEY_FORMAT, prefix)
      val json = prefs.getString(key, null) ?: return LastViewedPageStore()
      return try {
        gson.fromJson<LastViewedPageStore>(json, LastViewedPageStore::class.java)
      } catch (throwable: Throwable) {
        log.warn("Error parsing JSON store", throwable)
        LastViewedPageStore()
      }
    }
  }

  ////////////////////////////////////////////////////////////////////////////////////////////////
  // Methods
  ////////////////////////////////////////////////////////////////////////////////////////////////

  fun save(gson: Gson, prefs: SharedPreferences, prefix: String) {
    prefs.edit().apply {
      val key = String.format(PREF_KEY_FORMAT, prefix)
      // this@LastViewedPageStore is the store; a bare this here would be the editor.
      putString(key, gson.toJson(this@LastViewedPageStore))
    }.apply()
  }

  operator fun get(key: String): Int {
    // Keys never stored read as page 0.
    return documentLastPage[key] ?: 0
  }

  fun put(key: String, value: Int): Boolean {
    // True only when the key had no previous value.
    return documentLastPage.put(key, value) == null
  }

  fun remove(key: String) {
    documentLastPage.remove(key)
  }
}
