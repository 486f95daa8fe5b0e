package com.brarovo;

// Fields from build type: release
// Fields from default config.
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.storeapp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "WhiteLabel";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "1.0";
  // Fields from product flavor: WhiteLabel
  public static final String RESOURCES_PACKAGE_NAME = "com.brarovo";
}
