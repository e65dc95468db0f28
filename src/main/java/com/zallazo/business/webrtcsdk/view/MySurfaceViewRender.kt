package com.zallazo.business.webrtcsdk.view

import android.content.Context
import android.util.AttributeSet
import org.webrtc.SurfaceViewRenderer

/**
 * 云机画面渲染视图（SurfaceView）
 */
class MySurfaceViewRender : SurfaceViewRenderer {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
}
