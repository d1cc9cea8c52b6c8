package com.dalrenex.marvin.app.maps

import java.io.File
import java.nio.file.Files
import java.security.KeyStore
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import okhttp3.mockwebserver.MockWebServer

/**
 * A certificate of the test's own for its HTTPS stand-ins on this machine (the map's tile client and the weather
 * overlay's take only TLS), trusted by the JVM through javax.net.ssl.trustStore: made in @BeforeClass, before the
 * app builds its HTTP clients (each test class has a JVM of its own). Robolectric puts Conscrypt first among the
 * providers, where the JDK's own TLS server fails to start, so the stand-ins serve with Conscrypt's.
 */
class TestCertificate(vararg dnsNames: String) {
    private val dir = Files.createTempDirectory("tls").toFile()
    private val keys: KeyStore

    init {
        val keyFile = File(dir, "keys.p12")
        ProcessBuilder(File(System.getProperty("java.home"), "bin/keytool").path, "-genkeypair", "-keystore", keyFile.path,
            "-storepass", PASSWORD, "-alias", ALIAS, "-keyalg", "EC", "-dname", "CN=${dnsNames.first()}",
            "-ext", "san=${dnsNames.joinToString(",") { "dns:$it" }},ip:127.0.0.1")
            .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor().let { check(it == 0) }
        keys = KeyStore.getInstance("PKCS12").apply { keyFile.inputStream().use { load(it, PASSWORD.toCharArray()) } }
        val trust = File(dir, "trust.p12")
        KeyStore.getInstance("PKCS12").apply {
            load(null, null)
            setCertificateEntry(ALIAS, keys.getCertificate(ALIAS))
            trust.outputStream().use { store(it, PASSWORD.toCharArray()) }
        }
        System.setProperty("javax.net.ssl.trustStore", trust.path)
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD)
    }

    /** Has the server answer HTTPS with this certificate. */
    fun serve(server: MockWebServer) {
        val factory = KeyManagerFactory.getInstance("SunX509").apply { init(keys, PASSWORD.toCharArray()) }
        server.useHttps(SSLContext.getInstance("TLS", "Conscrypt").apply { init(factory.keyManagers, null, null) }.socketFactory, false)
    }

    fun remove() {
        listOf("", "Password").forEach { System.clearProperty("javax.net.ssl.trustStore$it") }
        dir.deleteRecursively()
    }

    private companion object {
        const val PASSWORD = "stand-in"
        const val ALIAS = "stand-in"
    }
}
