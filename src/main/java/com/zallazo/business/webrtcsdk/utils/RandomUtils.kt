/*
 * Builds a 10-character id, each character drawn uniformly from 62 digits and letters; since
 * Math.random is below 1, the index stays at most 61.
 */
package com.zallazo.business.webrtcsdk.utils

object RandomUtils {
    /**
     * 生成clientId, 10个字符，长度为10，格式为A-Za-z0-9
     */
    fun getClientId(): String {
        val codes = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"
        val codeLen = codes.length
        val rand = StringBuilder()
        for (i in 0..9) {
            val r: Int = (codeLen * Math.random ()).toInt()
            rand.append(codes[r])
        }
        return rand.toString()
    }
}
