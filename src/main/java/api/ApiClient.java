/*
 * Sends GET and POST requests to the backend and hands each response body back on the main thread.
 * send builds the full URL from the stored base-URL setting plus the path, queues request on one
 * executor shared by every instance, and posts the result to the Answer through a main-looper
 * Handler. request returns the body text only for a 2xx status and null for any other status or
 * I/O failure, so an Answer cannot tell those two cases apart.
 */
package api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.support.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The HTTP helper that ApiManager and JobSiteApi share: requests run on a background thread and
 * their answer (null when there is none) comes back on the main thread. The backend's base URL is
 * the setting "apiBaseUrl" of the app's preferences file, the vendor's API when unset.
 */
class ApiClient {
    /**
     * Read from the preferences file on each send, so changing it redirects the next request
     * without rebuilding the client.
     */
    static final String BASE_URL_SETTING = "apiBaseUrl";
    static final String DEFAULT_BASE_URL = "https://api.portal.example/mobile/";
    /**
     * Applied separately to connecting and to each blocking read, so a slow, trickling response
     * can take longer than 15 seconds in total.
     */
    private static final int TIMEOUT_MILLIS = 15000;

    interface Answer {
        void onAnswer(String body);
    }

    /**
     * Static, so every ApiClient, whichever manager built it, shares one worker thread and
     * requests run one after another in submission order.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    ApiClient(Context context) {
        this.context = context.getApplicationContext();
    }

    void get(String path, Answer answer) {
        send("GET", path, null, answer);
    }

    void post(String path, String json, Answer answer) {
        send("POST", path, json, answer);
    }

    private void send(String method, String path, String json, Answer answer) {
        // Plain concatenation: the base must end with a slash, as the default does, for a path
        // such as "compressor" to land under it.
        String url = AppUtils.preferences(context).getString(BASE_URL_SETTING, DEFAULT_BASE_URL) + path;
        executor.execute(() -> {
            String body = request(method, url, json);
            // Posting to the main looper lets an Answer touch views directly; body may be null.
            mainHandler.post(() -> answer.onAnswer(body));
        });
    }

    private static String request(String method, String url, String json) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestProperty("Accept", "application/json");
            if (json != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            // Integer division groups statuses by hundred: 204 gives 2 and passes, while 304 or
            // 404 give 3 or 4 and yield null.
            if (connection.getResponseCode() / 100 != 2) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
                // Decoded as UTF-8 whatever charset the server declares.
                return bytes.toString("UTF-8");
            }
        } catch (IOException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
