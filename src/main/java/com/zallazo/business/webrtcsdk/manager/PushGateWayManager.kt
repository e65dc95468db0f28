/*
 * Builds JSON telemetry messages about a received WebRTC video stream and offers single-gauge push
 * helpers. The six single-gauge helpers pair a fixed gauge name and help text with the caller's
 * value and cpName and hand them to push, so whatever push does decides their effect.
 * pushGaugePoint returns a constant type 3010 message declaring gauges, and pushStateReport
 * returns a type 3012 message filling those gauge names with values; both only return strings and
 * send nothing themselves. Neither reads shared state, so they can be called in any order, and
 * only pushStateReport queries the device, for its network type.
 */
package com.zallazo.business.webrtcsdk.manager

import com.blankj.utilcode.util.NetworkUtils

//*******************************Android App PushGateWay********************************************/

object PushGateWayManager {
    private var ADDRESS: String? = null

    // Intentionally a no-op: gauges are not pushed anywhere.
    private fun push(
        gaugeName: String,
        gaugeHelp: String,
        gaugeValue: Double,
        cpName: String
    ) {
    }

    /**
     * Forwards decodeTimeTotal and cpName to push as given, with no scaling, rounding or
     * validation, so the caller must pass the value in the unit the gauge is meant to carry; a NaN
     * or negative value goes through unchanged.
     */
    fun pushDecodeTimeTotal(decodeTimeTotal: Double, cpName: String) {
        val gaugeName = "cp_webrtc_decode_time_total"
        val gaugeHelp = "App 解码时延统计"
        // Argument order matters here: push takes name, help, value and then cpName, and swapping
        // the two strings would still compile.
        push(gaugeName, gaugeHelp, decodeTimeTotal, cpName)
    }


    // Describes every gauge that pushStateReport reports.
    fun pushGaugePoint(): String {
        return "{\"type\":3010,\"message\":{\"cp_name\":\"app\",\"points\":[{\"name\":\"collect_time\",\"type\": \"gauge\",\"label\": \"mid:video-stream\",\"help\": \"App \u91c7\u96c6\u65f6\u95f4\u7edf\u8ba1\"},{\"name\":\"resource_id\",\"type\": \"gauge\",\"label\": \"mid:video-stream\",\"help\": \"App \u5b9e\u4f8bid\u7edf\u8ba1\"},{\"name\":\"client_version\",\"type\": \"gauge\",\"label\": \"mid:video-stream\",\"help\": \"App \u5ba2\u6237\u7aef\u7248\u672c\u7edf\u8ba1\"},{\"name\":\"client_from\",\"type\": \"gauge\",\"label\": \"mid:video-stream\",\"help\": \"App \u5ba2\u6237\u7aef\u6765\u6e90\u7edf\u8ba1\"},{\"name\":\"cph_webrtc_receive_bytes_total\",\"type\": \"gauge\",\"label\": \"mid:video-stream\",\"help\": \"App \u63a5\u6536\u5b57\u8282\u6570\u7edf\u8ba1\"},{\"name\": \"cph_webrtc_packets_lost_total\",\"type\": \"gauge\",\"label\":\"mid:video-stream\",\"help\": \"App \u4e22\u5305\u6570\u7edf\u8ba1\"},{\"name\": \"cph_webrtc_audio_lost\",\"type\": \"gauge\",\"label\":\"mid:video-stream\",\"help\": \"App \u97f3\u9891\u4e22\u5305\u6570\u7edf\u8ba1\"},{\"name\": \"cph_webrtc_rtp_lost\",\"type\": \"gauge\",\"label\":\"mid:video-stream\",\"help\": \"App \u4e22\u5305\u7387\u7edf\u8ba1\"},{\"name\": \"cph_webrtc_max_lost_rate\",\"type\": \"gauge\",\"label\":\"mid:video-stream\",\"help\": \"App \u6700\u5927\u4e22\u5305\u7387\u7edf\u8ba1\"},{\"name\": \"cph_webrtc_ave_lost_rate\",\"type\": \"gauge\",\"label\":\"mid:video-stream\",\"help\": \"App \u5e73\u5747\u4e22\u5305\u7387\u7edf\u8ba1\"},{\"name\": \"cph_webrtc_packets_received_total\",\"type\": \"gauge\",\"label\":\"mid:video-stream\",\"help\": \"App \u63a5\u6536\u6570\u636e\u5305\u7edf\u8ba1\"},{\"name\": \"cph_webrtc_rtt_ms_gauge_X\",\"type\": \"gauge\",\"label\":\"mid:video-stream\",\"help\": \"App \u5f53\u524d rtt \u65f6\u5ef6\u4e0a\u62a5\"},{\"name\": \"cph_webrtc_max_rtt\",\"type\": \"gauge\",\"label\":\"mid:video-stream\",\"help\": \"App \u6700\u5927 rtt \u65f6\u5ef6\u4e0a\u62a5\"},{\"name\": \"cph_webrtc_ave_rtt\",\"type\": \"gauge\",\"label\":\"mid:video-stream\",\"help\": \"App \u5e73\u5747 rtt \u65f6\u5ef6\u4e0a\u62a5\"},{\"name\": \"cph_webrtc_received_frames_per_second_gauge\",\"type\": \"gauge\",\"label\":\"mid:video-stream\",\"help\": \"App \u6bcf\u79d2\u63a5\u6536\u5e27\u6570\u636e\u7edf\u8ba1\"},{\"name\": \"cph_video_per_frame_decode_time_ms_gauge_T4\",\"type\": \"gauge\",\"label\":\"mid:video-stream\",\"help\": \"App \u6bcf\u5e27\u89e3\u7801\u65f6\u95f4\u7edf\u8ba1\"},{\"name\": \"cph_video_per_frame_render_time_ms_gauge_T1\",\"type\": \"gauge\",\"label\":\"mid:video-stream\",\"help\": \"App \u5ba2\u6237\u7aef\u6e32\u67d3\u65f6\u5ef6\u7edf\u8ba1\"},{\"name\": \"cph_instruction_sampling_and_screen_show_ms_gauge_T1\",\"type\": \"gauge\",\"label\":\"mid:video-stream\",\"help\": \"App \u6307\u4ee4\u91c7\u96c6+\u5c4f\u5e55\u663e\u793a\"},{\"name\": \"cph_webrtc_jitter_buffer_delay_ms_gauge\",\"type\": \"gauge\",\"label\":\"mid:video-stream\",\"help\": \"App \u4ece\u63a5\u6536\u5230\u9000\u51fa\u6296\u52a8\u7f13\u51b2\u533a\u82b1\u8d39\u7684\u65f6\u95f4\u7edf\u8ba1\"},{\"name\": \"cph_webrtc_jitter_gauge\",\"type\": \"gauge\",\"label\":\"mid:video-stream\",\"help\": \"App \u6570\u636e\u5305\u6296\u52a8\u65f6\u95f4\u7edf\u8ba1\"},{\"name\": \"cph_webrtc_max_jitter\",\"type\": \"gauge\",\"label\":\"mid:video-stream\",\"help\": \"\u4e91\u673a\u6700\u5927\u6296\u52a8\u65f6\u95f4\u7edf\u8ba1\"},{\"name\": \"cph_webrtc_ave_jitter\",\"type\": \"gauge\",\"label\":\"mid:video-stream\",\"help\": \"\u4e91\u673a\u5e73\u5747\u6296\u52a8\u65f6\u95f4\u7edf\u8ba1\"},{\"name\": \"cp_video_jitter_buffer_delay_ms_gauge_T4\",\"type\": \"gauge\",\"label\":\"mid:video-stream\",\"help\": \"App \u89c6\u9891\u6296\u52a8\u65f6\u95f4\u7edf\u8ba1\"},{\"name\": \"cp_audio_jitter_buffer_delay_ms_gauge_T4\",\"type\": \"gauge\",\"label\":\"mid:video-stream\",\"help\": \"App \u97f3\u9891\u6296\u52a8\u65f6\u95f4\u7edf\u8ba1\"},{\"name\": \"cph_webrtc_key_frames_decoded_number_gauge\",\"type\": \"gauge\",\"label\":\"mid:video-stream\",\"help\": \"App \u5173\u952e\u89e3\u7801\u6570\u91cf\u7edf\u8ba1\"},{\"name\": \"cph_webrtc_frames_decoded_number_gauge\",\"type\": \"gauge\",\"label\":\"mid:video-stream\",\"help\": \"App \u5e27\u89e3\u7801\u6570\u91cf\u7edf\u8ba1\"},{\"name\": \"cph_webrtc_received_frame_width_gauge\",\"type\": \"gauge\",\"label\":\"mid:video-stream\",\"help\": \"App \u63a5\u6536\u5e27\u5bbd\u5206\u8fa8\u7387\u4e0a\u62a5\"},{\"name\": \"cph_webrtc_received_frame_height_gauge\",\"type\": \"gauge\",\"label\":\"mid:video-stream\",\"help\": \"App \u63a5\u6536\u5e27\u9ad8\u5206\u8fa8\u7387\u4e0a\u62a5\"},{\"name\": \"cph_webrtc_total_freezes_duration_ms_total\",\"type\": \"gauge\",\"label\":\"mid:video-stream\",\"help\": \"App \u603b\u5361\u987f\u65f6\u95f4\u7edf\u8ba1\"},{\"name\": \"cph_webrtc_freeze_count_gauge\",\"type\": \"gauge\",\"label\":\"mid:video-stream\",\"help\": \"App \u5361\u987f\u6b21\u6570\u7edf\u8ba1\"},{\"name\": \"cph_webrtc_ave_freezes_duration\",\"type\": \"gauge\",\"label\":\"mid:video-stream\",\"help\": \"App \u5e73\u5747\u5361\u987f\u65f6\u95f4\"},{\"name\": \"cph_webrtc_rsrp_gauge\",\"type\": \"gauge\",\"label\":\"mid:video-stream\",\"help\": \"App \u4fe1\u53f7\u5f3a\u5ea6\"},{\"name\": \"cph_webrtc_sinr_gauge\",\"type\": \"gauge\",\"label\":\"mid:video-stream\",\"help\": \"App \u4fe1\u566a\u6bd4\"},{\"name\": \"cph_webrtc_network_type_enum_gauge\",\"type\": \"gauge\",\"label\":\"mid:video-stream\",\"help\": \"App \u7f51\u7edc\u7c7b\u578b\"},{\"name\": \"cph_webrtc_bitrate_per_second_gauge\",\"type\": \"gauge\",\"label\":\"mid:video-stream\",\"help\": \"App \u5b9e\u65f6\u7801\u7387\"},{\"name\": \"cph_webrtc_longitude_gauge\",\"type\": \"gauge\",\"label\":\"mid:video-stream\",\"help\": \"App \u7ecf\u5ea6\"},{\"name\": \"cph_webrtc_latitude_gauge\",\"type\": \"gauge\",\"label\":\"mid:video-stream\",\"help\": \"App \u7eac\u5ea6\"},{\"name\": \"cph_webrtc_mossav_gauge\",\"type\": \"gauge\",\"label\":\"mid:video-stream\",\"help\": \"App \u89c6\u542c\u8d28\u91cf\u5f97\u5206\"},{\"name\": \"cph_webrtc_mosi_gauge\",\"type\": \"gauge\",\"label\":\"mid:video-stream\",\"help\": \"App \u4ea4\u4e92\u8d28\u91cf\u5f97\u5206\"},{\"name\": \"cph_webrtc_mosp_gauge\",\"type\": \"gauge\",\"label\":\"mid:video-stream\",\"help\": \"App \u5448\u73b0\u8d28\u91cf\u5f97\u5206\"},{\"name\": \"cph_webrtc_mosc_gauge\",\"type\": \"gauge\",\"label\":\"mid:video-stream\",\"help\": \"App \u7efc\u5408\u5f97\u5206\"},{\"name\": \"cph_video_average_process_time_ms_gauge\",\"type\": \"gauge\",\"label\":\"mid:video-stream\",\"help\": \"App \u5e73\u5747\u5904\u7406\u65f6\u5ef6\"},{\"name\": \"cph_video_min_play_time_ms_gauge\",\"type\": \"gauge\",\"label\":\"mid:video-stream\",\"help\": \"App \u6700\u5c0f\u64ad\u653e\u65f6\u5ef6\"},{\"name\": \"cph_webrtc_pli_count_gauge\",\"type\": \"gauge\",\"label\":\"mid:video-stream\",\"help\": \"App pli count\"},{\"name\": \"cph_webrtc_fir_count_gauge\",\"type\": \"gauge\",\"label\":\"mid:video-stream\",\"help\": \"App fir count\"},{\"name\": \"cph_webrtc_nack_count_gauge\",\"type\": \"gauge\",\"label\":\"mid:video-stream\",\"help\": \"App nack count\"},{\"name\": \"cph_webrtc_frame_drop_gauge\",\"type\": \"gauge\",\"label\":\"mid:video-stream\",\"help\": \"App \u4e22\u5e27\u6570\"},{\"name\": \"cph_webrtc_video_resolution\",\"type\": \"gauge\",\"label\":\"mid:video-stream\",\"help\": \"App \u89c6\u9891\u5206\u8fa8\u7387\"},{\"name\": \"cp_video_total_process_time_ms_gauge_T4\",\"type\": \"gauge\",\"label\":\"mid:video-stream\",\"help\": \"App \u603b\u5904\u7406\u65f6\u5ef6\u7edf\u8ba1\"}]}}"
    }


    /**
     * IDR request counts arrive as Double, so a whole count such as 12 is carried as 12.0; the
     * value and cpName reach push unchanged.
     */
    fun pushIdrRequestTotal(idrRequest: Double, cpName: String) {
        // Gauge names from these helpers use the cp_webrtc_ prefix and are not among the points
        // declared by pushGaugePoint, so they travel only through push and never inside the 3010
        // or 3012 messages.
        val gaugeName = "cp_webrtc_idr_request_total"
        val gaugeHelp = "App 端请求 IDR 帧的总次数"
        push(gaugeName, gaugeHelp, idrRequest, cpName)
    }


    /**
     * cp_webrtc_lost_packets_total is a different gauge from cph_webrtc_packets_lost_total, which
     * pushStateReport fills from packetsLost; neither path touches the other's gauge.
     */
    fun pushLostPacketsTotal(lostPacketsTotal: Double, cpName: String) {
        val gaugeName = "cp_webrtc_lost_packets_total"
        val gaugeHelp = "App 总共丢失了多少个包"
        push(gaugeName, gaugeHelp, lostPacketsTotal, cpName)
    }


    /**
     * Despite the total in the gauge name, nothing is accumulated here: whatever rttTimeTotal the
     * caller computed is forwarded once, so summing successive round-trip times is the caller's
     * job.
     */
    fun pushRttMsTimeTotal(rttTimeTotal: Double, cpName: String) {
        val gaugeName = "cp_webrtc_rtt_ms_time_total"
        val gaugeHelp = "App rtt时延"
        push(gaugeName, gaugeHelp, rttTimeTotal, cpName)
    }


    /**
     * A byte count carried as Double stays exact only up to 2^53 bytes; beyond that, neighbouring
     * counts can round to the same value.
     */
    fun pushSendBytesTotal(sendBytesTotal: Double, cpName: String) {
        val gaugeName = "cp_webrtc_send_bytes_total"
        val gaugeHelp = "App 总共发送了多少字节"
        push(gaugeName, gaugeHelp, sendBytesTotal, cpName)
    }


    /**
     * The gauge name uses sent rather than the send of the function name, so a search for
     * send_packets will not find it; sendPacketsTotal and cpName are forwarded to push unchanged.
     */
    fun pushSendPacketsTotal(sendPacketsTotal: Double, cpName: String) {
        val gaugeName = "cp_webrtc_sent_packets_total"
        val gaugeHelp = "App 总共发送了多少个包"
        push(gaugeName, gaugeHelp, sendPacketsTotal, cpName)
    }


    //*******************************Android App state_report********************************************/
    fun pushStateReport(
        collectTime: Long,
        resourceId: String,
        clientVersion: String,
        cpName: String?,
        frameReceive: Int,
        frameSend: Long,
        sendFrameWidth: Long,
        sendFrameHeight: Long,
        sendFramesPerSecond: Int,
        framesEncoded: Long,//总共编码的帧数
        keyFramesEncoded: Long,//总共编码的关键帧数
        encodeFramesTimeMs: Long,
        sendBytes: Long,
        sendPackets: Int,
        receivedBytes: Long,
        packetsLost: Long,
        packetsReceived: Long,
        currentRoundTripTimeMs: Long,
        averageRoundTripTimeMs: Long,
        framesPerSecond: Int,
        decodeFramesTimeMs: Long,
        jitterBufferDelayMs: Long,
        jitter: Int,
        keyFramesDecoded: Long,
        framesDecoded: Long,
        receivedFrameWidth: Long,
        receivedFrameHeight: Long,
        totalFreezesDurationMs: Long,
        freezeCount: Int,
        averageFreezeTimeMs: Long,
        totalDecodeTimeSecond: Double,
        totalProcessingDelaySecond: Double,
        averageProcessingDelaySecond: Double,
        minPlayoutDelay: Int,
        totalAssemblyTimeMs: Double,
        framesAssembledFromMultiplePackets: Long,
        averageAssemblyTimeMs: String?,
        totalInterFrameDelaySecond: Double,
        totalSquaredInterFrameDelayMs: Double,
        firCount: Long,
        pliCount: Long,
        nackCount: Long,
        minPlayoutDelayMs: Int,
        packetsDiscardedOnSend: Int,
        lastPacketReceivedTimestamp: Double,
        rsrp: Int,
        sinr: Int,
        brandWidth: String?,
        longitude: Double?,
        latitude: Double?,
        mosSav: Double,
        mosI: Double,
        mosP: Double,
        mosC: Double,
        maxJitter: Int,
        averageJitter: Int,
        maxRtt: Int,
        maxLostRate: Double,
        averageLostRate: Double,
        audioJitterBufferTargetDelay: Int,
        framesDropped: Int,
        audioPacketLostRete: String
    ): String {

        // Bitrate falls back to 0.0 when missing or unparsable
        var bitrate: Double = 0.0
        // A null brandWidth skips parsing and leaves bitrate at 0.0, so a missing reading and a
        // genuine zero look the same in cph_webrtc_bitrate_per_second_gauge. For "1500.5" the
        // gauge is written unquoted as 1500.5.
        if (brandWidth != null) {
            try {
                bitrate = brandWidth.toDouble()
            } catch (e: Exception) {
                // The failure is only printed to standard error and not rethrown, so one bad
                // bitrate string never stops the rest of the report from being built.
                e.printStackTrace()
                // The exception is thrown before any assignment happens, so bitrate already holds
                // 0.0 here; this line only restates that value.
                bitrate = 0.0
            }
        }

        // Loss is a percentage of received packets, not of sent ones. For example, 5 lost and 995
        // received gives 5 / 995 * 100 ≈ 0.503. With 0 received the rate is reported as 0.0, so the
        // payload always holds a plain number.
        val lost: Double =
            if (packetsReceived == 0L) 0.0 else packetsLost.toDouble() / packetsReceived * 100

        // The JSON is built by plain concatenation. Numbers go in unquoted, while resource_id,
        // client_version, client_from, cph_webrtc_audio_lost and cph_webrtc_video_resolution are
        // wrapped in quotes as JSON strings. A null longitude or latitude is written as the bare
        // word null. The resolution string joins width and height with " x ", so 1080 and 2340
        // give "1080 x 2340". The network type is read at call time and sent as the enum ordinal,
        // so its number follows the declaration order of NetworkUtils.NetworkType. The total
        // processing delay is turned from seconds into milliseconds (the average comes in ms); both
        // are cut to Int with toInt, which drops the fraction (1.9 ms becomes 1). The render and instruction-sampling gauges are always 4 and 50, whatever
        // arguments are passed. jitterBufferDelayMs feeds two gauges,
        // cph_webrtc_jitter_buffer_delay_ms_gauge and cp_video_jitter_buffer_delay_ms_gauge_T4.
        val s =
            "{\"type\":3012,\"message\":{\"gauge\":[{\"name\": \"collect_time\",\"value\": " + collectTime + "},{\"name\": \"resource_id\",\"value\": \"" + resourceId +
                    "\"},{\"name\": \"client_version\",\"value\": \"" + clientVersion + "\"},{\"name\": \"client_from\",\"value\": \"" + "android" + "\"},{\"name\": \"cph_webrtc_received_frames_per_second_gauge\",\"value\": " + framesPerSecond +
                    "},{\"name\": \"cph_webrtc_key_frames_decoded_number_gauge\",\"value\": " + keyFramesDecoded +
                    "},{\"name\": \"cph_webrtc_frames_decoded_number_gauge\",\"value\": " + framesDecoded +
                    "},{\"name\": \"cph_webrtc_freeze_count_gauge\",\"value\": " + freezeCount +
                    "},{\"name\": \"cph_webrtc_ave_freezes_duration\",\"value\": " + averageFreezeTimeMs +  //平均卡顿时间ms
                    "},{\"name\": \"cph_webrtc_rtt_ms_gauge_X\",\"value\": " + currentRoundTripTimeMs +
                    "},{\"name\": \"cph_webrtc_ave_rtt\",\"value\": " + averageRoundTripTimeMs +
                    "},{\"name\": \"cph_webrtc_max_rtt\",\"value\": " + maxRtt +
                    "},{\"name\": \"cph_video_per_frame_decode_time_ms_gauge_T4\",\"value\": " + decodeFramesTimeMs +
                    "},{\"name\": \"cph_video_per_frame_render_time_ms_gauge_T1\",\"value\": " + 4 +  //客户端渲染时延统计
                    "},{\"name\": \"cph_instruction_sampling_and_screen_show_ms_gauge_T1\",\"value\": " + 50 +  //指令采集+屏幕显示
                    "},{\"name\": \"cph_webrtc_jitter_buffer_delay_ms_gauge\",\"value\": " + jitterBufferDelayMs +  //从接收到退出抖动缓冲区花费的时间统计
                    "},{\"name\": \"cph_webrtc_jitter_gauge\",\"value\": " + jitter +   //数据包抖动时间
                    "},{\"name\": \"cph_webrtc_max_jitter\",\"value\": " + maxJitter +   //数据包最大抖动时间
                    "},{\"name\": \"cph_webrtc_ave_jitter\",\"value\": " + averageJitter +   //数据包平均抖动时间
                    "},{\"name\": \"cp_video_jitter_buffer_delay_ms_gauge_T4\",\"value\": " + jitterBufferDelayMs +  //从接收到退出抖动缓冲区花费的时间统计
                    "},{\"name\": \"cp_audio_jitter_buffer_delay_ms_gauge_T4\",\"value\": " + audioJitterBufferTargetDelay +  //音频抖动时间统计
                    "},{\"name\": \"cph_webrtc_audio_lost\",\"value\": \"" + audioPacketLostRete +  //音频丢包数统计
                    "\"},{\"name\": \"cph_webrtc_received_frame_width_gauge\",\"value\": " + receivedFrameWidth +  //接收帧宽分辨率上报
                    "},{\"name\": \"cph_webrtc_received_frame_height_gauge\",\"value\": " + receivedFrameHeight +  //接收帧高分辨率上报
                    "},{\"name\": \"cph_webrtc_receive_bytes_total\",\"value\": " + receivedBytes +  //接收字节数统计
                    "},{\"name\": \"cph_webrtc_packets_received_total\",\"value\": " + packetsReceived +
                    "},{\"name\": \"cph_webrtc_total_freezes_duration_ms_total\",\"value\": " + totalFreezesDurationMs +
                    "},{\"name\": \"cph_webrtc_frame_drop_gauge\",\"value\": " + framesDropped +
                    "},{\"name\": \"cph_webrtc_video_resolution\",\"value\": \"" + receivedFrameWidth + " x " + receivedFrameHeight + "\"},{\"name\": \"cp_video_total_process_time_ms_gauge_T4\",\"value\": " + (totalProcessingDelaySecond * 1000).toInt() +  //总处理时延统计
                    "},{\"name\": \"cph_video_average_process_time_ms_gauge\",\"value\": " + averageProcessingDelaySecond.toInt() +  //平均处理时延
                    "},{\"name\": \"cph_video_min_play_time_ms_gauge\",\"value\": " + minPlayoutDelay +   //最小播放时延
                    "},{\"name\": \"cph_webrtc_pli_count_gauge\",\"value\": " + pliCount +   //pli count
                    "},{\"name\": \"cph_webrtc_fir_count_gauge\",\"value\": " + firCount +   //fir count
                    "},{\"name\": \"cph_webrtc_nack_count_gauge\",\"value\": " + nackCount +   //nack count
                    "},{\"name\": \"cph_webrtc_rsrp_gauge\",\"value\": " + rsrp +//信号强度
                    "},{\"name\": \"cph_webrtc_sinr_gauge\",\"value\": " + sinr +//信噪比
                    "},{\"name\": \"cph_webrtc_network_type_enum_gauge\",\"value\": " + NetworkUtils.getNetworkType().ordinal +//网络类型
                    "},{\"name\": \"cph_webrtc_bitrate_per_second_gauge\",\"value\": " + bitrate +//实时码率
                    "},{\"name\": \"cph_webrtc_longitude_gauge\",\"value\": " + longitude +//经度
                    "},{\"name\": \"cph_webrtc_latitude_gauge\",\"value\": " + latitude +//纬度
                    "},{\"name\": \"cph_webrtc_mossav_gauge\",\"value\": " + mosSav +//视听质量得分
                    "},{\"name\": \"cph_webrtc_mosi_gauge\",\"value\": " + mosI +//交互质量得分
                    "},{\"name\": \"cph_webrtc_mosp_gauge\",\"value\": " + mosP +//呈现质量得分
                    "},{\"name\": \"cph_webrtc_mosc_gauge\",\"value\": " + mosC +//综合得分
                    "},{\"name\": \"cph_webrtc_rtp_lost\",\"value\": " + lost +//rtp丢包率
                    "},{\"name\": \"cph_webrtc_max_lost_rate\",\"value\": " + maxLostRate +//最大丢包率
                    "},{\"name\": \"cph_webrtc_ave_lost_rate\",\"value\": " + averageLostRate +//平均丢包率
                    "},{\"name\": \"cph_webrtc_packets_lost_total\",\"value\": " + packetsLost +//丢包数
                    "}],\"counter\":[]}}"


        // s goes back to the caller without being sent anywhere. String arguments are pasted in
        // without escaping, so a quote or backslash in resourceId, clientVersion or
        // audioPacketLostRete lands raw inside its JSON string, and Doubles such as mosSav must be
        // finite, since NaN or Infinity would be written as bare words that standard JSON parsers
        // reject. (totalProcessingDelaySecond * 1000).toInt() saturates: above about 2147483.6
        // seconds it gives Int.MAX_VALUE, and NaN gives 0. The message always ends with an empty
        // counter array, so every value travels as a gauge.
        return s
    }
}
