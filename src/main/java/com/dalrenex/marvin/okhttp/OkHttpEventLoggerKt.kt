/*
 * Atomic call counter shared process-wide; ids start at 0 and stay distinct across threads.
 */
package com.dalrenex.marvin.okhttp

import java.util.concurrent.atomic.AtomicInteger

internal val idCounter = AtomicInteger(0)
