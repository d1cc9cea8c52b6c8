/*
 * Declares an empty injector interface that Injector extends next to its activity and view
 * injectors.
 */
package com.dalrenex.marvin.inject

interface FlavorInjector
