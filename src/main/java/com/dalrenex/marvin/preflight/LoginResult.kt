/*
 * Sealed base type with no members, whose subtypes form a closed set.
 */
package com.dalrenex.marvin.preflight

sealed class LoginResult
