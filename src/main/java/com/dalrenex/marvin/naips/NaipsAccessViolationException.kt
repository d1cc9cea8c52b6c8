/*
 * Server-message exception that is also an AccessViolation; a null message throws when the
 * exception is constructed.
 */
package com.dalrenex.marvin.naips

import com.dalrenex.marvin.planfiling.AccessViolation

class NaipsAccessViolationException(message: String?, detail: String) : NaipsServerMessageException(message!!, detail), AccessViolation
