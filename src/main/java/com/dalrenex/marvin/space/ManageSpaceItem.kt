/*
 * Describes one space-management row: message, button label, enabled flag and the button's action.
 */
package com.dalrenex.marvin.space

data class ManageSpaceItem(
    val message: String,
    val buttonLabel: String,
    val isEnabled: Boolean,
    val action: () -> Unit,
)
