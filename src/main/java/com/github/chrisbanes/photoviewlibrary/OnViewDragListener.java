package com.github.chrisbanes.photoviewlibrary;

public interface OnViewDragListener {

	/**
	 * Reports a drag by the offsets dx and dy.
	 */
	void onDrag(float dx, float dy);

}
