package ext.screen.sdk_support_pointer;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "ext.screen.sdk_support_pointer";
  public static final String BUILD_TYPE = "debug";
}
