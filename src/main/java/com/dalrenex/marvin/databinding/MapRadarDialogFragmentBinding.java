/*
 * Binds the radar dialog layout to typed references: a back button, three buttons inside a toggle
 * group, a web view, a progress view and a title barrier. inflate loads
 * R.layout.map_radar_dialog_fragment, optionally attaches it, and calls bind. bind checks each of
 * the eight IDs against the given root in order and constructs the holder only when none is
 * missing. Any absence ends in an exception whose message carries the resource name of the first
 * missing view.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.dalrenex.marvin.R;
import com.dalrenex.marvin.ui.widget.PrintableWebView;
import com.dalrenex.marvin.ui.widget.PropellerView;

public final class MapRadarDialogFragmentBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same object passed into bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * R.id.backButton is the same app-wide ID constant the legend binding uses; each lookup is
     * limited to the root passed to bind, so the two layouts do not clash.
     */
    @NonNull
    public final ImageView backButton;

    /**
     * metEyeButton, satviewButton and windyButton share one type, so their positions in the
     * constructor call must line up with the matching parameters.
     */
    @NonNull
    public final MaterialButton metEyeButton;

    @NonNull
    public final PropellerView radarProgressView;

    @NonNull
    public final PrintableWebView radarWebView;

    @NonNull
    public final MaterialButton satviewButton;

    /**
     * The toggle group and the buttons are bound separately; bind does not check that the buttons
     * sit inside the group.
     */
    @NonNull
    public final MaterialButtonToggleGroup tabBar;

    @NonNull
    public final Barrier titleBarrier;

    @NonNull
    public final MaterialButton windyButton;

    /**
     * Private, so a binding with any null view cannot be created; bind is the only caller.
     */
    private MapRadarDialogFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView backButton, @NonNull MaterialButton metEyeButton,
            @NonNull PropellerView radarProgressView, @NonNull PrintableWebView radarWebView,
            @NonNull MaterialButton satviewButton,
            @NonNull MaterialButtonToggleGroup tabBar, @NonNull Barrier titleBarrier,
            @NonNull MaterialButton windyButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.metEyeButton = metEyeButton;
        this.radarProgressView = radarProgressView;
        this.radarWebView = radarWebView;
        this.satviewButton = satviewButton;
        this.tabBar = tabBar;
        this.titleBarrier = titleBarrier;
        this.windyButton = windyButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MapRadarDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MapRadarDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself; the parent, if given,
        // only provides layout params.
        View root = inflater.inflate(R.layout.map_radar_dialog_fragment, parent, false);
        // Callers setting attachToParent must pass a real parent, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MapRadarDialogFragmentBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing ID is reported.
        int id;
        // On a failed lookup, break jumps straight to the code after this block, skipping the
        // constructor.
        missingId: {
            // With the fixed order, a layout lacking both radarWebView and windyButton reports
            // radarWebView, the fourth lookup, and never reaches windyButton.
            id = R.id.backButton;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.metEyeButton;
            MaterialButton metEyeButton = ViewBindings.findChildViewById(rootView, id);
            if (metEyeButton == null) {
                break missingId;
            }

            id = R.id.radarProgressView;
            PropellerView radarProgressView = ViewBindings.findChildViewById(rootView, id);
            if (radarProgressView == null) {
                break missingId;
            }

            id = R.id.radarWebView;
            PrintableWebView radarWebView = ViewBindings.findChildViewById(rootView, id);
            if (radarWebView == null) {
                break missingId;
            }

            id = R.id.satviewButton;
            MaterialButton satviewButton = ViewBindings.findChildViewById(rootView, id);
            if (satviewButton == null) {
                break missingId;
            }

            id = R.id.tabBar;
            MaterialButtonToggleGroup tabBar = ViewBindings.findChildViewById(rootView, id);
            if (tabBar == null) {
                break missingId;
            }

            id = R.id.titleBarrier;
            Barrier titleBarrier = ViewBindings.findChildViewById(rootView, id);
            if (titleBarrier == null) {
                break missingId;
            }

            id = R.id.windyButton;
            MaterialButton windyButton = ViewBindings.findChildViewById(rootView, id);
            if (windyButton == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; otherwise this cast throws after the eight
            // lookups succeed.
            return new MapRadarDialogFragmentBinding((ConstraintLayout) rootView, backButton,
                    metEyeButton, radarProgressView, radarWebView, satviewButton, tabBar,
                    titleBarrier, windyButton);
        }
        // Reported as "package:id/name", for example "com.dalrenex.marvin:id/tabBar" when the
        // toggle group is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown at bind time, so a broken layout is caught as soon as the binding is created.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
