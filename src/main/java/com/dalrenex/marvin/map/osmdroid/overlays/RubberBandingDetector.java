/*
 * Tracks one long-press drag on a map view and passes its moves and its end to a listener.
 * startLongPress starts the drag, keeping a copy of the down event, if the listener accepts it.
 * onTouch then forwards moves and the lift of pointer 0. A second pointer marks a pinch, and
 * during a pinch moves are returned as not consumed.
 */
package com.dalrenex.marvin.map.osmdroid.overlays;

import android.view.MotionEvent;

import org.osmdroid.views.MapView;

public final class RubberBandingDetector {

    private final OnRubberBandingGestureListener mOnRubberBandingGestureListener;
    private MotionEvent mCurrentDownEvent;
    private boolean mInLongDrag;
    private boolean mInPinch;

    public RubberBandingDetector(OnRubberBandingGestureListener listener) {
        mOnRubberBandingGestureListener = listener;
    }

    public boolean onTouch(MapView mapView, MotionEvent e) {
        // The method works on a copy that is recycled in finally, so a listener must not keep the
        // event after its callback returns.
        MotionEvent event = MotionEvent.obtain(e);

        try {
            int id = event.getPointerId(event.getActionIndex());
            int action = event.getAction();
            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_POINTER_DOWN:
                case MotionEvent.ACTION_DOWN:
                    // A pointer with an id above 0 going down marks a pinch.
                    if (id > 0) {
                        mInPinch = true;
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_UP:
                    // Only the lift of pointer 0 ends the drag and returns true. Lifting pointer 1
                    // only clears the pinch.
                    if (id == 0) {
                        if (mInLongDrag) {
                            mOnRubberBandingGestureListener.onLongPressDragFinish(event);
                            cancelLongPress();
                            return true;
                        } else {
                            return false;
                        }
                    } else if (id == 1) {
                        mInPinch = false;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (id == 0 && mInLongDrag) {
                        mOnRubberBandingGestureListener.onLongPressDragMove(event);
                        // The move is consumed only while no pinch is active.
                        return !mInPinch;
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    cancelLongPress();
                    break;
            }

            return false;

        } finally {
            event.recycle();
        }
    }

    public void startLongPress(MotionEvent downEvent) {
        mCurrentDownEvent = MotionEvent.obtain(downEvent);
        // If the listener returns false, no drag starts and onTouch forwards nothing.
        mInLongDrag = mOnRubberBandingGestureListener.onLongPressDragStart(mCurrentDownEvent);
    }

    private void cancelLongPress() {
        mInLongDrag = false;
        mInPinch = false;
        if (mCurrentDownEvent != null) {
            mCurrentDownEvent.recycle();
            mCurrentDownEvent = null;
        }
    }

    public interface OnRubberBandingGestureListener {
        boolean onLongPressDragStart(MotionEvent downEvent);

        void onLongPressDragMove(MotionEvent event);

        void onLongPressDragFinish(MotionEvent event);
    }
}
