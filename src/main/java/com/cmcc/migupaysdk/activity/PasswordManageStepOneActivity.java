/*
 * First step of setting, modifying or resetting the payment password. The extra
 * "passwordManageType" (1, 2 or 3) picks the title and tip texts. Once the grid input is complete,
 * PasswordManageStepTwoActivity is started with the entered password and the forwarded extras, and
 * this activity waits for its result. When step two returns, the input is cleared, and the error
 * hint is shown only for result code 1. The soft keyboard is shown on every resume.
 */
package com.cmcc.migupaysdk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcc.util.KeyboardUtil;
import com.cmcc.util.ResourceUtil;
import com.jungly.gridpasswordview.GridPasswordView;

public class PasswordManageStepOneActivity extends BaseActivity implements View.OnClickListener
{
	private TextView titleView;
	private TextView tipView;
	TextView passwordHintView;
	private GridPasswordView passwordView;
	String passId;
	private String titleText;
	private String tipText;
	int manageType;
	final Context context = this;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		super.onActivityResult(requestCode, resultCode, intent);
		// Request code 0 matches the startActivityForResult call below. Result code 1 shows the
		// hint, and every other outcome only clears the grid so the user can type again.
		if(requestCode == 0 && resultCode == 1)
		{
			passwordView.clearPassword();
			passwordHintView.setVisibility(View.VISIBLE);
		}
		else
		{
			passwordView.clearPassword();
		}
	}
	
	@Override
	public void onClick(View v)
	{
		if (v.getId() == ResourceUtil.getId(context, "iv_title_back"))
		{
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getLayoutId(context, "activity_password_manage"));

		titleView = (TextView) findViewById(ResourceUtil.getId(context, "tv_title_name"));
		tipView = (TextView) findViewById(ResourceUtil.getId(context, "tv_tip"));
		passwordHintView = (TextView) findViewById(ResourceUtil.getId(context, "tv_password_hint"));
		passwordView = (GridPasswordView) findViewById(ResourceUtil.getId(context, "password_view"));
		
		manageType = getIntent().getIntExtra("passwordManageType", 0);
		passId = getIntent().getStringExtra("passId");
		// For any value other than 1 to 3 an error is logged, and titleText and tipText stay null.
		switch (manageType)
		{
			case 1:
			{
				titleText = getString(ResourceUtil.getStringId(context, "migusdk_setpassword_title"));
				tipText = getString(ResourceUtil.getStringId(context, "migusdk_setpassword_step_one_tip"));
				break;
			}
			case 2:
			{
				titleText = getString(ResourceUtil.getStringId(context, "migusdk_modifypassword_title"));
				tipText = getString(ResourceUtil.getStringId(context, "migusdk_managepassword_step_one_tip"));
				break;
			}
			case 3:
			{
				titleText = getString(ResourceUtil.getStringId(context, "migusdk_resetpassword_title"));
				tipText = getString(ResourceUtil.getStringId(context, "migusdk_managepassword_step_one_tip"));
				break;
			}
			default:
			{
				Log.e("entranceType", "error");
				break;
			}
		}
		titleView.setText(titleText);
		tipView.setText(tipText);
		((ImageView) findViewById(ResourceUtil.getId(context, "iv_title_back"))).setOnClickListener(this);

		passwordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener()
		{

			@Override
			public void onTextChanged(String psw)
			{
				// Any edit hides the error hint that a previous failed step two may have shown.
				passwordHintView.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onInputFinish(String password)
			{
				Intent intent = new Intent(context, PasswordManageStepTwoActivity.class);
				intent.putExtra("passwordManageType", manageType);
				// Forwards entrance_type from this activity's own launch intent, or -1 when it is
				// missing.
				intent.putExtra("entrance_type",getIntent().getIntExtra("entrance_type", -1));
				intent.putExtra("passId", passId);
				intent.putExtra("psw", password);
				startActivityForResult(intent,0);
			}
		});

	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Runs on every resume, including the return from step two, so the keyboard comes back for
		// re-entry.
		KeyboardUtil.showSoftInput(passwordView);
	}
}
