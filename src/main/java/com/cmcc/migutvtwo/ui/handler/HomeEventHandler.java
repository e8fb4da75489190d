package com.cmcc.migutvtwo.ui.handler;

import android.os.Handler;
import android.os.Message;

import com.cmcc.migutvtwo.ui.fragment.HomeFragment;

import java.lang.ref.WeakReference;

/**
 * Message 0 turns the home banner to its next card and posts itself again 5 s later, while the
 * fragment is resumed (HomeFragment posts it in onResume and removes it in onPause).
 */
public class HomeEventHandler extends Handler {
    private final WeakReference<HomeFragment> fragmentRef;

    public HomeEventHandler(HomeFragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        HomeFragment fragment = fragmentRef.get();
        if (msg.what == 0 && fragment != null && fragment.isResumed()) {
            fragment.scrollBanner();
            sendEmptyMessageDelayed(0, 5 * 1000);
        }
    }
}
