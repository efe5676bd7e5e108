package com.meldarex.copelandmobile;

/**
 * Theme style ids; the names with underscores map to dotted style names in the resources.
 */
public final class R$style {
  private R$style() {
  }

  public static final int AppTheme = 2131951627;

  public static final int AppTheme_AppBarOverlay = 2131951628;

  public static final int AppTheme_NoActionBar = 2131951629;

  public static final int AppTheme_PopupOverlay = 2131951630;
}
