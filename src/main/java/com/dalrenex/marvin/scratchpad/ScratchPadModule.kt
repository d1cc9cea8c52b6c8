/*
 * Supplies a Room database for scratch pads, stored under the name "scratch-pad", with the
 * injected type converter registered so stored draw commands can be converted.
 */
package com.dalrenex.marvin.scratchpad

import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides

@Module
internal class ScratchPadModule {

    @Provides
    fun scratchPadDatabase(
            context: Context,
            scratchPadTypeConverter: ScratchPadTypeConverter,
    ) = Room.databaseBuilder(
            context,
            ScratchPadDatabase::class.java,
            "scratch-pad",
    )
            .addTypeConverter(scratchPadTypeConverter)
            .build()
}
