/*
 * Holds on/off flags for eleven sensor kinds, filled in through the nested Builder. It implements
 * Serializable, so a built config can be written with Java serialization.
 */
package com.zallazo.business.webrtcsdk.simulation.sensor

import java.io.Serializable

/**
 * The private constructor leaves Builder as the way to obtain an instance, since a nested class
 * may call it.
 */
class SensorConfig private constructor() : Serializable {
    /**
     * Every flag defaults to false, so any sensor not enabled on the builder stays off.
     */
    var isAccelerometerEnabled = false
        private set
    var isAmbientTemperatureEnabled = false
        private set
    var isGyroscopeEnabled = false
        private set
    var isHeartRateEnabled = false
        private set
    var isLightEnabled = false
        private set
    var isMagneticFieldEnabled = false
        private set
    var isPressureEnabled = false
        private set
    var isProximityEnabled = false
        private set
    var isRelativeHumidityEnabled = false
        private set
    var isStepCountEnabled = false
        private set
    var isTemperatureEnabled = false

    class Builder {
        /**
         * One instance is created per Builder, and every enable call writes into it.
         */
        private val sensorConfig: SensorConfig = SensorConfig()

        /**
         * Each enable method returns the builder itself so calls can be chained; calling one twice
         * keeps the last value.
         */
        fun enableAccelerometer(isEnable: Boolean): Builder {
            sensorConfig.isAccelerometerEnabled = isEnable
            return this
        }
        fun enableAmbientTemperature(isEnable: Boolean): Builder {
            sensorConfig.isAmbientTemperatureEnabled = isEnable
            return this
        }
        fun enableGyroscope(isEnable: Boolean): Builder {
            sensorConfig.isGyroscopeEnabled = isEnable
            return this
        }
        fun enableHeartRate(isEnable: Boolean): Builder {
            sensorConfig.isHeartRateEnabled = isEnable
            return this
        }
        fun enableLight(isEnable: Boolean): Builder {
            sensorConfig.isLightEnabled = isEnable
            return this
        }
        fun enableMagneticField(isEnable: Boolean): Builder {
            sensorConfig.isMagneticFieldEnabled = isEnable
            return this
        }
        fun enablePressure(isEnable: Boolean): Builder {
            sensorConfig.isPressureEnabled = isEnable
            return this
        }
        fun enableProximity(isEnable: Boolean): Builder {
            sensorConfig.isProximityEnabled = isEnable
            return this
        }
        fun enableRelativeHumidity(isEnable: Boolean): Builder {
            sensorConfig.isRelativeHumidityEnabled = isEnable
            return this
        }
        fun enableStepCount(isEnable: Boolean): Builder {
            sensorConfig.isStepCountEnabled = isEnable
            return this
        }
        fun enableTemperature(isEnable: Boolean): Builder {
            sensorConfig.isTemperatureEnabled = isEnable
            return this
        }

        /**
         * Returns the builder's own instance, not a copy. Enable calls made after build still
         * change the config already returned, and repeated build calls return the same object.
         */
        fun build(): SensorConfig {
            return sensorConfig
        }
    }
}
