package com.dalrenex.marvin;

import org.slf4j.event.Level;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.dalrenex.marvin";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 22802;

  public static final String VERSION_NAME = "5.9.5";

  public static final boolean CRASH_REPORTING_DISABLED = false;

  public static final Level LOGBACK_ROOT_LEVEL = Level.INFO;

  public static final int BUNDLED_EULA_VERSION = 4;

  public static final String PDF_VIEWER_SDK_ACTIVATION_KEY = "YOUR_PDF_VIEWER_SDK_ACTIVATION_KEY";

  public static final String PDF_VIEWER_SDK_COMPANY = "Example Company";

  public static final String PDF_VIEWER_SDK_EMAIL = "user@company.example";
}
