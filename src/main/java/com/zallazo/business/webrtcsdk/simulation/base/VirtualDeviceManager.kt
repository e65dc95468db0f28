/*
 * Open base class whose start, stop and message hooks do nothing until a subclass overrides them.
 */
package com.zallazo.business.webrtcsdk.simulation.base

open class VirtualDeviceManager {

    open fun start() {

    }

    open fun stop() {

    }

    open fun processMsg() {

    }

    /**
     * Device type codes, numbered 1 to 4.
     */
    companion object {
        const val DEVICE_TYPE_CAMERA: Int = 1
        const val DEVICE_TYPE_MICROPHONE: Int = 2
        const val DEVICE_TYPE_SENSOR:Int = 3
        const val DEVICE_TYPE_LOCATION:Int = 4
    }
}
