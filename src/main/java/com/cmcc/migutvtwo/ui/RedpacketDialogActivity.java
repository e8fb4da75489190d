/*
 * Asks the red-packet server for a prize for the intfid this dialog was started with and shows the
 * outcome. requestRedpacket sends the request, and its callback turns the reply into a Message:
 * what 1 carries the prize name and what 2 means no prize. resultHandler then updates the views.
 * Set-Cookie headers from a reply are kept in the static sessionToken, and a failed call that
 * carried cookies is retried once. The destroyed flag makes late callbacks do nothing, and the
 * static isDialogShowing is set in onCreate and cleared when the dialog closes or is destroyed.
 */
package com.cmcc.migutvtwo.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.api.RedPacketApi;
import com.cmcc.migutvtwo.application.MiGuApplication;
import com.cmcc.migutvtwo.bean.RedPacketResult;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.util.ApiClient;
import com.cmcc.migutvtwo.util.ScreenUtil;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;

public class RedpacketDialogActivity extends Activity implements View.OnClickListener 
{
	private ImageView redpacketButton;
	private ImageView cardImage;
	private ProgressBar progressBar;
	private TextView tipText;
	private LinearLayout dialogLayout;
	private LinearLayout douziLayout;
	/**
	 * Shared by every instance; holds the joined cookie values from the last reply that sent any,
	 * and keeps its value when a later reply sends none.
	 */
	public static String sessionToken = null;
	public static boolean isDialogShowing;
	private TextView douziText;
	/**
	 * Per instance, so each dialog allows at most one retry.
	 */
	private boolean hasRetried = false;
	private boolean destroyed = false;
	Handler resultHandler = new Handler()
	{

		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case 1:
				{
					Log.d("lwb", "中奖信息返回");
					// A null obj becomes a null result, which the isEmpty test below treats like
					// an empty name, that is, as no prize.
					String result = msg.obj == null ? null : msg.obj.toString();
					if (RedpacketDialogActivity.this.progressBar != null )
					{
						progressBar.setVisibility(View.GONE);
					}
					Log.d("lwb", "cardresult " + result);
					if(!TextUtils.isEmpty(result))
					{
						// 抢到
						if(RedpacketDialogActivity.this.redpacketButton != null)
						{
							RedpacketDialogActivity.this.redpacketButton.setVisibility(View.VISIBLE);
						}
						if(RedpacketDialogActivity.this.tipText != null)
							RedpacketDialogActivity.this.tipText.setVisibility(View.VISIBLE);
						// A name containing 卡 is shown as a card image in place of the bean views;
						// any other non-empty name is shown as text in douziText.
						if(result.indexOf("卡") != -1){
							if(RedpacketDialogActivity.this.douziText != null)
							{
								
								RedpacketDialogActivity.this.douziText.setVisibility(View.GONE);
							}
							if(RedpacketDialogActivity.this.douziLayout != null)
							{
								RedpacketDialogActivity.this.douziLayout.setVisibility(View.GONE);
							}
							if(RedpacketDialogActivity.this.cardImage != null)
							{
								RedpacketDialogActivity.this.cardImage.setVisibility(View.VISIBLE);
								
								// Checked in this order and the first match wins, so a name
								// holding both 中 and 国 gets the 中 image; a card name matching none
								// leaves cardImage visible with whatever image the layout gave it.
								if(result.indexOf("中") != -1){
									RedpacketDialogActivity.this.cardImage.setImageResource(R.drawable.redpacket_card_zhong);
								}else if(result.indexOf("国") != -1){
									RedpacketDialogActivity.this.cardImage.setImageResource(R.drawable.redpacket_card_guo);
								}else if(result.indexOf("队") != -1){
									RedpacketDialogActivity.this.cardImage.setImageResource(R.drawable.redpacket_card_dui);
								}else if(result.indexOf("加") != -1){
									RedpacketDialogActivity.this.cardImage.setImageResource(R.drawable.redpacket_card_jia);
								}else if(result.indexOf("油") != -1){
									RedpacketDialogActivity.this.cardImage.setImageResource(R.drawable.redpacket_card_you);
								}else{
									Log.d("lwb", "未领到 ");
								}
							}
						}else{
							// 抢到米豆
							Log.d("lwb", "领到豆子 ");
							if(RedpacketDialogActivity.this.douziText != null)
							{
								
								RedpacketDialogActivity.this.douziText.setVisibility(View.VISIBLE);
								RedpacketDialogActivity.this.douziText.setText(result);
							}
						}
					}
					else
					{
						// 未抢到
						if (RedpacketDialogActivity.this.progressBar != null)
						{
							progressBar.setVisibility(View.GONE);
						}
						if (RedpacketDialogActivity.this.tipText != null )
						{
							RedpacketDialogActivity.this.tipText.setVisibility(View.VISIBLE);
							RedpacketDialogActivity.this.tipText.setTextSize(26);
							RedpacketDialogActivity.this.tipText.setText("未获奖");					
						}
					}
					
					// Touching outside closes the dialog only after a what-1 result; onCreate
					// turned this off, and a what-2 result leaves it off.
					RedpacketDialogActivity.this.setFinishOnTouchOutside(true);
					if(RedpacketDialogActivity.this.redpacketButton != null)
					{
						RedpacketDialogActivity.this.redpacketButton.setFocusable(true);
					}
				}
					break;
				// Sent for a failure with no retry left, a reply with no body or no tag, or an
				// exception while reading the reply.
				case 2:
				{
					// 未抢到
					if(RedpacketDialogActivity.this.progressBar != null )
					{
						progressBar.setVisibility(View.GONE);
					}
					if(RedpacketDialogActivity.this.tipText != null )
					{
						RedpacketDialogActivity.this.tipText.setVisibility(View.VISIBLE);
						RedpacketDialogActivity.this.tipText.setTextSize(26);
						RedpacketDialogActivity.this.tipText.setText("未获奖");
					}
				}
					break;
			}
			super.handleMessage(msg);
		}
	};
	
	
	/**
	 * Creates a fresh service on each call and passes intfid, user id, device id, an empty string
	 * and the login phone number; the failure callback may call this method again for its single
	 * retry.
	 */
	public void requestRedpacket(final String intfid)
	{
		RedPacketApi redPacketApi = ApiClient.createService(
				UrlConfig.REDPACKET_BASE_URL,
				RedPacketApi.class);
		redPacketApi.execute(intfid, ScreenUtil.getUserId(MiGuApplication.getInstance2()), ScreenUtil.getDeviceId2(MiGuApplication.getInstance2()), "", ScreenUtil.getLoginPhoneNumber(MiGuApplication.getInstance2()), 
				new Callback<RedPacketResult>()
				{
					@Override
					public void failure(RetrofitError arg0)
					{
						if(destroyed)
							return;
						// Collects the Set-Cookie values; the leading "null" is cut off by substring(4, ...)
						String token = null;
						if(arg0 != null && arg0.getResponse() != null)
						{
							List<Header> headers = arg0.getResponse().getHeaders();
							if(headers != null && headers.size() > 0)
							{
								for(int i = 0 ; i< headers.size()  ; i++)
								{
									if(headers.get(i).getName() != null && "Set-Cookie".equalsIgnoreCase(headers.get(i).getName()))
									{
										token += headers.get(i).getValue() + ";";
									}
								}
							}
						}
						// A failure that carried at least one cookie is retried once with the same
						// intfid. Any other failure is shown as no prize.
						if(token != null && !hasRetried){
							if(token.indexOf(";") != -1)
							{
								// With one cookie a=1 the text is "nulla=1;", end is 7 and
								// sessionToken becomes "a=1"; with cookies a=1 and b=2 it becomes
								// "a=1;b=2".
								int end = token.lastIndexOf(";");
								// A lone empty cookie gives "null;" with end 4, so nothing is
								// stored, yet the retry below still runs.
								if(end > 4)
									sessionToken = token.substring(4, end);
							}
							// Set before the call so that a second failure falls into the what-2
							// branch instead of retrying again.
							hasRetried = true;
							requestRedpacket(intfid);
						}else{
							Message msg = new Message();
							msg.what = 2;
							RedpacketDialogActivity.this.resultHandler.sendMessage(msg);
						}
					
						Log.d("lwb", "cuowu");
					}
						
					@Override
					public void success(RedPacketResult arg0,Response arg1)
					{
						if(destroyed)
							return;
						String token = null;
						try
						{
							if(arg1 != null)
							{
								List<Header> headers = arg1.getHeaders();
								if(headers != null && headers.size() > 0)
								{
									for(int i = 0 ; i< headers.size()  ; i++)
									{
										if(headers.get(i).getName() != null && "Set-Cookie".equalsIgnoreCase(headers.get(i).getName()))
										{
											token += headers.get(i).getValue() + ";";
										}
									}
								}
							}
							if(token != null)
							{
								if(token.indexOf(";") != -1)
								{
									// No end check here: a lone empty cookie gives substring(4,
									// 4), an empty token, and any exception thrown in this block
									// is reported as no prize by the catch.
									sessionToken = token.substring(4, token.lastIndexOf(";"));
								}
							}
							
							if(arg0 != null)
							{
								arg0.getCode();
								Message msg = new Message();
								// A reply with a tag counts as a prize and sends the ware name;
								// without a tag it is shown as no prize.
								if(arg0.getTag() != null)
								{
									msg.what = 1;
									msg.obj = arg0.getTag().getWareName();
									resultHandler.sendMessage(msg);
								}else{
									msg.what = 2;
									resultHandler.sendMessage(msg);
								}
							}
							else{
								Log.d("lwb", "没有数据");
								Message msg = new Message();
								msg.what = 2;
								resultHandler.sendMessage(msg);
							}
						}catch(Exception e)
						{
							e.printStackTrace();
							Message msg = new Message();
							msg.what = 2;
							resultHandler.sendMessage(msg);
						}
					}

				
				});
	}
	
	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
			// Only the close button is handled; it finishes the dialog and clears the static
			// showing flag.
			case R.id.redpacketbutton:
				finish();
				isDialogShowing = false;
				break;
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) 
	{   
		super.onConfigurationChanged(newConfig);        
		// Reads the orientation from the resources' current configuration and picks the matching
		// dialog background; any other orientation value leaves the background unchanged.
		Configuration cf = this.getResources().getConfiguration(); 
		int oritation = cf.orientation; 
		if(oritation == Configuration.ORIENTATION_LANDSCAPE){
			dialogLayout.setBackgroundResource(R.drawable.redpacket_dialog_land);
		}else if(oritation == Configuration.ORIENTATION_PORTRAIT){
			dialogLayout.setBackgroundResource(R.drawable.redpacket_dialog);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.redpacket_dialog);
		isDialogShowing = true;
		progressBar = (ProgressBar)this.findViewById(R.id.redpacket_progressbar);
		cardImage = (ImageView)this.findViewById(R.id.cardimageview);
		redpacketButton = (ImageView)this.findViewById(R.id.redpacketbutton);
		tipText = (TextView)this.findViewById(R.id.tipTextView);
		dialogLayout = (LinearLayout)this.findViewById(R.id.redpacket_dialog);
		douziLayout = (LinearLayout)this.findViewById(R.id.redpacket_douzilinear);
		douziText = (TextView)this.findViewById(R.id.redpactet_text_dou);
		// Any touch on the dialog body closes it; returning false leaves the touch unconsumed for
		// the layout's own handling.
		dialogLayout.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View view, MotionEvent event) 
			{
				finish();
				isDialogShowing = false;
				return false;
			}
		});
	
		// Outside taps and the close button's focus stay off until a what-1 result turns them on.
		setFinishOnTouchOutside(false);
		redpacketButton.setFocusable(false);
		redpacketButton.setOnClickListener(this);
		// The extra set by RedpacketActivity's tap handler; a null value is passed to the request
		// as it is.
		String intfid = this.getIntent().getStringExtra("redpacketintfid");
		Log.d("lwb", "intfid:" + intfid);
		Log.d("lwb", "id:" + ScreenUtil.getUserId(MiGuApplication.getInstance2()));
		Log.d("lwb", "phone:" + ScreenUtil.getLoginPhoneNumber(MiGuApplication.getInstance2()));
		requestRedpacket(intfid);
	}
	
	@Override
	protected void onDestroy()
	{
		isDialogShowing = false;
		// destroyed makes callbacks still in flight return early, and removing queued messages
		// keeps them from touching this dialog's views.
		destroyed = true;
		resultHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
		Log.e("lwb","start onDestroy~~~");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{   
		boolean result = false;
		// As in RedpacketActivity, only a non-repeated back press closes the dialog; everything
		// else goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.getRepeatCount() == 0) 
		{
			finish();
			isDialogShowing = false;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
