package com.meldarex.copelandmobile;

/**
 * Launcher icon ids; the round and foreground variants are chosen by the launcher.
 */
public final class R$mipmap {
  private R$mipmap() {
  }

  public static final int ic_copland_icon = 2131689472;

  public static final int ic_copland_icon_foreground = 2131689473;

  public static final int ic_copland_icon_round = 2131689474;

  public static final int ic_launcher = 2131689475;

  public static final int ic_launcher_foreground = 2131689476;

  public static final int ic_launcher_round = 2131689477;
}
