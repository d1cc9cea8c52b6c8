/*
 * Combines activity, view and flavor injection so that one implementing object covers all three.
 */
package com.dalrenex.marvin.inject

interface Injector : ActivityInjector, ViewInjector, FlavorInjector
