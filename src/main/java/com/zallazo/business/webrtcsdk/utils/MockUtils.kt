/*
 * Forwards local GPS, Wi-Fi and sensor state to the cloud side through the WebRtcClient singleton.
 * GPS and Wi-Fi data are packed as type-3001 data-channel messages holding a cmd and a parameter,
 * sent as JSON. The exception is GPS on isYnDevice devices, which goes as a simulation message
 * instead. Sensor readings always go as simulation messages, tagged by device id, with 16 as the
 * second argument.
 */
package com.zallazo.business.webrtcsdk.utils

import json.GsonProvider

import android.content.Context
import android.hardware.SensorEvent
import android.net.wifi.WifiManager

import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.GsonBuilder
import com.zallazo.business.webrtcsdk.client.WebRtcClient
import com.zallazo.business.webrtcsdk.constant.CpNetEnum
import com.zallazo.business.webrtcsdk.manager.CloudPhoneManager
import com.zallazo.business.webrtcsdk.model.DataChannelBuffer
import com.zallazo.business.webrtcsdk.simulation.sensor.DataCallback
import com.zallazo.business.webrtcsdk.simulation.sensor.SensorConfig
import com.zallazo.business.webrtcsdk.simulation.sensor.SensorImpl

import java.math.BigDecimal

object MockUtils {

    /**
     * Applies the shell idiom of closing the quote, adding an escaped quote and reopening, so any
     * text can sit inside single quotes. Example: a'b becomes a'\''b.
     */
    private fun escapeSingleQuotes(value: String): String {
        return value.replace("'", "'\\''")
    }

    /**
     * Does nothing unless ctx is present and map holds Double longitude and latitude.
     * Double.MIN_VALUE in either one also cancels the send. The caller's map is modified: cell
     * fields are added, and every value is replaced by its string form.
     */
    fun mockGps(ctx: Context?,map: MutableMap<String, Any>) {
        if (ctx == null) return
        val instance = WebRtcClient.getInstance()
        val longitude = map["longitude"]
        val latitude = map["latitude"]
        var lac = "-1"
        var cid = "-1"
        if (longitude != null && latitude != null && longitude is Double && latitude is Double) {
            if (longitude == Double.MIN_VALUE || latitude == Double.MIN_VALUE) {
                return
            }
            val dataChannelBuffer = DataChannelBuffer()
            dataChannelBuffer.type = 3001
            val m = HashMap<String, Any>()
            m["cmd"] = "echo"
            // Collects optional fields as :key=value segments that follow longitude and latitude,
            // e.g. :altitude=50:speed=1.2.
            val stringBuffer = StringBuffer()
            var o = map["altitude"]
            if ( o != null) {
                stringBuffer.append(":altitude=").append(o)
            }
            o = map["speed"]
            if ( o != null) {
                stringBuffer.append(":speed=").append(o)
            }
            o = map["bearing"]
            if ( o != null) {
                stringBuffer.append(":bearing=").append(o)
            }
            val mobileNetType = CpNetUtil.getInstance().getMobileNetType(ctx).value
            // Cell data is attached only on a mobile connection, and only when the cell type in
            // lacAndCid[2] is not TYPE_NONE. Otherwise lac and cid stay "-1". The mcc is fixed at
            // 460.
            if (!"NONE".equals(mobileNetType, ignoreCase = true) && !"WIFI".equals(mobileNetType, ignoreCase = true)) {
                val lacAndCid = CpNetUtil.getInstance().getLacAndCid(ctx)
                if (!CpNetEnum.TYPE_NONE.value.equals(lacAndCid[2], ignoreCase = true)) {
                    stringBuffer.append(":cell_type=").append(lacAndCid[2])
                            .append(":mcc=460")
                            .append(":lac=").append(lacAndCid[0])
                            .append(":cid=").append(lacAndCid[1])
                    lac = lacAndCid[0]
                    cid = lacAndCid[1]
                    map["lac"] = lac
                    map["cid"] = lacAndCid[1]
                    map["mcc"] = 460
                    map["cell_type"] = lacAndCid[2]
                    map["psc"] = lacAndCid[3]
                }
            }
            // 所有值转为字符串
            for (entry in map.entries) {
                // Numbers become strings here, e.g. the mcc 460 becomes "460".
                map[entry.key] = entry.value.toString()
            }

            //发送mock消息
            instance.updateLocationInfo(latitude, longitude, lac, cid)
            val cloudPhoneConfig = CloudPhoneManager.getInstance().getCloudPhoneConfig()
            // On isYnDevice devices the string map is sent as a simulation message. Otherwise one
            // echo command is built whose output goes into /data/gps/fifo.
            if (cloudPhoneConfig?.isYnDevice == true) {
                instance.sendSimulationMessage(10, 16, map)

            } else {
                // Example: longitude 116.4, latitude 39.9 and altitude 50 give
                // 'longitude=116.4:latitude=39.9:altitude=50' > /data/gps/fifo.
                m["parameter"] = "'" + escapeSingleQuotes("longitude=$longitude:latitude=$latitude$stringBuffer") + "' > /data/gps/fifo"
                dataChannelBuffer.message = m
                //发送同步给云端
                val gson = GsonBuilder().disableHtmlEscaping().create()
                instance.sendDataChannelMessage(gson.toJson(dataChannelBuffer))
            }
        }
    }

    fun mockWifi(context: Context?) {
        if (context == null) return
        val instance = WebRtcClient.getInstance()
        // Nothing is sent unless Wi-Fi is connected. The current connection's BSSID is passed in a
        // setprop command.
        val isWiFiConnected = NetworkUtils.isWifiConnected()
        if (isWiFiConnected) {
            val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val bssid = wifiManager.connectionInfo.bssid
            val param = HashMap<String, Any>()
            param["cmd"] = "setprop"
            param["parameter"] = "com.cph.wifi.bassid $bssid"
            val dataChannelBuffer = DataChannelBuffer()
            dataChannelBuffer.type = 3001
            dataChannelBuffer.message = param
            //发送同步给云端
            val result = GsonProvider.gson().toJson(dataChannelBuffer)
            instance.sendDataChannelMessage(result)
        }
    }

    /**
     * Installs sensorConfig on SensorImpl, then starts it with a callback that forwards each
     * reading under the reporting deviceId.
     */
    fun mockSensor(sensorConfig: SensorConfig?, applicationContext: Context?) {
        SensorImpl.setSensorConfig(sensorConfig)
        val instance = WebRtcClient.getInstance()
        SensorImpl.start(applicationContext, object : DataCallback {
            override fun onReceivedData(deviceId: Int, sensorEvent: SensorEvent) {
                val values = sensorEvent.values
                // Events with one, two or three values map to x, to x and y, or to x, y and z. Any
                // other count is ignored, and an event with NaN in any value it uses is dropped.
                when (values.size) {
                    1 -> {
                        val x = values[0]
                        if (x.isNaN()) {
                            return
                        }
                        val param = HashMap<String, Any>()
                        // Going through the float's string into BigDecimal avoids exponent
                        // notation: 1.0E-5 is sent as 0.000010.
                        val xValue = BigDecimal(x.toString()).toPlainString()
                        param["x"] = xValue
                        param["accuracy"] = sensorEvent.accuracy
                        instance.sendSimulationMessage(deviceId, 16, param)
                    }

                    2 -> {
                        val x = values[0]
                        val y = values[1]
                        if (x.isNaN() || y.isNaN()) {
                            return
                        }
                        val param = HashMap<String, Any>()
                        val xValue = BigDecimal(x.toString()).toPlainString()
                        param["x"] = xValue
                        val yValue = BigDecimal(y.toString()).toPlainString()
                        param["y"] = yValue
                        param["accuracy"] = sensorEvent.accuracy
                        instance.sendSimulationMessage(deviceId, 16, param)
                    }

                    3 -> {
                        val x = values[0]
                        val y = values[1]
                        val z = values[2]
                        if (x.isNaN() || y.isNaN() || z.isNaN()) {
                            return
                        }
                        val param = HashMap<String, Any>()
                        val xValue = BigDecimal(x.toString()).toPlainString()
                        param["x"] = xValue
                        val yValue = BigDecimal(y.toString()).toPlainString()
                        param["y"] = yValue
                        val zValue = BigDecimal(z.toString()).toPlainString()
                        param["z"] = zValue
                        param["accuracy"] = sensorEvent.accuracy
                        instance.sendSimulationMessage(deviceId, 16, param)
                    }
                }
            }
        })
    }
}
