/*
 * Defines one package-level compile-time integer constant, UNKNOWN, equal to -1.
 */
package com.dalrenex.marvin.downloads

const val UNKNOWN = -1
