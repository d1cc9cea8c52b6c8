/*
 * Dagger module binding ErrorFormatter.DEFAULT as the injectable ErrorFormatter.
 */
package com.dalrenex.marvin

import dagger.Module
import dagger.Provides

@Module
class AlertsModule {

   @JvmName("provideDefaultErrorFormatter\$core_release")
   @Provides
   internal fun provideDefaultErrorFormatter(): ErrorFormatter = ErrorFormatter.DEFAULT
}
