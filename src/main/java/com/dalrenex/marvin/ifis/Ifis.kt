/*
 * Dependency-injection qualifier that tells Ifis-bound bindings apart from others of the same
 * type.
 */
package com.dalrenex.marvin.ifis

import javax.inject.Qualifier

@Qualifier
@MustBeDocumented
annotation class Ifis
