/*
 * Supplies SimpleHtmlPrinter to the dependency graph as a SimpleWebViewHtmlPrinter built around
 * the Activity given to the module's constructor.
 */
package com.dalrenex.marvin.printing;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

@Module
public class PrintingModule {

    private final Activity mActivity;

    public PrintingModule(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @Provides
    public SimpleHtmlPrinter provideSimpleHtmlPrinter() {
        return new SimpleWebViewHtmlPrinter(mActivity);
    }
}
