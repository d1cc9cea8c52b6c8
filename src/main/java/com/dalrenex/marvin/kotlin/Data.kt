/*
 * Pretty-prints an object by scanning its toString output once, breaking lines after opening
 * brackets and commas and before closing brackets, and indenting each new line by the current
 * nesting depth times four spaces.
 */
package com.dalrenex.marvin.kotlin

import kotlin.jvm.internal.Ref

/**
 * Returns a pretty printed string of [Any].
 */
fun Any.prettyPrint(): String {
    val indentLevel = Ref.IntRef()
    val str = this.toString()
    val sb = StringBuilder(str.length)

    var i = 0
    while (i < str.length) {
        var c = str[i]
        when (c) {
            '{', '[', '(' -> {
                indentLevel.element++
                sb.appendLine(c)
                sb.append("".prettyPrintPadding(indentLevel))
            }
            '}', ']', ')' -> {
                // Depth is clamped at zero, so extra closing brackets never produce negative
                // padding.
                if (indentLevel.element > 0) indentLevel.element--
                sb.appendLine()
                sb.append("".prettyPrintPadding(indentLevel))
                sb.append(c)
            }
            ',' -> {
                sb.appendLine(c)
                sb.append("".prettyPrintPadding(indentLevel))
                // The space after a comma is skipped so that each item starts exactly at the
                // indent.
                val ti = i + 1
                if (ti < str.length && str[ti] == ' ') {
                    i = ti
                }
            }
            else -> sb.append(c)
        }
        i++
    }

    // Every '=' is spaced, even inside values; for example "A(x=1, y=2)" becomes "A(\n    x = 1,\n
    // y = 2\n)".
    return sb.toString().replace("=", " = ")
}

private fun String.prettyPrintPadding(indentLevel: Ref.IntRef, spaces: Int = 4) = padStart(indentLevel.element * spaces)
