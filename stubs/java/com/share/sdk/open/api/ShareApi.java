// Stand-in for the share SDK's open API (com.share.sdk.open.api): the app registration the code calls.
package com.share.sdk.open.api;

public interface ShareApi {
    boolean registerApp(String appId);
}
