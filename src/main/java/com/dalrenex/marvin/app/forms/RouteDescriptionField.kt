package com.dalrenex.marvin.app.forms

/**
 * Only isEnabled reaches Row, so label, summary and help text stay null.
 */
data class RouteDescriptionField(
  override val isEnabled: Boolean = true,
  val bindSignificantPoints: (List<String>) -> Unit,
  val saveSignificantPoints: (List<String>) -> Unit
) : Row(isEnabled = isEnabled)
