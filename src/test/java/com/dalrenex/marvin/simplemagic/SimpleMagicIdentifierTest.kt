package com.dalrenex.marvin.simplemagic

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment

/** MIME sniffing of downloaded files with the packaged magic asset, as SimpleMagicModule makes it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SimpleMagicIdentifierTest {

    private val identifier = `SimpleMagicModule_MediaTypeIdentifier$downloads_releaseFactory`
        .`mediaTypeIdentifier$downloads_release`(SimpleMagicModule(), RuntimeEnvironment.getApplication().assets)

    private fun identify(bytes: ByteArray) = identifier.identify(bytes.inputStream())?.toString()

    @Test
    fun documentKindsAreKnownByTheirContent() {
        assertEquals("application/pdf", identify("%PDF-1.4\n%âãÏÓ\n".toByteArray()))
        assertEquals("image/png", identify(byteArrayOf(0x89.toByte(), 0x50, 0x4e, 0x47, 0x0d, 0x0a, 0x1a, 0x0a, 0, 0, 0, 13)))
        assertEquals("image/jpeg", identify(byteArrayOf(0xff.toByte(), 0xd8.toByte(), 0xff.toByte(), 0xe0.toByte(), 0, 16)))
        assertEquals("text/html", identify("\n<!DOCTYPE html><html><body>ERSA</body></html>".toByteArray()))
    }

    @Test
    fun unknownContentHasNoType() {
        assertNull(identify("just some text".toByteArray()))
    }
}
