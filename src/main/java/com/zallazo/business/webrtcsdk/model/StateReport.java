package com.zallazo.business.webrtcsdk.model;

/**
 * Connection statistics of one session: the peer connection's stats (times in ms unless named otherwise),
 * the cloud encoder's figures (yun*), MOS scores and the location last mocked. Rates and bitrates are
 * formatted text, "0" until measured.
 */
public class StateReport {
    private long collectTime;
    private long lastFramesSent;
    private long sentFrameWidth;
    private long sentFrameHeight;
    private long framesEncoded;
    private long keyFramesEncoded;
    private long lastPacketsReceived;
    private long keyFramesDecoded;
    private long framesDecoded;
    private long frameWidth;
    private long frameHeight;
    private long totalFreezesDurationMs;
    private long framesAssembledFromMultiplePackets;
    private long firCount;
    private long pliCount;
    private long nackCount;
    private long lastByteReceivedTime;
    private long lastFramesReceiveTime;
    private long lastByteSentTime;
    private long lastFramesSentTime;
    private long cid;
    private long lac;
    private int lastFramesReceive;
    private int framesPerSecond;
    private int sentFramesPerSecond;
    private int encodeFrameTime;
    private long lastByteSent;
    private int lastPacketsSent;
    private long lastByteReceived;
    private int lastPacketsLost;
    private int currentRoundTripTime;
    private int averageRoundTripTime;
    private int decodeFrameTime;
    private int jitterBufferDelay;
    private int jitter;
    private int freezeCount;
    private int freezeTime;
    private int averageProcessingDelay;
    private int minPlayoutDelay;
    private int packetsDiscardedOnSend;
    private int rsrp;
    private int sinr;
    private int audioJitterBufferTargetDelay;
    private int audioJitterBufferDelay;
    private int audioJitterBufferMinDelay;
    private int framesDropped;
    private int yunEncodeBitrate;
    private int yunEncodeFrameRate;
    private int yunEncodeMaxBitrate;
    private int yunEncodeMinBitrate;
    private int yunSendSpeed;
    private int yunCores;
    private int yunCpu;
    private int yunCpuAll;
    private double totalDecodeTime;
    private double totalProcessingDelay;
    private double totalAssemblyTime;
    private double totalInterFrameDelay;
    private double totalSquaredInterFrameDelay;
    private double lastPacketReceivedTimestamp;
    private double curNetSpeed;
    private double mosSav;
    private double mosI;
    private double mosP;
    private double mosC;
    private double p2pDelayTime;
    private Double longitude;
    private Double latitude;
    private String brandWidth = "0";
    private String brandWidthSend = "0";
    private String packetLostRate = "0";
    private String framesDroppedRate = "0";
    private String audioPacketLostRete = "0";
    private String averageAssemblyTime = "0";
    private String iceConnectionState = "NEW";

    public long getCollectTime() {
        return collectTime;
    }

    public void setCollectTime(long collectTime) {
        this.collectTime = collectTime;
    }

    public long getLastFramesSent() {
        return lastFramesSent;
    }

    public void setLastFramesSent(long lastFramesSent) {
        this.lastFramesSent = lastFramesSent;
    }

    public long getSentFrameWidth() {
        return sentFrameWidth;
    }

    public void setSentFrameWidth(long sentFrameWidth) {
        this.sentFrameWidth = sentFrameWidth;
    }

    public long getSentFrameHeight() {
        return sentFrameHeight;
    }

    public void setSentFrameHeight(long sentFrameHeight) {
        this.sentFrameHeight = sentFrameHeight;
    }

    public long getFramesEncoded() {
        return framesEncoded;
    }

    public void setFramesEncoded(long framesEncoded) {
        this.framesEncoded = framesEncoded;
    }

    public long getKeyFramesEncoded() {
        return keyFramesEncoded;
    }

    public void setKeyFramesEncoded(long keyFramesEncoded) {
        this.keyFramesEncoded = keyFramesEncoded;
    }

    public long getLastPacketsReceived() {
        return lastPacketsReceived;
    }

    public void setLastPacketsReceived(long lastPacketsReceived) {
        this.lastPacketsReceived = lastPacketsReceived;
    }

    public long getKeyFramesDecoded() {
        return keyFramesDecoded;
    }

    public void setKeyFramesDecoded(long keyFramesDecoded) {
        this.keyFramesDecoded = keyFramesDecoded;
    }

    public long getFramesDecoded() {
        return framesDecoded;
    }

    public void setFramesDecoded(long framesDecoded) {
        this.framesDecoded = framesDecoded;
    }

    public long getFrameWidth() {
        return frameWidth;
    }

    public void setFrameWidth(long frameWidth) {
        this.frameWidth = frameWidth;
    }

    public long getFrameHeight() {
        return frameHeight;
    }

    public void setFrameHeight(long frameHeight) {
        this.frameHeight = frameHeight;
    }

    public long getTotalFreezesDurationMs() {
        return totalFreezesDurationMs;
    }

    public void setTotalFreezesDurationMs(long totalFreezesDurationMs) {
        this.totalFreezesDurationMs = totalFreezesDurationMs;
    }

    public long getFramesAssembledFromMultiplePackets() {
        return framesAssembledFromMultiplePackets;
    }

    public void setFramesAssembledFromMultiplePackets(long framesAssembledFromMultiplePackets) {
        this.framesAssembledFromMultiplePackets = framesAssembledFromMultiplePackets;
    }

    public long getFirCount() {
        return firCount;
    }

    public void setFirCount(long firCount) {
        this.firCount = firCount;
    }

    public long getPliCount() {
        return pliCount;
    }

    public void setPliCount(long pliCount) {
        this.pliCount = pliCount;
    }

    public long getNackCount() {
        return nackCount;
    }

    public void setNackCount(long nackCount) {
        this.nackCount = nackCount;
    }

    public long getLastByteReceivedTime() {
        return lastByteReceivedTime;
    }

    public void setLastByteReceivedTime(long lastByteReceivedTime) {
        this.lastByteReceivedTime = lastByteReceivedTime;
    }

    public long getLastFramesReceiveTime() {
        return lastFramesReceiveTime;
    }

    public void setLastFramesReceiveTime(long lastFramesReceiveTime) {
        this.lastFramesReceiveTime = lastFramesReceiveTime;
    }

    public long getLastByteSentTime() {
        return lastByteSentTime;
    }

    public void setLastByteSentTime(long lastByteSentTime) {
        this.lastByteSentTime = lastByteSentTime;
    }

    public long getLastFramesSentTime() {
        return lastFramesSentTime;
    }

    public void setLastFramesSentTime(long lastFramesSentTime) {
        this.lastFramesSentTime = lastFramesSentTime;
    }

    public long getCid() {
        return cid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public long getLac() {
        return lac;
    }

    public void setLac(long lac) {
        this.lac = lac;
    }

    public int getLastFramesReceive() {
        return lastFramesReceive;
    }

    public void setLastFramesReceive(int lastFramesReceive) {
        this.lastFramesReceive = lastFramesReceive;
    }

    public int getFramesPerSecond() {
        return framesPerSecond;
    }

    public void setFramesPerSecond(int framesPerSecond) {
        this.framesPerSecond = framesPerSecond;
    }

    public int getSentFramesPerSecond() {
        return sentFramesPerSecond;
    }

    public void setSentFramesPerSecond(int sentFramesPerSecond) {
        this.sentFramesPerSecond = sentFramesPerSecond;
    }

    public int getEncodeFrameTime() {
        return encodeFrameTime;
    }

    public void setEncodeFrameTime(int encodeFrameTime) {
        this.encodeFrameTime = encodeFrameTime;
    }

    public long getLastByteSent() {
        return lastByteSent;
    }

    public void setLastByteSent(long lastByteSent) {
        this.lastByteSent = lastByteSent;
    }

    public int getLastPacketsSent() {
        return lastPacketsSent;
    }

    public void setLastPacketsSent(int lastPacketsSent) {
        this.lastPacketsSent = lastPacketsSent;
    }

    public long getLastByteReceived() {
        return lastByteReceived;
    }

    public void setLastByteReceived(long lastByteReceived) {
        this.lastByteReceived = lastByteReceived;
    }

    public int getLastPacketsLost() {
        return lastPacketsLost;
    }

    public void setLastPacketsLost(int lastPacketsLost) {
        this.lastPacketsLost = lastPacketsLost;
    }

    public int getCurrentRoundTripTime() {
        return currentRoundTripTime;
    }

    public void setCurrentRoundTripTime(int currentRoundTripTime) {
        this.currentRoundTripTime = currentRoundTripTime;
    }

    public int getAverageRoundTripTime() {
        return averageRoundTripTime;
    }

    public void setAverageRoundTripTime(int averageRoundTripTime) {
        this.averageRoundTripTime = averageRoundTripTime;
    }

    public int getDecodeFrameTime() {
        return decodeFrameTime;
    }

    public void setDecodeFrameTime(int decodeFrameTime) {
        this.decodeFrameTime = decodeFrameTime;
    }

    public int getJitterBufferDelay() {
        return jitterBufferDelay;
    }

    public void setJitterBufferDelay(int jitterBufferDelay) {
        this.jitterBufferDelay = jitterBufferDelay;
    }

    public int getJitter() {
        return jitter;
    }

    public void setJitter(int jitter) {
        this.jitter = jitter;
    }

    public int getFreezeCount() {
        return freezeCount;
    }

    public void setFreezeCount(int freezeCount) {
        this.freezeCount = freezeCount;
    }

    public int getFreezeTime() {
        return freezeTime;
    }

    public void setFreezeTime(int freezeTime) {
        this.freezeTime = freezeTime;
    }

    public int getAverageProcessingDelay() {
        return averageProcessingDelay;
    }

    public void setAverageProcessingDelay(int averageProcessingDelay) {
        this.averageProcessingDelay = averageProcessingDelay;
    }

    public int getMinPlayoutDelay() {
        return minPlayoutDelay;
    }

    public void setMinPlayoutDelay(int minPlayoutDelay) {
        this.minPlayoutDelay = minPlayoutDelay;
    }

    public int getPacketsDiscardedOnSend() {
        return packetsDiscardedOnSend;
    }

    public void setPacketsDiscardedOnSend(int packetsDiscardedOnSend) {
        this.packetsDiscardedOnSend = packetsDiscardedOnSend;
    }

    public int getRsrp() {
        return rsrp;
    }

    public void setRsrp(int rsrp) {
        this.rsrp = rsrp;
    }

    public int getSinr() {
        return sinr;
    }

    public void setSinr(int sinr) {
        this.sinr = sinr;
    }

    public int getAudioJitterBufferTargetDelay() {
        return audioJitterBufferTargetDelay;
    }

    public void setAudioJitterBufferTargetDelay(int audioJitterBufferTargetDelay) {
        this.audioJitterBufferTargetDelay = audioJitterBufferTargetDelay;
    }

    public int getAudioJitterBufferDelay() {
        return audioJitterBufferDelay;
    }

    public void setAudioJitterBufferDelay(int audioJitterBufferDelay) {
        this.audioJitterBufferDelay = audioJitterBufferDelay;
    }

    public int getAudioJitterBufferMinDelay() {
        return audioJitterBufferMinDelay;
    }

    public void setAudioJitterBufferMinDelay(int audioJitterBufferMinDelay) {
        this.audioJitterBufferMinDelay = audioJitterBufferMinDelay;
    }

    public int getFramesDropped() {
        return framesDropped;
    }

    public void setFramesDropped(int framesDropped) {
        this.framesDropped = framesDropped;
    }

    public int getYunEncodeBitrate() {
        return yunEncodeBitrate;
    }

    public void setYunEncodeBitrate(int yunEncodeBitrate) {
        this.yunEncodeBitrate = yunEncodeBitrate;
    }

    public int getYunEncodeFrameRate() {
        return yunEncodeFrameRate;
    }

    public void setYunEncodeFrameRate(int yunEncodeFrameRate) {
        this.yunEncodeFrameRate = yunEncodeFrameRate;
    }

    public int getYunEncodeMaxBitrate() {
        return yunEncodeMaxBitrate;
    }

    public void setYunEncodeMaxBitrate(int yunEncodeMaxBitrate) {
        this.yunEncodeMaxBitrate = yunEncodeMaxBitrate;
    }

    public int getYunEncodeMinBitrate() {
        return yunEncodeMinBitrate;
    }

    public void setYunEncodeMinBitrate(int yunEncodeMinBitrate) {
        this.yunEncodeMinBitrate = yunEncodeMinBitrate;
    }

    public int getYunSendSpeed() {
        return yunSendSpeed;
    }

    public void setYunSendSpeed(int yunSendSpeed) {
        this.yunSendSpeed = yunSendSpeed;
    }

    public int getYunCores() {
        return yunCores;
    }

    public void setYunCores(int yunCores) {
        this.yunCores = yunCores;
    }

    public int getYunCpu() {
        return yunCpu;
    }

    public void setYunCpu(int yunCpu) {
        this.yunCpu = yunCpu;
    }

    public int getYunCpuAll() {
        return yunCpuAll;
    }

    public void setYunCpuAll(int yunCpuAll) {
        this.yunCpuAll = yunCpuAll;
    }

    public double getTotalDecodeTime() {
        return totalDecodeTime;
    }

    public void setTotalDecodeTime(double totalDecodeTime) {
        this.totalDecodeTime = totalDecodeTime;
    }

    public double getTotalProcessingDelay() {
        return totalProcessingDelay;
    }

    public void setTotalProcessingDelay(double totalProcessingDelay) {
        this.totalProcessingDelay = totalProcessingDelay;
    }

    public double getTotalAssemblyTime() {
        return totalAssemblyTime;
    }

    public void setTotalAssemblyTime(double totalAssemblyTime) {
        this.totalAssemblyTime = totalAssemblyTime;
    }

    public double getTotalInterFrameDelay() {
        return totalInterFrameDelay;
    }

    public void setTotalInterFrameDelay(double totalInterFrameDelay) {
        this.totalInterFrameDelay = totalInterFrameDelay;
    }

    public double getTotalSquaredInterFrameDelay() {
        return totalSquaredInterFrameDelay;
    }

    public void setTotalSquaredInterFrameDelay(double totalSquaredInterFrameDelay) {
        this.totalSquaredInterFrameDelay = totalSquaredInterFrameDelay;
    }

    public double getLastPacketReceivedTimestamp() {
        return lastPacketReceivedTimestamp;
    }

    public void setLastPacketReceivedTimestamp(double lastPacketReceivedTimestamp) {
        this.lastPacketReceivedTimestamp = lastPacketReceivedTimestamp;
    }

    public double getCurNetSpeed() {
        return curNetSpeed;
    }

    public void setCurNetSpeed(double curNetSpeed) {
        this.curNetSpeed = curNetSpeed;
    }

    public double getMosSav() {
        return mosSav;
    }

    public void setMosSav(double mosSav) {
        this.mosSav = mosSav;
    }

    public double getMosI() {
        return mosI;
    }

    public void setMosI(double mosI) {
        this.mosI = mosI;
    }

    public double getMosP() {
        return mosP;
    }

    public void setMosP(double mosP) {
        this.mosP = mosP;
    }

    public double getMosC() {
        return mosC;
    }

    public void setMosC(double mosC) {
        this.mosC = mosC;
    }

    public double getP2pDelayTime() {
        return p2pDelayTime;
    }

    public void setP2pDelayTime(double p2pDelayTime) {
        this.p2pDelayTime = p2pDelayTime;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public String getBrandWidth() {
        return brandWidth;
    }

    public void setBrandWidth(String brandWidth) {
        this.brandWidth = brandWidth;
    }

    public String getBrandWidthSend() {
        return brandWidthSend;
    }

    public void setBrandWidthSend(String brandWidthSend) {
        this.brandWidthSend = brandWidthSend;
    }

    public String getPacketLostRate() {
        return packetLostRate;
    }

    public void setPacketLostRate(String packetLostRate) {
        this.packetLostRate = packetLostRate;
    }

    public String getFramesDroppedRate() {
        return framesDroppedRate;
    }

    public void setFramesDroppedRate(String framesDroppedRate) {
        this.framesDroppedRate = framesDroppedRate;
    }

    public String getAudioPacketLostRete() {
        return audioPacketLostRete;
    }

    public void setAudioPacketLostRete(String audioPacketLostRete) {
        this.audioPacketLostRete = audioPacketLostRete;
    }

    public String getAverageAssemblyTime() {
        return averageAssemblyTime;
    }

    public void setAverageAssemblyTime(String averageAssemblyTime) {
        this.averageAssemblyTime = averageAssemblyTime;
    }

    public String getIceConnectionState() {
        return iceConnectionState;
    }

    public void setIceConnectionState(String iceConnectionState) {
        this.iceConnectionState = iceConnectionState;
    }
}
