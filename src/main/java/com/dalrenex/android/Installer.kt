/*
 * Known installer apps, each tied to its package name.
 */
package com.dalrenex.android

enum class Installer(val packageName: String) {
  GOOGLE_PLAY("com.android.vending"),
  GOOGLE_FEEDBACK("com.google.android.feedback")
}
