/*
 * Samples WebRTC statistics from one peer connection on a looper thread and folds them into a
 * shared StateReport. On a separate timer, it uploads a summary over the fast data channel. A poll
 * message requests stats asynchronously and posts the result back to the same handler, so
 * processStatsReport, the upload and the window resets all run on the looper thread in message
 * order. Between uploads the handler keeps per-window maxima and sums for jitter, round-trip time
 * and loss rate. uploadReport averages these over the number of polls, and the handler then clears
 * them. Polling starts from the constructor, while uploading starts only when an MSG_UPLOAD_REPORT
 * message arrives and then re-arms itself.
 */
package app.rtc.stats

import android.os.Handler
import android.os.Looper
import android.os.Message

import com.blankj.utilcode.util.NetworkUtils
import com.zallazo.business.webrtcsdk.client.WebRtcClient
import com.zallazo.business.webrtcsdk.manager.CloudPhoneManager
import com.zallazo.business.webrtcsdk.manager.PushGateWayManager
import com.zallazo.business.webrtcsdk.model.StateReport
import com.zallazo.business.webrtcsdk.utils.TrafficStatsUtils

import java.math.BigInteger

import org.webrtc.PeerConnection
import org.webrtc.RTCStatsReport

/**
 * A non-null config replaces the default poll period in milliseconds. A null peerConnection makes
 * handleMessage ignore every message, so nothing is sampled or uploaded.
 */
class StatsReportHandler(looper: Looper, val peerConnection: PeerConnection?, config: Long?) :
    Handler(looper) {

    /**
     * Read once per inbound video stats entry to fill curNetSpeed.
     */
    val trafficStats = TrafficStatsUtils()

    /**
     * Checked on each upload message. If it is zero or less, that message neither uploads nor
     * reschedules, which ends the upload chain.
     */
    var uploadIntervalMs: Long = 5000

    /**
     * The default only lasts until init, which replaces it with config when config is non-null.
     */
    var pollIntervalMs = 2000L

    /**
     * Declared nullable, but init always assigns a new instance. It is the single accumulator that
     * processStatsReport writes and uploadReport reads.
     */
    val stateReport: StateReport?

    var reportCount = 0

    /**
     * Largest video jitter in ms in the current upload window. Zero means no sample yet, and the
     * value is cleared after each upload message.
     */
    var maxJitter: Int = 0

    /**
     * Largest current round-trip time in ms in the current upload window, cleared after each
     * upload message.
     */
    var maxRoundTripTime: Int = 0

    /**
     * Largest video packet-loss percentage in the window. It only changes on polls whose sample
     * shows some lost packets.
     */
    var maxPacketLostRate = 0.0

    /**
     * Running total of video jitter in ms for the window. At upload it is divided by reportCount
     * to give the average.
     */
    private var jitterSum = 0

    /**
     * Running total of video loss percentages for the window, averaged over reportCount at upload.
     */
    private var packetLostRateSum = 0.0

    /**
     * Runs after the property initializers above it, so pollIntervalMs and the window fields are
     * already set when schedulePoll reads them.
     */
    init {
        pollIntervalMs = config ?: 2000L
        this.stateReport = StateReport()
        // The first poll is delayed by one full poll period, not sent immediately.
        schedulePoll()
    }

    override fun handleMessage(msg: Message) {
        if (peerConnection != null) {
            if (msg.what == MSG_POLL_STATS) {
                // While the client is disconnected the poll is not re-armed, so sampling stops for
                // good until schedulePoll is called again.
                if (WebRtcClient.getInstance().isConnected()) {
                    // Counted when stats are requested, not when they arrive, so the window
                    // averages divide by polls attempted.
                    reportCount++
                    peerConnection.getStats { statsReport: RTCStatsReport ->
                        post { processStatsReport(this, peerConnection, statsReport) }
                    }
                    // The listener runs before this poll's stats are processed, because post
                    // queues that work behind the current message. The listener therefore sees
                    // values from earlier polls.
                    WebRtcClient.getInstance().webrtcListener?.onStateReportUpdate()
                    sendEmptyMessageDelayed(MSG_POLL_STATS, pollIntervalMs)
                }
            }
            if (msg.what == MSG_UPLOAD_REPORT) {
                // Drops any other queued upload messages so that only one upload chain stays
                // pending.
                removeMessages(MSG_UPLOAD_REPORT)
                if (uploadIntervalMs > 0) {
                    uploadReport()
                    // The window restarts after each upload message, even when uploadReport
                    // skipped sending. Zero maxima read as "no sample yet" in processStatsReport's
                    // comparisons.
                    reportCount = 0
                    maxJitter = 0
                    maxRoundTripTime = 0
                    maxPacketLostRate = 0.0
                    jitterSum = 0
                    packetLostRateSum = 0.0
                    sendEmptyMessageDelayed(
                        MSG_UPLOAD_REPORT,
                        uploadIntervalMs
                    )
                }
            }
        }
    }


    /**
     * Combines the latest StateReport values with this window's maxima and integer averages, then
     * sends the payload.
     */
    fun uploadReport() {
        // The reportCount check also keeps the divisions by reportCount below from dividing by
        // zero. For example, jitter samples summing to 40 over 3 polls give 40 / 3 = 13 in integer division.
        if (NetworkUtils.isConnected() && reportCount != 0) {
            // Inside run, bare names resolve to StateReport members, so the handler's window
            // fields are reached through this@StatsReportHandler.
            stateReport?.run {
                // Arguments are positional, so a new metric must be inserted at the position
                // pushStateReport expects.
                val sendMessage = PushGateWayManager.pushStateReport(
                    collectTime,
                    CloudPhoneManager.getInstance().getCloudPhoneConfig()?.instanceId ?: "",
                    CloudPhoneManager.getInstance().getCloudPhoneConfig()?.sdkVersion ?: "",
                    "",
                    lastFramesReceive,
                    lastFramesSent,
                    sentFrameWidth,
                    sentFrameHeight,
                    framesPerSecond,
                    framesEncoded,
                    keyFramesEncoded,
                    encodeFrameTime.toLong(),
                    lastByteSent,
                    lastPacketsSent,
                    lastByteReceived,
                    lastPacketsLost.toLong(),
                    lastPacketsReceived,
                    currentRoundTripTime.toLong(),
                    averageRoundTripTime.toLong(),
                    framesPerSecond,
                    decodeFrameTime.toLong(),
                    jitterBufferDelay.toLong(),
                    jitter,
                    keyFramesDecoded,
                    framesDecoded,
                    frameWidth,
                    frameHeight,
                    totalFreezesDurationMs,
                    freezeCount,
                    freezeTime.toLong(),
                    totalDecodeTime,
                    totalProcessingDelay,
                    averageProcessingDelay.toDouble(),
                    minPlayoutDelay,
                    totalAssemblyTime,
                    framesAssembledFromMultiplePackets,
                    averageAssemblyTime,
                    totalInterFrameDelay,
                    totalSquaredInterFrameDelay,
                    firCount,
                    pliCount,
                    nackCount,
                    minPlayoutDelay,
                    packetsDiscardedOnSend,
                    lastPacketReceivedTimestamp.toDouble(),
                    rsrp,
                    sinr,
                    brandWidth,
                    longitude,
                    latitude,
                    mosSav,
                    mosI,
                    mosP,
                    mosC,
                    this@StatsReportHandler.maxJitter,
                    this@StatsReportHandler.jitterSum / this@StatsReportHandler.reportCount,
                    this@StatsReportHandler.maxRoundTripTime,
                    this@StatsReportHandler.maxPacketLostRate,
                    this@StatsReportHandler.packetLostRateSum / this@StatsReportHandler.reportCount,
                    audioJitterBufferTargetDelay,
                    framesDropped,
                    audioPacketLostRete,
                )

                // The payload built by pushStateReport is sent over the fast data channel.
                WebRtcClient.getInstance().sendFastDataChannelMessage(sendMessage)
            }
        }
    }

    companion object {
        private val TAG: String = StatsReportHandler::class.java.simpleName

        // Message that polls the peer connection statistics.
        const val MSG_POLL_STATS = 1

        // Message that uploads the collected state report.
        const val MSG_UPLOAD_REPORT = 1002

        /**
         * Reached only through post, so it runs on the handler's looper. Each stats entry is
         * matched by type and kind, and matching entries update stateReport and the window
         * aggregates. Entries of other types are ignored.
         */
        private fun processStatsReport(
            reportHandler: StatsReportHandler,
            pc: PeerConnection,
            statsReport: RTCStatsReport
        ) {
            statsReport.statsMap.values.forEach { stats ->
                if (stats.type == "transport") {
                    // The transport entry names its selected candidate pair by id, and the pair
                    // itself is looked up in the same report map.
                    val selectedCandidatePairId = stats.members["selectedCandidatePairId"] as String?
                    val candidatePair = statsReport.statsMap[selectedCandidatePairId]

                    if (candidatePair != null && candidatePair.type == "candidate-pair") {
                        val candidatePairMembers = candidatePair.members
                        // Only a succeeded pair that reports both a current RTT and an available
                        // outgoing bitrate is used.
                        if (candidatePairMembers["currentRoundTripTime"] != null &&
                            "succeeded" == candidatePairMembers["state"] &&
                            candidatePairMembers.containsKey("availableOutgoingBitrate")
                        ) {
                            val currentRoundTripTime = candidatePairMembers["currentRoundTripTime"] as Double? ?: 0.0
                            val totalRoundTripTime = candidatePairMembers["totalRoundTripTime"] as Double? ?: 0.0
                            val responsesReceived = candidatePairMembers["responsesReceived"] as BigInteger? ?: BigInteger.ZERO
                            val packetsDiscardedOnSend = candidatePairMembers["packetsDiscardedOnSend"] as BigInteger? ?: BigInteger.ZERO

                            // Until any round trip has been measured, the previous RTT values in
                            // stateReport stay in place.
                            if (totalRoundTripTime > 0) {
                                // For example, a totalRoundTripTime of 2.5 s over 50 responses
                                // gives 50 ms.
                                val averageRoundTripTime =
                                    (totalRoundTripTime * 1000.0 / responsesReceived.toDouble()).toInt()
                                reportHandler.stateReport?.apply {
                                    this.averageRoundTripTime = averageRoundTripTime
                                    // Converts seconds to ms, so 0.045 becomes 45.
                                    this.currentRoundTripTime = (currentRoundTripTime * 1000).toInt()
                                    // Zero counts as no sample yet, so the first measurement
                                    // becomes the maximum. After that, only larger values replace
                                    // it.
                                    if (reportHandler.maxRoundTripTime == 0 ||
                                        reportHandler.maxRoundTripTime < this.currentRoundTripTime
                                    ) {
                                        reportHandler.maxRoundTripTime = this.currentRoundTripTime
                                    }
                                    this.packetsDiscardedOnSend = packetsDiscardedOnSend.toInt()
                                }
                            }
                        }
                    }
                }

                if (stats.type == "inbound-rtp" && stats.members["kind"] == "video") {
                    reportHandler.stateReport?.apply {
                        val bytesReceived = stats.members["bytesReceived"] as BigInteger? ?: BigInteger.ZERO
                        // The first sample only records a baseline. Later samples give binary
                        // Mbit/s: 1,310,720 bytes over 2 s is 10,485,760 bits / 2 / 1,048,576,
                        // shown as "5.00".
                        if (lastByteReceived > 0 && lastByteReceivedTime > 0 && bytesReceived.toLong() > 0) {
                            brandWidth = String.format(
                                "%.2f",
                                (((bytesReceived.toLong() - lastByteReceived) * 8 / ((System.currentTimeMillis() - lastByteReceivedTime) / 1000f)) / (1024F * 1024F))
                            )
                        }
                        lastByteReceived = bytesReceived.toLong()
                        lastByteReceivedTime = System.currentTimeMillis()

                        val packetsReceived = stats.members["packetsReceived"] as Long? ?: 0L
                        val packetsLost = stats.members["packetsLost"] as Int? ?: 0

                        if (packetsReceived > 0 && packetsLost > 0) {
                            // Lost packets as a percentage of received packets, so 5 lost out of
                            // 1000 gives 0.5, shown as "0.50".
                            val packetLostRate = (packetsLost.toDouble() * 100) / packetsReceived
                            this.packetLostRate = String.format("%.2f", packetLostRate)
                            // Loss-free polls add nothing here but still count in reportCount, so
                            // they pull the window average toward zero.
                            reportHandler.packetLostRateSum += packetLostRate
                            if (reportHandler.maxPacketLostRate == 0.0 ||
                                reportHandler.maxPacketLostRate < packetLostRate
                            ) {
                                reportHandler.maxPacketLostRate = packetLostRate
                            }
                        }
                        lastPacketsLost = packetsLost
                        lastPacketsReceived = packetsReceived

                        keyFramesDecoded = stats.members["keyFramesDecoded"] as Long? ?: 0L
                        val frameWidth = stats.members["frameWidth"] as Long? ?: 0L
                        val frameHeight = stats.members["frameHeight"] as Long? ?: 0L
                        this.frameWidth = frameWidth
                        this.frameHeight = frameHeight

                        val framesReceived = (stats.members["framesReceived"] as Long? ?: 0L).toInt()
                        // The reported rate is preferred. Otherwise the rate is derived from the
                        // frame counter, and the baseline fields only change in that fallback
                        // branch.
                        if (stats.members["framesPerSecond"] != null) {
                            val fps = stats.members["framesPerSecond"] as Double? ?: 0.0
                            framesPerSecond = fps.toInt()
                        } else {
                            if (lastFramesReceive > 0 && lastFramesReceiveTime > 0 && framesReceived > 0) {
                                // With 60 more frames over 2000 ms, the rate is 60 / 2.0 = 30.
                                framesPerSecond =
                                    ((framesReceived - lastFramesReceive) / ((System.currentTimeMillis() - lastFramesReceiveTime) / 1000.0)).toInt()
                            } else {
                                framesPerSecond = 0
                            }
                            lastFramesReceive = framesReceived
                            lastFramesReceiveTime = System.currentTimeMillis()
                        }

                        val framesDecoded = stats.members["framesDecoded"] as Long? ?: 0L
                        val totalDecodeTime = stats.members["totalDecodeTime"] as Double? ?: 0.0
                        this.framesDecoded = framesDecoded
                        this.totalDecodeTime = totalDecodeTime
                        // Average decode time per frame in ms, so 2.0 s over 400 frames gives 5.
                        decodeFrameTime = ((totalDecodeTime * 1000.0) / framesDecoded).toInt()

                        val framesDropped = stats.members["framesDropped"] as Long? ?: 0L
                        // Dropped frames as a percentage of received frames. When there are no
                        // drops, the previous text value is kept.
                        if (framesDropped > 0 && framesReceived > 0) {
                            framesDroppedRate =
                                String.format("%.2f", framesDropped.toDouble() * 100 / framesReceived)
                        }
                        this.framesDropped = framesDropped.toInt()

                        val jitterBufferDelay = stats.members["jitterBufferDelay"] as Double? ?: 0.0
                        val jitterBufferEmittedCount =
                            stats.members["jitterBufferEmittedCount"] as BigInteger? ?: BigInteger.ZERO

                        // Average delay per emitted frame in ms, so 3.0 s over 100 frames gives
                        // 30. With no emitted frames, the previous value stays.
                        if (jitterBufferEmittedCount.toInt() > 0) {
                            this.jitterBufferDelay =
                                ((jitterBufferDelay * 1000.0) / jitterBufferEmittedCount.toDouble()).toInt()
                        }

                        val jitter = stats.members["jitter"] as Double? ?: 0.0
                        // Converts seconds to ms, so 0.012 becomes 12. That value feeds both the
                        // window sum and the maximum.
                        this.jitter = (jitter * 1000).toInt()
                        val currentJitter = this.jitter
                        reportHandler.jitterSum += currentJitter
                        if (reportHandler.maxJitter == 0 || reportHandler.maxJitter < currentJitter) {
                            reportHandler.maxJitter = currentJitter
                        }

                        val freezeCount = stats.members["freezeCount"] as Long? ?: 0L
                        this.freezeCount = freezeCount.toInt()

                        val totalProcessingDelay = stats.members["totalProcessingDelay"] as Double? ?: 0.0
                        this.totalProcessingDelay = totalProcessingDelay
                        if (framesDecoded > 0) {
                            // Average processing delay per decoded frame in ms. It is only updated
                            // once at least one frame has been decoded.
                            averageProcessingDelay = ((totalProcessingDelay * 1000.0) / framesDecoded).toInt()
                        }

                        val totalFreezesDuration = stats.members["totalFreezesDuration"] as Double? ?: 0.0
                        this.totalFreezesDurationMs = (totalFreezesDuration * 1000.0).toLong()
                        // Average length of one freeze in ms, so 1.5 s over 3 freezes gives 500.
                        freezeTime = ((totalFreezesDuration * 1000.0) / freezeCount).toInt()

                        firCount = stats.members["firCount"] as Long? ?: 0L
                        pliCount = stats.members["pliCount"] as Long? ?: 0L
                        nackCount = stats.members["nackCount"] as Long? ?: 0L

                        val minPlayoutDelay = stats.members["minPlayoutDelay"] as Double? ?: 0.0
                        this.minPlayoutDelay = minPlayoutDelay.toInt()

                        val lastPacketReceivedTimestamp = stats.members["lastPacketReceivedTimestamp"] as Double? ?: 0.0
                        this.lastPacketReceivedTimestamp = lastPacketReceivedTimestamp

                        // Device-level network speed from TrafficStatsUtils, refreshed each time a
                        // video inbound entry is processed.
                        curNetSpeed = reportHandler.trafficStats.getNetSpeed()
                    }
                }

                if (stats.type == "inbound-rtp" && stats.members["kind"] == "audio") {
                    reportHandler.stateReport?.apply {
                        val jitterBufferDelay = stats.members["jitterBufferDelay"] as Double? ?: 0.0
                        val jitterBufferEmittedCount =
                            stats.members["jitterBufferEmittedCount"] as BigInteger? ?: BigInteger.ZERO

                        if (jitterBufferEmittedCount.toInt() > 0) {
                            // Average audio jitter-buffer delay per emitted sample in ms,
                            // refreshed only when samples were emitted.
                            audioJitterBufferDelay =
                                (jitterBufferDelay * 1000 / jitterBufferEmittedCount.toInt()).toInt()
                        }

                        val packetsReceived = stats.members["packetsReceived"] as Long? ?: 0L
                        val packetsDiscarded = stats.members["packetsDiscarded"] as BigInteger? ?: BigInteger.ZERO

                        // The audio loss rate is based on discarded packets, as a percentage of
                        // packets received. It keeps its old value when nothing was discarded.
                        if (packetsReceived > 0 && packetsDiscarded.toInt() > 0) {
                            audioPacketLostRete =
                                String.format("%.2f", packetsDiscarded.toDouble() * 100 / packetsReceived)
                        }

                        val jitterBufferTargetDelay =
                            stats.members["jitterBufferTargetDelay"] as Double? ?: 0.0
                        // Target and minimum delays use the same per-emitted-sample average in ms
                        // as the audio jitter-buffer delay above.
                        audioJitterBufferTargetDelay =
                            (jitterBufferTargetDelay * 1000 / jitterBufferEmittedCount.toInt()).toInt()

                        val jitterBufferMinmumDelay =
                            stats.members["jitterBufferMinimumDelay"] as Double? ?: 0.0
                        this.audioJitterBufferMinDelay =
                            ((jitterBufferMinmumDelay * 1000) / jitterBufferEmittedCount.toInt()).toInt()
                    }
                }

                if (stats.type == "outbound-rtp" && stats.members["kind"] == "video") {
                    reportHandler.stateReport?.apply {
                        val bytesSent = stats.members["bytesSent"] as BigInteger? ?: BigInteger.ZERO
                        val packetsSent = stats.members["packetsSent"] as Long? ?: 0L

                        if (lastByteSent > 0 && lastByteSentTime > 0 && bytesSent.toLong() > 0) {
                            // Send rate in kbit/s: bits divided by elapsed milliseconds. For
                            // example, 250,000 bytes over 2000 ms is 2,000,000 / 2000, shown as
                            // "1000.00".
                            brandWidthSend = String.format(
                                "%.2f",
                                (bytesSent.toDouble() - lastByteSent.toDouble()) * 8 / (System.currentTimeMillis() - lastByteSentTime)
                            )
                        }
                        // The baseline is refreshed on every outbound sample, including the first
                        // one, which sets no rate.
                        lastByteSent = bytesSent.toLong()
                        lastPacketsSent = packetsSent.toInt()
                        lastByteSentTime = System.currentTimeMillis()

                        val sentFrameWidth = stats.members["frameWidth"] as Long? ?: 0L
                        val sentFrameHeight = stats.members["frameHeight"] as Long? ?: 0L
                        this.sentFrameWidth = sentFrameWidth
                        this.sentFrameHeight = sentFrameHeight

                        val keyFramesEncoded = stats.members["keyFramesEncoded"] as Long? ?: 0L
                        this.keyFramesEncoded = keyFramesEncoded

                        val framesEncoded = stats.members["framesEncoded"] as Long? ?: 0L
                        val totalEncodeTime = stats.members["totalEncodeTime"] as Double? ?: 0.0
                        this.framesEncoded = framesEncoded
                        // Average encode time per encoded frame in ms.
                        encodeFrameTime = ((totalEncodeTime * 1000) / framesEncoded).toInt()

                        val framesSent = stats.members["framesSent"] as Long? ?: 0L
                        if (stats.members["framesPerSecond"] != null) {
                            sentFramesPerSecond =
                                (stats.members["framesPerSecond"] as Double).toInt()
                        } else {
                            if (lastFramesSent > 0 && lastFramesSentTime > 0 && framesSent > 0) {
                                // Uses Long arithmetic, so 60 more frames over 2000 ms gives
                                // 60,000 / 2000 = 30 with the fraction truncated.
                                sentFramesPerSecond =
                                    ((framesSent - lastFramesSent) * 1000 / (System.currentTimeMillis() - lastFramesSentTime)).toInt()
                            }
                            lastFramesSent = framesSent
                            lastFramesSentTime = System.currentTimeMillis()
                        }
                    }
                }
            }

            // Stamped after every processed report, whether or not any entry matched.
            reportHandler.stateReport?.collectTime = System.currentTimeMillis()
            reportHandler.stateReport?.iceConnectionState =
                pc.iceConnectionState().toString()

        }

    }


    /**
     * Removing pending polls first keeps a single poll chain. This also restarts polling after the
     * connection check has let it lapse.
     */
    fun schedulePoll() {
        removeMessages(MSG_POLL_STATS)
        sendEmptyMessageDelayed(MSG_POLL_STATS, pollIntervalMs)
    }

}
