package com.meldarex.copelandmobile;

/**
 * Dimension resource ids; the lookup returns a size scaled for the device density.
 */
public final class R$dimen {
  private R$dimen() {
  }

  /**
   * The text size entries form a small scale from Small through XLarge, plus one for popup menus.
   */
  public static final int text_Size_Large = 2131100465;

  public static final int text_Size_Medium = 2131100466;

  public static final int text_Size_PopupMenu = 2131100467;

  public static final int text_Size_Small = 2131100468;

  public static final int text_Size_XLarge = 2131100469;

  public static final int torchIconSize = 2131100478;
}
