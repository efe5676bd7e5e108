package callbacks;

import org.json.JSONObject;

/**
 * Receives the backend's JSON answer, or onError when there is none.
 */
public interface JsonResponseCallback {
    void onResponse(JSONObject jsonObject);

    void onError();
}
