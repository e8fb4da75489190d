/*
 * Reports whether the app holds the camera permission, checking it through ContextCompat against
 * the given context or, when that is null, the application instance.
 */
package com.cmcc.migutvtwo.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.cmcc.migutvtwo.application.MiGuApplication;

public class CameraPermissionUtil {

    public static String cameraPermission = "android.permission.CAMERA";

    public static boolean hasCameraPermission(Context context) {
        Context applicationContext;
        if (context == null) {
            applicationContext = MiGuApplication.getInstance2();
        } else {
            applicationContext = context;
        }

        // Any result other than PERMISSION_GRANTED gives false; nothing here requests the
        // permission.
        int result=android.support.v4.content.ContextCompat.checkSelfPermission(applicationContext, cameraPermission);
        return result == PackageManager.PERMISSION_GRANTED;
    }
}
