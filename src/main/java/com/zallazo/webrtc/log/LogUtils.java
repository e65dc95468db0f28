/*
 * Static logging facade that forwards every call to one replaceable LogDelegate stored in
 * Holder.sDelegate. The delegate starts as EmptyLogDelegate, so all messages are dropped until
 * setDelegate installs another one, such as DefaultLogDelegate. init and updateUserId are also
 * forwarded to whichever delegate is current at call time, so a delegate should be installed
 * before they are called. Overloads without a tag use the fixed tag "LogUtils". Config is built
 * through its Builder and handed to the delegate by init.
 */
package com.zallazo.webrtc.log;

import android.app.Application;

import java.util.HashMap;

/**
 * description : 日志统一封装
 */

public class LogUtils {

    /**
     * Tag used by every overload that takes no explicit tag.
     */
    public static final String TAG = "LogUtils";
    /**
     * Written by setLevel; the forwarding methods below pass every message on without consulting
     * it.
     */
    public static int sLevel = 3;

    public static final class Holder {
        /**
         * Starts as the no-op delegate and is swapped only through setDelegate.
         */
        private static LogDelegate sDelegate = new EmptyLogDelegate();

        private Holder() {
        }
    }

    public static void d(String msg) {
        Holder.sDelegate.d(TAG, msg);
    }

    public static void e(String msg) {
        Holder.sDelegate.e(TAG, msg);
    }

    public static void i(String msg) {
        Holder.sDelegate.i(TAG, msg);
    }

    public static void v(String msg) {
        Holder.sDelegate.v(TAG, msg);
    }

    public static void w(String msg) {
        Holder.sDelegate.w(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Holder.sDelegate.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Holder.sDelegate.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        Holder.sDelegate.i(tag, msg);
    }

    public static void v(String tag, String msg) {
        Holder.sDelegate.v(tag, msg);
    }

    public static void w(String tag, String msg) {
        Holder.sDelegate.w(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Holder.sDelegate.e(tag, msg, tr);
    }

    public static void e(String msg, Throwable tr) {
        Holder.sDelegate.e(TAG, msg, tr);
    }

    public static void e(Throwable tr) {
        // Passes an empty message, so only the throwable carries information.
        Holder.sDelegate.e(TAG, "", tr);
    }

    public static void init(Config config) {
        // Goes to the current delegate only; a delegate installed later does not receive this
        // config.
        Holder.sDelegate.init(config);
    }

    public static synchronized void setDelegate(LogDelegate tempDelegate) {
        // Affects only later calls; earlier init or updateUserId calls are not replayed on the new
        // delegate.
        Holder.sDelegate = tempDelegate;
    }

    public static void updateUserId(String userId) {
        Holder.sDelegate.updateUserId(userId);
    }

    public static void setLevel(int level) {
        LogUtils.sLevel = level;
    }

    public static class Config {
        /**
         * Fields are package-private so delegates in this package can read them directly.
         */
        Application application;
        String appId;
        boolean debuggable;
        String channel;
        long uploadDelay;
        boolean isMainProcess;
        String version;
        String packName;
        HashMap<String, String> extrasParams;
        String userId;

        /**
         * Private, so a Config can only be created through Builder.build.
         */
        private Config(Builder build) {
            this.application = build.application;
            this.appId = build.appId;
            this.debuggable = build.debuggable;
            this.isMainProcess = build.isMainProcess;
            this.channel = build.channel;
            this.version = build.version;
            this.packName = build.packName;
            this.uploadDelay = build.uploadDelay;
            this.userId = build.userId;
            // The map is stored by reference, so later changes to it through the builder's map are
            // visible in this Config.
            this.extrasParams = build.extrasParams;
        }

        public static final class Builder {
            private Application application;
            private String appId;
            /**
             * Defaults: channel "0", uploadDelay 15 * 1000 = 15000; the other fields stay null or
             * false until they are set.
             */
            private String channel = "0";
            private boolean isMainProcess;
            private boolean debuggable;
            private String version = "1.36";
            private long uploadDelay = 15 * 1000;
            private String packName;
            private String userId;
            private HashMap<String, String> extrasParams;

            public Builder() {
            }

            public Builder application(Application application) {
                this.application = application;
                return this;
            }

            public Builder appId(String appId) {
                this.appId = appId;
                return this;
            }

            public Builder channel(String channel) {
                this.channel = channel;
                return this;
            }

            public Builder debuggable(boolean debuggable) {
                this.debuggable = debuggable;
                return this;
            }

            public Builder version(String version) {
                this.version = version;
                return this;
            }

            public Builder uploadDelay(long uploadDelay) {
                this.uploadDelay = uploadDelay;
                return this;
            }

            public Builder isMainProcess(boolean isMainProcess) {
                this.isMainProcess = isMainProcess;
                return this;
            }

            public Builder packName(String packName) {
                this.packName = packName;
                return this;
            }

            public Builder userId(String userId) {
                this.userId = userId;
                return this;
            }

            public Builder extrasParams(HashMap<String, String> extrasParams) {
                this.extrasParams = extrasParams;
                return this;
            }

            public Config build() {
                // Each call takes a fresh snapshot of the builder's current values, so one builder
                // can produce several configs.
                return new Config(this);
            }
        }
    }
}
