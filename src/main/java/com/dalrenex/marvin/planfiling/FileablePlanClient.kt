package com.dalrenex.marvin.planfiling

/**
 * An Interface to be implemented by clients that transmit fileable plans to a backend service.
 */
interface FileablePlanClient <T : BaseFileablePlan> {

  /**
   * Submits a [plan] file notification to a backend service.
   *
   * @param plan The plan to submit a notification for.
   * @return A [PlanFilingResult] object containing information about the success or error of this
   *         request.
   */
  @Throws(Exception::class)
  fun submitNotification(plan: T) : PlanFilingResult

  /**
   * Cancels a [plan] file notification with a backend service.
   *
   * @param plan The plan to cancel a notification for.
   * @return A [PlanFilingResult] object containing information about the success or error of this
   *         request.
   */
  @Throws(Exception::class)
  fun cancelNotification(plan: T) : PlanFilingResult

  /**
   * The name of the user whose account is used with the backend service.
   */
  val userName: String?

  /**
   * The name of the backend service that the plan will be transmitted to.
   */
  val serviceName: String
}
