/*
 * Base bean carrying a request's return code as ret; EntityHisOrFav extends it so every subclass
 * shares that field.
 */
package com.cmcc.migutvtwo.model;

import java.io.Serializable;

/**
 * 网络请求返回数据的错误信息
 */
public class ErrorMessageYD implements Serializable {
    /**
     * Fixed so serialized instances keep matching while the class shape stays compatible.
     */
    private static final long serialVersionUID = 5945161211817861027L;
    /**
     * Package-private so subclasses in this package can read it directly.
     */
    String ret;

    public String getRet() {
        return ret;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }
}
