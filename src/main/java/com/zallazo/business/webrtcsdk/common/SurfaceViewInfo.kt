/*
 * Serializable holder for a surface view's display ratio, view size and lifecycle flags; it starts
 * as destroyed and not newly created.
 */
package com.zallazo.business.webrtcsdk.common

import java.io.Serializable

class SurfaceViewInfo : Serializable {
    //surfaceView 比例
    var mDisplayWidth = 0
    var mDisplayHeight = 0

    //surfaceView 宽高
    var mViewWidth = 0
    var mViewHeight = 0

    //当前surface是否被销毁
    var mIsSurfaceDestroyed = true

    //标识是否是新的surfaceView被创建
    var mIsNewSurfaceViewCreated = false
}
