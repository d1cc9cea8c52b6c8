/*
 * Dagger bindings that store NAIPS fileable plans on disk as JSON, using a FileStore in the
 * filed_plans directory with the .ozfp extension and the Gson it needs. That Gson carries the
 * PlanFileStore qualifier, so the store gets this configured instance and not some other Gson
 * binding.
 */
package com.dalrenex.marvin.planfiling

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.dalrenex.marvin.gson.JavaInstantTypeAdapter
import com.dalrenex.marvin.gson.JavaLocalDateTimeTypeAdapter
import com.dalrenex.marvin.gson.JavaLocalDateTypeAdapter
import com.dalrenex.marvin.gson.JavaLocalTimeTypeAdapter
import com.dalrenex.marvin.gson.JavaOffsetDateTimeTypeAdapter
import com.dalrenex.marvin.gson.JavaZonedDateTimeTypeAdapter
import com.dalrenex.marvin.naips.NaipsFileablePlan
import com.dalrenex.marvin.util.createDirIfNecessary
import dagger.Module
import dagger.Provides
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZonedDateTime

@Module
class PlanFilingModule {
    @Provides fun provideFileablePlanStore(context: Context, @PlanFileStore gson: Gson): FileStore<NaipsFileablePlan> =
            FileStore(NaipsFileablePlan::class.java, gson, context.createDirIfNecessary(FILED_PLANS_DIR_NAME), ".ozfp")

    /**
     * Produces pretty-printed output with an explicit adapter for each java.time type listed. Any
     * java.time type not registered here is left to Gson's default reflective handling.
     */
    @Provides @PlanFileStore fun providePlanFileStoreGson(): Gson {
        return GsonBuilder().setPrettyPrinting()
                .registerTypeAdapter(OffsetDateTime::class.java, JavaOffsetDateTimeTypeAdapter())
                .registerTypeAdapter(ZonedDateTime::class.java, JavaZonedDateTimeTypeAdapter())
                .registerTypeAdapter(LocalDate::class.java, JavaLocalDateTypeAdapter())
                .registerTypeAdapter(LocalTime::class.java, JavaLocalTimeTypeAdapter())
                .registerTypeAdapter(LocalDateTime::class.java, JavaLocalDateTimeTypeAdapter())
                .registerTypeAdapter(Instant::class.java, JavaInstantTypeAdapter())
                .create()
    }
}

private const val FILED_PLANS_DIR_NAME = "filed_plans"
