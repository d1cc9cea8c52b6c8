/*
 * OkHttp listener factory that gives each call its own EventLogger, numbered from the shared
 * counter.
 */
package com.dalrenex.marvin.okhttp

import okhttp3.Call
import okhttp3.EventListener

class OkHttpEventLogger(val name: String) : EventListener.Factory {
    override fun create(call: Call): EventListener {
        val callId = idCounter.getAndIncrement()
        return EventLogger(name, callId)
    }
}
