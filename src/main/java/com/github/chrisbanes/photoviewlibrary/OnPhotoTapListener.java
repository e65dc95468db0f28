package com.github.chrisbanes.photoviewlibrary;

import android.widget.ImageView;

public interface OnPhotoTapListener {

	/**
	 * Reports a tap on the photo together with its x and y position.
	 */
	void onPhotoTap(ImageView view, float x, float y);
}
