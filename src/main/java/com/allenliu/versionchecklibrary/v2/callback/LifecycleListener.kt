/*
 * Default disposal check: a listener is disposed once no download builder is held.
 */
package com.allenliu.versionchecklibrary.v2.callback

import com.allenliu.versionchecklibrary.v2.builder.BuilderManager

/** 当[BuilderManager] 不再持有下载构建器时视为已释放 */
interface LifecycleListener {
  fun isDisposed(): Boolean = BuilderManager.getDownloadBuilder() == null
}
