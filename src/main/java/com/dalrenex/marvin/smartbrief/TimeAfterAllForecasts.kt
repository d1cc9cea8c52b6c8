/*
 * Exception type that carries only a message.
 */
package com.dalrenex.marvin.smartbrief

class TimeAfterAllForecasts(message: String) : Exception(message)
