/*
 * Gives static access to the application context through the BaseApplication instance set in
 * onCreate.
 */
package com.milevio.app;

import android.content.Context;

public class AppContextHolder {
    public static Context getAppContext() {
        return BaseApplication.getInstance().getApplicationContext();
    }
    
}
