/*
 * OkHttp event listener that writes one trace-level line for each stage of a single call: DNS,
 * connect, TLS, connection use, request and response headers and bodies, and then end or failure.
 * Each line carries the client name and a per-call id, so lines from calls that run at the same
 * time can be told apart. OkHttpEventLogger makes one instance per call. All instances share a
 * logger named after this class, so its trace level decides whether anything appears.
 */
package com.dalrenex.marvin.okhttp

import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.slf4j.Logger
import org.slf4j.LoggerFactory

internal class EventLogger(val name: String, val callId: Int) : EventListener() {
    /**
     * simpleName is non-null for this named class, so the !! cannot throw.
     */
    private val log: Logger = LoggerFactory.getLogger(EventLogger::class.simpleName!!)
    /**
     * Declared inside the class, so this extension is only usable within EventLogger.
     */
    fun Call.getUrl(): String {
        return request().url.toString()
    }

    fun log(event: String, formattedArgs: String = "") {
        // For example, client "api" on call 7 gives "OkHttp-api cid=7 dnsStart
        // domainName=example.org".
        log.trace("OkHttp-$name cid=$callId $event $formattedArgs")
    }

    override fun callStart(call: Call) {
        // Call.request() is the request as first submitted, so this shows the URL before any
        // interceptor rewrote it; requestHeadersEnd shows what was actually sent.
        log("callStart", "url=${call.getUrl()}")
    }

    override fun dnsStart(call: Call, domainName: String) {
        log("dnsStart", "domainName=$domainName")
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        log("dnsEnd", "domainName=$domainName addrs=$inetAddressList")
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        log("connectStart", "addr=$inetSocketAddress proxy=$proxy")
    }

    override fun secureConnectStart(call: Call) {
        log("secureConnectStart")
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        log("secureConnectEnd", "handshake=$handshake")
    }

    override fun connectEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?) {
        log("connectEnd", "addr=$inetSocketAddress proxy=$proxy proto=$protocol")
    }

    /**
     * OkHttp may try another route after this, which then logs a fresh connectStart for the same
     * cid.
     */
    override fun connectFailed(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?, ioe: IOException) {
        log("connectFailed", "addr=$inetSocketAddress proxy=$proxy proto=$protocol ex=$ioe")
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        log("connectionAcquired", "connection=$connection")
    }

    override fun connectionReleased(call: Call, connection: Connection) {
        log("connectionReleased", "connection=$connection")
    }

    override fun requestHeadersStart(call: Call) {
        log("requestHeadersStart")
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        // Logs only whether conditional headers were sent, which shows whether the request is a
        // cache revalidation; OkHttp header lookup ignores case.
        val ifNoneMatch = request.header("if-none-match") != null
        val ifModifiedSince = request.header("if-modified-since") != null
        log("requestHeadersEnd", "request=$request ifNoneMatch=$ifNoneMatch ifModifiedSince=$ifModifiedSince")
    }

    override fun requestBodyStart(call: Call) {
        log("requestBodyStart")
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        log("requestBodyEnd", "byteCount=$byteCount")
    }

    override fun responseHeadersStart(call: Call) {
        log("responseHeadersStart")
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        log("responseHeadersEnd", "response=$response")
    }

    override fun responseBodyStart(call: Call) {
        log("responseBodyStart")
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        log("responseBodyEnd", "byteCount=$byteCount")
    }

    override fun callEnd(call: Call) {
        log("callEnd")
    }

    override fun callFailed(call: Call, ioe: IOException) {
        log("callFailed", "ex=$ioe")
    }
}
