/*
 * Holds the editable state of one scratch pad: committed strokes, an undo stack, the strokes
 * removed by the last clear, and the points of the stroke in progress. Touch, undo, redo and clear
 * calls change these lists, then rebuild liveScratchPad, which observers receive through a
 * behavior relay. setScratchPad must run first, because rebuilding only happens while a live pad
 * exists. Brush and scale are held in their own relays and read into each stroke when it is built.
 */
package com.dalrenex.marvin.scratchpad

import androidx.lifecycle.ViewModel
import com.dalrenex.marvin.rx.Optional
import com.dalrenex.marvin.rx.behaviorRelay
import com.dalrenex.marvin.rx.optionalBehaviorRelay
import com.dalrenex.marvin.rx.optionalPropertyDelegate
import com.dalrenex.marvin.rx.propertyDelegate
import io.reactivex.rxjava3.core.Observable

class ScratchPadViewModel : ViewModel() {

    private val userScaleRelay = behaviorRelay(1.0f)

    internal var userScale by propertyDelegate(userScaleRelay)

    private val selectedBrushRelay = behaviorRelay(Brush.NEUTRAL)

    internal var selectedBrush by propertyDelegate(selectedBrushRelay)

    /**
     * Committed strokes in drawing order; undo removes the last element.
     */
    private val drawCommands = mutableListOf<DrawCommand>()

    /**
     * Strokes taken by undo, with the last one undone at the end; starting a new stroke empties
     * it.
     */
    private val undoneCommands = mutableListOf<DrawCommand>()

    /**
     * Strokes removed by the last clear, which one undo restores once no strokes remain.
     */
    private val clearedCommands = mutableListOf<DrawCommand>()

    private val inProgressTouchPoints = mutableListOf<CommandPoint>()

    private val liveScratchPadRelay = optionalBehaviorRelay<ScratchPad>(null)

    var liveScratchPad: ScratchPad? by optionalPropertyDelegate(liveScratchPadRelay)
        private set

    fun redo() {
        if (undoneCommands.isNotEmpty()) {
            drawCommands.add(undoneCommands.removeAt(undoneCommands.lastIndex))
            postLiveScratchPadUpdate()
        }
    }

    fun undo() {
        // Undo pops a stroke first. Only when none remain does it bring back what a clear removed,
        // and that restore cannot be redone.
        if (drawCommands.isNotEmpty()) {
            undoneCommands.add(drawCommands.removeAt(drawCommands.lastIndex))
            postLiveScratchPadUpdate()
        } else if (clearedCommands.isNotEmpty()) {
            drawCommands.addAll(clearedCommands)
            clearedCommands.clear()
            undoneCommands.clear()
            postLiveScratchPadUpdate()
        }
    }

    internal fun userScale(): Observable<Float> = userScaleRelay.hide()

    internal fun selectedBrush(): Observable<Brush> = selectedBrushRelay.hide()

    /**
     * A stroke becomes a command only with at least 3 points. A tap adds one point on down and one
     * on up, so its 2 points are dropped.
     */
    private fun getInProgressDrawCommand() = inProgressTouchPoints.takeIf { points ->
        points.size >= 3
    }?.let { points ->
        DrawCommand(points.toList(), selectedBrush, userScale)
    }

    fun liveScratchPad(): Observable<Optional<ScratchPad>> = liveScratchPadRelay.hide()

    /**
     * Replaces all history, so undo cannot step back past a loaded pad.
     */
    fun setScratchPad(newScratchPad: ScratchPad) {
        drawCommands.clear()
        drawCommands.addAll(newScratchPad.drawCommands.entries)
        undoneCommands.clear()
        clearedCommands.clear()
        liveScratchPad = newScratchPad
    }

    fun startTouch(x: Float, y: Float) {
        // Starting a stroke discards both redo history and a pending clear restore.
        undoneCommands.clear()
        clearedCommands.clear()
        inProgressTouchPoints.clear()
        addPoint(inProgressTouchPoints, x, y)
        postLiveScratchPadUpdate()
    }

    fun moveTouch(x: Float, y: Float) {
        addPoint(inProgressTouchPoints, x, y)
        postLiveScratchPadUpdate()
    }

    fun endTouch(x: Float, y: Float) {
        addPoint(inProgressTouchPoints, x, y)
        // The lift position is added before building, so it ends the stroke.
        getInProgressDrawCommand()?.also { inProgressDrawCommand ->
            drawCommands.add(inProgressDrawCommand)
        }
        inProgressTouchPoints.clear()
        postLiveScratchPadUpdate()
    }

    fun clear() {
        if (drawCommands.isNotEmpty()) {
            clearedCommands.clear()
            clearedCommands.addAll(drawCommands)
            undoneCommands.clear()
            drawCommands.clear()
            postLiveScratchPadUpdate()
        }
    }

    /**
     * Does nothing while no pad is set; otherwise it keeps the pad's other fields and replaces its
     * entries.
     */
    private fun postLiveScratchPadUpdate() {
        val currentPad = liveScratchPad
        if (currentPad != null) {

            // Entries are the committed strokes plus the in-progress one if it has 3 or more
            // points. flatten builds a new list, so the published pad does not share drawCommands.
            liveScratchPad = currentPad.copy(
                    drawCommands = currentPad.drawCommands.copy(
                            entries = listOf(
                                    drawCommands,
                                    listOf(getInProgressDrawCommand()),
                            ).flatten()
                                    .filterNotNull()
                    )
            )
        }
    }

    private fun addPoint(list: MutableList<CommandPoint>, x: Float, y: Float) {
        list.add(CommandPoint(x = x, y = y))
    }
}
