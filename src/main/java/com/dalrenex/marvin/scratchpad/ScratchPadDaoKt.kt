/*
 * Builds an empty scratch pad with a random UUID id and the current time, stores it, and emits it
 * once the insert completes.
 */
@file:JvmName("ScratchPadDaoKt")

package com.dalrenex.marvin.scratchpad

import io.reactivex.rxjava3.core.Single
import java.util.UUID

fun ScratchPadDao.new() : Single<ScratchPad> {
  val scratchPad = ScratchPad(
      id = UUID.randomUUID().toString(),
      created = System.currentTimeMillis(),
      drawCommands = DrawCommands(emptyList())
  )
  return upsert(scratchPad).toSingle { scratchPad }
}
