/*
 * Server environments, each with a base URL ending in a slash so that relative endpoint paths
 * resolve beneath it.
 */
package com.dalrenex.marvin.naips

enum class NaipsEnvironment(val baseUrl: String) {
    PRODUCTION("https://naips.flightapp.example/"),
    TEST("https://naips-test.flightapp.example/"),
}
