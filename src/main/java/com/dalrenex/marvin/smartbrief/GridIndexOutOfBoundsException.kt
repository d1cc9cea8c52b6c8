/*
 * Subclasses ArrayIndexOutOfBoundsException with a message-only constructor, so existing catches
 * still apply.
 */
package com.dalrenex.marvin.smartbrief

class GridIndexOutOfBoundsException(message: String) : ArrayIndexOutOfBoundsException(message)
