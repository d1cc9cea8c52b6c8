/*
 * Checked exception with no fields or behaviour of its own.
 */
package com.dalrenex.marvin.naips;

public class PasswordExpiredException extends Exception { }
