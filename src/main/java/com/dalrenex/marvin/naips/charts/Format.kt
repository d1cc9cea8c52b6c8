package com.dalrenex.marvin.naips.charts

/**
 * The format of a chart or tab, with its wire code.
 */
enum class Format(val code: String?) {
    /**
     * Tab parcels the constant name rather than code, so renaming a constant changes its parcelled
     * form.
     */
    GIF("gif"),
    PNG("png"),
    JPEG("jpeg"),
    TEXT("text"),

    /**
     * The format is unknown; it has no code.
     */
    UNKNOWN(null)
}
