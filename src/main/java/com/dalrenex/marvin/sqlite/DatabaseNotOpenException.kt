/*
 * IllegalStateException subtype that adds nothing beyond the given message.
 */
package com.dalrenex.marvin.sqlite

class DatabaseNotOpenException(msg: String): IllegalStateException(msg)
