/*
 * A4 page edges in PDF points, short and long side.
 */
package com.dalrenex.marvin.scratchpad

internal const val PDF_A4_SMALLEST_SIZE = 595

internal const val PDF_A4_LARGEST_SIZE = 842
