/*
 * Wires the external devices settings screen. injectMembers pulls nine values from providers and
 * sets them on an ExternalDevicesSettingsFragment: the bus through BaseFragment_MembersInjector
 * and the other eight through static setters here. Those eight are traffic settings, GDL90
 * connections, nearby traffic, a boolean GDL90-enabled preference, autopilot settings, an external
 * device SSID string preference, a Stratus device configuration and connectivity. Qualifier
 * annotations on their setters tell the two preference fields apart from other preferences of the
 * same generic type.
 */
package com.dalrenex.marvin.app.settings;

import com.dalrenex.marvin.app.BaseFragment_MembersInjector;
import com.dalrenex.marvin.connectivity.Connectivity;
import com.dalrenex.marvin.traffic.AutopilotSettings;
import com.dalrenex.marvin.traffic.ExternalDeviceSSID;
import com.dalrenex.marvin.traffic.Gdl90Enabled;
import com.dalrenex.marvin.traffic.NearbyTraffic;
import com.dalrenex.marvin.traffic.TrafficSettings;
import com.dalrenex.marvin.traffic.gdl90.Gdl90Connections;
import com.dalrenex.marvin.traffic.gdl90.StratusDeviceConfiguration;
import com.squareup.otto.Bus;
import com.tfcporciuncula.flow.Preference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExternalDevicesSettingsFragment_MembersInjector implements MembersInjector<ExternalDevicesSettingsFragment> {
  /**
   * This provider's value goes to the base fragment and not to a field of this class. This
   * injector supplies no touch indicator.
   */
  private final Provider<Bus> baseBusProvider;

  private final Provider<TrafficSettings> trafficSettingsProvider;

  private final Provider<Gdl90Connections> gdl90ConnectionsProvider;

  private final Provider<NearbyTraffic> nearbyTrafficProvider;

  /**
   * A Boolean preference object. The qualifier on its setter ties it to the GDL90-enabled setting.
   */
  private final Provider<Preference<Boolean>> gdl90EnabledPrefProvider;

  private final Provider<AutopilotSettings> autopilotSettingsProvider;

  /**
   * Carries the same qualifier as the SSID preference in the device selection fragment's injector.
   */
  private final Provider<Preference<String>> externalDeviceSSIDPrefProvider;

  private final Provider<StratusDeviceConfiguration> stratusDeviceConfigurationProvider;

  private final Provider<Connectivity> connectivityProvider;

  /**
   * Two providers share the outer type Provider<Preference<...>> but have different type
   * arguments, so the compiler still rejects a swapped pair.
   */
  public ExternalDevicesSettingsFragment_MembersInjector(Provider<Bus> baseBusProvider,
      Provider<TrafficSettings> trafficSettingsProvider,
      Provider<Gdl90Connections> gdl90ConnectionsProvider,
      Provider<NearbyTraffic> nearbyTrafficProvider,
      Provider<Preference<Boolean>> gdl90EnabledPrefProvider,
      Provider<AutopilotSettings> autopilotSettingsProvider,
      Provider<Preference<String>> externalDeviceSSIDPrefProvider,
      Provider<StratusDeviceConfiguration> stratusDeviceConfigurationProvider,
      Provider<Connectivity> connectivityProvider) {
    this.baseBusProvider = baseBusProvider;
    this.trafficSettingsProvider = trafficSettingsProvider;
    this.gdl90ConnectionsProvider = gdl90ConnectionsProvider;
    this.nearbyTrafficProvider = nearbyTrafficProvider;
    this.gdl90EnabledPrefProvider = gdl90EnabledPrefProvider;
    this.autopilotSettingsProvider = autopilotSettingsProvider;
    this.externalDeviceSSIDPrefProvider = externalDeviceSSIDPrefProvider;
    this.stratusDeviceConfigurationProvider = stratusDeviceConfigurationProvider;
    this.connectivityProvider = connectivityProvider;
  }

  public static MembersInjector<ExternalDevicesSettingsFragment> create(
      Provider<Bus> baseBusProvider, Provider<TrafficSettings> trafficSettingsProvider,
      Provider<Gdl90Connections> gdl90ConnectionsProvider,
      Provider<NearbyTraffic> nearbyTrafficProvider,
      Provider<Preference<Boolean>> gdl90EnabledPrefProvider,
      Provider<AutopilotSettings> autopilotSettingsProvider,
      Provider<Preference<String>> externalDeviceSSIDPrefProvider,
      Provider<StratusDeviceConfiguration> stratusDeviceConfigurationProvider,
      Provider<Connectivity> connectivityProvider) {
    return new ExternalDevicesSettingsFragment_MembersInjector(baseBusProvider, trafficSettingsProvider, gdl90ConnectionsProvider, nearbyTrafficProvider, gdl90EnabledPrefProvider, autopilotSettingsProvider, externalDeviceSSIDPrefProvider, stratusDeviceConfigurationProvider, connectivityProvider);
  }

  @Override
  public void injectMembers(ExternalDevicesSettingsFragment instance) {
    // The bus is set first, and the remaining setters follow the order the fields are declared.
    BaseFragment_MembersInjector.injectBaseBus(instance, baseBusProvider.get());
    injectTrafficSettings(instance, trafficSettingsProvider.get());
    injectGdl90Connections(instance, gdl90ConnectionsProvider.get());
    injectNearbyTraffic(instance, nearbyTrafficProvider.get());
    // This class never reads the stored boolean. It only passes the preference object on to the
    // fragment.
    injectGdl90EnabledPref(instance, gdl90EnabledPrefProvider.get());
    injectAutopilotSettings(instance, autopilotSettingsProvider.get());
    injectExternalDeviceSSIDPref(instance, externalDeviceSSIDPrefProvider.get());
    injectStratusDeviceConfiguration(instance, stratusDeviceConfigurationProvider.get());
    // This is the last in the sequence, so if an earlier provider throws, connectivity stays unset
    // along with any field not yet reached.
    injectConnectivity(instance, connectivityProvider.get());
  }

  public static void injectTrafficSettings(ExternalDevicesSettingsFragment instance,
      TrafficSettings trafficSettings) {
    instance.trafficSettings = trafficSettings;
  }

  public static void injectGdl90Connections(ExternalDevicesSettingsFragment instance,
      Gdl90Connections gdl90Connections) {
    instance.gdl90Connections = gdl90Connections;
  }

  public static void injectNearbyTraffic(ExternalDevicesSettingsFragment instance,
      NearbyTraffic nearbyTraffic) {
    instance.nearbyTraffic = nearbyTraffic;
  }

  /**
   * The qualifier on the setter names which Boolean preference binding it expects.
   */
  @Gdl90Enabled
  public static void injectGdl90EnabledPref(ExternalDevicesSettingsFragment instance,
      Preference<Boolean> gdl90EnabledPref) {
    instance.gdl90EnabledPref = gdl90EnabledPref;
  }

  public static void injectAutopilotSettings(ExternalDevicesSettingsFragment instance,
      AutopilotSettings autopilotSettings) {
    instance.autopilotSettings = autopilotSettings;
  }

  /**
   * Same qualifier as on the selection fragment's setter for its SSID preference.
   */
  @ExternalDeviceSSID
  public static void injectExternalDeviceSSIDPref(ExternalDevicesSettingsFragment instance,
      Preference<String> externalDeviceSSIDPref) {
    instance.externalDeviceSSIDPref = externalDeviceSSIDPref;
  }

  public static void injectStratusDeviceConfiguration(ExternalDevicesSettingsFragment instance,
      StratusDeviceConfiguration stratusDeviceConfiguration) {
    instance.stratusDeviceConfiguration = stratusDeviceConfiguration;
  }

  /**
   * A plain field write, so calling it again simply replaces the reference.
   */
  public static void injectConnectivity(ExternalDevicesSettingsFragment instance,
      Connectivity connectivity) {
    instance.connectivity = connectivity;
  }
}
