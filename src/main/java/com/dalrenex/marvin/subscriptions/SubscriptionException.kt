/*
 * Exception carrying a mutable string code alongside an optional message and optional cause.
 */
package com.dalrenex.marvin.subscriptions

class SubscriptionException : Exception {

    var code: String

    constructor(code: String, message: String?) : super(message) {
        this.code = code
    }

    constructor(code: String, message: String?, cause: Throwable?) : super(message, cause) {
        this.code = code
    }
}
