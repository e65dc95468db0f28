package com.github.chrisbanes.photoviewlibrary;

import android.view.View;

public interface OnViewTapListener {

	/**
	 * Reports a tap on the view together with its x and y position.
	 */
	void onViewTap(View view, float x, float y);
}
