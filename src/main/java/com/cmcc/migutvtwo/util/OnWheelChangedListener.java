/*
 * Callback for a WheelView whose value changes, given the wheel and its previous and new values.
 */
package com.cmcc.migutvtwo.util;

public interface OnWheelChangedListener {

	public void onChanged(WheelView wheel, int oldValue, int newValue);
}
