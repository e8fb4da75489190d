/*
 * Holds the ret code shared by the reply types that extend it.
 */
package com.cmcc.migutvtwo.bean;

import java.io.Serializable;

/**
 * 错误返回实体
 */
public class ErrorMessageYD implements Serializable {
	/**
	 * Fixed so that serialized data stays readable after compatible changes to this class.
	 */
	private static final long serialVersionUID = 5945161211817861027L;
	String ret;
	
	public String getRet() {
		return ret;
	}

	public void setRet(String ret) {
		this.ret = ret;
	}
}
