/*
 * Provides the IFIS building blocks. These are on-disk stores for IFR and VFR plans, a Moshi
 * instance qualified with @Ifis, the credentials, both plan clients and the Retrofit IfisApi. The
 * @Ifis Moshi is the shared piece: credentials, both clients and the API's body and string
 * converters all serialise through it. As a result, the multi-choice and LocalDateTime adapters
 * registered there shape stored responses and outgoing requests alike. Clients are also exposed
 * under the FileablePlanClient interface so generic filing code can use them.
 */
package com.dalrenex.marvin.ifis

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import com.google.gson.Gson
import com.dalrenex.core.inject.CredentialsPrefs
import com.dalrenex.marvin.app.settings.profiles.DefaultProfileGenerator
import com.dalrenex.marvin.planfiling.AdsBEquipment
import com.dalrenex.marvin.planfiling.AdsCEquipment
import com.dalrenex.marvin.planfiling.EquipmentItem
import com.dalrenex.marvin.planfiling.FileStore
import com.dalrenex.marvin.planfiling.FileablePlanClient
import com.dalrenex.marvin.planfiling.LifeJacketType
import com.dalrenex.marvin.planfiling.PBNEquipment
import com.dalrenex.marvin.planfiling.PlanFileStore
import com.dalrenex.marvin.planfiling.RadioType
import com.dalrenex.marvin.planfiling.STSReason
import com.dalrenex.marvin.planfiling.SurvivalEquipmentType
import com.dalrenex.marvin.ui.MultiChoiceItemJsonAdapter
import com.dalrenex.marvin.util.createDirIfNecessary
import com.dalrenex.moshi.LocalDateTimeJsonAdapter
import com.dalrenex.moshi.localDateTimeFormatter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import java.time.LocalDateTime
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Suppress("unused")
class IfisModule {

    /**
     * IFR and VFR plans go to separate directories with the same extension, so each store only
     * ever sees its own plan type.
     */
    fun provideIfrFileablePlanStore(@PlanFileStore gson: Gson, context: Context): FileStore<IfisIfrFileablePlan> {
        val dir = context.createDirIfNecessary("ifis_ifr_filed_plans")
        return FileStore(IfisIfrFileablePlan::class.java, gson, dir, ".ozfp")
    }

    fun provideVfrFileablePlanStore(@PlanFileStore gson: Gson, context: Context): FileStore<IfisVfrFileablePlan> {
        val dir = context.createDirIfNecessary("ifis_vfr_filed_plans")
        return FileStore(IfisVfrFileablePlan::class.java, gson, dir, ".ozfp")
    }


    @Ifis
    fun provideMoshi(): Moshi {
        // One null-safe instance serves all eight multi-choice types; null JSON values map to null
        // without reaching the adapter.
        val multiChoiceAdapter = MultiChoiceItemJsonAdapter().nullSafe()
        return Moshi.Builder()
                .add(AdsBEquipment::class.java, multiChoiceAdapter)
                .add(AdsCEquipment::class.java, multiChoiceAdapter)
                .add(EquipmentItem::class.java, multiChoiceAdapter)
                .add(LifeJacketType::class.java, multiChoiceAdapter)
                .add(RadioType::class.java, multiChoiceAdapter)
                .add(STSReason::class.java, multiChoiceAdapter)
                .add(SurvivalEquipmentType::class.java, multiChoiceAdapter)
                .add(PBNEquipment::class.java, multiChoiceAdapter)
                .add(LocalDateTime::class.java, LocalDateTimeJsonAdapter().nullSafe())
                .build()
    }

    fun provideIfisCredentials(
            @Ifis moshi: Moshi,
            ifisApi: IfisApi,
            @CredentialsPrefs prefs: SharedPreferences
    ) = IfisCredentials(moshi, ifisApi, prefs)

    fun provideIfrClient(
            resources: Resources, @Ifis moshi: Moshi,
            ifisApi: IfisApi, ifisCredentials: IfisCredentials
    ): IfisIfrClient =
            IfisIfrClient(resources, moshi, ifisApi, ifisCredentials)

    /**
     * An upcast, since IfisIfrClient implements FileablePlanClient<IfisIfrFileablePlan>; the same
     * instance is returned under the interface type.
     */
    fun provideIfrFileablePlanClient(ifisIfrClient: IfisIfrClient) =
            ifisIfrClient as FileablePlanClient<IfisIfrFileablePlan>

    fun provideVfrClient(
            resources: Resources, @Ifis moshi: Moshi,
            ifisApi: IfisApi, ifisCredentials: IfisCredentials
    ): IfisVfrClient =
            IfisVfrClient(resources, moshi, ifisApi, ifisCredentials)

    fun provideVfrFileablePlanClient(ifisVfrClient: IfisVfrClient) =
            ifisVfrClient as FileablePlanClient<IfisVfrFileablePlan>

    /**
     * Retrofit asks converter factories in the order added. MoshiConverterFactory only converts
     * request and response bodies, so string parameters such as query, field or path values reach
     * the anonymous factory below.
     */
    fun ifisApi(@Ifis moshi: Moshi, retrofitBuilder: Retrofit.Builder): IfisApi {
        val retrofit = retrofitBuilder
                .baseUrl("https://naips/")
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                // Plans are sent as JSON strings and date-times in the shared format when used as string parameters
                .addConverterFactory(object : Converter.Factory() {
                    override fun stringConverter(type: Type, annotations: Array<out Annotation>,
                                                 retrofit: Retrofit): Converter<*, String>? {
                        // Parameterized types such as List<IfrPlan> are not Class instances, so
                        // they skip these checks and go straight to the fallback.
                        if (type is Class<*>) {
                            // isAssignableFrom also matches subclasses, so any IfrPlan subtype is
                            // serialised with the IfrPlan adapter and only its base fields appear.
                            if (IfrPlan::class.java.isAssignableFrom(type)) {
                                return Converter<IfrPlan, String> { flightPlan ->
                                    moshi.adapter(IfrPlan::class.java).toJson(flightPlan)
                                }
                            }
                            if (VfrPlan::class.java.isAssignableFrom(type)) {
                                return Converter<VfrPlan, String> { flightPlan ->
                                    moshi.adapter(VfrPlan::class.java).toJson(flightPlan)
                                }
                            }
                            if (LocalDateTime::class.java.isAssignableFrom(type)) {
                                return Converter<LocalDateTime, String> { time ->
                                    time.format(localDateTimeFormatter)
                                }
                            }
                        }
                        // The base factory returns null, which lets Retrofit try later factories
                        // and otherwise fall back to its built-in toString conversion.
                        return super.stringConverter(type, annotations, retrofit)
                    }
                })
                .build()
        return retrofit.create(IfisApi::class.java)
    }

    /**
     * Binds the IFIS generator wherever a DefaultProfileGenerator is requested.
     */
    fun provideIfisDefaultProfileGenerator(generator: IfisProfileGenerator): DefaultProfileGenerator = generator
}

private const val IFR_FILED_PLANS_DIR_NAME = "ifis_ifr_filed_plans"

private const val VFR_FILED_PLANS_DIR_NAME = "ifis_vfr_filed_plans"

// Wraps [action] as a Retrofit converter; null values are rejected.
private fun <T> converter(action: (T) -> String): Converter<T, String> = object : Converter<T, String> {
    override fun convert(value: T): String = action(value!!)
}
