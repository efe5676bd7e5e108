package com.meldarex.copelandmobile;

/**
 * Resource ids for boolean values; the constructor is private so the class only serves as a
 * namespace.
 */
public final class R$bool {
  private R$bool() {
  }

  /**
   * Read at runtime, so its value can differ by device configuration.
   */
  public static final int tablet = 2130968580;
}
