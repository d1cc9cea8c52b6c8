/*
 * Splits a path string into command letters and their numeric arguments, calling the callback once
 * per command in input order.
 */
package com.dalrenex.marvin.smartbrief

class PathParser(private val input: String) {

    fun parse(commandCallback: (Char, List<Float>) -> Unit) {
        val valueBuilder = StringBuilder(7)
        val floatBuilder = mutableListOf<Float>()

        var currentCommand: Char? = null

        // For example "M 1 2 L 3.5 -4" gives ('M', [1, 2]) then ('L', [3.5, -4]); each command is
        // emitted only when the next one starts or input ends.
        for (char in input) {
            when {
                char.isWhitespace() -> {
                    floatBuilder.finishParam(valueBuilder)
                }
                char.isDigit() || char == '.' || char == '-' -> {
                    valueBuilder.append(char)
                }
                else -> { // char is a command
                    currentCommand?.let {
                        floatBuilder.finishParam(valueBuilder)
                        floatBuilder.finishCommand(commandCallback, it)
                    }
                    currentCommand = char
                }
            }
        }

        currentCommand?.let {
            floatBuilder.finishParam(valueBuilder)
            floatBuilder.finishCommand(commandCallback, it)
        }
    }

    private fun MutableList<Float>.finishParam(builder: StringBuilder) {
        val floatValue = builder.toString().trim()
        builder.deleteAll()
        if (floatValue.isEmpty()) return
        add(floatValue.toFloat())
    }

    private fun MutableList<Float>.finishCommand(function: (Char, List<Float>) -> Unit, c: Char) {
        // toList copies the arguments before clear, so the callback may keep the list.
        function(c, toList())
        clear()
    }
}
