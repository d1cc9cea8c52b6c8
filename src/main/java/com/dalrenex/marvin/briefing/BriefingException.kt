/*
 * Exception subclass that carries only a message.
 */
package com.dalrenex.marvin.briefing

class BriefingException(message: String) : Exception(message)
