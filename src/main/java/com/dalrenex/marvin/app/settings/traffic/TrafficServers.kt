/*
 * Lists the traffic servers as hostname and port pairs, and one hostname appears with two ports.
 */
package com.dalrenex.marvin.app.settings.traffic

enum class TrafficServers(val hostname: String, val port: Int) {
    PROD("traffic.example", 10090),
    TRAFFIC1_10090("traffic1.example", 10090),
    TRAFFIC2_10090("traffic2.example", 10090),
    TRAFFIC2_20090("traffic2.example", 20090)
}
