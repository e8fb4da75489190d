/*
 * Receives one call when a WheelView starts scrolling and another when it finishes.
 */
package com.cmcc.migutvtwo.util;

/**
 * Wheel scrolled listener interface.
 */
public interface OnWheelScrollListener {

	public void onScrollingStarted(WheelView wheel);

	public void onScrollingFinished(WheelView wheel);

}
