package com.allenliu.versionchecklibrary.v2.callback

import com.allenliu.versionchecklibrary.callback.DownloadListener

/** 下载过程的回调 */
interface DownloadListenerKt : DownloadListener, LifecycleListener
