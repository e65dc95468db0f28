/*
 * Reads device sensors and forwards each reading, tagged with an integer code, to a DataCallback
 * while the WebRtcClient reports a connection. All state lives in the companion object, so there
 * is one shared sensor session. start builds a fresh single-thread executor, looks up the
 * SensorManager and registers one listener for each sensor type the current SensorConfig enables.
 * Each event is posted from the listener to that executor, which checks the connection, dispatches
 * by sensor type and calls stop once the client is disconnected. updateSensorConfig chains stop,
 * setSensorConfig and start, keeping the stored callback.
 */
package com.zallazo.business.webrtcsdk.simulation.sensor

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build

import com.zallazo.business.webrtcsdk.client.WebRtcClient

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class SensorImpl {
    companion object {
        /**
         * Null until start runs, and still null if start got a null context; every registration
         * and unregistration is then skipped through the safe calls.
         */
        private var mSensorManager: SensorManager? = null
        /**
         * The one listener shared by all registered sensors; stop unregisters every sensor through
         * it and then clears it.
         */
        private var mSensorEventListener: SensorEventListener? = null
        private var mWebRtcClient = WebRtcClient.instance
        /**
         * Runs event handling one task at a time, in the order events were posted. start shuts
         * down the previous executor, which still lets its already queued tasks finish.
         */
        private var mSingleThreadExecutor: ExecutorService? = null
        /**
         * Kept across stop so that updateSensorConfig can restart with the same callback.
         */
        private var mDataCallback: DataCallback? = null
        /**
         * Defaults to a config built from an empty builder; setSensorConfig(null) restores this
         * default.
         */
        private var mSensorConfig = SensorConfig.Builder().build()

        // 根据加速度和地磁计算方向
        private fun calculateOrientation(accelerometerReading: FloatArray?, magneticFieldReading: FloatArray?) {
            val rotationMatrix = FloatArray(9)
            if (accelerometerReading != null && magneticFieldReading != null) {
                SensorManager.getRotationMatrix(
                    rotationMatrix,
                    null,
                    accelerometerReading,
                    magneticFieldReading
                )
                val orientationAngles = FloatArray(3)
                SensorManager.getOrientation(rotationMatrix, orientationAngles)
                // orientationAngles[0] = azimuth, orientationAngles[1] = pitch, orientationAngles[2] = roll
            }
        }

        /**
         * Only stores the config. Sensors already registered stay as they are until the next
         * start.
         */
        fun setSensorConfig(sensorConfig: SensorConfig?) {
            mSensorConfig = sensorConfig ?: SensorConfig.Builder().build()
        }

        /**
         * A null context leaves mSensorManager null, so nothing is registered, yet the callback is
         * still stored. The listener object is rebuilt on every call, so start after start without
         * stop leaves the earlier listener registered as well.
         */
        fun start(applicationContext: Context?, dataCallback: DataCallback?) {
            mSingleThreadExecutor?.shutdown()
            mSingleThreadExecutor = Executors.newSingleThreadExecutor()
            // 获取SensorManager实例
            mSensorManager = applicationContext?.getSystemService(Context.SENSOR_SERVICE) as SensorManager?

            // 创建传感器事件监听器
            mSensorEventListener = MySensorEventListener()
            // An exception thrown while registering ends the remaining registrations. It is only
            // printed, and the callback assignment below still runs.
            try {
                // 注册加速度传感器监听器
                if (mSensorConfig.isAccelerometerEnabled) {
                    val accelerometer = mSensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
                    mSensorManager?.registerListener(
                        mSensorEventListener,
                        accelerometer,
                        SensorManager.SENSOR_DELAY_NORMAL
                    )
                }

                // 注册陀螺仪传感器监听器
                if (mSensorConfig.isGyroscopeEnabled) {
                    val gyroscope = mSensorManager?.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
                    mSensorManager?.registerListener(
                        mSensorEventListener,
                        gyroscope,
                        SensorManager.SENSOR_DELAY_NORMAL
                    )
                }

                // 注册地磁传感器监听器
                if (mSensorConfig.isMagneticFieldEnabled) {
                    val magneticField = mSensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
                    mSensorManager?.registerListener(
                        mSensorEventListener,
                        magneticField,
                        SensorManager.SENSOR_DELAY_NORMAL
                    )
                }

                // 注册光传感器监听器
                if (mSensorConfig.isLightEnabled) {
                    val light = mSensorManager?.getDefaultSensor(Sensor.TYPE_LIGHT)
                    mSensorManager?.registerListener(
                        mSensorEventListener,
                        light,
                        SensorManager.SENSOR_DELAY_NORMAL
                    )
                }

                // 注册接近传感器监听器
                if (mSensorConfig.isProximityEnabled) {
                    val proximity = mSensorManager?.getDefaultSensor(Sensor.TYPE_PROXIMITY)
                    mSensorManager?.registerListener(
                        mSensorEventListener,
                        proximity,
                        SensorManager.SENSOR_DELAY_NORMAL
                    )
                }

                // 注册压力传感器监听器
                if (mSensorConfig.isPressureEnabled) {
                    val pressure = mSensorManager?.getDefaultSensor(Sensor.TYPE_PRESSURE)
                    mSensorManager?.registerListener(
                        mSensorEventListener,
                        pressure,
                        SensorManager.SENSOR_DELAY_NORMAL
                    )
                }

                // 注册环境温度传感器监听器
                if (mSensorConfig.isAmbientTemperatureEnabled) {
                    val temperature = mSensorManager?.getDefaultSensor(Sensor.TYPE_AMBIENT_TEMPERATURE)
                    mSensorManager?.registerListener(
                        mSensorEventListener,
                        temperature,
                        SensorManager.SENSOR_DELAY_NORMAL
                    )
                }

                // 注册相对湿度传感器监听器
                if (mSensorConfig.isRelativeHumidityEnabled) {
                    val humidity = mSensorManager?.getDefaultSensor(Sensor.TYPE_RELATIVE_HUMIDITY)
                    mSensorManager?.registerListener(
                        mSensorEventListener,
                        humidity,
                        SensorManager.SENSOR_DELAY_NORMAL
                    )
                }

                // 注册步数传感器监听器
                if (mSensorConfig.isStepCountEnabled) {
                    // One flag enables two sensors, the step counter and the step detector, both
                    // on the same listener.
                    val stepCount = mSensorManager?.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
                    mSensorManager?.registerListener(
                        mSensorEventListener,
                        stepCount,
                        SensorManager.SENSOR_DELAY_NORMAL
                    )

                    // 注册步伐检测传感器监听器
                    val stepDetector = mSensorManager?.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR)
                    mSensorManager?.registerListener(
                        mSensorEventListener,
                        stepDetector,
                        SensorManager.SENSOR_DELAY_NORMAL
                    )
                }

                // 注册设备温度传感器监听器
                if (mSensorConfig.isTemperatureEnabled) {
                    val temperature = mSensorManager?.getDefaultSensor(Sensor.TYPE_TEMPERATURE)
                    mSensorManager?.registerListener(
                        mSensorEventListener,
                        temperature,
                        SensorManager.SENSOR_DELAY_NORMAL
                    )
                }

                // 注册心率传感器监听器
                if (mSensorConfig.isHeartRateEnabled) {
                    val heartRate = mSensorManager?.getDefaultSensor(Sensor.TYPE_HEART_RATE)
                    mSensorManager?.registerListener(
                        mSensorEventListener,
                        heartRate,
                        SensorManager.SENSOR_DELAY_NORMAL
                    )
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Assigned after registration. Tasks read this field when they run, so an event
            // handled before this line is delivered to the previous callback.
            mDataCallback = dataCallback
        }

        /**
         * Leaves the executor and the callback in place. Tasks already queued still run, and
         * updateSensorConfig can reuse the callback. Only start replaces the executor.
         */
        fun stop() {
            // 注销所有传感器监听器
            mSensorManager?.unregisterListener(mSensorEventListener)
            mSensorEventListener = null
        }

        /**
         * Restarts with the new config and the callback from the last start. If start was never
         * called, mDataCallback is null and readings reach no callback.
         */
        fun updateSensorConfig(applicationContext: Context?, sensorConfig: SensorConfig) {
            stop()
            setSensorConfig(sensorConfig)
            start(applicationContext, mDataCallback)
        }

        class MySensorEventListener : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent) {
                // The platform reuses its event objects, so the executor gets a copy made now where
                // the system can make one (API 34 on); before that the event itself is passed on.
                val sensorEvent = if (Build.VERSION.SDK_INT >= 34) SensorEvent(event.sensor, event.accuracy, event.timestamp, event.values.clone()) else event
                // Posting to the single executor keeps readings in arrival order and runs the
                // connection check and callbacks off the thread that delivers sensor events.
                mSingleThreadExecutor?.execute {
                    run {
                        // Checked per event, inside the task, so a disconnect is noticed on the
                        // first event handled after it.
                        if (mWebRtcClient.isConnected()) {
                            var accelerometerReading: FloatArray? = null
                            var magneticFieldReading: FloatArray? = null
                            // Each type maps to a fixed code, and the codes do not follow branch
                            // order: for example, ambient temperature gives 8 and relative
                            // humidity gives 7. Types without a branch, such as device temperature
                            // and heart rate, reach no callback.
                            when (sensorEvent.sensor.type) {
                                Sensor.TYPE_ACCELEROMETER -> {
                                    // 获取加速度传感器的数据
                                    val values = sensorEvent.values
                                    // 获取x、y、z方向上的加速度值
                                    accelerometerReading = values
                                    mDataCallback?.onReceivedData(0, sensorEvent)
                                }

                                Sensor.TYPE_GYROSCOPE -> {
                                    // 获取陀螺仪传感器的数据
                                    mDataCallback?.onReceivedData(1, sensorEvent)
                                }

                                Sensor.TYPE_MAGNETIC_FIELD -> {
                                    // 获取磁场传感器数据
                                    val values = sensorEvent.values
                                    // 获取x、y、z轴上的磁场强度值
                                    magneticFieldReading = values
                                    mDataCallback?.onReceivedData(2, sensorEvent)
                                }

                                Sensor.TYPE_LIGHT -> {
                                    // 获取光传感器的数据
                                    mDataCallback?.onReceivedData(3, sensorEvent)
                                }

                                Sensor.TYPE_PROXIMITY -> {
                                    // 获取接近传感器的数据
                                    mDataCallback?.onReceivedData(4, sensorEvent)
                                }

                                Sensor.TYPE_PRESSURE -> {
                                    // 获取压力传感器的数据
                                    mDataCallback?.onReceivedData(5, sensorEvent)
                                }

                                Sensor.TYPE_AMBIENT_TEMPERATURE -> {
                                    // 获取环境温度传感器的数据
                                    mDataCallback?.onReceivedData(8, sensorEvent)
                                }

                                Sensor.TYPE_RELATIVE_HUMIDITY -> {
                                    // 获取相对湿度传感器的数据
                                    mDataCallback?.onReceivedData(7, sensorEvent)
                                }

                                Sensor.TYPE_STEP_COUNTER -> {
                                    // 获取步数传感器的数据
                                    mDataCallback?.onReceivedData(6, sensorEvent)
                                }

                                Sensor.TYPE_STEP_DETECTOR -> {
                                    // 获取步伐检测传感器的数据
                                    mDataCallback?.onReceivedData(9, sensorEvent)
                                }
                            }

                            // 在方向计算时需要用到加速度和地磁数据
                            calculateOrientation(accelerometerReading, magneticFieldReading)
                        } else {
                            // Unregisters the listener from inside the executor. Later readings
                            // stop arriving, and sensors stay off until start is called again.
                            // Tasks already queued still run their own connection check.
                            stop()
                        }
                    }
                }
            }

            /**
             * Accuracy changes are ignored; each event still carries its own accuracy value.
             */
            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

            }
        }
    }
}
