/*
 * Submit failure for rejected credentials, also tagged as AccessViolation.
 */
package com.dalrenex.marvin.ifis

import com.dalrenex.marvin.planfiling.AccessViolation

class IfisAccessViolationException(description: String) : IfisSubmitException(description), AccessViolation
