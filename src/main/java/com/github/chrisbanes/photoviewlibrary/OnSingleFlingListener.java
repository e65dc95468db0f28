package com.github.chrisbanes.photoviewlibrary;

import android.view.MotionEvent;

public interface OnSingleFlingListener {

	/**
	 * The boolean result reports whether the fling was consumed.
	 */
	boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
