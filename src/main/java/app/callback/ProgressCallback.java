/*
 * Reports progress as a single int through one callback.
 */
package app.callback;

public interface ProgressCallback {
    void onProgress(int progress);
}
