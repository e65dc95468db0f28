package com.zallazo.business.webrtcsdk.utils

object TouchUtils {

    /**
     * 生成触摸事件消息
     *
     * 分辨率 -> 物理尺寸（按8对齐+限幅）
     *   * @param eventTime ACTION_DOWN/UP 时为按住时间，ACTION_MOVE 时可为上一次坐标，或者写死为0
     *   * @param pointerId 手指编号
     *   * @param action 0=移动, 1=按下, 2=离开, 3=悬浮（鼠标）
     *   * @param x 在播放器中的坐标，需根据实际视频分辨率转换
     *   * @param y 在播放器中的坐标，需根据实际视频分辨率转换
     *   * @param width 云手机分辨率宽
     *   * @param height 云手机分辨率高
     */


    fun parseTouchMsg(
        eventTime: Long,
        pointerId: Byte,
        action: Byte,
        x: Short,
        y: Short,
        width: Int,
        height: Int,
        isYnDevice:Boolean
    ): String {
        // Rounds down to a multiple of 8, then caps the result. For example, width 1085 becomes
        // 1080, and height 5000 becomes 4096.
        val physicalWidth = (width / 8 * 8).coerceAtMost(2160)
        val physicalHeight = (height / 8 * 8).coerceAtMost(4096)

        // The raw string keeps its leading newline and indentation. Pressure, msgid, reserved and
        // inputType are fixed, and timestamp and times come from separate clock reads.
        return """
        {
            "message": {
                "inputData": {
                    "action": $action,
                    "pointerID": $pointerId,
                    "pressure": 85,
                    "x": $x,
                    "y": $y
                },
                "orientation": ${if(isYnDevice) 1 else 0},
                "physicalWidth": $physicalWidth,
                "physicalHeight": $physicalHeight,
                "reserved": 0,
                "inputType": 1
            },
            "msgid": 0,
            "timestamp": ${System.currentTimeMillis()},
            "times": "${TimeUtils.formatTimestamp(System.currentTimeMillis())}",
            "eventTime": $eventTime,
            "type": 1
        }
        """
    }

}
