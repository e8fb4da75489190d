/*
 * Builds a two-field JSON string with both values appended unescaped: code "0" and msg "ok" give
 * {"rtn":"0", "result":"ok"}.
 */
package com.zendarel.common;

public class JsonResult {
	public static String buildResultJson(String code, String msg) {
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		// 返回code
		sb.append("\"rtn\":").append("\"").append(code).append("\", ");
		// 返回描述
		sb.append("\"result\":").append("\"").append(msg).append("\"");
		sb.append("}");
		return sb.toString();
	}
}
