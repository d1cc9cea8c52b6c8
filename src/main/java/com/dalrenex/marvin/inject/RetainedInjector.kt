/*
 * Merges the fragment and dialog-fragment overloads into one interface for RetainedComponent.
 */
package com.dalrenex.marvin.inject

interface RetainedInjector : FragmentInjector, DialogFragmentInjector
