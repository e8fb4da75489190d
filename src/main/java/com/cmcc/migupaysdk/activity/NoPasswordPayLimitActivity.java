/*
 * Lets the user choose a no-password payment limit of 500, 1000, 5000 or 10000, or no limit, which
 * is encoded as -1. onCreate reads the initial limit (500 by default) and passId from the intent
 * and marks that limit without contacting the server. Each tap then updates limitAmount and calls
 * selectLimit, which sends the new limit through VerifyTask. On success the chosen amount is
 * returned under "limitamount" and the activity finishes. On failure a message is shown and the
 * check mark goes back to confirmedLimitAmount.
 */
package com.cmcc.migupaysdk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmcc.util.ResourceUtil;
import com.cmcc.util.VerifyTask;

public class NoPasswordPayLimitActivity extends BaseActivity implements View.OnClickListener
{
	Context context;
	private TextView titleView;
	private ImageView backView;
	private RelativeLayout amount500Layout;
	private RelativeLayout amount1000Layout;
	private RelativeLayout amount5000Layout;
	private RelativeLayout amount10000Layout;
	private RelativeLayout unlimitedLayout;
	private ImageView amount500Check;
	private ImageView amount1000Check;
	private ImageView amount5000Check;
	private ImageView amount10000Check;
	private ImageView unlimitedCheck;
	int entranceType;
	int limitAmount;
	/**
	 * Set only in onCreate, so a failed request always reverts to the limit the activity was
	 * opened with.
	 */
	private int confirmedLimitAmount;
	private String passId;

	// Marks the chosen limit; unless skipRequest is set, the new limit is also sent to the server
	private void selectLimit(final int amount, boolean skipRequest)
	{
		// Every check mark is hidden first so that at most one is visible. An amount that no case
		// matches leaves all five hidden.
		amount500Check.setVisibility(View.INVISIBLE);
		amount1000Check.setVisibility(View.INVISIBLE);
		amount5000Check.setVisibility(View.INVISIBLE);
		amount10000Check.setVisibility(View.INVISIBLE);
		unlimitedCheck.setVisibility(View.INVISIBLE);
		switch (amount)
		{
			case 500:
				amount500Check.setVisibility(View.VISIBLE);
				break;
			case 1000:
				amount1000Check.setVisibility(View.VISIBLE);
				break;
			case 5000:
				amount5000Check.setVisibility(View.VISIBLE);
				break;
			case 10000:
				amount10000Check.setVisibility(View.VISIBLE);
				break;
			case -1:
				unlimitedCheck.setVisibility(View.VISIBLE);
				break;
			default:
				break;
		}

		if (!skipRequest)
		{
			new VerifyTask(context, passId, amount, "1", new VerifyTask.VerifyCallback()
			{
				public final void onStart()
				{
					
				}
				
				public final void onFailure(int code, String result, String message)
				{
					SdkUtil.showToastMessage(context, message);
					// For example, if the activity opened with 1000 and a request for 5000 fails,
					// the check mark returns to 1000. Passing true here stops the revert from
					// sending another request.
					limitAmount = confirmedLimitAmount;
					selectLimit(limitAmount, true);
				}
				
				public final void onSuccess(VerifyResult verifyResult)
				{
					// The requested amount, not limitAmount, is returned, so the caller receives
					// exactly the value that the server accepted.
					Intent intent = new Intent();
					intent.putExtra("limitamount", amount);
					setResult(0, intent);
					NoPasswordPayLimitActivity.this.finish();
				}
				
				public final void onFinish()
				{
					// Runs after either outcome and closes the progress dialog.
					SdkUtil.closeProgressDialog();
				}
			}).start();
		}
	}

	public void onClick(View view)
	{
		// Ids are resolved by name on every click. Tapping the limit that is already selected
		// still sends a new request.
		if (view.getId() == ResourceUtil.getId(context, "rl_no_password_pay_amount_500"))
		{
			limitAmount = 500;
			selectLimit(limitAmount, false);
		}
		else if (view.getId() == ResourceUtil.getId(context, "rl_no_password_pay_amount_1000"))
		{
			limitAmount = 1000;
			selectLimit(limitAmount, false);
		}
		else if (view.getId() == ResourceUtil.getId(context, "rl_no_password_pay_amount_5000"))
		{
			limitAmount = 5000;
			selectLimit(limitAmount, false);
		}
		else if (view.getId() == ResourceUtil.getId(context, "rl_no_password_pay_amount_10000"))
		{
			limitAmount = 10000;
			selectLimit(limitAmount, false);
		}
		else if (view.getId() == ResourceUtil.getId(context, "rl_no_password_pay_amount_unlimited"))
		{
			limitAmount = -1;
			selectLimit(limitAmount, false);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		context = this;
		setContentView(ResourceUtil.getLayoutId(context, "activity_no_password_pay_limit"));
		entranceType = getIntent().getIntExtra("entrance_type", -1);
		// Falls back to 500 when the caller supplies no limit, and the fallback is then treated as
		// the confirmed limit.
		limitAmount = getIntent().getIntExtra("limitamount", 500);
		confirmedLimitAmount = limitAmount;
		passId = getIntent().getStringExtra("passId");
		
		titleView = (TextView) findViewById(ResourceUtil.getId(context, "tv_title_name"));
		titleView.setText(ResourceUtil.getStringId(context, "no_password_pay_limit_tv1"));
		backView = (ImageView) findViewById(ResourceUtil.getId(context, "iv_title_back"));
		amount500Layout = (RelativeLayout) findViewById(ResourceUtil.getId(context, "rl_no_password_pay_amount_500"));
		amount1000Layout = (RelativeLayout) findViewById(ResourceUtil.getId(context, "rl_no_password_pay_amount_1000"));
		amount5000Layout = (RelativeLayout) findViewById(ResourceUtil.getId(context, "rl_no_password_pay_amount_5000"));
		amount10000Layout = (RelativeLayout) findViewById(ResourceUtil.getId(context, "rl_no_password_pay_amount_10000"));
		unlimitedLayout = (RelativeLayout) findViewById(ResourceUtil.getId(context, "rl_no_password_pay_amount_unlimited"));
		amount500Check = (ImageView) findViewById(ResourceUtil.getId(context, "iv_no_password_pay_amount_500"));
		amount1000Check= (ImageView) findViewById(ResourceUtil.getId(context, "iv_no_password_pay_amount_1000"));
		amount5000Check = (ImageView) findViewById(ResourceUtil.getId(context, "iv_no_password_pay_amount_5000"));
		amount10000Check = (ImageView) findViewById(ResourceUtil.getId(context, "iv_no_password_pay_amount_10000"));
		unlimitedCheck = (ImageView) findViewById(ResourceUtil.getId(context, "iv_no_password_pay_amount_unlimited"));
	
		// Only draws the initial selection. No request is sent for the value that came in with the
		// intent.
		selectLimit(limitAmount, true);
		
		backView.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View view)
			{
				finish();
			}
		});

		amount500Layout.setOnClickListener(this);
		amount1000Layout.setOnClickListener(this);
		amount5000Layout.setOnClickListener(this);
		amount10000Layout.setOnClickListener(this);
		unlimitedLayout.setOnClickListener(this);
	}
}
