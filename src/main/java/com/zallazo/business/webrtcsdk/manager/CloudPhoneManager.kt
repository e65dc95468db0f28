/*
 * Lazily creates one shared CloudPhoneImpl behind the ICloudPhone interface with double-checked
 * locking; the @Volatile field lets a thread that skips the lock see an instance another thread
 * has fully published.
 */
package com.zallazo.business.webrtcsdk.manager

import com.zallazo.business.webrtcsdk.api.ICloudPhone
import com.zallazo.business.webrtcsdk.apiImpl.CloudPhoneImpl

class CloudPhoneManager {
    companion object {
        @Volatile
        private var cloudPhoneObj: ICloudPhone? = null

        val instance: ICloudPhone
            get() {
                if (cloudPhoneObj == null) {
                    synchronized(CloudPhoneManager::class.java) {
                        // Checked again inside the lock so two threads that both saw null still
                        // create only one instance.
                        if (cloudPhoneObj == null) {
                            cloudPhoneObj = CloudPhoneImpl()
                        }
                    }
                }
                return cloudPhoneObj!!
            }

        // Kotlin callers use both forms; Java sees the property getter as getInstance().
        @JvmName("instanceOf")
        fun getInstance(): ICloudPhone = instance
    }
}
