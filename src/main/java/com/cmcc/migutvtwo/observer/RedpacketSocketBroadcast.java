/*
 * Reacts to connectivity-change broadcasts by recording in a static flag whether a usable network
 * exists. When the active network is available, it starts a new thread that calls
 * MessageSocketClient.connectSocket.
 */
package com.cmcc.migutvtwo.observer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.cmcc.migutvtwo.util.MessageSocketClient;

public class RedpacketSocketBroadcast extends BroadcastReceiver{
    private ConnectivityManager connectivityManager;
    private NetworkInfo activeNetworkInfo;
    /**
     * Set to true when there is no active network or it is not available, and to false otherwise;
     * the value stays until the next connectivity broadcast.
     */
    public static boolean networkUnavailable=false;
    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)){
            Log.d("ndr","网络状态已经改变");
            connectivityManager= (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if(activeNetworkInfo!=null&&activeNetworkInfo.isAvailable()){
                    // The connect call runs on its own thread, not on the thread that delivers the
                    // broadcast, and a new thread starts on every broadcast that finds a usable
                    // network.
                    new Thread(){
                        @Override
                        public void run() {
                            MessageSocketClient.connectSocket();
                        }
                    }.start();

                Log.d("ndr", "当前网络可用");
                networkUnavailable=false;
            }else {
                Log.d("ndr", "没有可用网络");
                networkUnavailable=true;
            }
        }
    }
}
