package com.zendarel.common;

public class ParamValidator {
	/**
	 * 参数太长
	 * @param s
	 * @param maxLength
	 */
	public static boolean isTooLong(String s, int maxLength) {
		// Null counts as too long; a length equal to maxLength passes.
		if (s == null || s.length() > maxLength) {
			return true;
		}
		return false;
	}
}
