package callbacks;

/**
 * Told whether a download or an upload succeeded.
 */
public interface DownloadCallback {
    void onFailure();

    void onSuccess();
}
