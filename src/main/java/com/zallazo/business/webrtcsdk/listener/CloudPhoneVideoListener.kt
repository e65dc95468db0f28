/*
 * Callback that takes an SDP string and must return an SDP string fetched again from native code.
 */
package com.zallazo.business.webrtcsdk.listener

interface CloudPhoneVideoListener {
    //重新从Native拿sdp
    fun onReplayCandidate(sdp :String):String
}
