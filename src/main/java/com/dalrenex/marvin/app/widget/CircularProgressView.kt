/*
 * Draws a ring-shaped progress indicator: a full background circle, a foreground arc sized by an
 * animated progress value, and a centered percentage label. Setting progress clamps it and either
 * animates a separate rendered value (once laid out) or assigns it directly, and onDraw reads the
 * arc from that rendered value but the label from progress itself. Colors and stroke width are
 * read from styled attributes in init, and the text color and stroke width setters copy changes
 * into the paints before invalidating.
 */
package com.dalrenex.marvin.app.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import com.dalrenex.android.getColorOnBackground
import com.dalrenex.android.getColorPrimary
import com.dalrenex.android.invalidateIfChanged
import com.dalrenex.marvin.R
import com.dalrenex.marvin.util.MathUtils
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Android canvas angles grow clockwise from three o'clock, so -90 starts every arc at twelve
 * o'clock.
 */
private const val START_ANGLE = -90F

private const val SWEEP_ANGLE = 360F

class CircularProgressView
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
	private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
		style = Paint.Style.STROKE
	}
	private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG or Paint.LINEAR_TEXT_FLAG).apply {
		textAlign = Paint.Align.CENTER
	}
	private val rect = RectF()

	@get:ColorInt
	var progressBackgroundColor by invalidateIfChanged(Color.WHITE)

	@get:ColorInt
	var progressForegroundColor by invalidateIfChanged(Color.BLACK)

	@get:ColorInt
	var textColor by object : ObservableProperty<Int>(Color.BLACK) {
		override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
			if (oldValue != newValue) {
				textPaint.color = newValue
				invalidate()
			}
		}
	}

	var strokeWidth by object : ObservableProperty<Float>(0F) {
		override fun afterChange(property: KProperty<*>, oldValue: Float, newValue: Float) {
			if (oldValue != newValue) {
				paint.strokeWidth = newValue
				invalidate()
			}
		}
	}

	var drawProgress by invalidateIfChanged(true)

	var drawText by invalidateIfChanged(true)

	/**
	 * Must be a value between 0 and 1
	 */
	var progress by object : ObservableProperty<Float>(0F) {
		override fun afterChange(property: KProperty<*>, oldValue: Float, newValue: Float) {
			if (oldValue != newValue) {
				// Only the arc uses the clamped value; the stored progress keeps what was
				// assigned.
				val clamped = MathUtils.clamp(newValue, 0F, 1F)
				// Cancelling first lets the new animation start from wherever renderedProgress was
				// left, so the arc moves on without jumping.
				animator.cancel()

				// Before layout nothing is on screen to animate, so the value is applied at once.
				if (isLaidOut) {
					animator.setFloatValues(renderedProgress, clamped)
					animator.duration = animationDuration
					animator.start()
				} else {
					renderedProgress = clamped
				}

				invalidate()
			}
		}
	}

	// Value the arc is actually drawn with; it trails progress while the animator runs.
	private var renderedProgress = 0F

	private val animator = ValueAnimator().apply {
		addUpdateListener { animation ->
			renderedProgress = animation.animatedValue as Float
			invalidate()
		}
	}

	@Suppress("WeakerAccess")
	var animationDuration = 500L

	init {
		// Values are assigned through the property setters, so the text and stroke paints pick
		// them up here.
		context.obtainStyledAttributes(attrs, R.styleable.CircularProgressView, defStyleAttr, 0).apply {
			progressBackgroundColor = getColor(R.styleable.CircularProgressView_backgroundProgressColor, context.getColor(com.dalrenex.marvin.core.R.color.color_disabled_on_background))
			progressForegroundColor = getColor(R.styleable.CircularProgressView_foregroundProgressColor, context.getColorPrimary())
			textColor = getColor(R.styleable.CircularProgressView_android_textColor, context.getColorOnBackground())
			strokeWidth = getDimensionPixelSize(R.styleable.CircularProgressView_android_strokeWidth, resources.getDimensionPixelSize(R.dimen.circular_progress_view_stroke_width_default)).toFloat()
		}.recycle()
	}

	override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
		super.onSizeChanged(width, height, oldWidth, oldHeight)
		// Text size follows the smaller side, for example 140 by 100 px gives 100 / 3.5 ≈ 28.6 px.
		val size = width.coerceAtMost(height)
		textPaint.textSize = size / 3.5F
	}

	override fun onDraw(canvas: Canvas) {
		val halfStroke = strokeWidth / 2F
		// The stroke is centered on the arc path, so insetting by half its width keeps it inside
		// the view bounds.
		rect.set(halfStroke, halfStroke, width - halfStroke, height - halfStroke)

		paint.color = progressBackgroundColor
		canvas.drawArc(rect, START_ANGLE, SWEEP_ANGLE, false, paint)

		if (drawProgress) {
			paint.color = progressForegroundColor
			// For example, a renderedProgress of 0.25 sweeps 90 degrees, a quarter ring ending at
			// three o'clock.
			canvas.drawArc(rect, START_ANGLE, SWEEP_ANGLE * renderedProgress, false, paint)
		}

		if (drawText) {
			val x = width / 2F
			// Ascent is negative, so subtracting the mean of descent and ascent moves the baseline
			// down until the glyphs sit centered.
			val y = height / 2F - (textPaint.descent() + textPaint.ascent()) / 2F
			// toInt truncates, so 0.999 shows as 99%.
			canvas.drawText("${(progress * 100).toInt()}%", x, y, textPaint)
		}
	}
}
