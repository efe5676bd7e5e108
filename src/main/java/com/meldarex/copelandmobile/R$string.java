package com.meldarex.copelandmobile;

/**
 * String resource ids; the lookup returns the text for the current locale.
 */
public final class R$string {
  private R$string() {
  }

  /**
   * The CH, EN, ESP, FC and PT suffixes give the same text in each language; add any new text for
   * all five so the sets stay aligned.
   */
  public static final int CANCEL_CH = 2131886081;

  public static final int CANCEL_EN = 2131886082;

  public static final int CANCEL_ESP = 2131886083;

  public static final int CANCEL_FC = 2131886084;

  public static final int CANCEL_PT = 2131886085;

  public static final int CHOOSE_CAMERA_CH = 2131886087;

  public static final int CHOOSE_CAMERA_EN = 2131886088;

  public static final int CHOOSE_CAMERA_ESP = 2131886089;

  public static final int CHOOSE_CAMERA_FC = 2131886090;

  public static final int CHOOSE_CAMERA_PT = 2131886091;

  public static final int CHOOSE_GALLERY_CH = 2131886093;

  public static final int CHOOSE_GALLERY_EN = 2131886094;

  public static final int CHOOSE_GALLERY_ESP = 2131886095;

  public static final int CHOOSE_GALLERY_FC = 2131886096;

  public static final int CHOOSE_GALLERY_PT = 2131886097;

  public static final int CHOOSE_IMAGE_CH = 2131886099;

  public static final int CHOOSE_IMAGE_EN = 2131886100;

  public static final int CHOOSE_IMAGE_ESP = 2131886101;

  public static final int CHOOSE_IMAGE_FC = 2131886102;

  public static final int CHOOSE_IMAGE_PT = 2131886103;

  /**
   * PREFS and PREF_VERSION_NUMBER hold names used with stored preferences, not text shown to the
   * user.
   */
  public static final int PREFS = 2131886104;

  public static final int PREF_VERSION_NUMBER = 2131886105;

  public static final int SCAN_QRCODE_BARCODE_CH = 2131886107;

  public static final int SCAN_QRCODE_BARCODE_EN = 2131886108;

  public static final int SCAN_QRCODE_BARCODE_ESP = 2131886109;

  public static final int SCAN_QRCODE_BARCODE_FC = 2131886110;

  public static final int SCAN_QRCODE_BARCODE_PT = 2131886111;

  /**
   * The alert messages pair with the alertTitle entries below by shared suffix.
   */
  public static final int alertMessageApplicationError = 2131886139;

  public static final int alertMessageFailedToFindLocation = 2131886140;

  public static final int alertMessageInternetConnection = 2131886141;

  public static final int alertMessageInvalidScan = 2131886142;

  public static final int alertMessageInvalidSerialNumber = 2131886143;

  public static final int alertMessageInvalidSerialNumberScan = 2131886144;

  public static final int alertMessageLocationService = 2131886145;

  public static final int alertMessageUnsupportedScan = 2131886146;

  public static final int alertTitleApplicationError = 2131886147;

  public static final int alertTitleInternetConnection = 2131886148;

  public static final int alertTitleInvalidScan = 2131886149;

  public static final int alertTitleInvalidSerialNumber = 2131886150;

  public static final int alertTitleLocationService = 2131886151;

  public static final int alertTitleUnsupportedScan = 2131886152;

  public static final int app_name = 2131886154;

  /**
   * The entries from here to project_id are service configuration values, not user interface text.
   */
  public static final int com_google_firebase_crashlytics_mapping_file_id = 2131886186;

  public static final int default_web_client_id = 2131886230;

  public static final int facebook_app_id = 2131886244;

  public static final int facebook_client_token = 2131886245;

  public static final int firebase_database_url = 2131886249;

  public static final int gcm_defaultSenderId = 2131886251;

  public static final int google_api_key = 2131886252;

  public static final int google_app_id = 2131886253;

  public static final int google_crash_reporting_api_key = 2131886254;

  public static final int google_storage_bucket = 2131886255;

  public static final int project_id = 2131886404;

  public static final int rate_dialog_message = 2131886406;
}
