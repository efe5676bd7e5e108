package com.meldarex.copelandmobile;

/**
 * XML resource ids.
 */
public final class R$xml {
  private R$xml() {
  }

  /**
   * The list of paths a file provider may share.
   */
  public static final int file_paths = 2132082689;
}
