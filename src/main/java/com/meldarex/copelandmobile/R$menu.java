package com.meldarex.copelandmobile;

/**
 * Menu resource ids, inflated into an options menu.
 */
public final class R$menu {
  private R$menu() {
  }

  public static final int menu_pdfview = 2131623936;
}
