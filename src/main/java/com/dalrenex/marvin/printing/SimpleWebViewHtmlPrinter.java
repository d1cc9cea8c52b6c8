package com.dalrenex.marvin.printing;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.print.PrintManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalrenex.marvin.ui.widget.PrintableWebView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Lays the HTML out in an off-screen web view and prints it once the page has loaded. The web
 * view is held until then so it is not collected while loading.
 */
public class SimpleWebViewHtmlPrinter implements SimpleHtmlPrinter {

    private static final Logger log = LoggerFactory.getLogger(SimpleWebViewHtmlPrinter.class);

    private final Activity mActivity;
    private PrintableWebView mWebView;

    public SimpleWebViewHtmlPrinter(Activity activity) {
        mActivity = activity;
    }

    @Override
    public boolean isPrintingSupported() {
        return mActivity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_PRINTING)
                && mActivity.getSystemService(PrintManager.class) != null;
    }

    @Override
    public void printHtml(final String jobName, String html) {
        if (!isPrintingSupported()) {
            log.warn("Printing not supported, not printing {}", jobName);
            return;
        }
        final PrintableWebView webView = new PrintableWebView(mActivity);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Printed only while this is still the latest page handed to the printer.
                if (mWebView == webView) {
                    webView.print(mActivity, jobName);
                    mWebView = null;
                }
            }
        });
        mWebView = webView;
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }
}
