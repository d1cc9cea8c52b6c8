/*
 * Wraps the views of the eula_activity layout so callers reach the agree and disagree buttons,
 * their container, the toolbar, the PrintableWebView and the two FrameLayout holders as typed
 * fields instead of repeated findViewById calls. Callers either inflate the layout through one of
 * the inflate overloads or pass an already inflated root to bind. Both paths end in bind, which
 * looks up every required child and builds the immutable holder, or throws if any child is absent.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;
import com.dalrenex.marvin.ui.widget.PrintableWebView;
import com.dalrenex.marvin.ui.widget.Toolbar;

/**
 * Instances exist only through bind, since the constructor is private. Every field is final and
 * set once, so a binding always describes one inflated tree.
 */
public final class EulaActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAgree;

  @NonNull
  public final LinearLayout btnContainer;

  @NonNull
  public final Button btnDisagree;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout toolbarContainer;

  @NonNull
  public final PrintableWebView webView;

  @NonNull
  public final FrameLayout webViewContainer;

  private EulaActivityBinding(@NonNull LinearLayout rootView, @NonNull Button btnAgree,
      @NonNull LinearLayout btnContainer, @NonNull Button btnDisagree, @NonNull Toolbar toolbar,
      @NonNull FrameLayout toolbarContainer, @NonNull PrintableWebView webView,
      @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnContainer = btnContainer;
    this.btnDisagree = btnDisagree;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
    this.webView = webView;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EulaActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EulaActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so the parent only supplies layout params. Attaching is
    // done separately below, so bind receives the inflated root rather than the parent. When
    // attachToParent is true the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.eula_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EulaActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its resource id in id before searching, so when a view is absent the
    // break leaves id naming that view. The lookups run in field order, and the first absent one
    // is the one reported.
    missingId: {
      id = R.id.btn_agree;
      Button btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_container;
      LinearLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.btn_disagree;
      Button btnDisagree = ViewBindings.findChildViewById(rootView, id);
      if (btnDisagree == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      FrameLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.web_view;
      PrintableWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webViewContainer;
      FrameLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException rather than the missing-view error.
      return new EulaActivityBinding((LinearLayout) rootView, btnAgree, btnContainer, btnDisagree,
          toolbar, toolbarContainer, webView, webViewContainer);
    }
    // Reached only by a break. getResourceName turns the numeric id into a readable
    // package:id/name form, so a missing web_view yields "Missing required view with ID: "
    // followed by a name ending in id/web_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
