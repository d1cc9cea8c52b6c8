/*
 * NaipsException that keeps the decoded error response and puts its description in the message.
 */
package com.dalrenex.marvin.naips

class NaipsApiException(val response: ApiErrorResponse) : NaipsException("API error: ${response.description}")
