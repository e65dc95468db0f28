/*
 * String values naming each WebSocket signalling message type.
 */
package com.zallazo.webrtc.constant

object WebSocketMessageType {
    const val OFFER = "offer"

    const val ERROR = "error"

    const val ANSWER = "answer"

    const val CANDIDATE = "candidate"

    const val RESPONSE = "response"

    const val SRS_RESPONSE = "srsresponse"

    const val KICKOUT = "kickout"
}
