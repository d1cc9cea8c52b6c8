/*
 * Turns a Radaee open return code into an exception whose message is the matching constant's name,
 * such as CODE_NEED_INPUT_PASSWORD for -1; any unlisted code gives UNKNOWN. Only the message is
 * kept, not the numeric code.
 */
package com.dalrenex.marvin.documents.pdf

private const val CODE_SUCCESS = 0
private const val CODE_NEED_INPUT_PASSWORD = -1
private const val CODE_UNKNOWN_ENCRYPTION = -2
private const val CODE_DAMAGED_OR_INVALID_FORMAT = -3
private const val CODE_ACCESS_DENIED_OR_INVALID_FILE_PATH = -10

internal class PdfException(code: Int) : Exception(codeToString(code)) {
    companion object {
        private fun codeToString(code: Int): String =
            when (code) {
                CODE_SUCCESS -> "CODE_SUCCESS"
                CODE_NEED_INPUT_PASSWORD -> "CODE_NEED_INPUT_PASSWORD"
                CODE_UNKNOWN_ENCRYPTION -> "CODE_UNKNOWN_ENCRYPTION"
                CODE_DAMAGED_OR_INVALID_FORMAT -> "CODE_DAMAGED_OR_INVALID_FORMAT"
                CODE_ACCESS_DENIED_OR_INVALID_FILE_PATH -> "CODE_ACCESS_DENIED_OR_INVALID_FILE_PATH"
                else -> "UNKNOWN"
            }
    }
}
