/*
 * Shows whether the signed-in user has a phone number and a Sina Weibo account bound, and lets the
 * user bind Weibo or open the password screen. onCreate binds views, wires row clicks and builds
 * both API services, then fills the phone label locally and the Weibo label from the server.
 * Tapping the Weibo row, unless its label reads 已绑定, starts a ShareSDK authorization. Its
 * user-info callback posts the account to the binding service and, on success, stores the token
 * and re-queries the binding list. The text of safe_weibo_binding is the only record of Weibo
 * state: onClick reads it and both query callbacks write it.
 */
package com.cmcc.migutvtwo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.cmcc.migusso.sdk.auth.AuthnHelper;
import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.api.LiveUserApi;
import com.cmcc.migutvtwo.api.UserBindingApi;
import com.cmcc.migutvtwo.bean.UserBinding;
import com.cmcc.migutvtwo.bean.UserBindingCheck;
import com.cmcc.migutvtwo.bean.UserBingings;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.ui.base.BaseActivity;
import com.cmcc.migutvtwo.util.ApiClient;
import com.cmcc.migutvtwo.util.ScreenUtil;
import com.cmcc.migutvtwo.util.CryptoUtil;
import com.cmcc.migutvtwo.util.NetworkUtils;
import com.cmcc.migutvtwo.util.PreferenceStore;
import com.cmcc.migutvtwo.util.RsaEncryptor;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * Comment：我的-账户与安全
 */
public class MyAccountSafeActivity extends BaseActivity implements View.OnClickListener {

    private AuthnHelper authnHelper;
    /**
     * Created in onCreate against UrlConfig.apiUrlExtra; serves the binding-status and
     * binding-list queries, so neither query may run before onCreate has built it.
     */
    private LiveUserApi accountService;
    /**
     * Created in onCreate against UrlConfig.valrerexApiUrl; used only for the accountBind call
     * that registers a third-party account.
     */
    private UserBindingApi bindingApi;

    private String cipherParamOne = "PARAM_ONE_PLACEHOLDER",cipherParamTwo = "PARAM_TWO_PLACEHOLDER";

    //    tel
    @Bind(R.id.safe_phone)
    TextView safe_phone;//手机号
    @Bind(R.id.safe_phone_mizuan)
    TextView safe_phone_mizuan;//手机号钻石
    @Bind(R.id.safe_phone_binding)
    TextView safe_phone_binding;//手机号绑定
    //    weibo
    @Bind(R.id.safe_weibo)
    TextView safe_weibo;//微博
    @Bind(R.id.safe_weibo_mizuan)
    TextView safe_weibo_mizuan;//微博钻石
    @Bind(R.id.safe_weibo_binding)
    TextView safe_weibo_binding;//微博绑定
    //    weixin
    @Bind(R.id.safe_weixin)
    TextView safe_weixin;//微信
    @Bind(R.id.safe_weixin_mizuan)
    TextView safe_weixin_mizuan;//微信钻石
    @Bind(R.id.safe_weixin_binding)
    TextView safe_weixin_binding;//微信绑定
    //    qq
    @Bind(R.id.safe_qq)
    TextView safe_qq;//qq
    @Bind(R.id.safe_qq_mizuan)
    TextView safe_qq_mizuan;//qq钻石
    @Bind(R.id.safe_qq_binding)
    TextView safe_qq_binding;//qq绑定

    //    tel
    @Bind(R.id.relative_phone)
    View relative_phone;
    //    weibo
    @Bind(R.id.relative_weibo)
    View relative_weibo;
    //    weixin
    @Bind(R.id.relative_weixin)
    View relative_weixin;
    //    qq
    @Bind(R.id.relative_qq)
    View relative_qq;

    @Bind(R.id.safe_password)
    View safe_password;//修改密码


    /**
     * 设置点击事件
     */
    public void setClickListeners() {
        // Requires ButterKnife.bind to have run first, since these row fields are null until then.
        relative_phone.setOnClickListener(this);
        relative_weibo.setOnClickListener(this);
        relative_weixin.setOnClickListener(this);
        relative_qq.setOnClickListener(this);
        safe_password.setOnClickListener(this);
    }

    /**
     * Asks the server for the user's bindings with openId and the fixed arguments "2" and "0". Any
     * non-null response body sets the Weibo label to 已绑定; status, message and data are only
     * logged, and a request failure is only logged.
     */
    public void queryWeiboBinding(String openId) {
        accountService.getBindingList(ScreenUtil.getUserId(this), openId, "2", "0", new Callback<UserBingings>() {
            @Override
            public void success(UserBingings bingings, Response response) {
                if (bingings != null) {
                    bingings.getStatus();
                    Log.d("lwb", "success: " + bingings.getStatus());
                    Log.d("lwb", "success: " + bingings.getMessage());
                    Log.d("lwb", "success: " + bingings.getData());
                    safe_weibo_binding.setText("已绑定");
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d("lwb", "failure: " + error);
            }
        });
    }

    /**
     * Creates a new AuthnHelper on each call, then starts the Sina Weibo authorization with this
     * activity as context.
     */
    public void bindWeibo() {
        authnHelper = new AuthnHelper(this);
        bindThirdPartyAccount(SinaWeibo.NAME, this);
    }

    /**
     * Fetches the user's binding flags and sets the Weibo label from them; a null body or null
     * data leaves the label as it was, and a request failure is only logged.
     */
    public void checkWeiboBinding() {
        //userId: 用户ID
        accountService.getBindingStatus(ScreenUtil.getUserId(this), new Callback<UserBindingCheck>() {
            @Override
            public void success(UserBindingCheck bindingCheck, Response response) {
                if (bindingCheck != null) {
                    Log.d("lwb", "success: " + bindingCheck.getStatus());
                    Log.d("lwb", "success: " + bindingCheck.getData());
                    if (bindingCheck.getData() != null) {
                        // The Weibo entry is read by position, so the list must hold at least two
                        // entries; otherwise get(1) throws IndexOutOfBoundsException inside the
                        // callback.
                        UserBindingCheck.CheckData weiboCheckData = bindingCheck.getData().get(1);
                        // Only the flag "1" counts as bound; any other value, including null,
                        // shows 未绑定.
                        if ("1".equals(weiboCheckData.getFlag())) {
                            safe_weibo_binding.setText("已绑定");
                        } else {
                            safe_weibo_binding.setText("未绑定");
                        }
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d("lwb", "failure: " + error);
            }
        });
    }

    /**
     * Masks the stored number down to its first three and last four digits, e.g. 12345678901 gives
     * 123 + **** + 8901 = 123****8901. A number that is null or not exactly 11 characters leaves
     * the label unchanged, and a null user id shows 未绑定 instead.
     */
    public void showPhoneBinding() {
        if (ScreenUtil.getUserId(this) != null) {
            String phoneNumber = ScreenUtil.getPhoneNumber(this);
            if (phoneNumber != null && phoneNumber.length() == 11) {
                try {
                    String rstr = phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7, 11);
                    safe_phone_binding.setText(rstr);
                } catch (Exception e) {
                }
            }
        } else {
            safe_phone_binding.setText("未绑定");
        }
    }

    /**
     * 绑定第三方账号到用户
     *
     * @param platformName
     * @param activity
     */
    private void bindThirdPartyAccount(String platformName, Context activity) {
        // With no network the method returns silently, so the tap has no visible effect.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            return;
        }
        // The SDK is initialised before the platform lookup; if getPlatform returns null, nothing
        // further happens.
        ShareSDK.initSDK(activity);
        Platform platform = ShareSDK.getPlatform(activity, platformName);
        if (platform != null) {
            // A still-valid earlier authorization is removed so that showUser below goes through a
            // fresh login and yields a new token.
            if (platform.isAuthValid()) {
                platform.removeAccount(true);
            }
            platform.SSOSetting(false);
            //设置微博登录回调
            platform.setPlatformActionListener(new PlatformActionListener() {
                // Only the ACTION_USER_INFOR result, produced by the showUser call below, is
                // handled; other actions are ignored.
                @Override
                public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                    // 8: user info fetched
                    if (action == Platform.ACTION_USER_INFOR && platform != null) {
                        PlatformDb platDB = platform.getDb();
                        String openid = null;
                        String uid = null;
                        // For Sina Weibo the openid stored in the platform database is also read,
                        // but it is only logged; the request below sends platDB.getUserId() as
                        // openId.
                        if(platform.getName().equals(SinaWeibo.NAME)){
                            openid = platform.getDb().get("openid");
                            uid = platDB.getUserId();
                            Log.d("lwb", "uid1: " + uid);
                        } else {
                            uid = platDB.getUserId();
                        }
                        platDB.getToken();
                        String platInfo = platform.getName();
                        String nickname = platDB.getUserName();
                        platDB.getUserIcon();
                        Log.d("lwb", "uid: " + uid);
                        Log.d("lwb", "nickName: " + nickname);
                        Log.d("lwb", "openid: " + openid);
                        Log.d("lwb", "platInfo: " + platInfo);

                        if (!platInfo.equals(SinaWeibo.NAME) && !platInfo.equals(Wechat.NAME) && platInfo.equals(QQ.NAME)) {
                            res.get("figureurl_1").toString();
                        }

                        // Both stay null if any step in the try block throws; the exception is
                        // printed and accountBind is still called with the null values.
                        TypedByteArray typedByteArray = null;
                        String encryptStr = null;
                        try {
                            // Payload keys sent to the binding service; accountType is always
                            // WEIBO, and timestamp is in seconds, e.g. 1234567 ms becomes 1234.
                            Map<String, Object> result1 = new HashMap<>();
                            result1.put("userId", ScreenUtil.getUserId(MyAccountSafeActivity.this));
                            result1.put("accessToken", platDB.getToken());
                            result1.put("openId", platDB.getUserId());
                            result1.put("accountName", nickname);
                            result1.put("accountType", "WEIBO");
                            result1.put("validateSessionId", "");
                            result1.put("validateCode", "");
                            result1.put("timestamp", System.currentTimeMillis() / 1000);
                            // Gson omits null values by default, so extInfo does not appear in the
                            // JSON, while the empty validate fields are sent as empty strings.
                            result1.put("extInfo", null);

                            Gson js = new Gson();
                            String strJson = js.toJson(result1);
                            // The same map is serialized again into UTF-8 bytes to form the
                            // request body; strJson is used only for the encrypted copy.
                            byte[] bytes = js.toJson(result1).getBytes("UTF-8");
                            typedByteArray = new TypedByteArray("application/json", bytes);
                            // The RSA private-key encryption of the encoded JSON travels alongside
                            // the body as a separate argument, with "RSA" passed as the algorithm
                            // label.
                            encryptStr = RsaEncryptor.encryptWithPrivateKey(CryptoUtil.encode(strJson));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Final copy so the nested callback can read the token, expiry time and
                        // user id after the request returns.
                        final PlatformDb db = platDB;

                        bindingApi.accountBind(typedByteArray, encryptStr, "RSA", new Callback<UserBinding>() {
                            @Override
                            public void success(UserBinding userBinding, Response response) {
                                Log.d("lwb", "success1: " + (userBinding != null ? userBinding.getResultDesc() : null));
                                Log.d("lwb", "success1: " + (userBinding != null ? userBinding.getResultCode() : null));
                                // A null body produces no toast; every non-null body leads to
                                // exactly one toast, chosen by resultCode.
                                if (userBinding != null) {
                                    // On SUCCESS the Weibo token and its expiry time are saved
                                    // locally before queryWeiboBinding refreshes the label using
                                    // the platform user id as openId.
                                    if ("SUCCESS".equals(userBinding.getResultCode())) {
                                        Log.d("lwb", "success: " + userBinding.getResultCode());
                                        //保存微博登录获取的token
                                        PreferenceStore prefs = new PreferenceStore(MyAccountSafeActivity.this);
                                        //使用本地存储
                                        prefs.putString("SINA_ACCESS_TOKEN", db.getToken());
                                        prefs.putLong("SINA_ACCESS_TOKEN_EXPIRES_TIME", db.getExpiresTime());
                                        NetworkUtils.showToast(MyAccountSafeActivity.this, "微博账号绑定成功");
                                        queryWeiboBinding(db.getUserId());
                                    } else if ("ACCOUNT_EXIST".equals(userBinding.getResultCode())) {
                                        // 此账号已被其他用户绑定
                                        NetworkUtils.showToast(MyAccountSafeActivity.this, "绑定失败，此微博已被其他账号绑定");
                                    } else if ("USER_EXIST".equals(userBinding.getResultCode())) {
                                        NetworkUtils.showToast(MyAccountSafeActivity.this, "用户已存在");
                                    } else if ("USER_NOT_EXIST".equals(userBinding.getResultCode())) {
                                        NetworkUtils.showToast(MyAccountSafeActivity.this, "用户不存在" );
                                    } else {
                                        NetworkUtils.showToast(MyAccountSafeActivity.this, "绑定失败");
                                    }
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                // A transport failure is only logged, so the user sees no message.
                                Log.d("lwb", "failure: " + error);
                            }
                        });
                    }
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    // Authorization errors only print a stack trace, and cancellation does
                    // nothing, so the user sees no message in either case.
                    throwable.printStackTrace();
                }

                @Override
                public void onCancel(Platform platform, int i) {
                }
            });
            // Starts authorization and the user-info fetch; the result arrives asynchronously in
            // onComplete above.
            platform.showUser(null);
        }
    }

    @Override
    public void onClick(View view) {

        // Only the phone row, the Weibo row and the password entry are handled; other ids reach
        // the empty default.
        switch (view.getId()) {
            case R.id.relative_phone:

                //手机号已绑定
                NetworkUtils.showToast(this, "手机号已绑定");
                break;
            case R.id.relative_weibo:
                // The decision rests on the label text: until a query callback writes it, the text
                // comes from the layout, so a tap starts binding unless that text is 已绑定.
                if ("已绑定".equals(safe_weibo_binding.getText().toString()) ) {
                    NetworkUtils.showToast(this, "微博账号已绑定");
                } else {
                    bindWeibo();
                }
                break;
            case R.id.safe_password:
                Intent alterIntent = new Intent(MyAccountSafeActivity.this, AlterPwdActivity.class);
                startActivity(alterIntent);
                break;
            default:

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_accuntsafe);
        // Views must be bound before setClickListeners and showPhoneBinding touch them, and both
        // services must exist before checkWeiboBinding issues its request.
        ButterKnife.bind(this);
        setToolbarTitle("账户与安全");
        setClickListeners();
        bindingApi = ApiClient.createCachedService(UrlConfig.valrerexApiUrl, UserBindingApi.class, this);
        accountService = ApiClient.createCachedService(UrlConfig.apiUrlExtra, LiveUserApi.class, this);
        showPhoneBinding();
        checkWeiboBinding();
    }
}
