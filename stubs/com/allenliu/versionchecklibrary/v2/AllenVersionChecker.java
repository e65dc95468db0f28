// Stand-in for the version checker library (not served): where an upgrade mission starts.
package com.allenliu.versionchecklibrary.v2;

import com.allenliu.versionchecklibrary.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklibrary.v2.builder.UIData;

public class AllenVersionChecker {

    private static final AllenVersionChecker INSTANCE = new AllenVersionChecker();

    public static AllenVersionChecker getInstance() {
        return INSTANCE;
    }

    /**
     * A mission for a version already known: the UI data holds the title, the content and the APK's URL.
     */
    public DownloadBuilder downloadOnly(UIData versionBundle) {
        return new DownloadBuilder(versionBundle);
    }
}
