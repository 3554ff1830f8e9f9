package dradelor.sdk.plugin;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "dradelor.plugin.pointer_control";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "plugin_pointer";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
