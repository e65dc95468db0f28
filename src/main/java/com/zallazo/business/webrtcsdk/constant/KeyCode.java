/*
 * Groups integer key codes as constants on an annotation type; callers read them as
 * KeyCode.KEYCODE_BACK and the like and pass them as plain ints.
 */
package com.zallazo.business.webrtcsdk.constant;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.Retention;

/**
 * @desc: key code value
 */
@Retention(AnnotationRetention.SOURCE)
public @interface KeyCode {
    int isTypeB = -1;
    int KEYCODE_VOLUME_UP = 24;
    int KEYCODE_VOLUME_DOWN = 25;
    int KEYCODE_BACK = 4;
    int KEYCODE_HOME = 3;
    int KEYCODE_RECENT_TASK = 187;
}
