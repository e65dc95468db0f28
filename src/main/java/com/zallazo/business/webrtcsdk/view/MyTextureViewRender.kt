package com.zallazo.business.webrtcsdk.view

import android.content.Context
import android.util.AttributeSet
import org.webrtc.TextureViewRenderer

/**
 * 云机画面渲染视图（TextureView），可随云机方向旋转
 */
class MyTextureViewRender : TextureViewRenderer {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
}
