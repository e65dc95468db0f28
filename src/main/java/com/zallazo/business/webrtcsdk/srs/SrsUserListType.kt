/*
 * Captures the generic type ArrayList<SrsUserBean> so Gson can deserialize JSON lists.
 */
package com.zallazo.business.webrtcsdk.srs

import com.google.gson.reflect.TypeToken
import com.zallazo.business.webrtcsdk.model.SrsUserBean

import java.util.ArrayList

class SrsUserListType : TypeToken<ArrayList<SrsUserBean>>() {
}
