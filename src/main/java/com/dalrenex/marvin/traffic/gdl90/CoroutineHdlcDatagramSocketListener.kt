/*
 * Runs a caller-supplied receive loop as a coroutine in the global IO scope, on a new unbound
 * socket for each start. Stop cancels the loop and closes the socket, so the next start opens a
 * fresh one.
 */
package com.dalrenex.marvin.traffic.gdl90

import com.dalrenex.marvin.kotlin.GlobalIoScope
import java.net.DatagramSocket
import java.net.SocketAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class CoroutineHdlcDatagramSocketListener(
    private val socketDetails: SocketDetails,
) {

    private var job: Job? = null
    var socket: DatagramSocket? = null

    fun startIfStopped(
        receiveLoop: (CoroutineScope, socket: DatagramSocket, details: SocketDetails) -> Unit,
    ) {
        if (job == null) {
            // Unbound socket; the receive loop decides how to bind it
            this.socket = DatagramSocket(null as SocketAddress?)
            // The loop receives the launched coroutine's own scope as its first argument.
            job = GlobalIoScope.launch { receiveLoop(this, socket!!, socketDetails) }
        }
    }

    fun stop() {
        job?.cancel()
        job = null

        // Closing the socket makes a blocked receive throw, which cancelling the job alone does
        // not do.
        socket?.close()
        socket = null
    }
}
