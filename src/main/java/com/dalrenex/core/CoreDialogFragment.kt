package com.dalrenex.core

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Rect
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dalrenex.android.GlobalUiHandler
import com.dalrenex.android.defaultTag
import com.dalrenex.android.isLandscape
import com.dalrenex.android.isLargeDevice
import com.dalrenex.android.readTypedValue
import com.dalrenex.android.showSafely
import com.dalrenex.marvin.core.R

private const val ARG_X_OFFSET = "coreDialogFragment.xOffset"
private const val ARG_Y_OFFSET = "coreDialogFragment.yOffset"
private const val ARG_GRAVITY = "coreDialogFragment.gravity"
private const val ARG_DIM_AMOUNT = "coreDialogFragment.dimAmount"

/**
 * Base class for dialog fragments. Subclasses supply their content through [onCreateContentView]
 * and [onContentViewCreated]; the window takes the size of [layout] and, when set through the
 * helpers below, the anchor position and dim amount held in the arguments.
 */
abstract class CoreDialogFragment : DialogFragment() {

    /** How the dialog window is sized. */
    open val layout: DialogLayout
        get() = DialogLayout.FIXED_WIDTH

    abstract fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?

    open fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {}

    /**
     * Called for a back press in the dialog. Returns true when handled; otherwise the dialog
     * handles it (cancels, if cancelable).
     */
    open fun onBackPressed(): Boolean = false

    /** Every touch event of the dialog window passes through here. */
    open fun dispatchDialogTouchEvent(ev: MotionEvent): Boolean =
        (dialog as? CoreDialog)?.superDispatchTouchEvent(ev) ?: false

    override fun onCreate(savedInstanceState: Bundle?) {
        ensureArguments()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = CoreDialog()
        dialog.onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!onBackPressed()) {
                    // Hands the press on to the dialog's own handling.
                    isEnabled = false
                    dialog.onBackPressedDispatcher.onBackPressed()
                    isEnabled = true
                }
            }
        })
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        onCreateContentView(inflater, container, savedInstanceState)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onContentViewCreated(view, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        updateWindowLayout()
    }

    /**
     * Applies the layout size, and the gravity, offsets and dim amount from the arguments, to the
     * dialog window. Does nothing while there is no window.
     */
    fun updateWindowLayout() {
        val window = dialog?.window ?: return
        val args = ensureArguments()
        val dimensions = layout.dimensions(window)
        window.setLayout(dimensions.width, dimensions.height)
        if (args.containsKey(ARG_GRAVITY)) {
            val attributes = window.attributes
            attributes.gravity = args.getInt(ARG_GRAVITY)
            attributes.x = args.getInt(ARG_X_OFFSET)
            attributes.y = args.getInt(ARG_Y_OFFSET)
            window.attributes = attributes
        }
        if (args.containsKey(ARG_DIM_AMOUNT)) {
            window.setDimAmount(args.getFloat(ARG_DIM_AMOUNT))
        }
    }

    private inner class CoreDialog : ComponentDialog(requireContext(), theme) {
        override fun dispatchTouchEvent(ev: MotionEvent): Boolean = dispatchDialogTouchEvent(ev)

        fun superDispatchTouchEvent(ev: MotionEvent): Boolean = super.dispatchTouchEvent(ev)
    }
}

inline fun <reified T : CoreDialogFragment> FragmentManager.findOrCreate(
    factory: () -> T,
): T {
    // The factory runs only when no fragment of type T is registered under the class's default
    // tag, so an existing instance is reused instead of being duplicated.
    return findFragmentByTag(T::class.defaultTag) as? T ?: factory()
}

/**
 * isAdded is checked only when this is called; the action is posted to the main thread and runs
 * later.
 */
inline fun <reified T : CoreDialogFragment> Fragment.runIfAdded(noinline action: (T) -> Unit) {
    val thisWasAdded = isAdded
    if (thisWasAdded) {
        val dialog = parentFragmentManager.findFragmentByTag(T::class.defaultTag) as? T
        if (dialog != null) GlobalUiHandler.postMainThread { action(dialog) }
    }
}

/**
 * Anchors the dialog to [targetViewRect]. [activityRect] is the rectangle of the parent view
 * that this fragment will be attached to. The dialog will be positioned according to the
 * edges of [targetViewRect] (left, top, right, bottom) selected by the given gravities.
 */
@SuppressLint("RtlHardcoded")
fun <T : CoreDialogFragment> T.withAnchorView(
    targetViewRect: Rect,
    activityRect: Rect,
    systemInsets: Rect,
    gravityHorizontal: Int,
    gravityVertical: Int,
): T {
    val args = ensureArguments()
    val xAnchor = when (gravityHorizontal) {
        // LEFT gravity anchors to the target's right edge, so the dialog's left side sits just
        // past the target.
        Gravity.LEFT -> targetViewRect.right
        Gravity.CENTER_HORIZONTAL -> {
            targetViewRect.left + (targetViewRect.right - targetViewRect.left) / 2
        }
        // RIGHT gravity measures from the activity's right edge to the target's left edge, so the
        // dialog ends where the target starts.
        Gravity.RIGHT -> {
            // Calculate the number of pixels from the RIGHT edge the anchor rectangle is.
            activityRect.width() - targetViewRect.left
        }
        else -> {
            // An unsupported gravity throws IllegalStateException before any argument is written.
            error("Invalid horizontal gravity: $gravityHorizontal")
        }
    }
    val insetOffsetLeft = when (gravityHorizontal) {
        Gravity.LEFT -> systemInsets.left
        // The centre offset is the midpoint of the area left after the insets. With width 1000,
        // left inset 0 and right inset 100, the centre is 450, so a target centred at 600 gives
        // xOffset 150.
        Gravity.CENTER_HORIZONTAL -> {
            (activityRect.width() + systemInsets.left - systemInsets.right) / 2
        }
        Gravity.RIGHT -> systemInsets.right
        else -> {
            error("Invalid horizontal gravity: $gravityHorizontal")
        }
    }
    val insetOffsetTop = when (gravityVertical) {
        Gravity.CENTER_VERTICAL -> {
            (activityRect.height() + systemInsets.top - systemInsets.bottom) / 2
        }
        Gravity.BOTTOM -> systemInsets.bottom
        Gravity.TOP -> systemInsets.top
        else -> {
            error("Invalid vertical gravity: $gravityVertical")
        }
    }
    // Calculate offsets that will need to be applied to the activity rectangle.
    val xOffset = xAnchor - insetOffsetLeft
    val yOffset = when (gravityVertical) {
        // TOP uses the target's bottom edge, so the dialog opens below the target.
        Gravity.TOP -> {
            // Calculate the number of pixels from the TOP edge the anchor rectangle is.
            targetViewRect.bottom - insetOffsetTop
        }
        Gravity.CENTER_VERTICAL -> {
            targetViewRect.top + (targetViewRect.bottom - targetViewRect.top) / 2 - insetOffsetTop
        }
        Gravity.BOTTOM -> {
            // Calculate the number of pixels from the BOTTOM edge the anchor rectangle is.
            activityRect.height() - targetViewRect.top - insetOffsetTop
        }
        else -> {
            error("Invalid vertical gravity: $gravityVertical")
        }
    }
    args.putInt(ARG_X_OFFSET, xOffset)
    args.putInt(ARG_Y_OFFSET, yOffset)
    // Both gravities are stored as one combined flag value.
    args.putInt(ARG_GRAVITY, gravityHorizontal or gravityVertical)
    return this
}

fun <T : CoreDialogFragment> T.withDimAmount(dimAmount: Float): T {
    ensureArguments().putFloat(ARG_DIM_AMOUNT, dimAmount)
    return this
}

fun <T : CoreDialogFragment> T.withNoTitle(): T {
    setStyle(DialogFragment.STYLE_NO_TITLE, 0)
    return this
}

fun <T : CoreDialogFragment> T.showOrUpdate(fragmentManager: FragmentManager) {
    // If this fragment is already added then the dialog must be updated, but it cannot be
    // shown again.
    if (isAdded) updateWindowLayout()
    // Otherwise, the fragment must be shown.
    else showSafely(fragmentManager)
}

/**
 * A fraction resolves against the screen's longer or shorter side, and the smaller result wins. An
 * attribute that is neither a dimension nor a fraction resolves to 0, which then wins the minimum.
 */
fun Window.getDialogMaxWidth(): Int {
    val typedValueMajor = TypedValue()
    val typedValueMinor = TypedValue()
    val dm = context.resources.displayMetrics
    val major = getMajorLength().toFloat()
    val minor = getMinorLength().toFloat()
    context.readTypedValue(R.attr.dialogMaxWidthMajor, typedValueMajor)
    context.readTypedValue(R.attr.dialogMaxWidthMinor, typedValueMinor)
    return minOf(
        typedValueMajor.toDimension(dm, major),
        typedValueMinor.toDimension(dm, minor),
    ).toInt()
}

fun Window.getDialogMaxWideWidth(): Int {
    val typedValueMajor = TypedValue()
    val typedValueMinor = TypedValue()
    val dm = context.resources.displayMetrics
    val major = getMajorLength().toFloat()
    val minor = getMinorLength().toFloat()
    context.readTypedValue(R.attr.dialogMaxWideWidthMajor, typedValueMajor)
    context.readTypedValue(R.attr.dialogMaxWideWidthMinor, typedValueMinor)
    return minOf(
        typedValueMajor.toDimension(dm, major),
        typedValueMinor.toDimension(dm, minor),
    ).toInt()
}

fun Window.getDialogMaxHeight(): Int {
    val typedValueMajor = TypedValue()
    val typedValueMinor = TypedValue()

    val dm = context.resources.displayMetrics
    val major = getMajorLength().toFloat()
    val minor = getMinorLength().toFloat()
    context.readTypedValue(R.attr.dialogMaxHeightMajor, typedValueMajor)
    context.readTypedValue(R.attr.dialogMaxHeightMinor, typedValueMinor)
    val majorValue = typedValueMajor.toDimension(dm, major)
    val minorValue = typedValueMinor.toDimension(dm, minor)
    // Large devices take the smaller bound. Others use the minor value in landscape and the major
    // value in portrait.
    return if (context.isLargeDevice) {
        minOf(majorValue, minorValue).toInt()
    } else {
        if (context.resources.isLandscape) minorValue else majorValue
    }.toInt()
}

/**
 * This is the longer screen side, whatever the orientation.
 */
fun Window.getMajorLength(): Int {
    val metrics = context.resources.displayMetrics
    return maxOf(metrics.widthPixels, metrics.heightPixels)
}

fun Window.getMinorLength(): Int {
    val metrics = context.resources.displayMetrics
    return minOf(metrics.widthPixels, metrics.heightPixels)
}

private fun TypedValue.toDimension(dm: DisplayMetrics, fraction: Float): Float {
    return when (type) {
        TypedValue.TYPE_DIMENSION -> getDimension(dm)
        // Both bases are the same length, so "%" and "%p" fractions resolve alike. For example,
        // 0.8 of 1080 gives 864.
        TypedValue.TYPE_FRACTION -> getFraction(fraction, fraction)
        else -> 0f
    }
}
