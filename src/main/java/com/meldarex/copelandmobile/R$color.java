package com.meldarex.copelandmobile;

/**
 * Color resource ids; pass them to a resource lookup to get the actual color, never use the int as
 * a color.
 */
public final class R$color {
  private R$color() {
  }

  public static final int black = 2131034145;

  public static final int blueColor = 2131034146;

  public static final int colorPrimary = 2131034165;

  public static final int colorPrimaryDark = 2131034166;

  public static final int gray = 2131034241;

  public static final int ic_copland_icon_background = 2131034244;

  public static final int ic_launcher_background = 2131034245;

  /**
   * The torch pair gives the button color for each state of the flashlight.
   */
  public static final int torchOff = 2131034925;

  public static final int torchOn = 2131034926;

  public static final int transparent = 2131034927;

  /**
   * Three transparent entries exist side by side; each id is distinct even if the colors match.
   */
  public static final int transparent2 = 2131034928;

  public static final int transparent3 = 2131034929;

  public static final int white = 2131034930;
}
