package com.github.chrisbanes.photoviewlibrary;

import android.widget.ImageView;

public interface OnOutsidePhotoTapListener {

	/**
	 * Called for a tap on the view that falls outside the photo.
	 */
	void onOutsidePhotoTap(ImageView imageView);
}
