/*
 * Dagger module that wires up NAIPS networking. It builds a @Naips-qualified Moshi with chart,
 * pre-flight tier and Interval adapters, and creates the legacy and JSON Retrofit services from
 * the shared Retrofit builder. It creates the NaipsClient and exposes the client, profile
 * generator, realtime observations and error interceptor under their app-wide interfaces. It also
 * contributes a developer tool group that prefills the flight plan entry screen with
 * prefillNaipsPlan.
 */
package com.dalrenex.marvin.naips

import android.content.res.Resources
import com.google.gson.GsonBuilder
import com.dalrenex.marvin.app.settings.profiles.DefaultProfileGenerator
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.devtools.core.ActiveComponents
import com.dalrenex.marvin.devtools.core.DevTool
import com.dalrenex.marvin.devtools.core.DevToolGroup
import com.dalrenex.marvin.devtools.core.SimpleDevToolGroup
import com.dalrenex.marvin.naips.charts.ChartFormatAdapter
import com.dalrenex.marvin.okhttp.Call
import com.dalrenex.marvin.okhttp.NoCache
import com.dalrenex.marvin.planfiling.FileablePlanClient
import com.dalrenex.marvin.preflight.PreFlightTierAdapter
import com.dalrenex.marvin.smartbrief.observations.RealtimeObservations
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import io.reactivex.rxjava3.core.Observable
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.threeten.extra.Interval
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
object NaipsModule {

    /**
     * A pretty-printing Gson instance held by the module object and passed to every
     * DalreNexNaipsClient it creates.
     */
    private val GSON = GsonBuilder()
        .setPrettyPrinting()
        .create()

    @Provides
    @Naips
    fun provideMoshi(): Moshi {
        // The Interval adapter is wrapped with nullSafe because NaipsIntervalAdapter itself calls
        // nextString and Interval.parse without checking for null.
        return Moshi.Builder()
            .add(ChartFormatAdapter())
            .add(PreFlightTierAdapter())
            .add(
                Interval::class.java,
                NaipsIntervalAdapter().nullSafe()
            )
            .build()
    }

    @Provides
    internal fun provideNaipsClient(
        resources: Resources?,
        @NoCache client: OkHttpClient?,
        api: LegacyNaipsApi?,
        credentials: NaipsCredentials?
    ): NaipsClient {
        // The parameters are nullable but unwrapped with !!, so a missing binding fails here with
        // a NullPointerException.
        return DalreNexNaipsClient(resources!!, client!!, credentials!!, api!!, GSON)
    }

    @Provides
    internal fun legacyNaipsApi(
        retrofitBuilder: Retrofit.Builder,
        legacyNaipsParser: LegacyNaipsParser,
        environment: SelectedNaipsEnvironment?
    ): LegacyNaipsApi {
        // The legacy service decodes with the converter factory from LegacyNaipsParser rather than
        // Moshi.
        return retrofitBuilder
            .baseUrl("https://naips/")
            .addConverterFactory(legacyNaipsParser.converterFactory())
            .build().create(LegacyNaipsApi::class.java)
    }

    @Provides
    internal fun naipsApi(
        retrofitBuilder: Retrofit.Builder,
        @Naips moshi: Moshi,
        environment: SelectedNaipsEnvironment?
    ): NaipsApi {
        // Same base URL as the legacy service, but it decodes with the @Naips Moshi, so the chart,
        // tier and Interval adapters apply.
        return retrofitBuilder
            .baseUrl("https://naips/")
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build().create(NaipsApi::class.java)
    }

    @Provides
    internal fun provideFlightPlanDevGroup(activeComponents: Observable<ActiveComponents>): DevToolGroup {
        // The group appears only while a NaipsEditFileablePlanFragment is active, with priority
        // Int.MAX_VALUE. Its action blocks until ActiveComponents emits, prefills only the first
        // matching fragment, and returns true even when none is found.
        return SimpleDevToolGroup(
            title = "Flight Plan",
            summary = "Tools for the flight plan entry screen.",
            iconRes = R.drawable.ic_airplane,
            priority = Int.MAX_VALUE,
            shouldShow = { fragments.any { it is NaipsEditFileablePlanFragment } },
            tools = listOf(
                DevTool(
                    { "Pre-fill flight plan." },
                    { "Create flight plan with known working configuration, for testing." },
                    { "Prefill" },
                    action = {
                        val components = activeComponents.blockingFirst()
                        val prefilledPlan = prefillNaipsPlan()

                        components.fragments.filterIsInstance<NaipsEditFileablePlanFragment>().firstOrNull()
                            ?.prefillWithPlan(prefilledPlan)

                        true
                    }
                )
            )
        )
    }

    @Provides
    internal fun provideFileablePlanClient(naipsClient: NaipsClient): FileablePlanClient<NaipsFileablePlan> {
        // The same NaipsClient instance also serves as the plan-filing client for
        // NaipsFileablePlan.
        return naipsClient
    }

    @Provides
    internal fun provideNaipsDefaultProfileGenerator(
        generator: NaipsProfileGenerator
    ): DefaultProfileGenerator {
        return generator
    }

    @Provides
    @Call
    internal fun provideNaipsErrorInterceptor(interceptor: NaipsErrorInterceptor): Interceptor {
        // Exposed as a plain Interceptor under the @Call qualifier.
        return interceptor
    }

    @Provides
    internal fun provideRealtimeObservations(
        observations: NaipsRealtimeObservations
    ): RealtimeObservations {
        return observations
    }
}
