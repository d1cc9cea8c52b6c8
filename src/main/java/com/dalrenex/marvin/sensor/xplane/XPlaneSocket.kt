/*
 * Listens for UDP datagrams on port 49002, decodes each one and passes recognised messages to
 * registered listeners. startIfStopped creates an unbound socket and launches receiveLoop on
 * GlobalIoScope, and the loop binds, receives, decodes and notifies until its coroutine is
 * cancelled. stop cancels the job before closing the socket, so the blocked receive fails after
 * the scope is already inactive and the loop exits.
 */
package com.dalrenex.marvin.sensor.xplane

import com.dalrenex.marvin.kotlin.GlobalIoScope
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetSocketAddress
import java.net.SocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okio.Buffer
import org.slf4j.Logger
import org.slf4j.LoggerFactory

private const val MAX_PACKET_SIZE = 1536
private const val X_PLANE_PORT = 49002

public class XPlaneSocket {
    private val log: Logger = LoggerFactory.getLogger(XPlaneSocket::class.simpleName!!)
    /**
     * Copy-on-write lets listeners be added or removed from other threads while notifyListeners
     * iterates over a snapshot.
     */
    private var listeners = CopyOnWriteArrayList<Listener>()
    private var socket: DatagramSocket? = null
    private var receiveJob: Job? = null

    public interface Listener {
        public fun messageReceived(address: SocketAddress, message: XPlaneMessage)
    }

    public fun addListener(listener: Listener): Boolean {
        return listeners.add(listener)
    }

    public fun removeListener(listener: Listener): Boolean {
        return listeners.remove(listener)
    }

    public fun startIfStopped() {
        if (receiveJob == null) {
            // The socket is created unbound and receiveLoop binds it, so a failed bind is retried
            // after a one-second pause instead of failing here.
            socket = DatagramSocket(null)

            receiveJob = GlobalIoScope.launch {
                receiveLoop(this, socket!!)
            }
        }
    }

    public fun stop() {
        receiveJob?.cancel()
        receiveJob = null
        socket?.close()
        socket = null
    }

    private fun receiveLoop(scope: CoroutineScope, socket: DatagramSocket) {
        val buffer = Buffer()

        try {
            val packet = DatagramPacket(ByteArray(MAX_PACKET_SIZE), MAX_PACKET_SIZE)

            while (scope.isActive) {
                try {
                    if (!socket.isBound) {
                        log.debug("Binding socket for X-Plane on port $X_PLANE_PORT")
                        socket.bind(InetSocketAddress(X_PLANE_PORT))
                        // A zero timeout makes receive block until a datagram arrives or the
                        // socket is closed.
                        socket.soTimeout = 0
                    }

                    socket.receive(packet)
                    // Drops any bytes a previous decode left unread, then copies in only the
                    // received length.
                    buffer.clear()
                    buffer.write(packet.data, 0, packet.length)
                    val packetAddress = packet.socketAddress

                    // A malformed payload is logged and dropped without ending the loop.
                    val message: XPlaneMessage? = try {
                        XPlaneMessage.decode(buffer)
                    } catch (e: Exception) {
                        log.warn("Exception decoding X-Plane data", e)
                        null
                    }

                    // Unhandled type codes are decoded but never passed to listeners.
                    if (message != null && message !is UnhandledXPlaneMessage) {
                        log.trace("Got message X-Plane message from {}: {}", packetAddress, message)
                        notifyListeners {
                            it.messageReceived(packetAddress!!, message)
                        }
                    }
                } catch (e: IOException) {
                    // After stop, cancellation has already happened, so the exception caused by
                    // closing the socket ends the loop here; any other I/O error is logged and
                    // retried after a second.
                    if (!scope.isActive) {
                        break
                    }

                    log.debug("receiveLoop: caught exception", e)
                    Thread.sleep(1000)
                } catch (e: Exception) {
                    log.warn("receiveLoop: unexpected exception", e)
                    Thread.sleep(1000)
                }
            }
        } finally {
            log.trace("receiveLoop: Exiting")
        }
    }

    /**
     * Calls the callback for each listener and logs any throwable, so one failing listener does
     * not stop the others or the receive loop.
     */
    private fun notifyListeners(function: (Listener) -> Unit) {
        listeners.forEach {
            try {
                function.invoke(it)
            } catch (e: Throwable) {
                log.warn("XPlaneSocket.Listener callback threw", e)
            }
        }
    }
}
