package com.zendarel.common;

public class ExceptionHelper {

    /**
     * The exception's message, or its class name when it has none. The text goes into a JSON
     * result unescaped, so quotes and backslashes are replaced.
     */
    public static String getErrorInfo(Exception e) {
        String info = e.getMessage() != null ? e.getMessage() : e.getClass().getName();
        return info.replace('"', '\'').replace('\\', '/');
    }
}
