/*
 * A Named choice that also carries a string code, used when choices are serialised.
 */
package com.dalrenex.marvin.ui

interface MultiChoiceItem : Named {
    val code: String
}
