package api;

import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;
import com.meldarex.copelandmobile.Models.ScannedCompressor;
import com.meldarex.copelandmobile.Utility.CustomCaptureActivity;

import callbacks.DownloadCallback;
import callbacks.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The backend client of the scanners: serial-number lookups and saved scans.
 */
public class ApiManager {
    private static ApiManager instance;
    private final ApiClient client;

    private ApiManager(Context context) {
        client = new ApiClient(context);
    }

    public static synchronized ApiManager getInstance(Context context) {
        // One client for the running application.
        if (instance == null || instance.client.context != context.getApplicationContext()) {
            instance = new ApiManager(context);
        }
        return instance;
    }

    /** Answers the backend's JSON, whose "ModelNumber" is "NA" for a serial it does not know. */
    public void lookupSerialNumber(String serialNumber, JsonResponseCallback callback) {
        client.get("serial?serialNumber=" + Uri.encode(serialNumber), body -> {
            JSONObject json = null;
            try {
                json = body == null ? null : new JSONObject(body);
            } catch (JSONException e) {
                json = null;
            }
            if (json == null) {
                callback.onError();
            } else {
                callback.onResponse(json);
            }
        });
    }

    /** Saves the scan under the user id the page handed over; the callback may be null. */
    public void saveScannedCompressor(ScannedCompressor scannedCompressor, DownloadCallback callback) {
        if (CustomCaptureActivity.userId != null) {
            scannedCompressor.userID = CustomCaptureActivity.userId;
        }
        client.post("compressor", new Gson().toJson(scannedCompressor), body -> {
            if (callback == null) {
                return;
            }
            if (body == null) {
                callback.onFailure();
            } else {
                callback.onSuccess();
            }
        });
    }
}
