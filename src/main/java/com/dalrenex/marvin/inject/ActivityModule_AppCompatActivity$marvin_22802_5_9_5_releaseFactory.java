/*
 * Exposes the AppCompatActivity that ActivityModule returns as its own binding. Each get() asks
 * the module again through the static appCompatActivity$marvin_22802_5_9_5_release method, and no
 * value is cached here.
 */
package com.dalrenex.marvin.inject;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_AppCompatActivity$marvin_22802_5_9_5_releaseFactory implements Factory<AppCompatActivity> {
  private final ActivityModule module;

  public ActivityModule_AppCompatActivity$marvin_22802_5_9_5_releaseFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public AppCompatActivity get() {
    return appCompatActivity$marvin_22802_5_9_5_release(module);
  }

  public static ActivityModule_AppCompatActivity$marvin_22802_5_9_5_releaseFactory create(
      ActivityModule module) {
    return new ActivityModule_AppCompatActivity$marvin_22802_5_9_5_releaseFactory(module);
  }

  public static AppCompatActivity appCompatActivity$marvin_22802_5_9_5_release(
      ActivityModule module) {
    // A null from the module method becomes a NullPointerException at this point instead of being
    // handed to a dependent object.
    return Preconditions.checkNotNullFromProvides(module.appCompatActivity$marvin_22802_5_9_5_release());
  }
}
