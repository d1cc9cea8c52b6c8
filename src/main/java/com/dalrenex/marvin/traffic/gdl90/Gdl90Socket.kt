package com.dalrenex.marvin.traffic.gdl90

import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetSocketAddress
import java.net.SocketAddress
import java.net.SocketTimeoutException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Listens on every SocketDetails port, one listener per entry. Each sending address is tracked as
 * a connection until it has been silent for DEVICE_TIMEOUT_MILLIS.
 */
class Gdl90Socket {
    private val log: Logger = LoggerFactory.getLogger(Gdl90Socket::class.simpleName!!)

    private val socketListeners = SocketDetails.entries.map {
        CoroutineHdlcDatagramSocketListener(it)
    }
    private var connections = ConcurrentHashMap<SocketAddress, Connection>()
    private var listeners = CopyOnWriteArrayList<Listener>()

    interface Listener {
        fun deviceConnected(address: SocketAddress)
        fun deviceDisconnected(address: SocketAddress)
        fun messageReceived(address: SocketAddress, message: Gdl90Message)
    }
    fun addListener(listener: Listener): Boolean = listeners.add(listener)
    fun removeListener(listener: Listener): Boolean = listeners.remove(listener)


    fun startIfStopped() {
        for (listener in socketListeners) {
            listener.startIfStopped(::receiveLoop)
        }
    }


    private fun receiveLoop(scope: CoroutineScope, socket: DatagramSocket, details: SocketDetails) {
        log.debug("${details.name}: receiveLoop Starting")

        try {
            // One packet buffer is reused for every receive. Its bytes are copied out before
            // decoding because the next receive overwrites them.
            val datagramPacket = DatagramPacket(ByteArray(MAX_PACKET_SIZE), MAX_PACKET_SIZE)

            while (scope.isActive) {
                try {
                    if (!socket.isBound) {
                        log.debug("Binding socket for ${details.name} on port ${details.port}")
                        socket.bind(InetSocketAddress(details.port))
                    }

                    socket.soTimeout = if (connections.isEmpty()) {
                        // If there are no recent connections then we don't need to check for timeouts.
                        // Just block while waiting to receive a message.
                        0
                    } else {
                        // Need to ensure that receive can time out so we don't hang around past our
                        // DEVICE_TIMEOUT_MILLIS timeout
                        DEVICE_TIMEOUT_MILLIS
                    }

                    socket.receive(datagramPacket)

                    // Trim to the received length, since bytes past it are left over from earlier,
                    // longer packets.
                    val datagramPacketData = datagramPacket.data.copyOf(datagramPacket.length)
                    val address = datagramPacket.socketAddress

                    // Create destination if we haven't ever seen this address before
                    var connection = connections[address]
                    if (connection == null) {
                        log.debug("${details.name}: New connection from device $address")
                        // Listeners hear of the device before its first frame is decoded.
                        notifyListeners { it.deviceConnected(address) }

                        connection = Connection()
                        // putIfAbsent keeps a single Connection per address when loops on
                        // different ports see the same sender. The loser adopts the stored one so
                        // decoder state is not split.
                        val existingConnection = connections.putIfAbsent(address, connection)

                        // Should be null, but if there was a race condition used the other one and
                        // just keep on with our business
                        if (existingConnection != null) {
                            connection = existingConnection
                        }
                    }

                    val hdlcMessageDecoder = connection.hdlcDecoder

                    // Pass the raw bytes to the decoder
                    hdlcMessageDecoder.addBytes(datagramPacketData)

                    // Drain any messages that are complete.
                    while (hdlcMessageDecoder.pendingMessages > 0) {
                        val hdlcPayload = hdlcMessageDecoder.popMessage()

                        // Activity only counts once a whole HDLC frame pops out, so stray
                        // fragments never keep a device alive. It is stamped before decoding, so a
                        // frame that fails to decode still counts.
                        connection.lastReceivedAt.set(System.currentTimeMillis())
                        val message = Gdl90Message.decode(hdlcPayload)
                        connection.receivedMessagesCounter.incrementAndGet()

                        log.trace("${details.name}: Got message from $address message: $message")
                        notifyListeners {
                            it.messageReceived(address, message)
                        }
                    }
                } catch (_: SocketTimeoutException) {
                    // Timed out, simply continue so that we will check for client port timeouts
                } catch (e: IOException) {
                    // Once the scope is cancelled, an IOException ends the loop without logging or
                    // sleeping.
                    if (!scope.isActive) {
                        return
                    }

                    log.debug("${details.name}: receiveLoop: caught exception", e)
                    // Prevent tight looping and repeated error messages
                    Thread.sleep(1000)
                } catch (e: Exception) {
                    log.warn("${details.name}: receiveLoop: unexpected exception", e)
                    // Prevent tight looping and repeated error messages
                    Thread.sleep(1000)
                }

                // Check to see if the communication from one of the devices has stopped.
                checkForTimedOutConnections()
            }
        } finally {
            log.trace("${details.name}: receiveLoop: Exiting")
        }
    }

    fun stop() {
        for (socketListener in socketListeners) {
            socketListener.stop()
        }
    }

    /**
     * ConcurrentHashMap iteration is weakly consistent, so removing entries inside the loop is
     * allowed. Listeners are told of the disconnect before the entry goes.
     */
    private fun checkForTimedOutConnections() {
        for (destination in connections) {
            val address = destination.key
            val lastReceivedMillisAgo = destination.value.lastReceivedMillisAgo

            // Destination hasn't sent anything for a long time
            if (lastReceivedMillisAgo >= DEVICE_TIMEOUT_MILLIS) {
                log.debug("Connection to device {} timed out {}ms", address, lastReceivedMillisAgo)
                notifyListeners { it.deviceDisconnected(address) }
                connections.remove(address)
            }
        }
    }


    /**
     * A throwing listener is logged and skipped so the rest are still notified and the receive
     * loop keeps running.
     */
    private fun notifyListeners(function: (Gdl90Socket.Listener) -> Unit) {
        for (listener in listeners) {
            try {
                function(listener)
            } catch (t: Throwable) {
                log.warn("Gdl90Socket.Listener callback threw", t)
            }
        }
    }



}
