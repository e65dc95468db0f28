/*
 * One recorded event: millisecond timestamp, event type and readable description.
 */
package com.zallazo.business.webrtcsdk.utils

data class PointData(val requestTimestamp: Long, val requestType: String, val content: String)
