package com.dalrenex.marvin.preflight;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static int metservice_logo=0x7f080180;

    public static int preflight_icon=0x7f0801cd;

    private drawable() {
    }
  }

  public static final class id {
    public static int error_txt=0x7f0901f6;

    public static int error_view_group=0x7f0901f7;

    public static int pre_flight_settings=0x7f090425;

    public static int progress=0x7f090433;

    public static int web_view=0x7f09062d;

    private id() {
    }
  }

  public static final class layout {
    public static int pre_flight_web_fragment=0x7f0c0147;

    private layout() {
    }
  }
}
