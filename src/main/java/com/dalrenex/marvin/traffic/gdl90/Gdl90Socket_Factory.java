/*
 * Supplies Gdl90Socket, which needs no dependencies, so create() returns one shared factory held
 * in InstanceHolder, while each get() constructs a new socket.
 */
package com.dalrenex.marvin.traffic.gdl90;

import dagger.internal.Factory;

public final class Gdl90Socket_Factory implements Factory<Gdl90Socket> {
  @Override
  public Gdl90Socket get() {
    return newInstance();
  }

  public static Gdl90Socket_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Gdl90Socket newInstance() {
    return new Gdl90Socket();
  }

  private static final class InstanceHolder {
    private static final Gdl90Socket_Factory INSTANCE = new Gdl90Socket_Factory();
  }
}
