/*
 * Three plain constants with no fields or methods of their own.
 */
package com.dalrenex.marvin.map

enum class CompositeMode {
    FIRST_READY,
    FIRST_AVAILABLE,
    ALL_READY,
}
