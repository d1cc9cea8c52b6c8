/*
 * Represents the cloud part of an observation as either a list of clouds or one of three outcomes
 * that carry no list, all Parcelable. Available writes a count and then each cloud with
 * writeParcelable, which records the concrete class. On the way back, readParcelable uses that
 * class to pick the Detailed or Simple CREATOR. The three objects hold no data: each writes one
 * placeholder int, and its CREATOR reads that int and returns the singleton.
 */
package com.dalrenex.marvin.smartbrief.observations

import android.os.Parcel
import android.os.Parcelable

sealed class WeatherClouds: Parcelable {
    data class Available (
        val clouds: List<WeatherCloud>,
    ): WeatherClouds() {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The count must come first, because createFromParcel reads it to know how many clouds to
         * pull. The elements come back in the order they were written.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with (parcel) {
                writeInt(clouds.size)
                clouds.forEach { writeParcelable(it, flags) }
            }
        }

        companion object CREATOR : Parcelable.Creator<Available> {
            /**
             * readParcelable returns nullable elements, hence the unchecked cast. Available's
             * class loader resolves the WeatherCloud subclasses.
             */
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): Available {
                return with (parcel) {
                    Available (
                        clouds = (0 until readInt()).map { readParcelable<WeatherCloud>(Available::class.java.classLoader) } as List<WeatherCloud>
                    )
                }
            }

            override fun newArray(size: Int): Array<Available?> {
                return arrayOfNulls(size)
            }
        }
    }

    data object NotFound: WeatherClouds() {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The 1 is a placeholder. createFromParcel reads and discards it so the parcel position
         * stays in step with whatever was written after it.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with (parcel) { writeInt(1) }
        }

        @JvmField val CREATOR = object : Parcelable.Creator<NotFound> {
            override fun createFromParcel(parcel: Parcel): NotFound {
                parcel.readInt()
                return NotFound
            }

            override fun newArray(size: Int): Array<NotFound?> {
                return arrayOfNulls(size)
            }
        }
    }

    data object NoCloud: WeatherClouds() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with (parcel) { writeInt(1) }
        }

        /**
         * Returns the single NoCloud instance, so equality and identity checks still hold after
         * unparceling.
         */
        @JvmField val CREATOR = object : Parcelable.Creator<NoCloud> {
            override fun createFromParcel(parcel: Parcel): NoCloud {
                parcel.readInt()
                return NoCloud
            }

            override fun newArray(size: Int): Array<NoCloud?> {
                return arrayOfNulls(size)
            }
        }
    }

    data object NoCloudLong: WeatherClouds() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with (parcel) { writeInt(1) }
        }

        /**
         * Reads the same placeholder int and discards it, as NotFound and NoCloud do.
         */
        @JvmField val CREATOR = object : Parcelable.Creator<NoCloudLong> {
            override fun createFromParcel(parcel: Parcel): NoCloudLong {
                parcel.readInt()
                return NoCloudLong
            }

            override fun newArray(size: Int): Array<NoCloudLong?> {
                return arrayOfNulls(size)
            }
        }
    }
}
