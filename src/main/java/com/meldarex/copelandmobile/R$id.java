package com.meldarex.copelandmobile;

/**
 * View ids from the layouts; each must be unique across the whole app.
 */
public final class R$id {
  private R$id() {
  }

  public static final int appbar = 2131296356;

  public static final int btnClose = 2131296384;

  public static final int btnCopy = 2131296385;

  public static final int btnLanguage = 2131296386;

  public static final int btnRecord = 2131296387;

  public static final int btnShare = 2131296388;

  /**
   * The views are found by these numbers, so renaming one in a layout changes the field name here.
   */
  public static final int chatContainer = 2131296404;

  public static final int container = 2131296429;

  public static final int copybtn = 2131296435;

  public static final int copylayout = 2131296436;

  public static final int linearProgress = 2131296555;

  public static final int listViewLanguages = 2131296557;

  public static final int main = 2131296560;

  public static final int pdfView = 2131296672;

  public static final int rootview = 2131296691;

  public static final int scrollView = 2131296702;

  public static final int searchView = 2131296704;

  public static final int share = 2131296718;

  public static final int sharebtn = 2131296719;

  public static final int simpleWebView = 2131296726;

  public static final int splashScreen = 2131296739;

  public static final int titleTextView = 2131296795;

  public static final int toolbar = 2131296798;

  public static final int torchButton = 2131296801;

  /**
   * The name keeps its trailing q; code that looks up this view must use that exact spelling.
   */
  public static final int transcriptViewq = 2131296803;

  public static final int tvQuestion1 = 2131296815;

  public static final int tvResponse = 2131296816;

  public static final int tvResponse1 = 2131296817;

  public static final int tvResponse2 = 2131296818;

  public static final int viewoffanim = 2131296833;

  public static final int viewonanim = 2131296834;

  public static final int webView = 2131296837;

  /**
   * The zxing ids belong to the barcode scanner views and must match the names the scanner library
   * expects.
   */
  public static final int zxing_barcode_scanner = 2131296849;

  public static final int zxing_barcode_surface = 2131296850;

  public static final int zxing_cancel_view = 2131296853;

  public static final int zxing_status_view = 2131296860;

  public static final int zxing_viewfinder_view = 2131296861;
}
