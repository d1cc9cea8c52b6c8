/*
 * Unchecked IFIS submit failure whose message is exposed as description.
 */
package com.dalrenex.marvin.ifis

open class IfisSubmitException(val description: String) : RuntimeException(description)
