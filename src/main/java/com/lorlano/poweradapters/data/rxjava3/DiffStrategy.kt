package com.lorlano.poweradapters.data.rxjava3

import com.lorlano.poweradapters.rxjava3.EqualityFunction

/**
 * How a new list is compared with the one shown.
 */
sealed class DiffStrategy<in T> {

    /**
     * Items that are the same item keep their rows, which are rebound only when their contents differ; the rest are
     * inserted, removed or moved.
     */
    class FineGrained<in T>(
            val areItemsTheSame: (T, T) -> Boolean,
            val areContentsTheSame: (T, T) -> Boolean
    ) : DiffStrategy<T>() {

        companion object {
            /**
             * The same strategy, for callers naming the tests idSame and contentsSame.
             */
            operator fun <T> invoke(idSame: (T, T) -> Boolean, contentsSame: (T, T) -> Boolean): FineGrained<T> =
                    FineGrained(idSame, contentsSame)

            /**
             * The same strategy, for callers naming the content test areItemContentsTheSame.
             */
            operator fun <T> invoke(
                    areItemsTheSame: (T, T) -> Boolean,
                    areItemContentsTheSame: EqualityFunction<T>
            ): FineGrained<T> = FineGrained(areItemsTheSame, areItemContentsTheSame::equal)
        }
    }
}
