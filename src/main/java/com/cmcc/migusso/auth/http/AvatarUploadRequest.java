/*
 * Uploads a picture as an account's avatar. The constructor queues username and appid. execute
 * reads the whole file, adds it Base64-encoded as the avatar field, posts it to the avatar path
 * and hands the reply Bundle to the callback on the calling thread.
 */
package com.cmcc.migusso.auth.http;

import android.content.Context;
import android.os.Bundle;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/** Sends the picture file (Base64) as the account's avatar; a file that can't be read gives 102403. */
public class AvatarUploadRequest extends SsoRequest {
    private final String avatarPath;

    public AvatarUploadRequest(Context context, String username, String avatarPath, String appid) {
        super(context, "avatar", "username", username, "appid", appid);
        this.avatarPath = avatarPath;
    }

    public void execute(AvatarCallback callback) {
        Bundle result;
        try {
            File file = new File(avatarPath);
            byte[] data = new byte[(int) file.length()];
            FileInputStream in = new FileInputStream(file);
            try {
                int off = 0;
                int n;
                // Loops because read may return fewer bytes than asked for. It stops once the
                // buffer is full or read returns 0 or -1.
                while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
                    off += n;
                }
            } finally {
                in.close();
            }
            // NO_WRAP keeps the Base64 text on one line, so the form value carries no line breaks
            // into URL encoding.
            add("avatar", Base64.encodeToString(data, Base64.NO_WRAP));
            result = send();
        } catch (IOException e) {
            // Only read errors reach here, because send catches its own failures and returns
            // 102102.
            result = new Bundle();
            result.putInt("resultCode", 102403);
        }
        callback.onResult(result);
    }
}
