/*
 * Declares a member-less interface that types can implement as a marker.
 */
package com.dalrenex.marvin.planfiling

interface AccessViolation
