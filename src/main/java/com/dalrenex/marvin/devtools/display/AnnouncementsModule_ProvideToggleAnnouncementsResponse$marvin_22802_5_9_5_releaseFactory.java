/*
 * Supplies the dev tool that AnnouncementsModule makes from an AnnouncementsChecker. get takes a
 * checker from its provider each time it is called and passes it, with the module, to the static
 * provide method. That method forwards to the module and throws NullPointerException if the module
 * returns null. create is the same as the constructor.
 */
package com.dalrenex.marvin.devtools.display;

import com.dalrenex.marvin.announcements.AnnouncementsChecker;
import com.dalrenex.marvin.devtools.core.DevTool;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AnnouncementsModule_ProvideToggleAnnouncementsResponse$marvin_22802_5_9_5_releaseFactory implements Factory<DevTool> {
  private final AnnouncementsModule module;

  private final Provider<AnnouncementsChecker> announcementsCheckerProvider;

  public AnnouncementsModule_ProvideToggleAnnouncementsResponse$marvin_22802_5_9_5_releaseFactory(
      AnnouncementsModule module,
      Provider<AnnouncementsChecker> announcementsCheckerProvider) {
    this.module = module;
    this.announcementsCheckerProvider = announcementsCheckerProvider;
  }

  @Override
  public DevTool get() {
    // The checker is fetched at every get, not once at construction, so a failure in its provider
    // surfaces here.
    return provideToggleAnnouncementsResponse$marvin_22802_5_9_5_release(module, announcementsCheckerProvider.get());
  }

  public static AnnouncementsModule_ProvideToggleAnnouncementsResponse$marvin_22802_5_9_5_releaseFactory create(
      AnnouncementsModule module,
      Provider<AnnouncementsChecker> announcementsCheckerProvider) {
    return new AnnouncementsModule_ProvideToggleAnnouncementsResponse$marvin_22802_5_9_5_releaseFactory(module, announcementsCheckerProvider);
  }

  public static DevTool provideToggleAnnouncementsResponse$marvin_22802_5_9_5_release(
      AnnouncementsModule instance, AnnouncementsChecker announcementsChecker) {
    // The module's result is checked for null before it is returned; a null result becomes a
    // NullPointerException instead of a null DevTool.
    return Preconditions.checkNotNullFromProvides(instance.provideToggleAnnouncementsResponse$marvin_22802_5_9_5_release(announcementsChecker));
  }
}
