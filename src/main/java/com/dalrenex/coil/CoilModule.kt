package com.dalrenex.coil

import android.app.Application

import coil.Coil
import coil.ImageLoader

import com.dalrenex.marvin.dagger.Initializer
import com.dalrenex.marvin.okhttp.NoCache

import dagger.Module
import dagger.Provides
import dagger.multibindings.ElementsIntoSet
import dagger.multibindings.IntoSet
import javax.inject.Singleton
import okhttp3.OkHttpClient

@Module
class CoilModule {

    /**
     * Declares the set of builder initializers, empty unless another module adds to it.
     */
    @JvmName("provideDefaultInitializers\$core_release")
    @Provides
    @ElementsIntoSet
    internal fun provideDefaultInitializers(): Set<Function1<ImageLoader.Builder, Unit>> = emptySet()

    /**
     * One builder for the app; each initializer is applied to it in turn.
     */
    @JvmName("provideImageLoaderBuilder\$core_release")
    @Provides
    @Singleton
    internal fun provideImageLoaderBuilder(
        application: Application,
        initializers: Set<@JvmSuppressWildcards Function1<ImageLoader.Builder, Unit>>,
    ): ImageLoader.Builder = ImageLoader.Builder(application).apply {
        initializers.forEach { it(this) }
    }

    /**
     * Makes Coil's singleton image loader fetch through the app's client when the app starts.
     */
    @JvmName("provideInitializer\$core_release")
    @Provides
    @IntoSet
    internal fun provideInitializer(
        @NoCache client: OkHttpClient,
        builder: ImageLoader.Builder,
    ): Initializer = object : Initializer {
        override fun initialize(application: Application) {
            Coil.setImageLoader(builder.okHttpClient(client).build())
        }
    }
}
