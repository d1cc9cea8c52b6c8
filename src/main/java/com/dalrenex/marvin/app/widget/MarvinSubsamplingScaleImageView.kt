/*
 * A SubsamplingScaleImageView that saves its current ImageViewState alongside the superclass
 * state. Once the image is ready it scales the image to cover the view, unless a saved state was
 * restored or the fit is turned off.
 */
package com.dalrenex.marvin.app.widget

import android.content.Context
import android.graphics.PointF
import android.os.Parcelable
import android.util.AttributeSet
import com.davemorrissey.labs.subscaleview.ImageViewState
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView

class MarvinSubsamplingScaleImageView : SubsamplingScaleImageView {

    var initialScaleFitSmallestDimension = true

    constructor(context: Context, attr: AttributeSet) : super(context, attr)

    constructor(context: Context) : super(context)

    var savedState: ImageViewState? = null
        private set

    override fun onSaveInstanceState(): Parcelable {
        // state is the superclass's current scale and center, wrapped together with the parent
        // state.
        return ScaleImageViewState(super.onSaveInstanceState(), state)
    }

    override fun onRestoreInstanceState(state: Parcelable) {

        // Any other Parcelable is dropped entirely and is not passed to super.
        if (state is ScaleImageViewState) {
            super.onRestoreInstanceState(state.wrapped)
            // This is exposed through a public getter, and its being non-null suppresses the
            // initial fit in onReady.
            savedState = state.state
        }
    }

    override fun onReady() {
        super.onReady()

        if (savedState == null && initialScaleFitSmallestDimension) {
            // Scale so the image fills the view along its smaller dimension, unless a saved state is being restored
            val scale = Math.max(
                (width - (paddingLeft + paddingRight)).toFloat() / sWidth,
                (height - (paddingBottom + paddingTop)).toFloat() / sHeight)

            setScaleAndCenter(scale, PointF(0f, 0f))
        }
    }
}
