/*
 * Handles microphone commands that arrive over the data channel. A numeric operation type selects
 * open, close or set. Each handler edits the received message in place, serializes the buffer with
 * the shared Gson instance and sends it back as the reply. Open and close also start or stop local
 * audio capture and attach or detach the peer's audio track. Set parses recording parameters and
 * hands them to the client's listener.
 */
package com.zallazo.business.webrtcsdk.simulation.microphone

import json.GsonProvider

import com.google.gson.reflect.TypeToken
import com.zallazo.business.webrtcsdk.client.WebRtcClient
import com.zallazo.business.webrtcsdk.manager.CloudPhoneManager
import com.zallazo.business.webrtcsdk.model.DataChannelBuffer
import com.zallazo.webrtc.log.LogUtils
import com.zallazo.webrtc.model.MicRecord

import org.webrtc.RtpTransceiver

class MicrophoneImpl {

    companion object {
        var TAG: String = MicrophoneImpl::class.java.simpleName
        private var rtcClient = WebRtcClient.getInstance()
        /**
         * Read once, when the companion object is first used; later handlers reuse this reference
         * instead of asking the client again.
         */
        private var mPeer = WebRtcClient.getInstance().getPeer()

        //处理麦克风消息：1 打开，2 关闭，3 设置参数
        fun onMicrophoneMsgReceived(
            optType: Double?,
            message: MutableMap<String, Any>, buffer: DataChannelBuffer
        ) {
            // The Double is truncated, so 3.0 and 3.9 both select set; null or any value outside 1
            // to 3 is ignored and no reply is sent.
            when (optType?.toInt()) {
                1 -> openMicrophone(message, buffer)
                2 -> closeMicrophone(message, buffer)
                3 -> setMicrophone(message, buffer)
            }
        }

        //打开麦克风
        private fun openMicrophone(message: MutableMap<String, Any>, buffer: DataChannelBuffer) {
            openMicrophoneForDC(message, buffer)
        }

        //关闭麦克风
        private fun closeMicrophone(message: MutableMap<String, Any>, buffer: DataChannelBuffer) {
            closeMicrophoneForDC(message, buffer)
        }


        /**
         *  打开麦克风
         */
        private fun openMicrophoneForTrack() {
            //检查麦克风是否有权限，若没有权限则调用手机侧去获取权限
            CloudPhoneManager.getInstance()
                .registerMicrophonePermissionRequest(OpenMicrophoneForTrack())
        }

        // 发送本地可以用的录音配置参数，并开始发送音频
        private fun openMicrophoneForDC(message: MutableMap<String, Any>, buffer: DataChannelBuffer) {
            val data = HashMap<String, Any?>()
            // Incoming data is dropped, so the reply carries only the new map, whose single entry
            // is format 16.
            message.remove("data")

            data["format"] = 16
            //其他不用赋值，取默认值即可

            message["data"] = data
            message["opttype"] = 4097
            message["result"] = 0
            // The reply goes out before the permission request and capture start, so it is sent
            // even when the peer is absent.
            rtcClient.sendDataChannelMessage(GsonProvider.get().toJson(buffer))
            CloudPhoneManager.getInstance()
                .registerMicrophonePermissionRequest(OpenMicrophoneForDC())
            mPeer?.let {
                val audioTransceiver =
                    it.pc?.transceivers?.find { transceiver -> transceiver.receiver.track()?.kind() == "audio" }
                if (audioTransceiver != null && audioTransceiver.direction == RtpTransceiver.RtpTransceiverDirection.SEND_RECV && audioTransceiver.mid?.toIntOrNull() != null) {
                    LogUtils.i(TAG, "start send audio track")
                    // Capture starts before the track is attached; passing false to setTrack keeps
                    // track ownership away from the sender.
                    mPeer?.startLocalAudioCapture()
                    //开始音频发送
                    audioTransceiver.sender.setTrack(mPeer?.localAudioTrack, false)
                }
            }
        }

        /**
         * 关闭麦克风
         */
        private fun closeMicrophoneForDC(message: MutableMap<String, Any>, buffer: DataChannelBuffer) {
            message["opttype"] = 4098
            message["result"] = 0
            rtcClient.sendDataChannelMessage(GsonProvider.get().toJson(buffer))
            var webrtcListener = rtcClient.webrtcListener
            // The listener is told before the fixed capture-stop message is sent and before the
            // local track is detached.
            webrtcListener?.onMicroPhoneClosed()
            //通知手机关闭音频采集
            rtcClient.sendDataChannelMessage("{\"type\":5002,\"message\":{\"control\":0}}")
            mPeer?.let {
                val audioTransceiver =
                    it.pc?.transceivers?.find { transceiver -> transceiver.receiver.track()?.kind() == "audio" }
                if (audioTransceiver != null) {
                    // Uses the same checks as opening, so capture stops and the sender is cleared
                    // only where opening would have attached the track.
                    if (audioTransceiver.direction == RtpTransceiver.RtpTransceiverDirection.SEND_RECV && audioTransceiver.mid?.toIntOrNull() != null) {
                        LogUtils.i(TAG, "stop send audio track")
                        mPeer?.stopLocalAudioCapture()
                        //取消音频发送
                        audioTransceiver.sender.setTrack(null, false)
                    }
                }
            }
        }

        /**
         * 关闭麦克风
         */
        private fun closeMicrophoneForTrack() {
            rtcClient.getPeer()?.stopLocalAudioCapture()
            //通知手机端关闭
            rtcClient.sendDataChannelMessage("{\"type\":5002,\"message\":{\"control\":0}}")
        }

        /**
         * 收到麦克风配置参数
         */
        private fun setMicrophone(message: MutableMap<String, Any>, buffer: DataChannelBuffer) {
            var sampleRate = 48000
            var format = 1
            var channelNum = 16
            var maxFrameSize = 3840
            // Data is round-tripped through JSON to read it as a map of integers, and each missing
            // key keeps its default. For example, {"sampleRate":16000} gives 16000, format 1,
            // channel 16 and frame size 3840.
            val data = message["data"];
            if (data != null) {
                val mapType = object : TypeToken<Map<String, Int>>() {}.type
                val jsonStr = GsonProvider.get().toJson(data)
                val dataMap = GsonProvider.get().fromJson<Map<String, Int>>(jsonStr, mapType)
                sampleRate = dataMap["sampleRate"] ?: 48000;
                format = dataMap["format"] ?: 1;
                channelNum = dataMap["channel"] ?: 16;
                maxFrameSize = dataMap["maxFrameSize"] ?: 3840;
            }
            LogUtils.i(
                TAG,
                "sampleRate: $sampleRate " +
                        ",channel: $channelNum, format: $format, maxFrameSize: $maxFrameSize"
            )

            message["opttype"] = 4099
            message["result"] = 0
            rtcClient.sendDataChannelMessage(GsonProvider.get().toJson(buffer))
            var webrtcListener = rtcClient.webrtcListener
            // The reply is sent first; the listener then gets the parsed values, with the record's
            // last two fields set to 0.
            webrtcListener?.onMicroPhoneSet(
                MicRecord(
                    sampleRate,
                    channelNum,
                    format,
                    maxFrameSize,
                    0,
                    0
                )
            )
        }
    }
}
