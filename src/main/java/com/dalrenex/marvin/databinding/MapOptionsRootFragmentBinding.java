/*
 * Binds the map options layout, a scrolling list with one settings entry and nine toggle rows, to
 * typed fields. inflate creates the tree from R.layout.map_options_root_fragment and can attach it
 * to a parent. It then hands the root to bind, which looks up ten children in a set order. Only a
 * complete set reaches the private constructor; otherwise an exception names the first absent ID.
 * The returned object keeps final references only, so it reflects the views found at bind time and
 * never searches again.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;
import com.dalrenex.marvin.ui.widget.CheckableTextView;
import com.dalrenex.marvin.ui.widget.SimpleListItemView;

public final class MapOptionsRootFragmentBinding implements ViewBinding {
    /**
     * Exposed through getRoot as the NestedScrollView itself, so callers can use scroll-specific
     * methods without casting.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * The one child declared as SimpleListItemView; the generic lookup casts to the local
     * variable's type, so if the layout uses another view class under this ID a ClassCastException
     * is raised at the assignment in bind.
     */
    @NonNull
    public final SimpleListItemView drawerSettings;

    /**
     * This and the eight fields below share the CheckableTextView type, each bound to its own ID.
     */
    @NonNull
    public final CheckableTextView showAircraftSwitch;

    @NonNull
    public final CheckableTextView showBearingLine;

    @NonNull
    public final CheckableTextView showCircleSwitch;

    @NonNull
    public final CheckableTextView showHudSwitch;

    @NonNull
    public final CheckableTextView showPlanMarkersSwitch;

    @NonNull
    public final CheckableTextView showRocketBoxesSwitch;

    @NonNull
    public final CheckableTextView showRunwaysSwitch;

    @NonNull
    public final CheckableTextView showTrackPointer;

    @NonNull
    public final CheckableTextView showWeatherColoursSwitch;

    /**
     * Nine parameters have the same type, so the compiler cannot catch a swapped argument; the
     * order must match the call in bind exactly or a field will silently point at the wrong
     * toggle.
     */
    private MapOptionsRootFragmentBinding(@NonNull NestedScrollView rootView,
            @NonNull SimpleListItemView drawerSettings,
            @NonNull CheckableTextView showAircraftSwitch,
            @NonNull CheckableTextView showBearingLine,
            @NonNull CheckableTextView showCircleSwitch, @NonNull CheckableTextView showHudSwitch,
            @NonNull CheckableTextView showPlanMarkersSwitch,
            @NonNull CheckableTextView showRocketBoxesSwitch,
            @NonNull CheckableTextView showRunwaysSwitch,
            @NonNull CheckableTextView showTrackPointer,
            @NonNull CheckableTextView showWeatherColoursSwitch) {
        this.rootView = rootView;
        this.drawerSettings = drawerSettings;
        this.showAircraftSwitch = showAircraftSwitch;
        this.showBearingLine = showBearingLine;
        this.showCircleSwitch = showCircleSwitch;
        this.showHudSwitch = showHudSwitch;
        this.showPlanMarkersSwitch = showPlanMarkersSwitch;
        this.showRocketBoxesSwitch = showRocketBoxesSwitch;
        this.showRunwaysSwitch = showRunwaysSwitch;
        this.showTrackPointer = showTrackPointer;
        this.showWeatherColoursSwitch = showWeatherColoursSwitch;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static MapOptionsRootFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root's layout params come from the layout file alone.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MapOptionsRootFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach so it returns the NestedScrollView root rather than
        // the parent; attaching is done below instead.
        View root = inflater.inflate(R.layout.map_options_root_fragment, parent, false);
        // A true flag with a null parent fails here, because addView is called on parent without a
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MapOptionsRootFragmentBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing ID is reported.
        int id;
        // Leaving the block by break bypasses construction, so the code after it runs only when a
        // lookup returned null.
        missingId: {
            // Lookups follow this sequence, so with showCircleSwitch and showRunwaysSwitch both
            // absent, the break happens at showCircleSwitch after three successful lookups and the
            // later IDs are not searched.
            id = R.id.drawerSettings;
            SimpleListItemView drawerSettings = ViewBindings.findChildViewById(rootView, id);
            if (drawerSettings == null) {
                break missingId;
            }

            id = R.id.showAircraftSwitch;
            CheckableTextView showAircraftSwitch = ViewBindings.findChildViewById(rootView, id);
            if (showAircraftSwitch == null) {
                break missingId;
            }

            id = R.id.showBearingLine;
            CheckableTextView showBearingLine = ViewBindings.findChildViewById(rootView, id);
            if (showBearingLine == null) {
                break missingId;
            }

            id = R.id.showCircleSwitch;
            CheckableTextView showCircleSwitch = ViewBindings.findChildViewById(rootView, id);
            if (showCircleSwitch == null) {
                break missingId;
            }

            id = R.id.showHudSwitch;
            CheckableTextView showHudSwitch = ViewBindings.findChildViewById(rootView, id);
            if (showHudSwitch == null) {
                break missingId;
            }

            id = R.id.showPlanMarkersSwitch;
            CheckableTextView showPlanMarkersSwitch = ViewBindings.findChildViewById(rootView, id);
            if (showPlanMarkersSwitch == null) {
                break missingId;
            }

            id = R.id.showRocketBoxesSwitch;
            CheckableTextView showRocketBoxesSwitch = ViewBindings.findChildViewById(rootView, id);
            if (showRocketBoxesSwitch == null) {
                break missingId;
            }

            id = R.id.showRunwaysSwitch;
            CheckableTextView showRunwaysSwitch = ViewBindings.findChildViewById(rootView, id);
            if (showRunwaysSwitch == null) {
                break missingId;
            }

            id = R.id.showTrackPointer;
            CheckableTextView showTrackPointer = ViewBindings.findChildViewById(rootView, id);
            if (showTrackPointer == null) {
                break missingId;
            }

            id = R.id.showWeatherColoursSwitch;
            CheckableTextView showWeatherColoursSwitch = ViewBindings.findChildViewById(rootView, id);
            if (showWeatherColoursSwitch == null) {
                break missingId;
            }

            // Succeeds only when the layout's root really is a NestedScrollView; any other root
            // class throws ClassCastException here.
            return new MapOptionsRootFragmentBinding((NestedScrollView) rootView, drawerSettings,
                    showAircraftSwitch, showBearingLine, showCircleSwitch, showHudSwitch,
                    showPlanMarkersSwitch, showRocketBoxesSwitch, showRunwaysSwitch,
                    showTrackPointer, showWeatherColoursSwitch);
        }
        // id still holds the failed lookup's ID, so the message names that view, for example
        // "com.dalrenex.marvin:id/showHudSwitch".
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as a NullPointerException at bind time, carrying the resource
        // name built above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
