/*
 * Lets a child view be dragged vertically through a ViewDragHelper, between closed (top at 0) and
 * open (top at the panel's height). Touches are handled only when their raw Y lies over the target
 * view, or while a drag or settle is under way. The callback tracks the child's top in
 * mDraggingBorder and clamps it. On release it settles the child to one end, and it sets isOpen
 * when motion stops at an end, while computeScroll drives the settle.
 */
package com.dalrenex.marvin.smartbrief;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

/**
 * A {@link FrameLayout} that is able to be dragged open and closed inline with the display.
 */
public class DraggingPanel extends FrameLayout {
    private final double AUTO_OPEN_SPEED_LIMIT = 800.0;

    private ViewDragHelper mDragHelper;
    private int mDraggingState = 0;

    private View mTargetView;
    private int mDraggingBorder;

    private int mVerticalRange;

    public View getTargetView() {
        return mTargetView;
    }

    public void setTargetView(View targetView) {
        this.mTargetView = targetView;
    }

    public DraggingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // The helper must exist before touches arrive, because both touch methods use it without a
        // check.
        mDragHelper = ViewDragHelper.create(this, 1f, new DragHelperCallback());
        mIsOpen = false;

        super.onFinishInflate();
    }

    @Override
    protected void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
        // The whole height is the drag range, so the open position puts the child's top at the
        // panel's bottom edge.
        mVerticalRange = newHeight;
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);
    }

    private int[] xy = new int[2];

    private boolean isOverTargetView(MotionEvent ev) {
        if (getChildCount() == 0 || mTargetView == null)
            return false;

        // Both xy[1] and getRawY are screen coordinates, so the comparison holds wherever the
        // panel sits.
        mTargetView.getLocationOnScreen(xy);

        int top = xy[1] + mTargetView.getMeasuredHeight();
        int bottom = xy[1];

        // The check is strict at both ends: a target at screen y 200 with height 100 accepts raw y
        // 201 to 299.
        int y = (int) ev.getRawY();
        if (y > bottom && y < top)
            return true;
        else
            return false;//so do not respond
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isOverTargetView(ev) && mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // isMoving keeps feeding the helper after the finger leaves the target, so a running drag
        // is not dropped.
        if (isOverTargetView(event) || isMoving()) {
            mDragHelper.processTouchEvent(event);
            return true;
        } else
            return super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        // Advances the settle begun in onViewReleased by one frame per call, until the helper
        // reports that it is finished.
        if (mDragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    public boolean isMoving() {
        return mDraggingState == ViewDragHelper.STATE_DRAGGING || mDraggingState == ViewDragHelper.STATE_SETTLING;
    }

    private boolean mIsOpen = false;

    public boolean isOpen() {
        return mIsOpen;
    }

    public class DragHelperCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return true;
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == mDraggingState) { // no change
                return;
            }
            // mIsOpen changes only when motion stops exactly at 0 or at the range; a stop in
            // between keeps the old value.
            if ((mDraggingState == ViewDragHelper.STATE_DRAGGING || mDraggingState == ViewDragHelper.STATE_SETTLING) &&
                    state == ViewDragHelper.STATE_IDLE) {
                // the view stopped from moving.

                if (mDraggingBorder == 0) {
                    mIsOpen = false;
                    onStopDraggingToClosed();
                } else if (mDraggingBorder == mVerticalRange) {
                    mIsOpen = true;
                }
            }
            if (state == ViewDragHelper.STATE_DRAGGING) {
                onStartDragging();
            }
            mDraggingState = state;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            mDraggingBorder = top;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return mVerticalRange;
        }


        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            int topBound = getPaddingTop();
            int bottomBound = mVerticalRange;

            // With padding 0 and height 600, a drag to -40 gives 0 and a drag to 650 gives 600.
            return Math.min(Math.max(top, topBound), bottomBound);
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {

            float topBound = mVerticalRange;


            final boolean settleToOpen;
            if (mDraggingBorder == 0) {
                mIsOpen = false;
                return;
            } else if (mDraggingBorder == topBound) {
                mIsOpen = true;
                return;
            } else if (yvel > AUTO_OPEN_SPEED_LIMIT) {
                settleToOpen = true;
            } else if (yvel < -AUTO_OPEN_SPEED_LIMIT) {
                settleToOpen = false;
            } else if (mDraggingBorder > topBound / 2.0f) {
                settleToOpen = true;
            } else {
                settleToOpen = false;
            }

            int settleDestY;
            if (settleToOpen) {
                settleDestY = mVerticalRange;
            } else {
                settleDestY = 0;
            }
            // A true result means motion remains, and invalidating schedules computeScroll to keep
            // it going.
            if (mDragHelper.settleCapturedViewAt(0, settleDestY)) {
                postInvalidateOnAnimation();
            }
        }
    }

    private void onStartDragging() {
    }

    private void onStopDraggingToClosed() {
    }
}
