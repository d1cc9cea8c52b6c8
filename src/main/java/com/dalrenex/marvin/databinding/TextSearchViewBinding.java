/*
 * Binds the text search bar layout, a LinearLayout that groups a search text field with its
 * magnifier, search, go, close, voice, up and down icons, a badge, a number label, and the plate,
 * edit frame and submit area that hold them. bind resolves thirteen of the fourteen views by ID in
 * a fixed order and treats the root itself as the search bar. The first ID it cannot find stops
 * the binding with a NullPointerException that names it.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;

public final class TextSearchViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView searchBadge;

  @NonNull
  public final LinearLayout searchBar;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final ImageView searchCloseBtn;

  @NonNull
  public final ImageView searchDownBtn;

  @NonNull
  public final LinearLayout searchEditFrame;

  @NonNull
  public final ImageView searchGoBtn;

  @NonNull
  public final ImageView searchMagIcon;

  @NonNull
  public final TextView searchNumberText;

  @NonNull
  public final LinearLayout searchPlate;

  /**
   * Typed as SearchView's SearchAutoComplete from appcompat, so the layout must place that class
   * under search_src_text; a plain EditText there fails the assignment in bind with
   * ClassCastException.
   */
  @NonNull
  public final SearchView.SearchAutoComplete searchSrcText;

  @NonNull
  public final ImageView searchUpBtn;

  @NonNull
  public final ImageView searchVoiceBtn;

  @NonNull
  public final LinearLayout submitArea;

  /**
   * Private; bind is its only caller, and it passes the same object as rootView and searchBar.
   */
  private TextSearchViewBinding(@NonNull LinearLayout rootView, @NonNull TextView searchBadge,
      @NonNull LinearLayout searchBar, @NonNull ImageView searchButton,
      @NonNull ImageView searchCloseBtn, @NonNull ImageView searchDownBtn,
      @NonNull LinearLayout searchEditFrame, @NonNull ImageView searchGoBtn,
      @NonNull ImageView searchMagIcon, @NonNull TextView searchNumberText,
      @NonNull LinearLayout searchPlate, @NonNull SearchView.SearchAutoComplete searchSrcText,
      @NonNull ImageView searchUpBtn, @NonNull ImageView searchVoiceBtn,
      @NonNull LinearLayout submitArea) {
    this.rootView = rootView;
    this.searchBadge = searchBadge;
    this.searchBar = searchBar;
    this.searchButton = searchButton;
    this.searchCloseBtn = searchCloseBtn;
    this.searchDownBtn = searchDownBtn;
    this.searchEditFrame = searchEditFrame;
    this.searchGoBtn = searchGoBtn;
    this.searchMagIcon = searchMagIcon;
    this.searchNumberText = searchNumberText;
    this.searchPlate = searchPlate;
    this.searchSrcText = searchSrcText;
    this.searchUpBtn = searchUpBtn;
    this.searchVoiceBtn = searchVoiceBtn;
    this.submitArea = submitArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout parameters; addView attaches afterwards so getRoot
    // returns the search bar, and a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.text_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextSearchViewBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup; after a break it identifies the view that was missing.
    int id;
    missingId: {
      id = R.id.search_badge;
      TextView searchBadge = ViewBindings.findChildViewById(rootView, id);
      if (searchBadge == null) {
        break missingId;
      }

      // The root layout itself is the search bar
      LinearLayout searchBar = (LinearLayout) rootView;

      // searchBar needs no lookup and no null check because it is the root, which
      // findChildViewById would not return anyway: that call searches only the root's children and
      // their descendants.
      id = R.id.search_button;
      ImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.search_close_btn;
      ImageView searchCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchCloseBtn == null) {
        break missingId;
      }

      id = R.id.search_down_btn;
      ImageView searchDownBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchDownBtn == null) {
        break missingId;
      }

      id = R.id.search_edit_frame;
      LinearLayout searchEditFrame = ViewBindings.findChildViewById(rootView, id);
      if (searchEditFrame == null) {
        break missingId;
      }

      id = R.id.search_go_btn;
      ImageView searchGoBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchGoBtn == null) {
        break missingId;
      }

      id = R.id.search_mag_icon;
      ImageView searchMagIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchMagIcon == null) {
        break missingId;
      }

      id = R.id.searchNumberText;
      TextView searchNumberText = ViewBindings.findChildViewById(rootView, id);
      if (searchNumberText == null) {
        break missingId;
      }

      id = R.id.search_plate;
      LinearLayout searchPlate = ViewBindings.findChildViewById(rootView, id);
      if (searchPlate == null) {
        break missingId;
      }

      id = R.id.search_src_text;
      SearchView.SearchAutoComplete searchSrcText = ViewBindings.findChildViewById(rootView, id);
      if (searchSrcText == null) {
        break missingId;
      }

      id = R.id.search_up_btn;
      ImageView searchUpBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchUpBtn == null) {
        break missingId;
      }

      id = R.id.search_voice_btn;
      ImageView searchVoiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchVoiceBtn == null) {
        break missingId;
      }

      id = R.id.submit_area;
      LinearLayout submitArea = ViewBindings.findChildViewById(rootView, id);
      if (submitArea == null) {
        break missingId;
      }

      // Both the root field and searchBar receive the same LinearLayout; a root of another type
      // has already thrown ClassCastException at the searchBar cast, unless search_badge was
      // missing first.
      return new TextSearchViewBinding((LinearLayout) rootView, searchBadge, searchBar, searchButton,
          searchCloseBtn, searchDownBtn, searchEditFrame, searchGoBtn, searchMagIcon,
          searchNumberText, searchPlate, searchSrcText, searchUpBtn, searchVoiceBtn, submitArea);
    }
    // For example, if the layout lacks search_voice_btn, every earlier lookup succeeds, id still
    // holds R.id.search_voice_btn at the break, and the message ends with id/search_voice_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
