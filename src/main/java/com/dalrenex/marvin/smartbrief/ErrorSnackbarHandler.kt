/*
 * Shows a non-null error as a snackbar on the fragment's view and clears it from the session; a
 * null error does nothing.
 */
package com.dalrenex.marvin.smartbrief

import com.dalrenex.marvin.ui.showErrorSnackbar

internal class ErrorSnackbarHandler(private val fragment: SmartBriefMapFragment) {
    suspend operator fun invoke(error: String?) {
        if (error != null) {
            fragment.view?.showErrorSnackbar(error, 0)
            // Runs even when the view is null, so the error is cleared without being shown.
            fragment.smartBriefSession.clearError()
        }
    }
}
