package app.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.meldarex.copelandmobile.R;

import java.util.UUID;

/**
 * The portal's addresses, the network state, and what the app keeps in its preferences file
 * (R.string.PREFS): the device GUID and the user's region.
 */
public class AppUtils {
    private static final String SEARCH_URL = "https://apps.portal.example/mobile/";
    private static final String LIVE_CHAT_URL = "https://apps.portal.example/mobile/livechat";
    private static final String AUTH_GUID = "jobDashboardAuthGuid";
    private static final String AMERICA_REGION = "isAmericaRegion";

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static String getSearchUrl() {
        return SEARCH_URL;
    }

    public static String getLiveChatUrl() {
        return LIVE_CHAT_URL;
    }

    /** The device GUID, or null before generateAuthGuid has made it. */
    public static String getJobDashboardAuthGuid(Context context) {
        return preferences(context).getString(AUTH_GUID, null);
    }

    public static void generateAuthGuid(Context context) {
        preferences(context).edit().putString(AUTH_GUID, UUID.randomUUID().toString()).apply();
    }

    public static void setAmericaRegion(Context context, boolean isAmericaRegion) {
        preferences(context).edit().putBoolean(AMERICA_REGION, isAmericaRegion).apply();
    }

    /** True until the page reports the EU region. */
    public static boolean isAmericaRegion(Context context) {
        return preferences(context).getBoolean(AMERICA_REGION, true);
    }

    /** zxing's format name → the scan type the page receives. */
    public static String mapBarcodeType(String barcodeFormat) {
        switch (barcodeFormat) {
            case "QR_CODE":
                return "QRCode";
            case "DATA_MATRIX":
                return "DataMatrix";
            default:
                return "Barcode";
        }
    }

    /** Keeps letters and digits only. */
    public static String stripSpecialChars(String value) {
        return value.replaceAll("[^A-Za-z0-9]", "");
    }

    /** The app's preferences file, R.string.PREFS. */
    public static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(context.getString(R.string.PREFS), Context.MODE_PRIVATE);
    }
}
