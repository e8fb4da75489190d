/*
 * Sets up the phone-binding screen. onCreate inflates the layout, binds its views with
 * ButterKnife, titles the toolbar and registers the activity as the click handler for four of the
 * views. onClick then dispatches on the clicked view's id.
 */
package com.cmcc.migutvtwo.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.ui.base.BaseActivity;

public class MyPhoneBindingActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.phone_text)
    TextView phone_text;
    @Bind(R.id.safe_number_get)
    TextView safe_number_get;
    @Bind(R.id.phone_unmber)
    EditText phone_unmber;
    @Bind(R.id.phone_verify)
    EditText phone_verify;
    @Bind(R.id.delete_number_pic)
    ImageView delete_number_pic;
    @Bind(R.id.phone_button)
    Button phone_button;
    @Bind(R.id.phone_button_verify)
    Button phone_button_verify;


    /**
     * Must run after ButterKnife.bind, because it dereferences the bound fields and would throw
     * NullPointerException while they are still null.
     */
    public void setClickListeners() {
        safe_number_get.setOnClickListener(this);
        delete_number_pic.setOnClickListener(this);
        phone_button.setOnClickListener(this);
        phone_button_verify.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the clear icon empties the phone number input.
            case R.id.delete_number_pic:
                phone_unmber.setText("");
                break;

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_binding);
        ButterKnife.bind(this);
        setToolbarTitle("手机绑定");
        setClickListeners();

    }
}
