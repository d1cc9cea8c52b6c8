package com.dalrenex.marvin.ersadb

/**
 * Runway side, identified by the last character of the runway designator; default center.
 */
enum class Side(val suffix: Char? = null) {
  RIGHT('R'),
  LEFT('L'),
  /**
   * No suffix. This is the fallback when the last character is neither 'R' nor 'L'.
   */
  CENTER
}
