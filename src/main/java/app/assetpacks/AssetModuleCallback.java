/*
 * Declares the callbacks, each carrying Bundles, that the asset-pack service invokes on the app.
 * They cover download session events keyed by sessionId, session state lists, download info, chunk
 * transfers and chunk file descriptors, module completion, file removal, session failure and
 * errors.
 */
package app.assetpacks;

import android.os.Bundle;

import java.util.List;

/**
 * The calls that the asset-pack service makes back to the app.
 */
public interface AssetModuleCallback {
    void onStartDownload(int sessionId, Bundle extras);

    void onProgress(int sessionId, Bundle extras);

    void onCancelDownload(int sessionId, Bundle extras);

    void onGetSessionStates(List<Bundle> states);

    void onRequestDownloadInfo(Bundle info, Bundle extras);

    void onGetSession(Bundle extras);

    void onNotifyChunkTransferred(Bundle chunk, Bundle extras);

    void onCompleteDownload(Bundle session, Bundle extras);

    void onRequestRemoveFiles(Bundle module, Bundle extras);

    void onNotifyModuleCompleted(Bundle module, Bundle extras);

    void onNotifySessionFailed(Bundle session, Bundle extras);

    void onGetChunkFileDescriptor(Bundle chunk, Bundle extras);

    void onError(Bundle error);
}
