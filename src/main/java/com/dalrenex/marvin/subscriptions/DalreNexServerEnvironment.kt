/*
 * Lists the selectable backend servers, each paired with a slash-terminated base URL.
 */
package com.dalrenex.marvin.subscriptions

enum class DalreNexServerEnvironment(val baseUrl: String) {
    PRODUCTION("https://api.flightapp.example/"),
    BETA("https://beta.flightapp.example/"),
    EMULATOR_DEVELOPMENT_COMPUTER("http://10.0.2.2:8080/");
}
