/*
 * Dagger qualifier marking the DatagramSocket that Connectivity binds to available networks.
 */
package com.dalrenex.marvin.connectivity

import javax.inject.Qualifier

@Qualifier
@MustBeDocumented
annotation class ExternalDeviceSocket
