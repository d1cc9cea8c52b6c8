/*
 * Declares a stateless singleton with no members, usable as one shared value.
 */
package com.dalrenex.marvin.planfiling

object AccessViolationOnSubmitEvent
