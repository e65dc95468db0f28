/*
 * Routes logging to the Mars xlog library. init stores the config and opens an appender.
 * updateUserId flushes and closes that appender, then reopens it with the user id in the file
 * prefix. Each level method forwards to the static Log facade.
 */
package com.zallazo.webrtc.log

import com.tencent.mars.xlog.Log
import com.tencent.mars.xlog.Xlog
import java.io.File

class XLog : LogDelegate {
    var config: LogUtils.Config? = null
    var xlog: Xlog? = null

    /**
     * The native libraries load when the object is constructed, before initXLog can create any
     * Xlog instance.
     */
    init {
        System.loadLibrary("c++_shared")
        System.loadLibrary("marsxlog")
    }

    override fun init(config: LogUtils.Config?) {
        this.config = config
        initXLog(null)
    }

    override fun updateUserId(userId: String?) {
        // Pending async output is flushed before the close, so the old file is complete before a
        // new appender opens under a user-specific name.
        xlog?.appenderFlush(0, false)
        xlog?.appenderClose()
        initXLog(userId)
    }

    override fun v(tag: String?, msg: String?) {
        Log.v(tag, msg)
    }

    override fun d(tag: String?, msg: String?) {
        Log.d(tag, msg)
    }

    override fun i(tag: String?, msg: String?) {
        Log.i(tag, msg)
    }

    override fun w(tag: String?, msg: String?) {
        Log.w(tag, msg)
    }

    override fun e(tag: String?, msg: String?, ex: Throwable?) {
        // Only the throwable's message is appended, for example "upload failed | timeout". A null
        // ex gives the suffix "null".
        Log.e(tag, "$msg | ${ex?.message}")
    }

    override fun e(tag: String?, msg: String?) {
        Log.e(tag, msg)
    }


    private fun initXLog(userId: String?) {
        val path = config?.application?.getExternalFilesDir(null)?.path ?: ""
        // Without an application or an external files dir, the method returns early and xlog is
        // left unchanged.
        if (path.isEmpty()) {
            return
        }
        val logPath = "$path/log"
        val file = File(logPath)
        if (!file.exists()) {
            file.mkdir()
        }
        // Example: version 3, userId "u1" and a blank packName give the prefix "3-u1-main". A null
        // version is written as "null".
        val logFileNamePredix = if (!userId.isNullOrEmpty()) {
            "${config?.version}-$userId-${config?.packName?.ifBlank { "main" } ?: "main"}"
        } else {
            "${config?.version}-${config?.packName?.ifBlank { "main" } ?: "main"}"
        }
        xlog = Xlog().apply {
            Log.setLogImp(this)
            Log.setConsoleLogOpen(config?.debuggable ?: false)
            // Opens the appender at debug level in async mode, writing files under logPath with
            // the prefix built above.
            Log.appenderOpen(Xlog.LEVEL_DEBUG, Xlog.AppednerModeAsync, "", logPath, logFileNamePredix, 0)
        }
    }

}
