package com.meldarex.copelandmobile;

/**
 * Resource ids of the app, pinned to these values by res/values/public.xml.
 */
public final class R {
  private R() {
  }

  /**
   * Resource ids for boolean values; the constructor is private so the class only serves as a
   * namespace.
   */
  public static final class bool {
    private bool() {
    }

    /**
     * Read at runtime, so its value can differ by device configuration.
     */
    public static final int tablet = 2130968580;
  }

  /**
   * Color resource ids; pass them to a resource lookup to get the actual color, never use the int as
   * a color.
   */
  public static final class color {
    private color() {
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

  /**
   * Dimension resource ids; the lookup returns a size scaled for the device density.
   */
  public static final class dimen {
    private dimen() {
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

  /**
   * Drawable resource ids for images and icons.
   */
  public static final class drawable {
    private drawable() {
    }

    public static final int cancel2 = 2131165313;

    public static final int cancelblack = 2131165314;

    public static final int cmlog = 2131165315;

    public static final int copelanddev = 2131165358;

    public static final int copelandlogo = 2131165359;

    public static final int copelandlogoa = 2131165360;

    /**
     * The dev and stage logos sit beside the release logos, so choose the one that fits the build.
     */
    public static final int copelandstage = 2131165361;

    public static final int copelogo = 2131165362;

    public static final int copy2 = 2131165363;

    public static final int globe = 2131165373;

    public static final int ic_copy_new = 2131165386;

    public static final int ic_share_new = 2131165396;

    public static final int imgglobe = 2131165399;

    /**
     * An id only; pass it to a drawable lookup to get the image.
     */
    public static final int loader = 2131165401;

    public static final int logo = 2131165402;

    public static final int micfilled = 2131165433;

    public static final int mikeimage = 2131165434;

    public static final int namecopland = 2131165472;

    public static final int newapplogo = 2131165474;

    public static final int newlogo = 2131165475;

    public static final int screen = 2131165489;

    public static final int share2 = 2131165490;

    public static final int splash = 2131165491;

    public static final int splashnewest = 2131165492;

    public static final int squarenewlogo = 2131165493;
  }

  /**
   * View ids from the layouts; each must be unique across the whole app.
   */
  public static final class id {
    private id() {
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

  /**
   * Layout resource ids, each passed to setContentView or an inflater.
   */
  public static final class layout {
    private layout() {
    }

    public static final int activity_audio_chat = 2131492892;

    public static final int activity_custom_capture = 2131492893;

    public static final int activity_main = 2131492894;

    public static final int activity_ml_kit_capture = 2131492899;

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

  /**
   * Menu resource ids, inflated into an options menu.
   */
  public static final class menu {
    private menu() {
    }

    public static final int menu_pdfview = 2131623936;
  }

  /**
   * Launcher icon ids; the round and foreground variants are chosen by the launcher.
   */
  public static final class mipmap {
    private mipmap() {
    }

    public static final int ic_copland_icon = 2131689472;

    public static final int ic_copland_icon_foreground = 2131689473;

    public static final int ic_copland_icon_round = 2131689474;

    public static final int ic_launcher = 2131689475;

    public static final int ic_launcher_foreground = 2131689476;

    public static final int ic_launcher_round = 2131689477;
  }

  /**
   * String resource ids; the lookup returns the text for the current locale.
   */
  public static final class string {
    private string() {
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

  /**
   * Theme style ids; the names with underscores map to dotted style names in the resources.
   */
  public static final class style {
    private style() {
    }

    public static final int AppTheme = 2131951627;

    public static final int AppTheme_AppBarOverlay = 2131951628;

    public static final int AppTheme_NoActionBar = 2131951629;

    public static final int AppTheme_PopupOverlay = 2131951630;
  }

  /**
   * XML resource ids.
   */
  public static final class xml {
    private xml() {
    }

    /**
     * The list of paths a file provider may share.
     */
    public static final int file_paths = 2132082689;
  }
}
