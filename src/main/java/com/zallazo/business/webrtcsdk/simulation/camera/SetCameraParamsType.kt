/*
 * Gives Gson the generic type Map<String, String> for parsing set-camera-parameter request data.
 */
package com.zallazo.business.webrtcsdk.simulation.camera

import com.google.gson.reflect.TypeToken

class SetCameraParamsType : TypeToken<Map<String, String>>()
