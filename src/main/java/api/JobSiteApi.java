/*
 * Fetches the job-site addresses for an FC name near a point and delivers them as a list.
 * getInstance keeps one instance per application context, getJobSiteAddresses builds the query and
 * sends it through ApiClient, and the main-thread answer is parsed with Gson into an array.
 */
package api;

import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.meldarex.copelandmobile.Models.JobSiteAddressModel;

import callbacks.JobSiteAddressCallback;

import java.util.Arrays;

/**
 * The backend client of the job sites: the addresses of an FC name nearest a place.
 */
public class JobSiteApi {
    private static JobSiteApi instance;
    private final ApiClient client;

    private JobSiteApi(Context context) {
        client = new ApiClient(context);
    }

    public static synchronized JobSiteApi getInstance(Context context) {
        // One client for the running application.
        if (instance == null || instance.client.context != context.getApplicationContext()) {
            // Rebuilt when the application context differs, so the client reads the current
            // application's preferences.
            instance = new JobSiteApi(context);
        }
        return instance;
    }

    public void getJobSiteAddresses(String fcName, String longitude, String latitude, JobSiteAddressCallback callback) {
        // Each value is percent-encoded; latitude precedes longitude in the query although the
        // parameters arrive the other way round.
        String path = "jobsites?fcName=" + Uri.encode(fcName) + "&latitude=" + Uri.encode(latitude) + "&longitude=" + Uri.encode(longitude);
        client.get(path, body -> {
            JobSiteAddressModel[] addresses = null;
            try {
                addresses = body == null ? null : new Gson().fromJson(body, JobSiteAddressModel[].class);
            } catch (JsonParseException e) {
                addresses = null;
            }
            // A null body, malformed JSON and a JSON null literal all end here as onFailure.
            if (addresses == null) {
                callback.onFailure();
            } else {
                callback.onSuccess(Arrays.asList(addresses));
            }
        });
    }
}
