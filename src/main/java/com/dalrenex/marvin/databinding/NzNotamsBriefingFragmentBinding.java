/*
 * Binds a briefing layout whose root is a SwipeRefreshLayout holding a LinearProgressIndicator and
 * a PrintableWebView. inflate creates the root without attaching it, adds it to a parent only when
 * asked, then calls bind, which finds progressView and webView below the root. The root is exposed
 * twice, through getRoot and as swipeRefreshLayout, and both are the same object.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.dalrenex.marvin.R;
import com.dalrenex.marvin.ui.widget.PrintableWebView;

public final class NzNotamsBriefingFragmentBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearProgressIndicator progressView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final PrintableWebView webView;

  private NzNotamsBriefingFragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearProgressIndicator progressView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull PrintableWebView webView) {
    this.rootView = rootView;
    this.progressView = progressView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NzNotamsBriefingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NzNotamsBriefingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passing false returns the layout root itself and lets parent supply only
    // LayoutParams; a true attachToParent with a null parent throws NullPointerException in
    // addView.
    View root = inflater.inflate(R.layout.nz_notams_briefing_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NzNotamsBriefingFragmentBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.progressView;
      LinearProgressIndicator progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // The swipe layout is the root, which findChildViewById never checks, so it is cast instead
      // of looked up. Because the cast runs before webView's lookup, a root of the wrong type
      // throws ClassCastException rather than a missing-view error.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.webView;
      PrintableWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new NzNotamsBriefingFragmentBinding((SwipeRefreshLayout) rootView, progressView,
          swipeRefreshLayout, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
