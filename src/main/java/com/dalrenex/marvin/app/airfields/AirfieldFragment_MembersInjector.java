/*
 * Fills the injected fields of an AirfieldFragment from eight providers kept by the constructor or
 * create. injectMembers first sets the base-class bus through BaseFragment_MembersInjector. It
 * then calls this class's seven static setters, one each for ersaDBManager, resourceDbManager,
 * geoRefDecoder, errorHandler, toasts, bus and moshi. Each setter is a single assignment into a
 * package-visible field, so the fragment must not rely on these fields before injection has run.
 */
package com.dalrenex.marvin.app.airfields;

import com.dalrenex.marvin.ErrorHandler;
import com.dalrenex.marvin.Toasts;
import com.dalrenex.marvin.app.BaseFragment_MembersInjector;
import com.dalrenex.marvin.app.resources.ResourceDbManager;
import com.dalrenex.marvin.ersadb.ErsaDBManager;
import com.dalrenex.marvin.resources.GeoRefDecoder;
import com.squareup.moshi.Moshi;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AirfieldFragment_MembersInjector implements MembersInjector<AirfieldFragment> {
  /**
   * Feeds the bus field set through BaseFragment_MembersInjector, while busProvider feeds the
   * fragment's own bus field.
   */
  private final Provider<Bus> baseBusProvider;

  private final Provider<ErsaDBManager> ersaDBManagerProvider;

  private final Provider<ResourceDbManager> resourceDbManagerProvider;

  private final Provider<GeoRefDecoder> geoRefDecoderProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<Toasts> toastsProvider;

  private final Provider<Bus> busProvider;

  private final Provider<Moshi> moshiProvider;

  /**
   * Both Bus providers have the same type, so the compiler cannot catch them being passed in
   * swapped order; the order must match create and injectMembers.
   */
  public AirfieldFragment_MembersInjector(
      Provider<Bus> baseBusProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<ResourceDbManager> resourceDbManagerProvider,
      Provider<GeoRefDecoder> geoRefDecoderProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<Toasts> toastsProvider,
      Provider<Bus> busProvider,
      Provider<Moshi> moshiProvider) {
    this.baseBusProvider = baseBusProvider;
    this.ersaDBManagerProvider = ersaDBManagerProvider;
    this.resourceDbManagerProvider = resourceDbManagerProvider;
    this.geoRefDecoderProvider = geoRefDecoderProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.toastsProvider = toastsProvider;
    this.busProvider = busProvider;
    this.moshiProvider = moshiProvider;
  }

  /**
   * Static entry point that passes the eight providers, unchanged and in the same order, to the
   * constructor.
   */
  public static MembersInjector<AirfieldFragment> create(
      Provider<Bus> baseBusProvider,
      Provider<ErsaDBManager> ersaDBManagerProvider,
      Provider<ResourceDbManager> resourceDbManagerProvider,
      Provider<GeoRefDecoder> geoRefDecoderProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<Toasts> toastsProvider,
      Provider<Bus> busProvider,
      Provider<Moshi> moshiProvider) {
    return new AirfieldFragment_MembersInjector(
        baseBusProvider,
        ersaDBManagerProvider,
        resourceDbManagerProvider,
        geoRefDecoderProvider,
        errorHandlerProvider,
        toastsProvider,
        busProvider,
        moshiProvider);
  }

  /**
   * Each call reads all eight providers again, and the base-class field is set before the
   * fragment's own fields.
   */
  @Override
  public void injectMembers(AirfieldFragment instance) {
    BaseFragment_MembersInjector.injectBaseBus(instance, baseBusProvider.get());
    injectErsaDBManager(instance, ersaDBManagerProvider.get());
    injectResourceDbManager(instance, resourceDbManagerProvider.get());
    injectGeoRefDecoder(instance, geoRefDecoderProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectToasts(instance, toastsProvider.get());
    // Sets the fragment's own bus, not the base-class bus assigned at the start of this method.
    injectBus(instance, busProvider.get());
    injectMoshi(instance, moshiProvider.get());
  }

  public static void injectErsaDBManager(
      AirfieldFragment instance, ErsaDBManager ersaDBManager) {
    instance.ersaDBManager = ersaDBManager;
  }

  public static void injectResourceDbManager(
      AirfieldFragment instance, ResourceDbManager resourceDbManager) {
    instance.resourceDbManager = resourceDbManager;
  }

  public static void injectGeoRefDecoder(
      AirfieldFragment instance, GeoRefDecoder geoRefDecoder) {
    instance.geoRefDecoder = geoRefDecoder;
  }

  public static void injectErrorHandler(
      AirfieldFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectToasts(AirfieldFragment instance, Toasts toasts) {
    instance.toasts = toasts;
  }

  public static void injectBus(AirfieldFragment instance, Bus bus) {
    instance.bus = bus;
  }

  /**
   * Last setter called by injectMembers, so moshi is the final field filled.
   */
  public static void injectMoshi(AirfieldFragment instance, Moshi moshi) {
    instance.moshi = moshi;
  }
}
