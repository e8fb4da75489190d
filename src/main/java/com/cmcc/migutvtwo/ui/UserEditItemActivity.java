/*
 * Edits either the nickname or the password, depending on whether the launching intent carries a
 * "nickname" extra. onCreate chooses the mode, hides the other section and sets the title. A tap
 * on the menu title calls menu(), which submits the nickname; in password mode that tap submits
 * nothing. A submission validates the text, checks the network, shows a progress dialog and sends
 * the update. NicknameCallback then hides the dialog and, on code "0", saves the nickname to the
 * stored account and closes the screen.
 */
package com.cmcc.migutvtwo.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.auth.UserAccountManager;
import com.cmcc.migutvtwo.bean.Nickname;
import com.cmcc.migutvtwo.bean.User;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.api.RegisterApi;
import com.cmcc.migutvtwo.ui.base.BaseActivity;
import com.cmcc.migutvtwo.ui.widget.ClearInputHelper;
import com.cmcc.migutvtwo.util.ApiClient;
import com.cmcc.migutvtwo.util.DensityUtil;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class UserEditItemActivity extends BaseActivity {
    @Bind(R.id.nick_name)
    EditText nick_name;
    @Bind(R.id.fr_username_delete)
    FrameLayout mFrUserNameDelete;

    ClearInputHelper clearHelper;
    @Bind(R.id.menu_title)
    TextView menuTitle;
  @Bind(R.id.password_layout)
  LinearLayout password_layout;
  @Bind(R.id.name_layout)
  LinearLayout name_layout;
  @Bind(R.id.old_password)
  EditText old_password;
  @Bind(R.id.new_password)
  EditText new_password;
  @Bind(R.id.confirm_password)
  EditText confirm_password;
    /**
     * Starts true and is cleared in onCreate only when the intent has no "nickname" extra.
     */
    private boolean nicknameMode=true;


    private void submitNickname() {
      if (nicknameMode) {
          if (TextUtils.isEmpty(nick_name.getText().toString().trim())) {
              nick_name.setError("请输入昵称");
          } else {
              String uid = UserAccountManager.getInstance(this).getUser().getUid();

              final String nickname = nick_name.getText().toString().trim();
              // The limit counts bytes in Android's default UTF-8 encoding. Eighteen ASCII letters
              // are 18 bytes and six Chinese characters are 3 × 6 = 18, which matches the toast;
              // seven Chinese characters (21 bytes) are refused.
              if (nickname.getBytes().length > 18) {
                  DensityUtil.showToast(UserEditItemActivity.this, "请输入18位英文或6位中文");
              } else {
                  if (DensityUtil.isNetworkConnected(UserEditItemActivity.this)){
                      showProgress();
                      // The callback keeps the trimmed nickname so the exact text that was sent is
                      // what gets saved locally on success.
                      ApiClient.createService(UrlConfig.cltUrl, RegisterApi.class).updateUserInfo(uid, "nick", "a", nickname, new NicknameCallback(UserEditItemActivity.this,nickname));
                  }else {
                      DensityUtil.showToastRes(UserEditItemActivity.this, R.string.no_net_tips);
                  }

              }
          }
      }
    }

    ProgressDialog progressDialog;

    public void showProgress() {
        // The dialog is created once and then reused; the isShowing check keeps a second submit
        // from showing it again.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("正在提交数据，请稍等！");
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hideProgress() {
        // This does nothing if the dialog was never created or is already closed, so both callback
        // paths can call it unconditionally.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    @OnClick(R.id.menu_title)
    void menu() {
        submitNickname();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_edit);
      // The extra's presence alone picks nickname mode, and its value pre-fills the field.
      if (getIntent().hasExtra("nickname")) {
          if (password_layout!=null) {
              password_layout.setVisibility(View.GONE);
          }
          setToolbarTitle("昵称修改");
          nick_name.setText(getIntent().getStringExtra("nickname"));
          clearHelper = new ClearInputHelper(nick_name, mFrUserNameDelete, null);
      }else {
          nicknameMode=false;
          setToolbarTitle("密码设置");
          if (password_layout!=null) {
              password_layout.setVisibility(View.VISIBLE);
          }
          if (name_layout!=null) {
              name_layout.setVisibility(View.GONE);
          }
      }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menuTitle.setText("存储");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_menu) {
        }
        return super.onOptionsItemSelected(item);
    }

    /** The answer to a nickname change: "0" keeps the new nickname in the account and closes. */
    static class NicknameCallback implements Callback<Nickname> {
        private final UserEditItemActivity activity;
        private final String nickname;

        NicknameCallback(UserEditItemActivity activity, String nickname) {
            this.activity = activity;
            this.nickname = nickname;
        }

        @Override
        public void success(Nickname result, Response response) {
            activity.hideProgress();
            // A null result only hides the dialog; a nonzero code shows the server's message and
            // keeps the screen open.
            if (result != null && "0".equals(result.getErrorCode())) {
                UserAccountManager manager = UserAccountManager.getInstance(activity);
                User user = manager.getUser();
                user.setNickname(nickname);
                // The updated user is written back under the current account so other screens read
                // the new nickname.
                manager.saveUser(manager.getCurrentAccount(), user);
                activity.finish();
            } else if (result != null) {
                DensityUtil.showToast(activity, result.getErrorMessage());
            }
        }

        @Override
        public void failure(RetrofitError error) {
            activity.hideProgress();
            // Every failure shows the same no-network message, whatever the actual error was.
            DensityUtil.showToastRes(activity, R.string.no_net_tips);
        }
    }
}
