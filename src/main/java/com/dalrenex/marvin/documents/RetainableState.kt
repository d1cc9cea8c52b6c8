/*
 * Lets an implementer hand back an arbitrary state object, possibly null, to be kept.
 */
package com.dalrenex.marvin.documents

interface RetainableState {
    fun getStateToRetain(): Any?
}
