/*
 * Betting popup. Its click handler closes it, steps the stake in the number field down or up by
 * 10, and checks the stake on confirm, replying with a toast. The view fields are filled by the
 * matching ViewBinder.
 */
package com.cmcc.migutvtwo.ui.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.util.NetworkUtils;

/**
 * 竞猜弹窗
 */
public class GuessPopWindow extends PopupWindow implements View.OnClickListener{

    @Bind(R.id.tv_label)
    TextView tvLabel;
    @Bind(R.id.gd_choices)
    GridView gdChoices;
    @Bind(R.id.iv_minus)
    ImageView ivMinus;
    @Bind(R.id.tv_unit)
    TextView tvUnit;
    @Bind(R.id.et_number)
    EditText etNumber;
    @Bind(R.id.tv_number)
    RelativeLayout tvNumber;
    @Bind(R.id.iv_add)
    ImageView ivAdd;
    @Bind(R.id.tv_will_get)
    TextView tvWillGet;
    @Bind(R.id.tv_has_get)
    TextView tvHasGet;
    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.btn_ok)
    TextView btnOk;

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_close:
                dismiss();
                break;

            // Example: "25" becomes 15. "5", "10" or a negative value ends at or below 0 and shows
            // "0". Empty or non-numeric text also becomes "0".
            case R.id.iv_minus:
                String number = etNumber.getText().toString();
                if(TextUtils.isEmpty(number)){
                    etNumber.setText("0");
                }else {
                    try {
                        int i = Integer.valueOf(number);
                        i -= 10;
                        if (i > 0) {
                            etNumber.setText(i + "");
                        } else {
                            etNumber.setText("0");
                        }
                    }catch (NumberFormatException e){
                        e.printStackTrace();
                        etNumber.setText("0");
                    }
                }
                break;

            // Empty text becomes "10". Text that Integer.valueOf rejects, including numbers
            // outside int range, is also replaced by "10".
            case R.id.iv_add:
                String number2 = etNumber.getText().toString();
                if(TextUtils.isEmpty(number2)){
                    etNumber.setText("10");
                }else {
                    try {
                        int i = Integer.valueOf(number2);
                        // MAX_VALUE - 10 is the largest value that can take +10 without wrapping
                        // negative, so "2147483640" stays as it is.
                        if (i <= Integer.MAX_VALUE - 10) {
                            i += 10;
                        }
                        etNumber.setText(i + "");
                    }catch (NumberFormatException e){
                        e.printStackTrace();
                        etNumber.setText("10");
                    }
                }
                break;

            // Only the last character is tested: "120" passes and "125" gets the multiple-of-10
            // reminder. Empty text gets a prompt to place a bet.
            case R.id.btn_ok:
                String number3 = etNumber.getText().toString();
                if(TextUtils.isEmpty(number3)){
                    NetworkUtils.showToast(v.getContext().getApplicationContext(),"请下注");
                }else{
                    char c = number3.charAt(number3.length() -1);
                    if(c == '0'){
                        NetworkUtils.showToast(v.getContext().getApplicationContext(),"投注成功");
                    }else{
                        NetworkUtils.showToast(v.getContext().getApplicationContext(),"请注意下注的金额是10的倍数");
                    }
                }
                break;
        }
    }
}
