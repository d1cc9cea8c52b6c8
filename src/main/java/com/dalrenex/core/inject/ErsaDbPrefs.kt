/*
 * Qualifier that keeps the ersadb preference bindings apart from other SharedPreferences bindings.
 */
package com.dalrenex.core.inject

import javax.inject.Qualifier

@Qualifier
@MustBeDocumented
annotation class ErsaDbPrefs
