package com.dalrenex.marvin.app.settings.licenses

import android.app.Application
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OssLibrariesTest {
    @Test
    fun listsTheBuildsLibrariesOncePerArtifactSortedByName() {
        val libraries = OssLibraries(RuntimeEnvironment.getApplication(), Moshi.Builder().build())
            .ossLibraries().blockingGet()
        assertTrue(libraries.size > 1)
        assertTrue(libraries.any { it.id == "androidx.appcompat:appcompat" && it.licenseName == "Apache License 2.0" })
        assertEquals(libraries.map { it.id }.distinct(), libraries.map { it.id })
        assertEquals(libraries.sortedBy { it.displayName }, libraries)
        assertTrue(libraries.all { !it.licenseUrl.isNullOrEmpty() })
    }
}
