/*
 * Base URLs requests are built on. DalreNexApiInterceptor matches their hosts for rewriting.
 */
package com.dalrenex.marvin.okhttp

import okhttp3.HttpUrl.Companion.toHttpUrl

internal val API_HOST = API_BASE_URL.toHttpUrl().host
internal val NAIPS_HOST = NAIPS_BASE_URL.toHttpUrl().host

const val API_BASE_URL = "https://api/"
const val NAIPS_BASE_URL = "https://naips/"
