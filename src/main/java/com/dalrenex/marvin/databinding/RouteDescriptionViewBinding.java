/*
 * Holds typed references to three views of the route_description_view layout: a MaterialButton, a
 * MaterialCardView and a TableLayout. Callers either call inflate, which adds the layout's views
 * to an existing parent and then binds that parent, or call bind on a view tree that already
 * contains them. bind resolves the three ids in turn and throws on the first one it cannot find,
 * so a returned binding never holds a null field.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.dalrenex.marvin.R;

public final class RouteDescriptionViewBinding implements ViewBinding {
  /**
   * rootView is whatever view was passed to bind; after inflate it is the caller's parent, not a
   * view created from the layout, so getRoot hands back that container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton routeDescriptionAdd;

  @NonNull
  public final MaterialCardView routeDescriptionCard;

  @NonNull
  public final TableLayout routeDescriptionTable;

  private RouteDescriptionViewBinding(@NonNull View rootView,
      @NonNull MaterialButton routeDescriptionAdd, @NonNull MaterialCardView routeDescriptionCard,
      @NonNull TableLayout routeDescriptionTable) {
    this.rootView = rootView;
    this.routeDescriptionAdd = routeDescriptionAdd;
    this.routeDescriptionCard = routeDescriptionCard;
    this.routeDescriptionTable = routeDescriptionTable;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteDescriptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" before any inflation work starts, because
    // this method has no way to inflate without a container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, which is why the next line binds
    // parent rather than using the inflater's return value.
    inflater.inflate(R.layout.route_description_view, parent);
    return bind(parent);
  }

  @NonNull
  public static RouteDescriptionViewBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that, when a break leaves the block, it still names the
    // missing view; for example, if the card is absent, id holds R.id.route_description_card while
    // the button has already been found.
    missingId: {
      id = R.id.route_description_add;
      MaterialButton routeDescriptionAdd = ViewBindings.findChildViewById(rootView, id);
      if (routeDescriptionAdd == null) {
        break missingId;
      }

      id = R.id.route_description_card;
      MaterialCardView routeDescriptionCard = ViewBindings.findChildViewById(rootView, id);
      if (routeDescriptionCard == null) {
        break missingId;
      }

      id = R.id.route_description_table;
      TableLayout routeDescriptionTable = ViewBindings.findChildViewById(rootView, id);
      if (routeDescriptionTable == null) {
        break missingId;
      }

      return new RouteDescriptionViewBinding(rootView, routeDescriptionAdd, routeDescriptionCard,
          routeDescriptionTable);
    }
    // getResourceName turns the numeric id into a readable name, one ending in
    // id/route_description_table for example, so the exception message identifies which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
