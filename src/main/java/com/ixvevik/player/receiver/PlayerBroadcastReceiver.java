/*
 * Registers itself for one caller-chosen broadcast action through the context given at
 * construction. When a connectivity-change broadcast arrives, it calls requestAccessRight on the
 * supplied PlayerAccessRight listener.
 */
package com.ixvevik.player.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.ixvevik.player.MGLogUtil.MGLog;
import com.ixvevik.player.verify.PlayerAccessRight;

public class PlayerBroadcastReceiver extends BroadcastReceiver {
	
	private String tag = "PlayerBroadcastReceiver";
	private Context context;
	private PlayerAccessRight listener;
	
	public PlayerBroadcastReceiver(Context context, PlayerAccessRight listener) {
		this.context = context;
		this.listener = listener;
	}
	
	/**
	 * The receiver to remove is passed in rather than taken as this, so callers should pass the
	 * same instance they gave to register. Android throws IllegalArgumentException when asked to
	 * unregister a receiver that is not registered.
	 */
	public void unregister(PlayerBroadcastReceiver receiver) {
    	context.unregisterReceiver(receiver);
    }
    
    public void register(PlayerBroadcastReceiver receiver, String action) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        context.registerReceiver(receiver, filter);
    }
	
	@Override
    public void onReceive(Context context, Intent intent) {
        String intentAction = intent.getAction();
        MGLog.d(tag, "intentAction=" + intentAction);
        // Only the connectivity action triggers the listener. Any other action that register was
        // given is logged and ignored.
        if (intentAction.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
        		if(listener != null){
        			listener.requestAccessRight();
        		}
        }
    }

}
