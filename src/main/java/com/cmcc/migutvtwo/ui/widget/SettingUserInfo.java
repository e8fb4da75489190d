/*
 * Builds its form in code: one EditText prefilled from the stored user, plus a save button. save
 * converts the text to the value the service expects and sends it inside extInfo, with the user
 * id, token and timestamp, as a signed JSON body. On a SUCCESS result it copies the value into the
 * in-memory user, saves that user for the current account and closes the screen. Any tag other
 * than 0 or 3 edits the signature, including the -1 used when the extra is missing.
 */
package com.cmcc.migutvtwo.ui.widget;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.cmcc.migutvtwo.api.LiveUserApi;
import com.cmcc.migutvtwo.auth.UserAccountManager;
import com.cmcc.migutvtwo.bean.User;
import com.cmcc.migutvtwo.bean.UserCenture;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.util.ApiClient;
import com.cmcc.migutvtwo.util.CryptoUtil;
import com.cmcc.migutvtwo.util.RsaEncryptor;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * Edits one profile field, chosen by the "tag" extra: 0 gender ("1" man, "2" woman), 1 signature,
 * 3 constellation. The value goes to the profile service like the other profile changes, then into
 * the stored user.
 */
public class SettingUserInfo extends Activity {

    private int tag;
    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tag = getIntent().getIntExtra("tag", -1);
        User user = UserAccountManager.getInstance(this).getUser();
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        input = new EditText(this);
        input.setHint(tag == 0 ? "男 / 女" : tag == 3 ? "星座" : "签名");
        // A stored gender code other than 1 or 2 shows as an empty field.
        input.setText(tag == 0 ? ("1".equals(user.getGender()) ? "男" : "2".equals(user.getGender()) ? "女" : "")
                : tag == 3 ? user.getConstellation() : user.getSignature());
        Button save = new Button(this);
        save.setText("保存");
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        layout.addView(input);
        layout.addView(save);
        setContentView(layout);
    }

    private void save() {
        String text = input.getText().toString().trim();
        final String field = tag == 0 ? "gender" : tag == 3 ? "constellation" : "signature";
        // Gender accepts only 男 or 女; any other text, e.g. 男性, maps to an empty value and is
        // rejected below like empty input.
        final String value = tag == 0 ? ("男".equals(text) ? "1" : "女".equals(text) ? "2" : "") : text;
        if (TextUtils.isEmpty(value)) {
            // The hint doubles as the field name in the prompt, e.g. 请输入星座.
            Toast.makeText(this, "请输入" + input.getHint(), Toast.LENGTH_SHORT).show();
            return;
        }
        final User user = UserAccountManager.getInstance(this).getUser();
        Map<String, Object> ext = new HashMap<String, Object>();
        ext.put(field, value);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", user.getUid());
        params.put("userToken", user.getUsertoken());
        params.put("extInfo", ext);
        // Seconds since the epoch, not milliseconds.
        params.put("timestamp", System.currentTimeMillis() / 1000);
        String json = new Gson().toJson(params);
        String sign = null;
        TypedByteArray body = null;
        try {
            // The signature is computed over the CryptoUtil output of the same JSON string that
            // becomes the body, so both must come from one string; an exception here is only
            // printed.
            sign = RsaEncryptor.encryptWithPrivateKey(CryptoUtil.encrypt(json));
            body = new TypedByteArray("application/json", json.getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiClient.createService(UrlConfig.apiMiguUrl, LiveUserApi.class).modifyUser(body, sign, "RSA", new Callback<UserCenture>() {
            @Override
            public void success(UserCenture result, Response response) {
                // Only the SUCCESS result code updates and stores the user; other codes and
                // transport errors leave it unchanged and show a failure toast.
                if (result != null && "SUCCESS".equals(result.getResultCode())) {
                    if (tag == 0) {
                        user.setGender(value);
                    } else if (tag == 3) {
                        user.setConstellation(value);
                    } else {
                        user.setSignature(value);
                    }
                    UserAccountManager um = UserAccountManager.getInstance(SettingUserInfo.this);
                    um.saveUser(um.getCurrentAccount(), user);
                    Toast.makeText(SettingUserInfo.this, "保存数据成功！！", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(SettingUserInfo.this, "保存数据失败！！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(SettingUserInfo.this, "保存数据失败！", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
