/*
 * Shows the logged-in user's mobile number in a formatted string and offers a button that opens
 * the bind-phone screen in rebind mode. The user is read once in onCreate; onResume formats the
 * number again each time the screen comes back to the front.
 */
package com.cmcc.migutvtwo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.auth.UserAccountManager;
import com.cmcc.migutvtwo.bean.User;
import com.cmcc.migutvtwo.ui.base.BaseActivity;

public class PhoneNumberActivity extends BaseActivity {

    private User user;
    @Bind(R.id.info_phone_num)
    TextView mPhoneNumInfo;
    @Bind(R.id.btn_change_phone_num)
    Button mChangePhoneNum;

    /**
     * Starts BindPhoneNumberActivity with the boolean extra isRebind set to true.
     */
    @OnClick(R.id.btn_change_phone_num)
    void changePhoneNum() {
        Intent intent = new Intent(this, BindPhoneNumberActivity.class);
        intent.putExtra("isRebind", true);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_number);
        // The user is fetched only here, so onResume shows the mobile held by this object, not a
        // fresh lookup.
        user = UserAccountManager.getInstance(this).getUser();
    }

    @Override
    public void onResume() {
        // Setting the text in onResume redraws the number every time the screen returns, for
        // example after the rebind screen closes.
        super.onResume();
        if (mPhoneNumInfo != null) {
            mPhoneNumInfo.setText(getString(R.string.phone_number_info, user.getMobile()));
        }
    }

}
