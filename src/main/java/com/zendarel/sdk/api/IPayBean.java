package com.zendarel.sdk.api;

/**
 * What a PayInfo buys: the reading beans (batch or continuous chapters) implement it.
 */
public interface IPayBean {
}
