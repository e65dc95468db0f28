/*
 * Callback that receives business messages from the cloud phone as a raw string.
 */
package com.zallazo.business.webrtcsdk.listener

interface CloudPhoneMessageListener {
    //接收云机业务消息
    fun onReceiveCloudMessage(message: String)
}
