/*
 * Empty abstract base type with no members or behavior of its own.
 */
package com.dalrenex.core

abstract class CoreModules
