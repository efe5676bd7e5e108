package com.meldarex.copelandmobile;

/**
 * Layout resource ids, each passed to setContentView or an inflater.
 */
public final class R$layout {
  private R$layout() {
  }

  public static final int activity_audio_chat = 2131492892;

  public static final int activity_custom_capture = 2131492893;

  public static final int activity_main = 2131492894;

  public static final int activity_modal = 2131492895;

  public static final int activity_pdfview = 2131492896;

  public static final int activity_simple_webview = 2131492897;

  public static final int activity_video_chat = 2131492898;

  /**
   * Used for a single row in the chat list, not for a full screen.
   */
  public static final int chat_item = 2131492901;

  public static final int custom_barcode_scanner = 2131492907;

  public static final int dialog_language = 2131492924;
}
