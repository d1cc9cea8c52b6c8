/*
 * A row holding lambdas that bind significant points into a RouteDescriptionView and read them
 * back; label, summary and help text stay null.
 */
package com.dalrenex.marvin.app.forms

import com.dalrenex.marvin.planfiling.RouteDescriptionView

data class RouteDescriptionField(
  override val isEnabled: Boolean = true,
  val bindSignificantPoints: RouteDescriptionView.() -> Unit,
  val saveSignificantPoints: RouteDescriptionView.() -> Any?
) : Row(isEnabled = isEnabled)
