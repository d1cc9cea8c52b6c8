package com.dalrenex.marvin.planfiling

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dalrenex.marvin.util.createParentDirs
import java.io.File
import java.io.FilenameFilter
import java.io.IOException
import java.time.Instant
import java.util.Collections
import java.util.UUID
import org.slf4j.LoggerFactory

private const val FIELD_ID = "id"
private const val FIELD_OBJECT = "object"
private const val FIELD_LAST_SAVED = "last_saved"

/**
 * A Gson-backed serialisation and storage class for generic objects (of [T]) that store their data
 * as JSON. The internal implementation stores objects in a directory using one file per object, and
 * handles loading/saving of those files.
 */
class FileStore<T : Any> (
    /**
     * The Class type of [T].
     */
    private val classOfT: Class<T>,
    private val gson: Gson,
    private val directory: File,
    private val fileExtension: String
) {
    /**
     * simpleName is never null for a named class, so the !! cannot throw.
     */
    private val log = LoggerFactory.getLogger(FileStore::class.simpleName!!)

    /**
     * Matches on the suffix only, so an empty extension matches every file in the directory.
     */
    private val filenameFilter = FilenameFilter { _, name ->
        name.endsWith(fileExtension)
    }

    /**
     * A class to encapsulate a stored object [T] with metadata of a [FileStore].
     */
    class Entry<T : Any>(
        @SerializedName(FIELD_ID) @Expose val id: String,
        /**
         * The object being encapsulated.
         */
        @SerializedName(FIELD_OBJECT) @Expose var value:  T,
        /**
         * An [Instant] representing the last time this object was saved to storage.
         */
        @SerializedName(FIELD_LAST_SAVED) @Expose var lastSaved: Instant
    ) {
        fun get() = value

        fun updateLastSaved() {
            lastSaved = Instant.now()
        }

        companion object {
            /**
             * T is erased at runtime, so the entry is read field by field and classOfT supplies
             * the value type. A non-object element, or a missing or mistyped field, makes this
             * throw.
             */
            internal fun<T2 : Any> fromJson(gson: Gson, classOfT: Class<T2>,
                                           jsonElement: JsonElement) : Entry<T2> {
                val jsonObject = jsonElement.asJsonObject
                return Entry(
                    jsonObject.getAsJsonPrimitive(FIELD_ID).asString,
                    gson.fromJson(jsonObject.getAsJsonObject(FIELD_OBJECT), classOfT),
                    gson.fromJson(jsonObject[FIELD_LAST_SAVED], Instant::class.java))
            }
        }
    }

    /**
     * Constructs a new [Entry] with a unique id that encapsulates the provided [T].
     */
    fun saveNew(value: T) : Entry<T> {
        val id = UUID.randomUUID().toString()
        val now = Instant.now()
        return save(Entry(id, value, now))
    }

    /**
     * Serialises the given [Entry] to JSON, using its unique ID in the file name in the provided
     * [File] directory. Any parent directories required to satisfy the given directory will be
     * created if they do not exist.
     */
    fun save(entry: Entry<T>) : Entry<T> {
        // Set before serialising so that the file and the returned entry carry the same lastSaved.
        // This also changes the caller's entry.
        entry.updateLastSaved()
        val parentFile = fileForId(entry.id)
        parentFile.createParentDirs()
        log.debug("Saving object id={} as {}", entry.id, parentFile)
        // Overwrites any existing file with the same id.
        parentFile.writeText(gson.toJson(entry), Charsets.UTF_8)
        return entry
    }

    /**
     * Loads the file by the given name in the provided [File] directory, and parses it into an
     * [Entry] of the given type.
     */
    fun load(id: String) : Entry<T> {
        val targetFile = fileForId(id)

        log.debug("Load called for id={}; file={}", id, targetFile)

        // Throws if the file is missing, unreadable or not valid JSON. loadAll catches this to
        // skip bad files.
        val jsonTree = JsonParser.parseString(targetFile.readText(Charsets.UTF_8))

        val entry = Entry.fromJson(gson, classOfT, jsonTree)

        log.trace("Loaded entry id={}", entry.id)
        return entry
    }

    /**
     * Creates a new instance that is a deep clone of the given instance.
     */
    fun clone(other: T) : T {
        // The copy goes through JSON, so only what this Gson instance serialises survives it.
        return gson.fromJson(gson.toJson(other), classOfT)
    }

    /**
     * Loads the last saved [Entry] from the given directory, i.e. the result is the entry with the
     * maximum last saved time.
     */
    fun loadLastSaved() : Entry<T>? {
        val entries = loadAll()
        if (entries.isEmpty()) {
            return null
        }

        // On equal lastSaved values, the first tied entry in the directory listing wins, and that
        // listing order is unspecified.
        val result = Collections.max(entries, compareBy { it.lastSaved })

        log.debug("loadLastSaved found newest Entry id={}", result.id)
        return result
    }

    /**
     * Returns the list of IDs for each object stored in the directory (w/o file extensions).
     */
    fun listIds() : List<String> {
        // Returns null if the directory does not exist or cannot be read. That case is treated as
        // an empty store.
        val listFiles = directory.listFiles(filenameFilter)

        log.debug("Directory list contains files: {}", listFiles)

        return if (listFiles == null) {
            emptyList()
        } else {
            val fileNames = ArrayList<String>(listFiles.size)
            for (file in listFiles) {
                val name = file.name
                // Strips the extension. For example, "abc.json" with extension ".json" gives
                // "abc".
                val id = name.substring(0, name.length - fileExtension.length)
                fileNames.add(id)
            }
            log.trace("Directory list has ids: {}", fileNames)
            fileNames
        }
    }

    /**
     * Loads all [Entry] instances corresponding to files in the given directory.
     */
    fun loadAll() : List<Entry<T>> {
        val ids = listIds()
        val entries = ArrayList<Entry<T>>(ids.size)

        for (id in ids) {
            // One bad file is logged and skipped, so it cannot stop the rest from loading.
            try {
                entries.add(load(id))
            } catch (e: Exception) {
                log.warn("Skipping incomplete or invalid entry with id {}", id, e)
            }
        }

        return entries
    }

    private fun fileForId(id: String) : File {
        return File(directory, id + fileExtension)
    }

    /**
     * Deletes the file backing the provided [entry].
     */
    fun delete(entry: Entry<*>) {
        val file = fileForId(entry.id)
        // File.delete returns false instead of throwing, also when the file is already gone.
        // Deleting the same entry twice therefore throws.
        val deleted = file.delete()
        if (!deleted) {
            throw IOException("Error deleting file: ${file.absolutePath}")
        }
    }
}
