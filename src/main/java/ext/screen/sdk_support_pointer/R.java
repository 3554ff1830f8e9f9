package ext.screen.sdk_support_pointer;

public final class R {
  public static final class drawable {
    public static final int pic_pointer = 0x50010000;

    private drawable() {}
  }

  private R() {}
}
