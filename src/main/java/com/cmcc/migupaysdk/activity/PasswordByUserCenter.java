/*
 * Informational screen that tells the user to set or recover the password through the account
 * center. The boolean extra "isSetPassword" chooses between set-password and forgot-password
 * texts. The screen also shows a clickable link without an underline, and both the back icon and
 * the confirm button simply finish the activity.
 */
package com.cmcc.migupaysdk.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcc.util.ResourceUtil;

public class PasswordByUserCenter extends BaseActivity implements View.OnClickListener
{
	private Context context;
	private ImageView backView;
	private TextView titleView;
	private TextView descHeadView;
	private TextView descTailView;
	private TextView urlView;
	private Button confirmButton;
	
	/**
	 * Both handled ids close the screen, and clicks on any other view are ignored.
	 */
	@Override
	public void onClick(View v)
	{
		if (v.getId() == ResourceUtil.getId(context, "iv_title_back"))
		{
			finish();
		}
		else if(v.getId() == ResourceUtil.getId(context, "btn_confirm"))
		{
			finish();
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(ResourceUtil.getLayoutId(context, "activity_forget_email_password"));
		titleView = (TextView) findViewById(ResourceUtil.getId(context, "tv_title_name"));
		urlView = (TextView) findViewById(ResourceUtil.getId(context, "tv_url"));

		descHeadView = (TextView) findViewById(ResourceUtil.getId(context, "tv_desc_head"));
		descTailView = (TextView) findViewById(ResourceUtil.getId(context, "tv_desc_tail"));
		// Defaults to the forgot-password texts when the extra is absent.
		if (getIntent().getBooleanExtra("isSetPassword", false))
		{
			titleView.setText(ResourceUtil.getStringId(context, "setpassword_title"));
			descHeadView.setText(ResourceUtil.getStringId(context, "set_password_by_usercenter"));
			descTailView.setText(ResourceUtil.getStringId(context, "set_password_by_usercenter_text"));
		}
		else
		{
			titleView.setText(ResourceUtil.getStringId(context, "forget_passwordstepone_title"));
			descHeadView.setText(ResourceUtil.getStringId(context, "forget_password_email"));
			descTailView.setText(ResourceUtil.getStringId(context, "forget_password_email_text"));			
		}
		
		backView = (ImageView) findViewById(ResourceUtil.getId(context, "iv_title_back"));
		backView.setOnClickListener(this);
		confirmButton = (Button) findViewById(ResourceUtil.getId(context, "btn_confirm"));
		confirmButton.setOnClickListener(this);
		
		SpannableString textSpanned = new SpannableString("http://accounts.example");
		// The end index 23 is the length of the literal, so the span covers the whole text.
		// Changing the text requires changing this index too, or setSpan may throw.
		textSpanned.setSpan(new NoUnderlineUrlSpan("http://accounts.example"), 0, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		urlView.setText(textSpanned);
		// LinkMovementMethod is what makes the span respond to taps, which open its URL.
		urlView.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * Calls super first, which applies the default link colour and underline, and then overrides
	 * both. Reversing the order would bring the underline back.
	 */
	final class NoUnderlineUrlSpan extends URLSpan
    {
        public NoUnderlineUrlSpan(String url) 
        {
            super(url);
        }
        @Override
        public void updateDrawState(TextPaint ds) 
        {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(Color.BLUE);
        }
    }
}
