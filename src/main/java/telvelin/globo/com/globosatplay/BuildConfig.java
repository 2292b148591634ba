package telvelin.globo.com.globosatplay;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "br.com.alsavel.android.sportvplay";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "sportv";
  public static final int VERSION_CODE = 133;
  public static final String VERSION_NAME = "4.9.2";
}
