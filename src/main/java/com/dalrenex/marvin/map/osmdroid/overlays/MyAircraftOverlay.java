/*
 * Draws the own aircraft on an osmdroid map as a rotated icon with a shadow, an optional range
 * circle, a track arrow with nautical-mile ticks, and a blinking line to the active waypoint.
 * attach sets up the paints and subscribes to flight status, icon settings and position streams;
 * detach drops those subscriptions and stops the blink timer. Position updates store the location
 * in zoom-independent projected coordinates, and draw converts them to screen pixels on every
 * frame. The waypoint is projected only when it changes, and a main-thread Handler toggles the
 * blink state every DTK_ANIMATION_DELAY_MS while attached.
 */
package com.dalrenex.marvin.map.osmdroid.overlays;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dalrenex.android.AttributesKt;
import com.dalrenex.android.ColorKt;
import com.dalrenex.marvin.app.MainThreadKt;
import com.dalrenex.marvin.app.flightdirector.FlightDirector;
import com.dalrenex.marvin.app.flightdirector.FlightStatusEvent;
import com.dalrenex.marvin.map.R;
import com.dalrenex.marvin.map.osmdroid.OsmDroidMapControllerKt;
import com.dalrenex.marvin.map.osmdroid.OsmDroidMapView;
import com.dalrenex.marvin.model.Waypoint;
import com.dalrenex.marvin.sensor.AircraftIconShape;
import com.dalrenex.marvin.sensor.MyAircraft;
import com.dalrenex.marvin.sensor.MyAircraftSettings;
import com.dalrenex.marvin.sensor.Position;
import com.dalrenex.marvin.util.Conversions;
import com.dalrenex.marvin.vector.VectorDrawableUtilsKt;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.Objects;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.osmdroid.util.PointL;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;

public final class MyAircraftOverlay extends AttachableOverlay {
    /**
     * Half-period of the waypoint line blink: the line is shown for 750 ms, then hidden for 750
     * ms.
     */
    private static final int DTK_ANIMATION_DELAY_MS = 750;
    private final MyAircraft mMyAircraft;
    private final MyAircraftSettings mMyAircraftSettings;
    private final FlightDirector mFlightDirector;

    private @Nullable Waypoint mActiveWaypoint;
    private @Nullable Double mCurrentLatitude = null;
    /**
     * Aircraft location in projected pixel space; null means there is no usable fix, and draw then
     * skips the whole overlay.
     */
    private @Nullable PointL mCurrentLocationProjected = null;
    /**
     * Scratch points reused on every frame so that drawing does not allocate.
     */
    private final PointL mLocationProjectionTemp = new PointL();
    private final PointL mActiveWaypointProjected = new PointL();
    private final PointL mActiveWaypointProjectedTemp = new PointL();
    /**
     * Icon rotation in degrees, derived from the true track minus 90; it keeps its last value when
     * a position has no track.
     */
    private float mAircraftRotation;
    private @Nullable Drawable mAircraftDrawable;
    private @Nullable Drawable mAircraftShadowDrawable;
    private final Matrix mDrawMatrix = new Matrix();

    private final Paint mDtkLinePaint = new Paint();
    private final Paint mDtkHighlightPaint = new Paint();
    private final Paint mTrackVectorShadowPaint = new Paint();
    private final Paint mTrackVectorPaint = new Paint();
    private final Paint mRangeRingPaint = new Paint();
    /**
     * Alphas captured from the paints in attach, restored after a zoom gesture has dimmed the
     * paints to 48.
     */
    private int mTrackVectorAlpha;
    private int mTrackVectorShadowAlpha;
    private int mRangeRingAlpha;
    private float mBaseTrackArrowStrokeWidth;

    private float mShadowDisplacement;
    /**
     * Set when the active waypoint changes, so that drawDtkLine re-projects it once on the next
     * frame instead of on every frame.
     */
    private boolean mReprojectActiveWaypoint;
    /**
     * Toggled by mDtkAnimationRunnable; the waypoint line is drawn only while this is true, which
     * produces the blink.
     */
    private boolean mDtkAnimationState;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * Icon settings start at 1.0, 0 and DEFAULT, and a setter rebuilds the drawable only when an
     * emitted value differs, so mAircraftDrawable stays null and nothing is drawn until one of
     * them changes.
     */
    private float mScale = 1.0f;
    private int mColor;
    private @NotNull AircraftIconShape mShape = AircraftIconShape.DEFAULT;

    private float mTrackArrowLengthNm;
    private boolean mShowBearingLine;
    private boolean mShowAircraftCircle;
    private float mAircraftCircleRadiusNm;

    @Inject
    public MyAircraftOverlay(MyAircraft myAircraft, MyAircraftSettings myAircraftSettings, FlightDirector flightDirector) {
        mMyAircraft = myAircraft;
        mMyAircraftSettings = myAircraftSettings;
        mFlightDirector = flightDirector;
    }

    /**
     * Paints need a Context, so they are configured here rather than in the constructor; every
     * subscription goes into mDisposables so that detach can drop them all together.
     */
    @Override
    public void attach(final @NotNull OsmDroidMapView mapView) {
        super.attach(mapView);
        final var context = mapView.getContext();
        final var resources = context.getResources();
        // SRC_IN keeps the icon's alpha but replaces its colour, turning a second copy of the icon
        // into a flat shadow silhouette.
        final var aircraftShadowColorFilter = new PorterDuffColorFilter(ContextCompat.getColor(context, R.color.maps_aircraft_shadow_color), PorterDuff.Mode.SRC_IN);
        mShadowDisplacement = resources.getDimensionPixelSize(R.dimen.maps_aircraft_shadow_displacement);

        mDtkLinePaint.setStyle(Paint.Style.STROKE);
        mDtkLinePaint.setColor(ContextCompat.getColor(context, R.color.maps_dtk_line));
        mDtkLinePaint.setAntiAlias(true);
        mDtkLinePaint.setStrokeWidth(resources.getDimensionPixelSize(R.dimen.maps_dtk_line_width));
        mDtkHighlightPaint.setStyle(Paint.Style.STROKE);
        mDtkHighlightPaint.setColor(ContextCompat.getColor(context, R.color.maps_dtk_highlight));
        mDtkHighlightPaint.setAntiAlias(true);
        mDtkHighlightPaint.setStrokeWidth(resources.getDimensionPixelSize(R.dimen.maps_dtk_highlight_width));
        mDtkHighlightPaint.setStrokeCap(Paint.Cap.ROUND);

        mTrackVectorPaint.setStyle(Paint.Style.STROKE);
        mTrackVectorPaint.setColor(AttributesKt.getMapColorLabelText(context));
        mTrackVectorPaint.setAntiAlias(true);
        mTrackVectorPaint.setStrokeCap(Paint.Cap.ROUND);
        mTrackVectorAlpha = mTrackVectorPaint.getAlpha();
        // Base unit for the track arrow: stroke widths, arrowhead size and tick visibility are all
        // multiples of it.
        mBaseTrackArrowStrokeWidth = resources.getDimension(R.dimen.maps_dtk_line_width);

        mTrackVectorShadowPaint.setStyle(Paint.Style.STROKE);
        mTrackVectorShadowPaint.setColor(AttributesKt.getMapColorLabelBackground(context));
        mTrackVectorShadowPaint.setAntiAlias(true);
        mTrackVectorShadowPaint.setStrokeCap(Paint.Cap.ROUND);
        mTrackVectorShadowAlpha = mTrackVectorShadowPaint.getAlpha();

        mRangeRingPaint.setStyle(Paint.Style.STROKE);
        mRangeRingPaint.setColor(AttributesKt.getColorOrangeOnSurface(context));
        mRangeRingPaint.setStrokeWidth(resources.getDimension(R.dimen.maps_aircraft_range_ring_width));
        mRangeRingPaint.setAntiAlias(true);
        mRangeRingAlpha = mRangeRingPaint.getAlpha();

        // Flight status is moved onto the main thread, because the handler writes state that draw
        // reads.
        mDisposables.add(mFlightDirector.flightStatusEvents().observeOn(AndroidSchedulers.mainThread()).subscribe(this::onFlightStatusUpdateEvent));
        mDisposables.add(mMyAircraftSettings.showAircraft().subscribe(ignored -> invalidateIfAttached()));
        mDisposables.add(mMyAircraftSettings.suppressAircraftOverlay().subscribe(ignored -> invalidateIfAttached()));

        // The same context and shadow filter are captured by all three icon setters, so any
        // colour, scale or shape change rebuilds both drawables consistently.
        mDisposables.add(mMyAircraftSettings.iconColor().subscribe(c -> setColor(context, aircraftShadowColorFilter, c)));
        mDisposables.add(mMyAircraftSettings.iconScale().subscribe(s -> setScale(context, aircraftShadowColorFilter, s)));
        mDisposables.add(mMyAircraftSettings.iconShape().subscribe(s -> setShape(context, aircraftShadowColorFilter, s)));
        mDisposables.add(mMyAircraftSettings.trackArrowLength().subscribe(this::setTrackArrowLength));
        mDisposables.add(mMyAircraftSettings.showBearingLine().subscribe(this::setShowBearingLine));
        mDisposables.add(mMyAircraftSettings.showCircle().subscribe(this::setShowAircraftCircle));
        mDisposables.add(mMyAircraftSettings.aircraftCircleRadius().subscribe(this::setAircraftCircleRadius));

        // Not moved to the main thread; updateAircraftPosition asserts the main thread, so this
        // stream has to emit there already.
        mDisposables.add(mMyAircraft.currentPosition().subscribe(this::updateAircraftPosition));

        // Starts the blink cycle; the runnable keeps reposting itself only while isAttached() is
        // true.
        mDtkAnimationHandler.postDelayed(mDtkAnimationRunnable, DTK_ANIMATION_DELAY_MS);
    }

    @Override
    public void detach() {
        super.detach();
        // clear() rather than dispose() leaves the container usable, so a later attach can add new
        // subscriptions.
        mDisposables.clear();
        mDtkAnimationHandler.removeCallbacks(mDtkAnimationRunnable);
    }

    private void onFlightStatusUpdateEvent(@NotNull FlightStatusEvent flightStatusUpdateEvent) {
        final var activeWaypoint = flightStatusUpdateEvent.getActiveWaypoint();

        // Objects.equals treats two nulls as equal, so repeated events with the same waypoint, or
        // with no waypoint, cause neither re-projection nor redraw.
        if (!Objects.equals(mActiveWaypoint, activeWaypoint)) {
            mActiveWaypoint = activeWaypoint;
            mReprojectActiveWaypoint = true;
            invalidateIfAttached();
        }
    }

    private void setScale(Context context, ColorFilter colorFilter, float scale) {
        // Negative scales are clamped to zero, for example -0.5 becomes 0.0, which makes the icon
        // zero-sized.
        final var sanitizedScale = Math.max(0.0f, scale);
        if (sanitizedScale != mScale) {
            mScale = sanitizedScale;
            updateAircraftDrawable(context, colorFilter);
        }
    }

    private void setColor(Context context, ColorFilter colorFilter, @ColorInt int color) {
        if (color != mColor) {
            mColor = color;
            updateAircraftDrawable(context, colorFilter);
        }
    }

    private void setShape(Context context, ColorFilter colorFilter, @NotNull AircraftIconShape shape) {
        if (shape != mShape) {
            mShape = shape;
            updateAircraftDrawable(context, colorFilter);
        }
    }

    private void setTrackArrowLength(Float lengthNm) {
        // A null length becomes 0, and drawTrackVectorAndAircraftCircle draws no arrow unless the
        // length is above zero.
        mTrackArrowLengthNm = lengthNm != null ? lengthNm : 0;
        invalidateIfAttached();
    }

    private void setShowBearingLine(boolean show) {
        mShowBearingLine = show;
        invalidateIfAttached();
    }

    private void setShowAircraftCircle(boolean show) {
        mShowAircraftCircle = show;
        invalidateIfAttached();
    }

    private void setAircraftCircleRadius(Float radiusNm) {
        // A null radius becomes 0, which hides the range circle just as turning it off does.
        mAircraftCircleRadiusNm = radiusNm != null ? radiusNm : 0;
        invalidateIfAttached();
    }

    /**
     * Builds two separate drawables from the same shape resource so that the icon and the shadow
     * can carry different colour filters.
     */
    private void updateAircraftDrawable(Context context, ColorFilter shadowColorFilter) {
        mAircraftDrawable = VectorDrawableUtilsKt.createVectorDrawable(context, mShape.getDrawableResource(), false, mScale);
        ColorKt.setInverseMultiplyFilter(mAircraftDrawable, mColor);

        mAircraftShadowDrawable = VectorDrawableUtilsKt.createVectorDrawable(context, mShape.getDrawableResource(), false, mScale);
        mAircraftShadowDrawable.setColorFilter(shadowColorFilter);

        invalidateIfAttached();
    }

    private void updateAircraftPosition(@Nullable Position position) {
        // Position is written here and read in draw, so both have to run on the main thread.
        MainThreadKt.assertMainThread();

        if (position == null) {
            // Aircraft position no longer available.
            mCurrentLocationProjected = null;
            return;
        }

        final var latitude = position.getLatitude();
        final var longitude = position.getLongitude();

        if (latitude != null && longitude != null) {
            // The PointL is allocated lazily and then reused, because a null value also serves as
            // the no-fix marker.
            if (mCurrentLocationProjected == null) {
                mCurrentLocationProjected = new PointL();
            }

            mCurrentLatitude = latitude;

            final var mapView = getAttachedMapView();

            final var projection = mapView.getProjection();
            // Stored in projected space rather than screen pixels, so that a later zoom or pan
            // needs no new fix; draw rescales it each frame.
            projection.toProjectedPixels(latitude, longitude, mCurrentLocationProjected);

            final var bestTrackEstimateDegrees = position.getBestTrackingEstimateTrue();
            if (bestTrackEstimateDegrees != null) {
                // The icon and the track arrow point along +x, so 90 is subtracted: a track of 90
                // (east) gives rotation 0, and a track of 0 (north) gives -90, which turns +x to
                // point up.
                mAircraftRotation = (float) (bestTrackEstimateDegrees - 90.0);
            }

            // postInvalidate is used because this method only requests a redraw.
            mapView.postInvalidate();
        } else {
            // Aircraft position no longer available
            mCurrentLatitude = null;
            // Both fields are cleared together, because draw needs both, and either being null
            // hides the aircraft.
            mCurrentLocationProjected = null;
        }
    }

    @Override
    public void draw(final @NonNull Canvas canvas, final @Nullable MapView mapView, final boolean shadow) {
        // Draws only on the non-shadow pass, and only when the settings allow the overlay and
        // there is a fix, a latitude and a built icon.
        if (!shadow && mMyAircraftSettings.shouldDrawAircraftOverlay() && mCurrentLocationProjected != null && mCurrentLatitude != null && mAircraftDrawable != null) {
            final var projection = mapView.getProjection();
            final var uncompensatedZoom = projection.getZoomLevel();
            final var compensatedZoomDifference = projection.getProjectedPowerDifference();

            // The power difference scales the stored projected point to the current zoom, giving
            // the aircraft's pixel position on this frame.
            final var currentLocationPixels = projection.getLongPixelsFromProjected(mCurrentLocationProjected, compensatedZoomDifference, true, mLocationProjectionTemp);
            // The waypoint line is drawn before the canvas is rotated, so it uses unrotated map
            // pixel coordinates and lies under the icon.
            drawDtkLine(canvas, projection, currentLocationPixels);

            // The matrix is built in three steps, centre the icon, rotate it, move it to the
            // aircraft, so the icon spins about its own centre.
            mDrawMatrix.reset();

            // Rotate about the center of the image.
            final var translateX = 0.5f * mAircraftDrawable.getIntrinsicWidth() * mScale;
            final var translateY = 0.5f * mAircraftDrawable.getIntrinsicHeight() * mScale;
            mDrawMatrix.postTranslate(-translateX, -translateY);

            // In track-up mode the icon is rotated to cancel the map's rotation, so it ignores the
            // stored track rotation.
            if (mapView.isTrackUpMode()) {
                mDrawMatrix.postRotate(-mapView.getMapOrientation() - 90);
            } else {
                mDrawMatrix.postRotate(mAircraftRotation);
            }

            mDrawMatrix.postTranslate(currentLocationPixels.x, currentLocationPixels.y);

            canvas.save();
            canvas.concat(mDrawMatrix);

            // The shadow is offset after concat, inside the rotated frame, so its displacement
            // turns with the icon; it is scaled so that larger icons cast a proportionally larger
            // offset.
            if (mAircraftShadowDrawable != null) {
                // Shadow
                canvas.save();
                canvas.translate(mShadowDisplacement * mScale, mShadowDisplacement * mScale);
                mAircraftShadowDrawable.draw(canvas);
                canvas.restore();
            }

            final var performingZoomGesture = OsmDroidMapControllerKt.isPerformingZoomGesture(mapView);
            // Pixels per nautical mile depend on latitude in this projection, so the scale is
            // measured at the aircraft's own latitude and the unrotated zoom level.
            final var pixelsPerNauticalMile = projection.metersToPixels((float) Conversions.nauticalMilesToMeters(1.0f), mCurrentLatitude, uncompensatedZoom);
            // Drawn in icon-local coordinates: offsetX and offsetY are the icon centre, and +x is
            // the direction of travel.
            drawTrackVectorAndAircraftCircle(canvas, pixelsPerNauticalMile, translateX, translateY, performingZoomGesture);

            // The icon is drawn last, so it sits on top of the circle and the arrow.
            mAircraftDrawable.draw(canvas);
            canvas.restore();
        }
    }

    private void drawTrackVectorAndAircraftCircle(@NotNull Canvas canvas, float pixelsPerNauticalMile, final float offsetX, final float offsetY, boolean performingZoomGesture) {
        // While zooming, all three paints drop to alpha 48 so that the scaled vector graphics stay
        // faint; otherwise the alphas captured in attach are restored.
        if (performingZoomGesture) {
            mRangeRingPaint.setAlpha(48);
            mTrackVectorShadowPaint.setAlpha(48);
            mTrackVectorPaint.setAlpha(48);
        } else {
            mRangeRingPaint.setAlpha(mRangeRingAlpha);
            mTrackVectorShadowPaint.setAlpha(mTrackVectorShadowAlpha);
            mTrackVectorPaint.setAlpha(mTrackVectorAlpha);
        }

        if (mShowAircraftCircle && mAircraftCircleRadiusNm > 0.0f) {
            final var circleRadiusPixels = mAircraftCircleRadiusNm * pixelsPerNauticalMile;
            // The circle is skipped when it would be hidden under the icon: with a half-height of
            // 24 px, the radius must exceed 19.2 px.
            if (circleRadiusPixels > 0.80f * offsetY) {
                canvas.drawCircle(offsetX, offsetY, circleRadiusPixels, mRangeRingPaint);
            }
        }

        if (mTrackArrowLengthNm > 0) {
            final var baseStrokeWidth = mBaseTrackArrowStrokeWidth;

            final float mUseBoldStrokes;
            final float mArrowHeadOffset;

            // Above 8 base widths per nautical mile the arrow switches to bold. With a base of 2
            // px and 20 px per nautical mile, the arrowhead offset becomes 8 px, the shadow stroke
            // 8 px and the main stroke 4 px.
            if (pixelsPerNauticalMile > 8 * baseStrokeWidth) {
                mUseBoldStrokes = 2.0f;
                mArrowHeadOffset = 4 * baseStrokeWidth;
            } else {
                mUseBoldStrokes = 1.0f;
                mArrowHeadOffset = 2 * baseStrokeWidth;
            }

            // Each element is drawn first with the wider shadow paint and then again with the
            // thinner main paint, so that it stands out against the map.
            final var trackArrowLengthPixels = mTrackArrowLengthNm * pixelsPerNauticalMile;

            mTrackVectorShadowPaint.setStrokeWidth(2.0f * baseStrokeWidth * (mUseBoldStrokes > 1.5f ? 2.0f : 1.0f));
            canvas.drawLine(offsetX, offsetY, offsetX + trackArrowLengthPixels, offsetY, mTrackVectorShadowPaint);
            canvas.drawLine(offsetX + trackArrowLengthPixels, offsetY, offsetX + trackArrowLengthPixels - mArrowHeadOffset, offsetY - 1.5f * mArrowHeadOffset, mTrackVectorShadowPaint);
            canvas.drawLine(offsetX + trackArrowLengthPixels, offsetY, offsetX + trackArrowLengthPixels - mArrowHeadOffset, offsetY + 1.5f * mArrowHeadOffset, mTrackVectorShadowPaint);

            // Ticks are drawn only when a nautical mile is more than 3 base widths long; otherwise
            // they would crowd together.
            if (pixelsPerNauticalMile > 3 * baseStrokeWidth) {
                final var strokeWidthCenter = 0.5f * baseStrokeWidth * (mUseBoldStrokes > 1.5f ? 2.0f : 1.0f);

                mTrackVectorShadowPaint.setStrokeWidth(2.0f * strokeWidthCenter);
                mTrackVectorPaint.setStrokeWidth(strokeWidthCenter);

                // One tick for each whole nautical mile strictly below the length. For 4 nm, ticks
                // fall at 1 and 3, because 2 is the midpoint and gets the taller centre cross; for
                // 3 nm, ticks fall at 1 and 2.
                for (int distNm = 1; distNm < mTrackArrowLengthNm; distNm++) {
                    final var xOffset = distNm * pixelsPerNauticalMile;
                    if (((float) distNm) == (0.5f * mTrackArrowLengthNm)) {
                        continue;
                    }
                    canvas.drawLine(offsetX + xOffset, offsetY - mArrowHeadOffset, offsetX + xOffset, offsetY + mArrowHeadOffset, mTrackVectorShadowPaint);
                    canvas.drawLine(offsetX + xOffset, offsetY - mArrowHeadOffset, offsetX + xOffset, offsetY + mArrowHeadOffset, mTrackVectorPaint);
                }
            }

            // Resets the width after the tick loop has narrowed it, before the centre cross and
            // the arrow itself are drawn.
            mTrackVectorPaint.setStrokeWidth(baseStrokeWidth * (mUseBoldStrokes > 1.5f ? 2.0f : 1.0f));

            // Center cross track
            canvas.drawLine(offsetX + 0.5f * mTrackArrowLengthNm * pixelsPerNauticalMile, offsetY - 1.5f * mArrowHeadOffset, offsetX + 0.5f * mTrackArrowLengthNm * pixelsPerNauticalMile, offsetY + 1.5f * mArrowHeadOffset, mTrackVectorPaint);
            // Arrow proper
            canvas.drawLine(offsetX, offsetY, offsetX + trackArrowLengthPixels, offsetY, mTrackVectorPaint);
            canvas.drawLine(offsetX + trackArrowLengthPixels, offsetY, offsetX + trackArrowLengthPixels - mArrowHeadOffset, offsetY - 1.5f * mArrowHeadOffset, mTrackVectorPaint);
            canvas.drawLine(offsetX + trackArrowLengthPixels, offsetY, offsetX + trackArrowLengthPixels - mArrowHeadOffset, offsetY + 1.5f * mArrowHeadOffset, mTrackVectorPaint);
        }
    }

    private void drawDtkLine(@NotNull Canvas canvas, Projection projection, @NotNull PointL originPixels) {
        if (mActiveWaypoint == null)
            return;

        // Re-projects only after a waypoint change; the projected point then stays valid across
        // zooms, because it is rescaled on each frame.
        if (mReprojectActiveWaypoint) {
            mReprojectActiveWaypoint = false;
            projection.toProjectedPixels(mActiveWaypoint.getLatitude(), mActiveWaypoint.getLongitude(), mActiveWaypointProjected);
        }

        if (mShowBearingLine && mDtkAnimationState) {
            final var compensatedZoomDifference = projection.getProjectedPowerDifference();
            // Converted on every visible frame, because the projected point has to be matched to
            // the current zoom.
            final var activeWaypointPixels = projection.getLongPixelsFromProjected(mActiveWaypointProjected, compensatedZoomDifference, true, mActiveWaypointProjectedTemp);

            // Draw line from ownship to waypoint
            canvas.drawLine(originPixels.x, originPixels.y, activeWaypointPixels.x, activeWaypointPixels.y, mDtkHighlightPaint);
            // Drawn after the wider round-capped highlight stroke, so the highlight shows as an
            // outline on both sides of the line.
            canvas.drawLine(originPixels.x, originPixels.y, activeWaypointPixels.x, activeWaypointPixels.y, mDtkLinePaint);
        }
    }

    /**
     * Runs on the main looper, so the state flip and the redraw happen on the same thread as draw.
     */
    private final Handler mDtkAnimationHandler = new Handler(Looper.getMainLooper());
    private final Runnable mDtkAnimationRunnable = new Runnable() {
        @Override
        public void run() {
            // The flip happens even after detach, but the runnable does not repost then, so the
            // cycle stops until attach posts it again.
            mDtkAnimationState = !mDtkAnimationState;
            if (isAttached()) {
                mDtkAnimationHandler.postDelayed(mDtkAnimationRunnable, DTK_ANIMATION_DELAY_MS);
                invalidateIfAttached();
            }
        }
    };

    @Override
    public int getPreferredZOrder() {
        return 100;
    }
}
