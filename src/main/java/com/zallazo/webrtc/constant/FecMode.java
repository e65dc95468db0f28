/*
 * Source-only annotation holding three int constants: noFec -1, flexFec 0, rsFec 1.
 */
package com.zallazo.webrtc.constant;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.Retention;

@Retention(AnnotationRetention.SOURCE)
public @interface FecMode {
    int noFec = -1;
    int rsFec = 1;
    int flexFec = 0;
}
