/*
 * Converts DrawCommands to and from JSON text with Moshi so Room can store them in one column;
 * null passes through as null in both directions.
 */
package com.dalrenex.marvin.scratchpad

import androidx.room.TypeConverter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.io.IOException

internal class ScratchPadTypeConverter(
        moshi: Moshi,
) {

    private val drawCommandsAdapter: JsonAdapter<DrawCommands> = moshi.adapter(DrawCommands::class.java)

    @TypeConverter
    fun drawCommandsToString(commands: DrawCommands?) = commands?.let { commands ->
        drawCommandsAdapter.toJson(commands)
    }

    /**
     * Malformed JSON makes fromJson throw, so a bad stored value fails the read.
     */
    @TypeConverter
    @Throws(IOException::class)
    fun drawCommandsToList(json: String?) = json?.let { json ->
        drawCommandsAdapter.fromJson(json)
    }
}
