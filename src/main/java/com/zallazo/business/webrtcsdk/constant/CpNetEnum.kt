/*
 * Lists network types, each carrying a string label, such as LTE for 4G and NR for 5G.
 */
package com.zallazo.business.webrtcsdk.constant

enum class CpNetEnum(val value: String) {
    TYPE_NONE("NONE"),
    TYPE_OTHER("OTHER"),
    TYPE_WIFI("WIFI"),
    TYPE_2G_GSM("GSM"),
    TYPE_2G_CDMA("CDMA"),
    TYPE_2G("2G"),
    TYPE_3G("3G"),
    TYPE_3G_WCDMA("WCDMA"),
    TYPE_4G("LTE"),
    TYPE_5G("NR"),
}
