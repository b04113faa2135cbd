/*
 * Receives the int progress that download clients report through DownloadResponseBody.
 */
package cc.alvavia.app.baselib.model.net;

public interface DownloadListener {
    void onProgress(int progress);
}
