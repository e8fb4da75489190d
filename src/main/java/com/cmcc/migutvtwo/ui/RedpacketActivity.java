/*
 * Shows a short full-screen animation of falling red packets and leads to the prize dialog if the
 * user taps it. onCreate measures the screen and posts addPacketTask, which re-posts itself every
 * 600 ms and, after its last packet, calls scheduleFinish to close the screen 3 s later on a
 * Timer. A tap on the root layout instead opens RedpacketDialogActivity with the same intfid extra
 * and finishes this screen. The static isRunning flag is set in onCreate and cleared when the
 * screen finishes or is destroyed.
 */
package com.cmcc.migutvtwo.ui;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.cmcc.migutvtwo.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 抢红包界面
 */

public class RedpacketActivity extends Activity implements View.OnClickListener
{
	private Timer timer;
	
	private TimerTask timerTask;
	
	/**
	 * Cancels only when both the Timer and its task exist, so a call made before scheduleFinish,
	 * or a second call, does nothing.
	 */
	public void cancelTimers()
	{
		if (timer != null && timerTask != null)
		{
			timer.cancel();
			timerTask.cancel();
		}
	}

	private FrameLayout rootLayout;

	private int screenWidth;

	private int screenHeight;
	private LayoutInflater inflater;
	private Handler handler = new Handler();
	private int paketCount = 1;
	public static boolean isRunning;
	// Adds one falling red packet every 600 ms, ten in total
	private final Runnable addPacketTask = new Runnable() {

		@Override
		public void run() {
			View paketView = RedpacketActivity.this.inflater.inflate(
					R.layout.activity_redpacket_image, null);
			if (rootLayout != null) {
				rootLayout.addView(paketView);
			}
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
					screenWidth * 4, FrameLayout.LayoutParams.WRAP_CONTENT);
			// Each packet starts 10 px further right than the last, the first at 10 and the tenth
			// at 100, and 350 px above the top so it enters from off screen.
			layoutParams.setMargins(paketCount * 10, -350, 0, 0);
			paketCount++;
			paketView.setLayoutParams(layoutParams);
			RedpacketActivity.this.animatePacket(paketView);
			// paketCount starts at 1 and is raised before this test, so after the tenth run it is
			// 11 and the chain stops.
			if (paketCount <= 10) {
				if (RedpacketActivity.this.handler != null)
					RedpacketActivity.this.handler.postDelayed(addPacketTask,
							600);
			} else {
				RedpacketActivity.this.scheduleFinish();
			}

		}
	};

	/**
	 * Moves the packet left by one screen width and down by 350 plus the screen height over 4 s,
	 * so from its -350 start it passes the bottom edge.
	 */
	protected void animatePacket(View packetView) {
		PropertyValuesHolder translationX = PropertyValuesHolder
				.ofFloat("translationX", new float[] { 0.0F, -screenWidth });
		PropertyValuesHolder translationY = PropertyValuesHolder
				.ofFloat("translationY", new float[] { 0.0F,
						350 + RedpacketActivity.this.screenHeight });
		ObjectAnimator
				.ofPropertyValuesHolder(packetView,
						new PropertyValuesHolder[] { translationX,
								translationY })
				.setDuration(4000L).start();
	}

	public void scheduleFinish() 
	{
		timer = new Timer();
		timerTask = new TimerTask()
		{

			@Override
			public void run()
			{
				// Runs on the Timer's own thread, 3000 ms after the last packet was added.
				finish();
				isRunning = false;
				cancelTimers();
			}
		};
		timer.schedule(timerTask, 3000);
	}

	@Override
	public void onClick(View v) 
	{
		if (v.equals(rootLayout)) 
		{
			Intent intent = new Intent();
			Log.d("lwb","intfid :" + this.getIntent().getStringExtra("redpacketintfid"));
			intent.putExtra("redpacketintfid", this.getIntent().getStringExtra("redpacketintfid"));
			intent.setClass(RedpacketActivity.this, RedpacketDialogActivity.class);
			this.startActivity(intent);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_redpacket);
		rootLayout = (FrameLayout) this.findViewById(R.id.redpacketlayout);

		WindowManager wm = getWindowManager();
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		isRunning = true;
		inflater = LayoutInflater.from(this);
		handler.postDelayed(addPacketTask, 600);
		rootLayout.setOnClickListener(this);

	}

	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		isRunning = false;
		// Removing the pending runnable stops the packet chain if the screen closes mid-sequence,
		// and cancelTimers drops a pending delayed finish.
		handler.removeCallbacks(addPacketTask);
		cancelTimers();
		Log.e("lwb","start onDestroy~~~");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{   
		boolean result = false;
		// Only a non-repeated back press closes the screen; repeated events and other keys go to
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event != null
				&& event.getRepeatCount() == 0) 
		{
			finish();
			isRunning = false;
		} 
		else 
		{
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

}
