/*
 * Serializable data holder pairing a resolution string with its description and selection flag.
 */
package com.zallazo.business.webrtcsdk.model

import java.io.Serializable

data class ResolutionBean(
        var resolution: String,//分辨率:1080x720
        var des: String,//描述：高清
        var selected: Boolean//当前选中模式
) : Serializable
