/*
 * Qualifier that selects the encrypted SharedPreferences binding instead of a plain one.
 */
package com.dalrenex.core.inject

import javax.inject.Qualifier

@Qualifier
@MustBeDocumented
annotation class EncryptedPrefs
