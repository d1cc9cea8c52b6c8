/*
 * Sends enable or disable packets to a Stratus receiver's configuration port over the shared
 * external-device socket. configureStratusIfConnected checks the current Wi-Fi SSID and sends the
 * enable packet when it matches. Each send method queues its work on executorService, so the
 * network call runs off the caller's thread. The target address comes from shared preferences,
 * with a fixed default.
 */
package com.dalrenex.marvin.traffic.gdl90

import android.content.Context
import android.net.wifi.WifiManager
import com.dalrenex.ext.hexStringToByteArray
import com.dalrenex.marvin.connectivity.ExternalDeviceSocket
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetSocketAddress
import java.util.concurrent.ExecutorService

private const val CONFIG_PORT = 41500
private const val STRATUS_IP = "10.29.39.1"

class StratusDeviceConfiguration(
    private val context: Context,
    private val executorService: ExecutorService,
    @ExternalDeviceSocket private val externalDeviceSocket: DatagramSocket
) {

    private val log: Logger = LoggerFactory.getLogger("StratusDeviceConfiguration")

    // Sends the GDL90 enable packet when the current Wi-Fi SSID is a Stratus network
    fun configureStratusIfConnected() {
        // Any null along the chain, such as no WifiManager or no connection info, skips
        // configuration without a message.
        context.getSystemService(WifiManager::class.java)?.connectionInfo?.ssid?.let { currentSsid ->
            log.debug("Connected to Wi-Fi SSID $currentSsid")
            // Android reports the SSID wrapped in double quotes, hence the leading quote in the
            // prefix.
            if (currentSsid.startsWith("\"Stratus", ignoreCase = true)) {
                log.info("Detected Stratus Wi-Fi $currentSsid, sending configuration packet")
                sendEnableGdl90Configuration()
            }
        }
    }

    fun sendEnableGdl90Configuration() {
        executorService.submit {
            sendConfigurationPayload("C2 53 FF 56 01 01 6E 37".hexStringToByteArray())
        }
    }

    fun sendDisableGdl90Configuration() {
        executorService.submit {
            sendConfigurationPayload("C2 53 FF 56 01 00 6D 36".hexStringToByteArray())
        }
    }

    /**
     * Sent to the Stratus address (setting "stratus.address", default the device's fixed address)
     * and config port through the shared external-device socket.
     */
    private fun sendConfigurationPayload(payload: ByteArray) {
        // The stored setting overrides STRATUS_IP; a missing key yields the default.
        val address = context.getSharedPreferences("marvin", Context.MODE_PRIVATE).getString("stratus.address", STRATUS_IP)
        externalDeviceSocket.send(
            DatagramPacket(payload, payload.size, InetSocketAddress(address, CONFIG_PORT))
        )
    }
}
