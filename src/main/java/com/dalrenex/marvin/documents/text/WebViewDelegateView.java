/*
 * Shows a text document as HTML in a PrintableWebView inside this FrameLayout. A new view starts a
 * Task that extracts the webroot files and decodes the document, then loads the HTML relative to
 * the extracted folder and calls the listener. When a retained web view is passed in, it is reused
 * and the listener is called at once. getStateToRetain hands the web view out for that reuse, and
 * dispose cancels the load and detaches the web view.
 */
package com.dalrenex.marvin.documents.text;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.lorlano.concurrent.Task;
import com.dalrenex.marvin.R;
import com.dalrenex.marvin.documents.DelegateViewListener;
import com.dalrenex.marvin.documents.Disposable;
import com.dalrenex.marvin.documents.Document;
import com.dalrenex.marvin.documents.DocumentView;
import com.dalrenex.marvin.documents.RetainableState;
import com.dalrenex.marvin.ersadb.web.WebrootExtractor;
import com.dalrenex.marvin.inject.ViewKt;
import com.dalrenex.marvin.ui.widget.PrintableWebView;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import javax.inject.Inject;

/**
 * Document viewer for text-based webpages. Includes support for printing.
 */
@SuppressLint("ViewConstructor")
public class WebViewDelegateView extends FrameLayout implements Disposable, RetainableState, DocumentView.PrintableView {

  private final DelegateViewListener mListener;

  @Inject
  WebrootExtractor mWebrootExtractor;

  private PrintableWebView mWebView;

  /**
   * Holds the pending load; it stays null when a retained web view is reused, which is why dispose
   * checks it.
   */
  private Task<?> mTask;

  @SuppressLint("SetJavaScriptEnabled")
  public WebViewDelegateView(Context context, final Document document, DelegateViewListener listener,
                             Object retainedState) {
    super(context);
    // Must run before loadFromDocument, because the load task reads mWebrootExtractor.
    ViewKt.getInjector(this).inject(this);
    mListener = listener;

    if (retainedState == null) {
      // Create web view using the application context
      mWebView = new PrintableWebView(context.getApplicationContext());
      mWebView.setId(R.id.WebViewDocumentView);
      mWebView.getSettings().setJavaScriptEnabled(true);

      loadFromDocument(document);
    } else {
      // The retained web view already holds its loaded page, so no reload is started.
      mWebView = (PrintableWebView) retainedState;
      listener.onLoad();
    }

    addView(mWebView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams
      .MATCH_PARENT));
  }

  @Override
  public void dispose() {
    if (mTask != null) {
      mTask.cancel();
    }

    if (mWebView != null) {
      // A view can have only one parent, so detaching it lets a later instance add the retained
      // web view.
      removeView(mWebView);
    }
  }

  @Override
  public Object getStateToRetain() {
    if (mWebView == null) {
      // A retained web view is required here, so asking for state after the field is cleared fails
      // hard.
      throw new AssertionError("mWebView null");
    }

    return mWebView;
  }

  @Override
  public void print(String title) {
    if (mWebView != null) {
      // The cast needs this view to have been built with an Activity context.
      mWebView.print((Activity) getContext(), title);
    }
  }

  private void loadFromDocument(final Document document) {
    mTask = new Task<String>() {
      @Override
      protected String call() throws Throwable {
        mWebrootExtractor.ensureAllExtracted();

        return decode(document);
      }

      @Override
      protected void onSuccess(String html) throws Throwable {
        String baseUrl = mWebrootExtractor.getOutputPath() + "/";
        baseUrl = "file://" + baseUrl;

        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.loadDataWithBaseURL(baseUrl, html, "text/html", "UTF8", null);
        mListener.onLoad();
      }

      @Override
      protected void onFailure(Throwable e) throws Throwable {
        mListener.onError(e);
      }
    };

    mTask.execute();
  }

  /**
   * Decode the document into a string.
   *
   * @throws IOException if there is a problem reading the document
   */
  private String decode(Document document) throws IOException {
    // Reads the whole document into memory, then decodes it as UTF-8.
    byte[] buffer = new byte[(int) document.length()];
    InputStream inputStream = document.openStream();
    int offset = 0;
    int count;
    // Stops when the buffer is full or the stream ends; offset counts the bytes actually read, so
    // a stream shorter than length() decodes only those bytes.
    while (offset < buffer.length && (count = inputStream.read(buffer, offset, buffer.length - offset)) != -1) {
      offset += count;
    }
    inputStream.close();
    return new String(buffer, 0, offset, Charset.forName("UTF8"));
  }
}
