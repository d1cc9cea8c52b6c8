package com.dalrenex.marvin.logback

import android.util.Log

import ch.qos.logback.classic.Level

import io.sentry.android.core.SentryLogcatAdapter

internal class LogCatLogger {
    fun log(tag: String, message: String, priorityInt: Int) {
        val replaced = message.replace(NEW_LINE_BS, NEW_LINE_NBS)
        if (replaced.length <= MAX_OUTPUT_LEN) {
            logMsg(tag, replaced, priorityInt)
            return
        }

        // I'm not sure how logcat breaks up lines but "replace leading space with non-breaking space" is used above
        // in order to attempt to stop it trying to do its own thing.

        // The following code is long-winded but functionally does the following: adds a prefix
        // saying which part of the message this is; splits messages at newlines if a newline can be found between
        // SPLIT_LEN - NEW_LINE_BEFORE_SPLIT and MAX_OUTPUT_LEN chars, otherwise it splits messages at SPLIT_LEN chars;
        // removes the new line at the beginning of split messages
        var enclosingFront = replaced

        val pieces = mutableListOf<String>()
        while (enclosingFront.length > MAX_OUTPUT_LEN) {
            // The search starts 200 chars before SPLIT_LEN, so a newline at index 2800..3999 ends
            // the piece. For example, a newline at 3500 gives a 3500-char piece and the newline
            // itself is dropped.
            val nlIdx = enclosingFront.indexOf("\n", SPLIT_LEN - NEW_LINE_BEFORE_SPLIT)
            if (nlIdx == -1 || nlIdx >= MAX_OUTPUT_LEN) {
                // No usable newline, so the piece is cut hard at 3000 chars, possibly mid-line.
                pieces += enclosingFront.substring(0, SPLIT_LEN)
                enclosingFront = enclosingFront.substring(SPLIT_LEN)
            } else {
                pieces += enclosingFront.substring(0, nlIdx)
                enclosingFront = enclosingFront.substring(nlIdx + 1)
            }
        }
        // The remainder left after the loop is at most MAX_OUTPUT_LEN chars.
        pieces += enclosingFront

        // Pieces are numbered from 1, e.g. "[2/3] ". Every piece after the first also carries
        // SPLIT_MESSAGE.
        pieces.forEachIndexed { idx, piece ->
            val ret = StringBuilder(piece.length + 50)
            ret.append("[").append(idx + 1).append("/").append(pieces.size).append("] ")
            if (idx > 0) {
                ret.append(SPLIT_MESSAGE)
            }
            ret.append(piece)
            logMsg(tag, ret.toString(), priorityInt)
        }
    }

    private fun logMsg(tag: String, msg: String, priorityInt: Int) {
        // Priorities not listed here, such as OFF, are not written to logcat.
        when (priorityInt) {
            Level.ALL_INT -> Log.v(tag, msg)
            Level.TRACE_INT -> Log.v(tag, msg)
            Level.DEBUG_INT -> Log.d(tag, msg)
            Level.INFO_INT -> Log.i(tag, msg)
            Level.WARN_INT -> SentryLogcatAdapter.w(tag, msg)
            Level.ERROR_INT -> SentryLogcatAdapter.e(tag, msg)
        }
    }
}
