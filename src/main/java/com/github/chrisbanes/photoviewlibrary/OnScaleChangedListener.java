package com.github.chrisbanes.photoviewlibrary;

public interface OnScaleChangedListener {

	/**
	 * Reports a scale factor together with its focus point.
	 */
	void onScaleChange(float scaleFactor, float focusX, float focusY);
}
