/*
 * Assembles MyAircraft for Dagger from six collaborators: its settings, a location sensor, an
 * orientation sensor, an airborne status state machine, an XPlaneSocket and DemoMode. Each is held
 * as a provider and resolved only inside get(), so building the factory resolves none of them.
 * get() resolves all six in constructor order and forwards them to newInstance, which calls the
 * MyAircraft constructor directly.
 */
package com.dalrenex.marvin.sensor;

import com.dalrenex.marvin.demomode.DemoMode;
import com.dalrenex.marvin.sensor.xplane.XPlaneSocket;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyAircraft_Factory implements Factory<MyAircraft> {
  private final Provider<MyAircraftSettings> myAircraftSettingsProvider;

  private final Provider<AndroidLocationSensor> androidLocationSensorProvider;

  private final Provider<OrientationSensor> orientationSensorProvider;

  private final Provider<AirborneStatusStateMachine> airborneStatusStateMachineProvider;

  private final Provider<XPlaneSocket> xPlaneSocketProvider;

  private final Provider<DemoMode> demoModeProvider;

  /**
   * Only stores the six providers; none is resolved until get() runs, so constructing the factory
   * does not create any collaborator.
   */
  public MyAircraft_Factory(Provider<MyAircraftSettings> myAircraftSettingsProvider,
      Provider<AndroidLocationSensor> androidLocationSensorProvider,
      Provider<OrientationSensor> orientationSensorProvider,
      Provider<AirborneStatusStateMachine> airborneStatusStateMachineProvider,
      Provider<XPlaneSocket> xPlaneSocketProvider, Provider<DemoMode> demoModeProvider) {
    this.myAircraftSettingsProvider = myAircraftSettingsProvider;
    this.androidLocationSensorProvider = androidLocationSensorProvider;
    this.orientationSensorProvider = orientationSensorProvider;
    this.airborneStatusStateMachineProvider = airborneStatusStateMachineProvider;
    this.xPlaneSocketProvider = xPlaneSocketProvider;
    this.demoModeProvider = demoModeProvider;
  }

  @Override
  public MyAircraft get() {
    // Providers are asked left to right, settings first and DemoMode last; the arguments line up
    // one to one with newInstance, so adding a dependency means extending the fields, the
    // constructor, create, newInstance and this call together.
    return newInstance(myAircraftSettingsProvider.get(), androidLocationSensorProvider.get(), orientationSensorProvider.get(), airborneStatusStateMachineProvider.get(), xPlaneSocketProvider.get(), demoModeProvider.get());
  }

  public static MyAircraft_Factory create(
      Provider<MyAircraftSettings> myAircraftSettingsProvider,
      Provider<AndroidLocationSensor> androidLocationSensorProvider,
      Provider<OrientationSensor> orientationSensorProvider,
      Provider<AirborneStatusStateMachine> airborneStatusStateMachineProvider,
      Provider<XPlaneSocket> xPlaneSocketProvider, Provider<DemoMode> demoModeProvider) {
    return new MyAircraft_Factory(myAircraftSettingsProvider, androidLocationSensorProvider, orientationSensorProvider, airborneStatusStateMachineProvider, xPlaneSocketProvider, demoModeProvider);
  }

  public static MyAircraft newInstance(MyAircraftSettings myAircraftSettings,
      AndroidLocationSensor androidLocationSensor, OrientationSensor orientationSensor,
      AirborneStatusStateMachine airborneStatusStateMachine, XPlaneSocket xPlaneSocket,
      DemoMode demoMode) {
    return new MyAircraft(myAircraftSettings, androidLocationSensor, orientationSensor, airborneStatusStateMachine, xPlaneSocket, demoMode);
  }
}
