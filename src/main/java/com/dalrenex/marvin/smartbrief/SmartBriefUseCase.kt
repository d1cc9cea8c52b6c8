/*
 * Each new instance takes the next number from a shared counter starting at zero.
 */
package com.dalrenex.marvin.smartbrief

import java.util.concurrent.atomic.AtomicInteger

private val counter = AtomicInteger()

class SmartBriefUseCase {
    val number = counter.getAndIncrement()
}
