// Stand-in for the version checker library (not served): holds the mission under way, if any.
package com.allenliu.versionchecklibrary.v2.builder;

public class BuilderManager {

    private static DownloadBuilder downloadBuilder;

    /**
     * The builder of the mission under way; null once it is over (installed, given up).
     */
    public static DownloadBuilder getDownloadBuilder() {
        return downloadBuilder;
    }

    static void init(DownloadBuilder builder) {
        downloadBuilder = builder;
    }

    public static void dispose() {
        downloadBuilder = null;
    }
}
