package com.dalrenex.marvin.ifis

import android.app.Application
import android.content.Context
import com.dalrenex.marvin.okhttp.OkHttpModule_NoCacheOkHttpClientFactory
import com.dalrenex.marvin.planfiling.RouteDescriptionEntry
import com.dalrenex.marvin.retrofit.RetrofitModule
import java.io.File
import java.nio.file.Files
import java.time.LocalDateTime
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.NaipsGatewayStub

/**
 * The VFR plan's required fields, through IfisCredentials and IfisVfrClient built as IfisModule builds
 * them, against the NAIPS stand-in (`ifis/login`, `world/file/ifis/vfr`); the jobs run in IfisJobsTest.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IfisVfrFilingTest {

    private lateinit var data: File
    private lateinit var stub: NaipsGatewayStub
    private lateinit var credentials: IfisCredentials
    private lateinit var client: IfisVfrClient

    @Before
    fun setUp() {
        data = Files.createTempDirectory("ifis-stub").toFile()
        File(data, "naips").mkdirs()
        File(data, "naips/accounts.txt").writeText("ifis pilot secret\n")
        stub = NaipsGatewayStub(data.toPath())
        val baseUrl = stub.start(0)
        val toStub = Interceptor { chain ->
            val url = chain.request().url.toString().replace("https://naips/", baseUrl).toHttpUrl()
            chain.proceed(chain.request().newBuilder().url(url).build())
        }
        val http = OkHttpModule_NoCacheOkHttpClientFactory.noCacheOkHttpClient(mapOf(1 to toStub), emptyMap())
        val context = RuntimeEnvironment.getApplication()
        val module = IfisModule()
        val moshi = module.provideMoshi()
        val api = module.ifisApi(moshi, RetrofitModule().retrofitBuilder(http))
        credentials = module.provideIfisCredentials(moshi, api,
            context.getSharedPreferences("credentials", Context.MODE_PRIVATE))
        client = module.provideVfrClient(context.resources, moshi, api, credentials)
    }

    @After
    fun tearDown() {
        stub.stop()
        data.deleteRecursively()
    }

    private fun plan() = IfisVfrFileablePlan().apply {
        registration = "VHABC"
        callsign = "ABC"
        sartime = LocalDateTime.of(2026, 12, 14, 6, 0)
        endurance = "0145"
        significantPoints = mutableListOf(RouteDescriptionEntry("YSSY"), RouteDescriptionEntry("YSCN"))
    }

    @Test
    fun refusesAPlanWithoutEnduranceOrWithABadOne() {
        credentials.login("pilot", "secret").blockingGet()
        for ((endurance, message) in listOf(null to "Endurance required.", "145" to "Invalid Endurance, length = 3")) {
            try {
                client.submitNotification(plan().apply { this.endurance = endurance })
                fail("filed with endurance $endurance")
            } catch (e: IfisSubmitException) {
                assertEquals(message, e.message)
            }
        }
    }
}
