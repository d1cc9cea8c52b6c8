/*
 * Supplies app-wide objects and holds no state of its own. It provides an initializer that hooks
 * the foreground tracker's activity lifecycle callbacks into the application. It also provides an
 * error formatter that turns specific exception types into user-facing messages, and the cleartext
 * logging interceptor under the Network qualifier.
 */
package com.dalrenex.marvin.app

import android.content.Context
import com.dalrenex.marvin.ErrorFormatter
import com.dalrenex.marvin.briefing.BriefingException
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.dagger.Initializer
import com.dalrenex.marvin.ifis.IfisSubmitException
import com.dalrenex.marvin.naips.NaipsAccessViolationException
import com.dalrenex.marvin.naips.NaipsServerMessageException
import com.dalrenex.marvin.okhttp.CleartextLoggerInterceptor
import com.dalrenex.marvin.okhttp.Network
import com.dalrenex.marvin.smartbrief.GridIndexOutOfBoundsException
import com.dalrenex.marvin.smartbrief.TimeAfterAllForecasts
import okhttp3.Interceptor

class MarvinModule {
    /**
     * Registers the tracker's callbacks on whatever application the initializer is given, so each
     * run of the returned initializer adds one more registration.
     */
    fun foregroundTrackerInitializer(foregroundTracker: ForegroundTracker): Initializer = Initializer { application ->
        application.registerActivityLifecycleCallbacks(foregroundTracker.activityLifecycleCallbacks())
    }

    fun provideAppErrorFormatter(): ErrorFormatter = object : ErrorFormatter(10) {
        // Branches are tested top to bottom and the first matching type wins. Every other
        // throwable yields null, and an IfisSubmitException gives its own description rather than
        // a string resource.
        override fun format(context: Context, t: Throwable) = when (t) {
            is NaipsAccessViolationException -> context.getString(R.string.error_naips_access_violation, t.detail)
            is NaipsServerMessageException -> context.getString(R.string.error_unexpected_response_from_server,
                    t.status, t.detail)
            is BriefingException -> context.getString(R.string.error_briefing)
            is TimeAfterAllForecasts -> context.getString(R.string.error_route_segment_after_forecasts)
            is GridIndexOutOfBoundsException -> context.getString(R.string.error_route_segment_outside_forecasts)
            is IfisSubmitException -> t.description
            else -> null
        }
    }

    /**
     * Pass-through that provides the cleartext logging interceptor as a network interceptor.
     */
    @Network
    fun networkSecurityConfigAuditingInterceptor(interceptor: CleartextLoggerInterceptor): Interceptor {
        return interceptor
    }
}
