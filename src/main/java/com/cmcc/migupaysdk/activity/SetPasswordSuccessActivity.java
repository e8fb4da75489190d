/*
 * Screen shown after a payment password is set; it starts with no-password pay on and a 500 limit.
 * The switch calls setNoPasswordPay, whose VerifyTask flips noPasswordEnabled on success, and the
 * limit row opens NoPasswordPayLimitActivity. The confirm button, the title back arrow and system
 * back all go through navigateBack. navigateBack returns either to PayTypeActivity with the chosen
 * setting or to MyMiGuActivity, and a new limit arrives through onNewIntent.
 */
package com.cmcc.migupaysdk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cmcc.migupaysdk.widget.SlideSwitch;
import com.cmcc.util.ResourceUtil;
import com.cmcc.util.VerifyTask;

public class SetPasswordSuccessActivity
  extends BaseActivity
  implements View.OnClickListener
{
  private Context context;
  private TextView titleText;
  private ImageView titleBackButton;
  private SlideSwitch switchButton;
  private RelativeLayout limitLayout;
  private TextView amountText;
  private TextView hintText;
  private View marginView;
  private Button confirmButton;
  /**
   * Starts true in onCreate; the switch always receives its negation through setState.
   */
  boolean noPasswordEnabled;
  int limitAmount;
  /**
   * Read from the entrance_type extra, or -1 when absent. A value of 1 makes navigateBack return
   * to PayTypeActivity, and the value is forwarded to NoPasswordPayLimitActivity.
   */
  private int entranceType;
  
  /**
   * For entrance 1, reports back to PayTypeActivity with setresult true and entrance_type 3. When
   * enabled it sends paytype false with the current limit; when disabled it sends paytype true
   * with limit 0. CLEAR_TOP plus SINGLE_TOP bring an existing instance in the task forward and
   * deliver these extras through its onNewIntent rather than stacking a new one. Any other
   * entrance returns the same way to MyMiGuActivity with no extras.
   */
  private void navigateBack()
  {
    if (this.entranceType == 1)
    {
      Intent intent = new Intent(this.context, PayTypeActivity.class);
      intent.putExtra("setresult", true);
      if (this.noPasswordEnabled)
      {
        intent.putExtra("paytype", false);
        intent.putExtra("limitamount", this.limitAmount);
      }
      else
      {
        intent.putExtra("limitamount", 0);
        intent.putExtra("paytype", true);
      }
      intent.putExtra("entrance_type", 3);
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
      startActivity(intent);
      finish();
      return;
    }
    Intent intent = new Intent(this.context, MyMiGuActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    startActivity(intent);
    finish();
  }
  
  /**
   * On success the flag is toggled, and the limit row and hint follow it; the amount label keeps
   * whatever text it had.
   */
  final void setNoPasswordPay(String passId, int amount, String type)
  {
    new VerifyTask(this.context, passId, amount, type, new VerifyTask.VerifyCallback()
    {
      @Override
      public final void onSuccess()
      {
        SetPasswordSuccessActivity.this.noPasswordEnabled = !SetPasswordSuccessActivity.this.noPasswordEnabled;
        SetPasswordSuccessActivity.this.switchButton.setState(!SetPasswordSuccessActivity.this.noPasswordEnabled);
        if (SetPasswordSuccessActivity.this.noPasswordEnabled)
        {
          SetPasswordSuccessActivity.this.limitLayout.setVisibility(View.VISIBLE);
          SetPasswordSuccessActivity.this.hintText.setText(ResourceUtil.getStringId(SetPasswordSuccessActivity.this.context, "setnopasswordpay_tv3"));
          return;
        }
        SetPasswordSuccessActivity.this.limitLayout.setVisibility(View.GONE);
        SetPasswordSuccessActivity.this.hintText.setText(ResourceUtil.getStringId(SetPasswordSuccessActivity.this.context, "setnopasswordpay_tv1"));
      }
      
      @Override
      public final void onFailure()
      {
        // Failure only shows a toast, so the flag and switch keep their previous state.
        Toast.makeText(SetPasswordSuccessActivity.this.context, "验签失败", Toast.LENGTH_SHORT).show();
      }
    }).start();
  }
  
  @Override
  public void onBackPressed()
  {
    // System back takes the same route as the back arrow and confirm button.
    navigateBack();
  }
  
  @Override
  public void onClick(View view)
  {
    if ((view.getId() == ResourceUtil.getId(this.context, "btn_confirm")) || (view.getId() == ResourceUtil.getId(this.context, "iv_title_back")))
    {
      navigateBack();
      return;
    }
    // Passes this screen's entrance type, the passId extra from the launching intent and the
    // current limit to the limit screen.
    if (view.getId() == ResourceUtil.getId(this.context, "rl_no_password_pay_limit"))
    {
      Intent intent = new Intent(this.context, NoPasswordPayLimitActivity.class);
      intent.putExtra("entrance_type", this.entranceType);
      intent.putExtra("passId", getIntent().getStringExtra("passId"));
      intent.putExtra("limitamount", this.limitAmount);
      startActivity(intent);
      return;
    }
    if (view.getId() == ResourceUtil.getId(this.context, "switchbutton")) {
      if (!this.noPasswordEnabled) {
        setNoPasswordPay(getIntent().getStringExtra("passId"), this.limitAmount, "1");
      } else {
        // Turning off sends a fixed amount of 500 instead of the current limit.
        setNoPasswordPay(getIntent().getStringExtra("passId"), 500, "2");
      }
    }
  }
  
  @Override
  protected void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    this.context = this;
    setContentView(ResourceUtil.getLayoutId(this.context, "activity_set_password_success"));
    // The UI set up below matches the enabled state: switch set from the flag, hint tv3, limit row
    // visible and the 500 label.
    this.noPasswordEnabled = true;
    this.limitAmount = 500;
    this.entranceType = getIntent().getIntExtra("entrance_type", -1);
    this.titleText = ((TextView)findViewById(ResourceUtil.getId(this.context, "tv_title_name")));
    this.titleBackButton = ((ImageView)findViewById(ResourceUtil.getId(this.context, "iv_title_back")));
    this.marginView = findViewById(ResourceUtil.getId(this.context, "v_no_password_pay_margin"));
    this.switchButton = ((SlideSwitch)findViewById(ResourceUtil.getId(this.context, "switchbutton")));
    this.limitLayout = ((RelativeLayout)findViewById(ResourceUtil.getId(this.context, "rl_no_password_pay_limit")));
    this.amountText = ((TextView)findViewById(ResourceUtil.getId(this.context, "tv_no_password_pay_amount")));
    this.hintText = ((TextView)findViewById(ResourceUtil.getId(this.context, "tv_no_password_pay_hint")));
    this.confirmButton = ((Button)findViewById(ResourceUtil.getId(this.context, "btn_confirm")));
    this.marginView.setVisibility(View.GONE);
    this.titleText.setText(ResourceUtil.getStringId(this.context, "setpassword_title"));
    this.switchButton.setState(!this.noPasswordEnabled);
    this.hintText.setText(ResourceUtil.getStringId(this.context, "setnopasswordpay_tv3"));
    this.limitLayout.setVisibility(View.VISIBLE);
    this.amountText.setText(ResourceUtil.getStringId(this.context, "no_password_pay_amount_500"));
    // This touch listener consumes nothing, so taps fall through to the click listener registered
    // below.
    this.switchButton.setOnTouchListener(new View.OnTouchListener()
    {
      @Override
      public boolean onTouch(View view, MotionEvent event)
      {
        return false;
      }
    });
    this.limitLayout.setOnClickListener(this);
    this.confirmButton.setOnClickListener(this);
    this.titleBackButton.setOnClickListener(this);
    this.switchButton.setOnClickListener(this);
  }
  
  @Override
  protected void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);
    // A missing extra means 500. Any value outside the labelled cases, e.g. 3000, still updates
    // limitAmount but leaves the label unchanged.
    this.limitAmount = intent.getIntExtra("limitamount", 500);
    switch (this.limitAmount)
    {
    default: 
      return;
    case -1: 
      this.amountText.setText(ResourceUtil.getStringId(this.context, "no_password_pay_amount_unlimited"));
      return;
    case 500: 
      this.amountText.setText(ResourceUtil.getStringId(this.context, "no_password_pay_amount_500"));
      return;
    case 1000: 
      this.amountText.setText(ResourceUtil.getStringId(this.context, "no_password_pay_amount_1000"));
      return;
    case 5000: 
      this.amountText.setText(ResourceUtil.getStringId(this.context, "no_password_pay_amount_5000"));
      return;
    case 10000: 
      this.amountText.setText(ResourceUtil.getStringId(this.context, "no_password_pay_amount_10000"));
      return;
    }
  }
}
