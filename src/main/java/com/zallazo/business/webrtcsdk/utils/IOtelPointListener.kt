/*
 * Single-method callback interface that hands a nullable OtelPointData value to its implementer.
 */
package com.zallazo.business.webrtcsdk.utils

interface IOtelPointListener {
    fun onPointFinish(otelPointData: OtelPointData?)
}
