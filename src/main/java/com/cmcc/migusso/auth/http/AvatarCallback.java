/*
 * Receives the result Bundle of an avatar upload from AvatarUploadRequest.
 */
package com.cmcc.migusso.auth.http;

import android.os.Bundle;

public interface AvatarCallback {
    void onResult(Bundle result);
}
