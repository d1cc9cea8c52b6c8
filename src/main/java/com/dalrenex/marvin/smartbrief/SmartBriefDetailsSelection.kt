/*
 * Applies a details model and the plain-text flag to the card. It sets the title and the PDF
 * button, then slides the card in when a model is present and out when it is null. The card is
 * sized before it appears and reset after it hides.
 */
package com.dalrenex.marvin.smartbrief

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import com.dalrenex.android.findParent
import com.dalrenex.android.isLandscape
import com.dalrenex.android.postAction
import com.dalrenex.marvin.ui.slideTransition
import java.util.concurrent.TimeUnit

internal fun SmartBriefDetailsFragment.applySelection(pair: Pair<SmartBriefDetailsViewModel?, Boolean>) {
    val (model, isPlainText) = pair

    binding.plainTextButton.isActivated = isPlainText

    if (model != null) {
        // A string resource title takes precedence over the plain title.
        binding.titleTxt.text = model.titleResource?.let { getString(it) } ?: model.title

        val pdfUrl = model.forecastArea?.pdfUrl
        // INVISIBLE hides the button but keeps its space in the header layout.
        binding.pdfButton.visibility = if (pdfUrl == null) View.INVISIBLE else View.VISIBLE
        binding.pdfButton.setOnClickListener {
            // Inside the host fragment, the PDF opens in-app and stays valid one hour (3600
            // seconds) past the area's validTo. Otherwise it goes to an external viewer, with a
            // toast if no app can open it.
            val host = findParent { it is SmartBriefHostFragment } as? SmartBriefHostFragment
            if (host != null && pdfUrl != null) {
                host.openPdf(
                    SmartBriefPdf(
                        model.forecastArea!!.name,
                        pdfUrl,
                        model.forecastArea.validTo + TimeUnit.HOURS.toSeconds(1)
                    )
                )
            } else {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(pdfUrl)))
                } catch (_: ActivityNotFoundException) {
                    Toast.makeText(activity, "No activity found to open PDF", Toast.LENGTH_SHORT).show()
                }
            }
        }

        // A hidden card is resized before it slides in.
        if (binding.cardView.visibility != View.VISIBLE) {
            binding.cardView.postAction { resetDimensions(this) }
        }
    }

    binding.cardView.slideTransition(model != null, if (resources.isLandscape) GravityCompat.START else Gravity.BOTTOM) {
        if (model == null) {
            // The callback may run after the view is destroyed, so it reads _binding and stops if
            // it is null.
            val binding = _binding ?: return@slideTransition
            resetDimensions(binding.cardView)
            binding.titleTxt.text = null
            binding.pdfButton.isVisible = false
        }
    }
}
