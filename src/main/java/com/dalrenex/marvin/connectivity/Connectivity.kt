package com.dalrenex.marvin.connectivity

import android.Manifest
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.ScanResult
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import com.dalrenex.marvin.app.Permissions
import com.dalrenex.marvin.dagger.Initializer
import com.dalrenex.marvin.rx.behaviorRelay
import com.dalrenex.marvin.rx.propertyDelegate
import com.dalrenex.marvin.rx.publishRelay
import com.dalrenex.marvin.rx.startWithUnit
import com.dalrenex.marvin.rx.toOptional
import com.dalrenex.marvin.rx.autodispose.unbounded
import io.reactivex.rxjava3.core.Observable
import java.net.DatagramSocket
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Collections
import java.util.concurrent.TimeUnit
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * A class for managing network connectivity, including Wi-Fi connectivity
 * and data saver usage.
 */
class Connectivity(
    private val context: Context,
    private val connectivityManager: ConnectivityManager,
    private val permissions: Permissions,
    private val wifiManager: WifiManager,
    @param:ExternalDeviceSocket private val externalDeviceSocket: DatagramSocket
) : Initializer
{
    private val log: Logger = LoggerFactory.getLogger(Connectivity::class.simpleName!!)

    private val networkChangesRelay: PublishRelay<Unit> = publishRelay()
    private val dataSaverChangesRelay: PublishRelay<Unit> = publishRelay()
    private var networkCallbackRegistered: Boolean = false
    private var mostRecentNetworkSSID: String? = null

    /**
     * Returns an observable which emits [Unit] events when the device's active
     * network changes.
     *
     * @return An observable which emits events when the active network changes.
     */
    fun networkChanges(): Observable<Unit>
    {
        // Each subscriber's first event is also held back until one second passes with no further
        // change.
        return networkChangesRelay.startWithItem(Unit) //Also triggers initial callback.
          .debounce(1, TimeUnit.SECONDS)              //Prevent frequent, duplicate events.
    }

    /**
     * Returns the active [Network] for the device. Although it may seem obvious,
     * it is important to note that a return value of null indicates that the
     * device does not have an active network.
     *
     * @return The currently active [Network].
     */
    fun getActiveNetwork(): Network?
    {
        return connectivityManager.activeNetwork
    }

    // Starts empty; the delegate below writes through this relay, so every assignment to
    // wifiScanResults emits to subscribers.
    private val wifiScanResultsRelay: BehaviorRelay<List<ScanResult>> = behaviorRelay(emptyList())
    var wifiScanResults: List<ScanResult> by propertyDelegate(wifiScanResultsRelay)
        private set

    //region Wi-Fi Methods

    private val wifiScanReceiver = object: BroadcastReceiver()
    {
        override fun onReceive(context: Context, intent: Intent?)
        {
            // Results are only copied when both permissions are held; otherwise subscribers keep
            // the previous list.
            if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION == intent?.action &&
                permissions.hasPermissions(
                    Manifest.permission.ACCESS_WIFI_STATE,
                    Manifest.permission.ACCESS_FINE_LOCATION))
            {
                wifiScanResults = wifiManager.scanResults
            }
        }
    }

    private val restrictBackgroundStatusChangeReceiver: BroadcastReceiver = object : BroadcastReceiver()
    {
        override fun onReceive(context: Context, intent: Intent?)
        {
            dataSaverChangesRelay.accept(Unit)
        }
    }

    /**
     * Returns an observable which emits a list of the Wi-Fi networks detected
     * by the device.
     *
     * @return An observable emitting the list of Wi-Fi networks detected.
     */
    fun wifiNetworks(): Observable<List<ScanResult>>
    {
        //If initialization scan request was successful, skip initial emission from relay.
        return if (wifiManager.startScan()) wifiScanResultsRelay.skip(1)
        else
        {
            //If scan request not-enqueued, return initial relay value.
            wifiScanResults = wifiManager.scanResults
            // The relay replays the list just read, so subscribers get results without waiting for
            // a broadcast.
            return wifiScanResultsRelay
        }
    }

    /**
     * Attempt to establish a connection to a Wi-Fi network with a given SSID.
     *
     * @param ssid The SSID of the network to which to attempt to connect.
     */
    fun connectToSsid(ssid: String)
    {
        // This must run before the SSID is recorded, because clearing also resets
        // mostRecentNetworkSSID to null.
        clearNetworkRequest()
        mostRecentNetworkSSID = ssid
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q)
        {
            val specifier = WifiNetworkSpecifier.Builder()
                .setSsid(ssid)
                .build()

            // Dropping the internet capability lets the request match a Wi-Fi network that has no
            // internet access.
            val request = android.net.NetworkRequest.Builder()
                .addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI)
                .removeCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .setNetworkSpecifier(specifier)
                .build()

            connectivityManager.requestNetwork(request, networkCallback)
            // This flag tells clearNetworkRequest whether there is a callback to unregister.
            networkCallbackRegistered = true
        }
        else
        {
            @Suppress("deprecation")
            val id: Int? = try
            {
                // Uses the first configured network whose quoted SSID equals the given SSID.
                wifiManager
                    .configuredNetworks
                    ?.firstOrNull { it.SSID == "\"$ssid\"" }
                    ?.networkId
                    ?: run()
                    {
                        log.debug("Couldn't find configured network for SSID: $ssid, attempt to create.")
                        val conf = WifiConfiguration()
                        // Legacy configurations store the SSID in quotes, for example "ABC"
                        // becomes "\"ABC\"".
                        conf.SSID = "\"$ssid\""

                        // No key management, so the network is added as an open network.
                        conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                        wifiManager.addNetwork(conf)
                    }
            } catch (throwable: Throwable)
            {
                log.error("Error retrieving legacy Wi-Fi network ID for SSID: $ssid.", throwable)
                null
            }

            // Only non-negative IDs are enabled, so a -1 from a failed addNetwork is never passed on.
            if (id != null && id >= 0)
            {
                log.debug("Got legacy Wi-Fi network ID: $id, requesting connection.")
                // Passing true also asks the system to disable other networks and connect to this
                // one.
                wifiManager.enableNetwork(id, true)
            }
            else log.debug("Legacy Wi-Fi network not found for SSID: $ssid, can't connect.")
        }
    }

    /**
     * Resets any active network request.
     */
    fun clearNetworkRequest()
    {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q)
        {
            // Only unregisters a callback that was registered; if unregistering throws, the flag
            // stays true.
            if (networkCallbackRegistered)
            {
                try
                {
                    connectivityManager.unregisterNetworkCallback(networkCallback)
                    networkCallbackRegistered = false
                } catch (throwable: Throwable)
                {
                    log.warn("Error unregistering network callback.", throwable)
                }
            }
        }
        else
        {
            @Suppress("deprecation")
            val savedNetwork = try
            {
                // With no recorded SSID nothing matches, so no network is disabled.
                wifiManager.configuredNetworks?.firstOrNull { mostRecentNetworkSSID?.run { it.SSID == "\"$this\"" } == true }
            } catch (t: Throwable)
            {
                log.error("Error checking for saved Wi-Fi network", t)
                null
            }

            if (savedNetwork != null)
            {
                log.debug("Got legacy Wi-Fi network: $savedNetwork, shutting down connection.")
                wifiManager.disableNetwork(savedNetwork.networkId)
            }
            else log.debug("Legacy Wi-Fi network not found for SSID: $mostRecentNetworkSSID, can't disconnect.")
        }

        // Reset on every path, even when unregistering or disabling failed.
        mostRecentNetworkSSID = null
    }

    //endregion Wi-Fi Methods

    //region Network Callback Methods

    private val networkCallback = object: android.net.ConnectivityManager.NetworkCallback()
    {
        // Binds the external device socket to the requested Wi-Fi network so its datagrams use
        // that network rather than the default one. A failed bind is only logged.
        override fun onAvailable(network: android.net.Network)
        {
            try
            {
                log.debug("Network available, binding external device socket to {}", network)
                network.bindSocket(externalDeviceSocket)
            } catch (e: SocketException)
            {
                log.debug("Can't bind to socket, network: {}.", network)
            }
        }
    }

    //endregion Network Callback Methods

    //region Network State Methods

    /**
     * Returns true if the device is behind a VPN. Returns false otherwise.
     *
     * @return Whether the device is behind a VPN.
     */
    fun isBehindVpn(): Boolean
    {
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q)
        {
            // A null active network or missing capabilities gives false.
            connectivityManager
                .getNetworkCapabilities(getActiveNetwork())?.run()
                { hasTransport(android.net.NetworkCapabilities.TRANSPORT_VPN) } == true
        }
        else Collections
            .list(NetworkInterface.getNetworkInterfaces())
            .any { it.isUp && it.name == "tun0" }
    }

    /**
     * Returns true if the device's active connection is metered, for example
     * cellular. Returns false otherwise.
     *
     * @return Whether the active network is metered.
     */
    private fun isMeteredData(): Boolean
    {
        return connectivityManager.isActiveNetworkMetered
    }

    /**
     * Returns true if the user has enabled data saving on the device and this app
     * is not exempted from it, or false if not.
     *
     * Applications should use this method whenever possible to voluntarily "opt-in" to
     * restricting data traffic. Note Android provides a system-wide mechanism to enforce
     * data-usage policy, regardless of whether applications behave.
     *
     * @return Whether background data is restricted.
     */
    private fun isRestrictedData(): Boolean
    {
        // Any status other than these three throws IllegalStateException.
        return when (connectivityManager.restrictBackgroundStatus)
        {
            ConnectivityManager.RESTRICT_BACKGROUND_STATUS_DISABLED,
            ConnectivityManager.RESTRICT_BACKGROUND_STATUS_WHITELISTED -> false
            ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED     -> true
            else                                                       ->
                throw IllegalStateException("Unknown status: ${connectivityManager.restrictBackgroundStatus}")
        }
    }

    /**
     * Returns true if the device's connections shouldn't be used for large data
     * transfers. Returns false otherwise.
     *
     * These connections may be metered, for example cellular, or intentionally
     * restricted by the user.
     *
     * @return Whether the device's metered or restricted data connection is active.
     */
    fun isRestrictedOrMeteredData(): Boolean = isRestrictedData() || isMeteredData()

    /**
     * Returns an [Observable] which emits updates to the restricted or metered status
     * of the device, which means emissions are triggered when [isRestrictedOrMeteredData]
     * returns value may have changed.
     *
     * @return A stream representing changes to the restricted data state of the device.
     */
    fun restrictedOrMeteredData(): Observable<Boolean>
    {
        // Emits the current value at once, then only when it differs from the last one.
        return Observable.merge(networkChangesRelay, dataSaverChangesRelay)
            .startWithUnit()
            .map { isRestrictedOrMeteredData() }
            .distinctUntilChanged()
    }

    /**
     * Returns an [Observable] which emits updates to the restricted data status of the
     * device, which means emissions are triggered when [isRestrictedData] returns a value
     * which may have changed.
     *
     * @return A stream representing changes to the data saver state of the device.
     */
    fun restrictedData(): Observable<Boolean>
    {
        return Observable.merge(networkChangesRelay, dataSaverChangesRelay)
            .startWithUnit()
            .map { isRestrictedData() }
            .distinctUntilChanged()
    }

    /**
     * Returns true if the device is connected to the internet. Returns false if not.
     *
     * @return Whether the device is connected to the internet.
     */
    fun isInternetAvailable(): Boolean
    {
        // False when there is no active network or its capabilities can't be read.
        return getActiveNetwork()?.let { network ->
            connectivityManager.getNetworkCapabilities(network)?.let { capabilities ->
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            }
        } ?: false
    }

    //endregion

    //region Lifecycle Methods

    override fun initialize(application: Application)
    {
        context.registerReceiver(
            wifiScanReceiver,
            IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))

        context.registerReceiver(
            restrictBackgroundStatusChangeReceiver,
            IntentFilter(ConnectivityManager.ACTION_RESTRICT_BACKGROUND_CHANGED))

        // Starts a Wi-Fi scan whenever the active network changes. toOptional lets a null network
        // pass through distinctUntilChanged, and the subscription is never disposed.
        networkChanges()
            .map { connectivityManager.activeNetwork.toOptional() }
            .distinctUntilChanged()
            .unbounded()
            .subscribe { wifiManager.startScan() }

        // Calls startScan once here. Each new distinct scan list raises a network change event.
        // That event does not start another scan unless the active network itself changed, so the
        // two streams don't loop.
        wifiNetworks()
            .distinctUntilChanged()
            .unbounded()
            .subscribe { networkChangesRelay.accept(Unit) }

        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder().build(),
            object: ConnectivityManager.NetworkCallback()
            {
                override fun onAvailable(network: Network)
                {
                    // Before Q, connectToSsid does not use networkCallback. The socket is bound
                    // here instead, when the current SSID equals the last requested one, quoted.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
                        mostRecentNetworkSSID?.let { currentWifiSsid == "\"$it\"" } == true)
                    {
                        try
                        {
                            log.debug("Requested network is available, binding external device socket: {}", network)
                            network.bindSocket(externalDeviceSocket)
                        } catch (e: SocketException)
                        {
                            log.debug("Unable to bind socket to network: {}", network)
                        }
                    }
                    // Every callback below only raises a change event; listeners read the new
                    // state themselves.
                    networkChangesRelay.accept(Unit)
                }

                override fun onLost(network: Network)
                {
                    networkChangesRelay.accept(Unit)
                }

                override fun onBlockedStatusChanged(network: Network, blocked: Boolean)
                {
                    networkChangesRelay.accept(Unit)
                }

                override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties)
                {
                    networkChangesRelay.accept(Unit)
                }

                override fun onUnavailable()
                {
                    networkChangesRelay.accept(Unit)
                }
            })
    }

    fun isWifiEnabled(): Boolean
    {
        return wifiManager.isWifiEnabled
    }

    // Null when the system reports no connection info.
    val currentWifiSsid: String?
        get() = wifiManager.connectionInfo?.ssid

    //endregion
}
