/*
 * Screen for changing the current user's password. ButterKnife binds three password fields, their
 * clear buttons and a show-password checkbox, and onCreate pairs each field with its button
 * through a ClearInputHelper. Submitting runs checkAndChangePassword, which validates the input
 * locally and then, when the network is available, asks AuthnHelper to change the password. It
 * turns the returned resultCode into a toast and finishes the activity only on success. onResume
 * may prefill the old password from the stored account when the "isNew" preference is set.
 */
package com.cmcc.migutvtwo.ui;

import android.accounts.Account;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.cmcc.migusso.sdk.auth.AuthnHelper;
import com.cmcc.migusso.sdk.auth.TokenListener;
import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.auth.UserAccountManager;
import com.cmcc.migutvtwo.bean.User;
import com.cmcc.migutvtwo.ui.base.BaseActivity;
import com.cmcc.migutvtwo.ui.widget.ClearInputHelper;
import com.cmcc.migutvtwo.util.CryptoUtils;
import com.cmcc.migutvtwo.util.NetworkUtils;
import com.cmcc.migutvtwo.util.PreferenceStore;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class AlterPwdActivity extends BaseActivity {

    @Bind(R.id.input_old_password)
    EditText old_password;

    @Bind(R.id.input_new_password)
    EditText new_password;

    @Bind(R.id.input_confirm_password)
    EditText confirm_password;

    /**
     * Created in onCreate because it needs the bound EditText and FrameLayout.
     */
    ClearInputHelper newPasswordClearer;

    @Bind(R.id.fr_new_delete)
    FrameLayout newDelBtn;

    ClearInputHelper oldPasswordClearer;
    @Bind(R.id.fr_old_delete)
    FrameLayout oldDelBtn;

    ClearInputHelper confirmPasswordClearer;
    @Bind(R.id.fr_confirm_delete)
    FrameLayout confirmDetBtn;

    @Bind(R.id.cb_show_psw)
    CheckBox cb_show_psw;

    /**
     * Read once in onCreate; its uname, not its uid, is what identifies the account in the change
     * request.
     */
    private User user;

    /**
     * Built in onCreate with this activity; appId and appKey below are passed on every
     * changePassword call.
     */
    private AuthnHelper authHelper;
    private String appId = "YOUR_APP_ID";
    private String appKey = "YOUR_APP_KEY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_alterpwd);
        user = UserAccountManager.getInstance(this).getUser();
        authHelper = new AuthnHelper(this);
        // Empties the activity title; the visible heading comes from setToolbarTitle.
        setTitle("");
        setToolbarTitle("修改密码");
        // The bound views must already be non-null here, since each helper is handed a field and
        // its delete button; the third argument is null for all three.
        oldPasswordClearer = new ClearInputHelper(old_password,oldDelBtn,null);
        newPasswordClearer = new ClearInputHelper(new_password,newDelBtn,null);
        confirmPasswordClearer = new ClearInputHelper(confirm_password,confirmDetBtn,null);

        if(cb_show_psw != null){
            cb_show_psw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checked shows all three fields as plain text. Unchecked masks them again.
                    // The checkbox label switches to name the opposite action.
                    if (isChecked) {
                        old_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        new_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        confirm_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        cb_show_psw.setText("隐藏密码");
                    }else{
                        old_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        new_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        confirm_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        cb_show_psw.setText("显示密码");
                    }
                }
            });
        }

    }

    @OnClick(R.id.btn_submit)
    public void submit() {
        checkAndChangePassword();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // "isNew" defaults to false, so without that preference the old-password field is left as
        // it is.
        boolean bIsNew =  PreferenceStore.getInstance(this).getBoolean("isNew",false);
        if(bIsNew){
            Account currentAccount = UserAccountManager.getInstance(this).getCurrentAccount();
            String password = UserAccountManager.getInstance(this).getPassword(currentAccount);
            // A null or whitespace-only stored password leaves the field untouched.
            if(password != null && !password.trim().equals("")){
                if(old_password != null){
                    old_password.setText(password);
                    // The text-password input type masks the prefilled value.
                    old_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        }


    }

    /**
     * Posted to the UI thread because it is called from the TokenListener callback, including the
     * null-response and JSON-error paths.
     */
    private void showChangeFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AlterPwdActivity.this,"修改密码失败!!",Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void checkAndChangePassword(){

        //新密码
        String newPassword = new_password.getText().toString();
        //旧密码
        String oldPassword = old_password.getText().toString();
        //确认密码
        String sinPassword = confirm_password.getText().toString();
        // 去除原密码中的中文字符
        oldPassword = Pattern.compile("[\u4e00-\u9fa5]").matcher(oldPassword).replaceAll("");
        // Checks run in the order old, new, confirm, then equality. The first failure shows its
        // toast and returns, so one tap gives at most one message. Only the old password was
        // stripped: "密码abc123" becomes "abc123", while the new and confirm values are checked
        // exactly as typed.
        if (!NetworkUtils.isValidPassword(oldPassword)) {
            NetworkUtils.showToast(AlterPwdActivity.this,"原密码错误," + getString(R.string.err_password));
            return;
        }
        if (!NetworkUtils.isValidPassword(newPassword)) {
            NetworkUtils.showToast(AlterPwdActivity.this,"新密码格式错误," + getString(R.string.err_password));
            return;
        }
        if (!NetworkUtils.isValidPassword(sinPassword)) {
            NetworkUtils.showToast(AlterPwdActivity.this,"再次输入密码格式错误," + getString(R.string.err_password));
            return;
        }
        // Reached only when both values pass the format check, so this message means two valid but
        // different strings.
        if(!newPassword.equals(sinPassword)){
            NetworkUtils.showToast(AlterPwdActivity.this,"新密码与确认密码不一致，修改密码失败");
            return;
        }

        String username = UserAccountManager.getInstance(this).getUser().getUid();
        CryptoUtils.saveCredential(newPassword);
        CryptoUtils.saveCredential(oldPassword);
        CryptoUtils.saveCredential(sinPassword);

        // When offline, no request is made and only the no-network toast appears.
        if(NetworkUtils.isNetworkAvailable(this)){
            // The old password sent is the stripped one, and the account is named by the user
            // loaded in onCreate.
            authHelper.changePassword(appId, appKey, user.getUname(), oldPassword,newPassword , new TokenListener() {

                @Override
                public void onGetTokenComplete(JSONObject jsonObj) {
                    // A null response counts as a generic failure.
                    if(jsonObj == null){
                        showChangeFailed();
                        return;
                    }

                    try {
                        // A missing or non-integer resultCode throws JSONException, which is
                        // handled below as a generic failure.
                        switch (jsonObj.getInt("resultCode")) {
                            // This is the only code that closes the screen. The success toast and
                            // finish() both run on the UI thread.
                            case 102000:
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(AlterPwdActivity.this,"修改密码成功!!",Toast.LENGTH_SHORT).show();
                                        finish();
                                    }
                                });
                                break;
                            // 用户名或密码错误
                            case 103212:
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(AlterPwdActivity.this,"用户或原密码错误!!",Toast.LENGTH_SHORT).show();
                                    }
                                });
                                break;
                            // 网络异常
                            case 102102:
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(AlterPwdActivity.this,"网络连接异常!!",Toast.LENGTH_SHORT).show();
                                    }
                                });
                                break;
                            // Shows a too-simple-password toast and keeps the screen open with the
                            // fields as entered.
                            case 103131:
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(AlterPwdActivity.this,"密码过于简单!!",Toast.LENGTH_SHORT).show();
                                    }
                                });
                                break;
                            // Any other resultCode falls back to the generic failure toast.
                            default:
                                showChangeFailed();
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showChangeFailed();
                    }

                }
            });
        }else{
            NetworkUtils.showToast(this, R.string.toast_msg_no_network);
        }

    }

}
