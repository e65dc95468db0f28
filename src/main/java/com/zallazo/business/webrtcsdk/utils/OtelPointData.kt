/*
 * Groups a session's identifiers with a private list of points that callers can only append to or
 * clear.
 */
package com.zallazo.business.webrtcsdk.utils

import java.util.ArrayList

data class OtelPointData(
    val job: String,
    var traceId: String,
    val serverType: String,
    val userId: String,
    var phoneId: String
) {
    private val data = ArrayList<PointData>()
    fun addPointData(pointData: PointData) {
        data.add(pointData)
    }

    fun clearPointData() {
        data.clear()
    }
}
