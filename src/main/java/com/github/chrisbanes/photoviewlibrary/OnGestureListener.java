package com.github.chrisbanes.photoviewlibrary;

/**
 * Package-private gesture callbacks; the five-argument onScale also carries a drag offset.
 */
interface OnGestureListener {

	void onDrag(float dx, float dy);

	void onFling(float startX, float startY, float velocityX, float velocityY);

	void onScale(float scaleFactor, float focusX, float focusY);

	void onScale(float scaleFactor, float focusX, float focusY, float dx,
			float dy);
}
