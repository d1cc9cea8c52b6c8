/*
 * Builds the Dagger component that injects a BriefingActivity from a BriefingBindings object that
 * already exists. factory() returns a Factory whose create() rejects a null bindings object and
 * wraps it in BriefingComponentImpl. inject() then reads each dependency from the bindings and
 * writes it into the activity. Nothing is cached here: each inject call asks the bindings again,
 * and each returned value is checked for null before it is set.
 */
package com.dalrenex.marvin.briefing;

import com.dalrenex.marvin.ErrorHandler;
import com.dalrenex.marvin.analytics.AnalyticsEvents;
import com.dalrenex.marvin.app.BaseActivity_MembersInjector;
import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicator;
import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.dalrenex.marvin.ersadb.ErsaDBRegionManager;
import com.dalrenex.marvin.inject.DaggerActivity_MembersInjector;
import com.dalrenex.marvin.smartbrief.ObservationTimeFormatter;
import com.dalrenex.marvin.subscriptions.SubscriptionManager;
import com.dalrenex.marvin.ui.theme.ThemeSettings;
import com.squareup.otto.Bus;

import dagger.internal.Preconditions;

import java.util.Set;

public final class DaggerBriefingComponent {
  /**
   * Private constructor, so the class is reached only through the static factory() method.
   */
  private DaggerBriefingComponent() {
  }

  public static BriefingComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements BriefingComponent.Factory {
    @Override
    public BriefingComponent create(BriefingBindings briefingBindings) {
      // A null bindings object fails here with a NullPointerException, when the component is
      // created, instead of later inside inject.
      Preconditions.checkNotNull(briefingBindings);
      return new BriefingComponentImpl(briefingBindings);
    }
  }

  private static final class BriefingComponentImpl implements BriefingComponent {
    private final BriefingBindings briefingBindings;

    private final BriefingComponentImpl briefingComponentImpl = this;

    private BriefingComponentImpl(BriefingBindings briefingBindingsParam) {

      this.briefingBindings = briefingBindingsParam;
    }

    @Override
    public void inject(BriefingActivity activity) {
      injectBriefingActivity(activity);
    }

    /**
     * Fields are set from the top of the class hierarchy down: DaggerActivity first, then
     * BaseActivity, then BriefingActivity's own fields. A null from any bindings method throws at
     * that step, so injection stops partway. Earlier fields stay set and later ones stay unset.
     */
    private BriefingActivity injectBriefingActivity(BriefingActivity instance) {
      DaggerActivity_MembersInjector.injectKeyPressHooks(instance, Preconditions.checkNotNullFromComponent(briefingBindings.keyHooks()));
      BaseActivity_MembersInjector.injectThemeSettings(instance, Preconditions.checkNotNullFromComponent(briefingBindings.themeSettings()));
      BaseActivity_MembersInjector.injectTouchIndicator(instance, Preconditions.checkNotNullFromComponent(briefingBindings.touchIndicator()));
      BaseActivity_MembersInjector.injectBus(instance, Preconditions.checkNotNullFromComponent(briefingBindings.bus()));
      BriefingActivity_MembersInjector.injectErsaDBManager(instance, Preconditions.checkNotNullFromComponent(briefingBindings.ersaDBManager()));
      BriefingActivity_MembersInjector.injectErsaDBRegionManager(instance, Preconditions.checkNotNullFromComponent(briefingBindings.ersaDBRegionManager()));
      // The BriefingManager is taken from the bindings, not built with BriefingManager_Factory, so
      // whoever implements BriefingBindings decides whether it is shared.
      BriefingActivity_MembersInjector.injectBriefingManager(instance, Preconditions.checkNotNullFromComponent(briefingBindings.briefingManager()));
      BriefingActivity_MembersInjector.injectErrorHandler(instance, Preconditions.checkNotNullFromComponent(briefingBindings.errorHandler()));
      BriefingActivity_MembersInjector.injectSubscriptionManager(instance, Preconditions.checkNotNullFromComponent(briefingBindings.subscriptionManager()));
      BriefingActivity_MembersInjector.injectAnalyticsEvents(instance, Preconditions.checkNotNullFromComponent(briefingBindings.analyticsEvents()));
      BriefingActivity_MembersInjector.injectObservationTimeFormatter(instance, Preconditions.checkNotNullFromComponent(briefingBindings.observationTimeFormatter()));
      return instance;
    }
  }
}
