/*
 * Supplies Dagger bindings: a qualified DatagramSocket for Connectivity's constructor, and
 * Connectivity itself as an Initializer.
 */
package com.dalrenex.marvin.connectivity

import com.dalrenex.marvin.dagger.Initializer
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import java.net.DatagramSocket

@Module
class ConnectivityModule
{
    @ExternalDeviceSocket
    @Provides
    fun providesExternalDeviceSocket(): DatagramSocket = DatagramSocket()

    // IntoSet adds Connectivity to a multibound set of initializers rather than binding
    // Initializer alone.
    @IntoSet
    @Provides
    fun providesConnectivityInitializer(connectivity: Connectivity): Initializer = connectivity
}
