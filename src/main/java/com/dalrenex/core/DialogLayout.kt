package com.dalrenex.core

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import com.dalrenex.marvin.ui.Dimensions

/**
 * Sizes are computed from the window on every call, so they follow the current display metrics and
 * orientation. FIXED_WIDTH_UNBOUNDED_HEIGHT yields the same dimensions as FIXED_WIDTH.
 */
enum class DialogLayout(val dimensions: (Window) -> Dimensions) {
    /** The dialog has a width of [R.attr.dialogMaxWidthMajor] or [R.attr.dialogMaxWidthMinor] and a height of [WRAP_CONTENT]. */
    FIXED_WIDTH({ Dimensions(it.getDialogMaxWidth(), WRAP_CONTENT) }),
    /** The dialog has a width of [R.attr.dialogMaxWideWidthMajor] or [R.attr.dialogMaxWideWidthMinor] and a height of [WRAP_CONTENT]. */
    FIXED_WIDTH_WIDE({ Dimensions(it.getDialogMaxWideWidth(), WRAP_CONTENT) }),
    /** The dialog has a width of [R.attr.dialogMaxWidthMajor] or [R.attr.dialogMaxWidthMinor] and a height of [WRAP_CONTENT]. */
    FIXED_WIDTH_UNBOUNDED_HEIGHT({ Dimensions(it.getDialogMaxWidth(), WRAP_CONTENT) }),
    /** The dialog has a width of [R.attr.dialogMaxWidthMajor] or [R.attr.dialogMaxWidthMinor] and a height of [MATCH_PARENT]. */
    FIXED_WIDTH_FILL_HEIGHT({ Dimensions(it.getDialogMaxWidth(), MATCH_PARENT) }),
    /**
     * The dialog has a width of [R.attr.dialogMaxWidthMajor] or [R.attr.dialogMaxWidthMinor] and a
     * height of [R.attr.dialogMaxHeightMajor] or [R.attr.dialogMaxHeightMinor].
     */
    FIXED_SIZE({ Dimensions(it.getDialogMaxWidth(), it.getDialogMaxHeight()) }),
    /**
     * The dialog has a width of [R.attr.dialogMaxWideWidthMajor] or [R.attr.dialogMaxWideWidthMinor]
     * and a height of [R.attr.dialogMaxHeightMajor] or [R.attr.dialogMaxHeightMinor].
     */
    FIXED_SIZE_WIDE({ Dimensions(it.getDialogMaxWideWidth(), it.getDialogMaxHeight()) }),
    /**
     * The dialog has a width and height of [MATCH_PARENT].
     */
    FILL_PARENT({ Dimensions(MATCH_PARENT, MATCH_PARENT) })
}
