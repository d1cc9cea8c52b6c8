/*
 * Holds five values of independent types in one serializable value.
 */
package com.dalrenex.marvin.rx

import java.io.Serializable

data class Quintuple<A, B, C, D, E>(
  val first: A,
  val second: B,
  val third: C,
  val fourth: D,
  val fifth: E
) : Serializable
