package com.cmcc.migutvtwo.util;

/**
 * Wheel click listener interface.
 */
public interface OnWheelClickListener {
	
	/**
	 * Receives the wheel and the index of the clicked item.
	 */
	public void onItemClicked(WheelView wheel, int itemIndex);
}
