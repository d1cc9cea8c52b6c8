/*
 * Declares an empty module class with no members or bindings.
 */
package com.dalrenex.marvin.inject

class RetainedModule
