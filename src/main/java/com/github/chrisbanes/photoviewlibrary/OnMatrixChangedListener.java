package com.github.chrisbanes.photoviewlibrary;

import android.graphics.RectF;

public interface OnMatrixChangedListener {

	/**
	 * The rectangle passed in reflects the matrix after the change.
	 */
	void onMatrixChanged(RectF rect);
}
