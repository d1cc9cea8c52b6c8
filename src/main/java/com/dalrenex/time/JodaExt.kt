/*
 * Converts instants between java.time and Joda-Time through epoch milliseconds, dropping
 * sub-millisecond precision.
 */
package com.dalrenex.time

import org.joda.time.Instant

fun java.time.Instant.toJodaInstant() = Instant.ofEpochMilli(this.toEpochMilli())!!
fun Instant.toJavaInstant() = java.time.Instant.ofEpochMilli(this.millis)!!
