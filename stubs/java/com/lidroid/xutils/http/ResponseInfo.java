// Stand-in for xUtils 2's ResponseInfo: what a finished request brought.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
