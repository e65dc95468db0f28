// Stand-in for the version checker library (not served): the steps of an APK download, on the main thread.
package com.allenliu.versionchecklibrary.callback;

import java.io.File;

public interface DownloadListener {

    /**
     * progress: 0 to 100.
     */
    void onDownloading(int progress);

    void onDownloadSuccess(File file);

    void onDownloadFail();
}
