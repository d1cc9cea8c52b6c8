/*
 * Converts a list of multi-choice items into their codes, keeping the list order.
 */
@file:JvmName("MultiChoiceItemKt")

package com.dalrenex.marvin.ui

fun <T : MultiChoiceItem> List<T>.toMultiChoiceCodes(): List<String> = map { it.code }
