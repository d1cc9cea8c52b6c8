package com.dalrenex.marvin.rx

import java.io.Serializable

/**
 * Four-value tuple; Java serialization works only if every component is serializable too.
 */
data class Quadruple<A, B, C, D>(
  val first: A,
  val second: B,
  val third: C,
  val fourth: D
) : Serializable
