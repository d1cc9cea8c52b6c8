/*
 * Optional method tokens, matched by exact code after the time group.
 */
package com.dalrenex.marvin.smartbrief.observations

enum class ObservationMethod(val code: String){
    AUTO("AUTO")
}
