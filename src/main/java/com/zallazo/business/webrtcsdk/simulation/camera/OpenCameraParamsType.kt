/*
 * Gives Gson the generic type Map<String, Int> for parsing open-camera request data.
 */
package com.zallazo.business.webrtcsdk.simulation.camera

import com.google.gson.reflect.TypeToken

class OpenCameraParamsType : TypeToken<Map<String, Int>>()
