/*
 * Supplies the network OkHttp interceptor that adds the shared UserAgent.userAgent string to
 * requests.
 */
package com.dalrenex.marvin.app

import com.dalrenex.marvin.okhttp.Network
import com.dalrenex.marvin.okhttp.UserAgentInterceptor

import okhttp3.Interceptor

class UserAgentModule {
    @Network
    fun networkOkHttpInterceptorEntry(): Interceptor {
        return UserAgentInterceptor(UserAgent.userAgent)
    }
}
