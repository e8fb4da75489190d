/*
 * Screen that loads the user's no-password-pay setting and lets them switch it or edit its
 * per-payment limit. onCreate hides the switch behind a loading dialog and calls queryFreeLimit,
 * which posts a signed XML query carrying a nonce. The reply reaches the Handler, which checks
 * code, nonce and signature before setting noPasswordEnabled, limitAmount and the visible rows.
 * Switch taps go through ConfirmDialog and ConfirmSwitchListener to setNoPasswordPay. A failed
 * query sets requestFailed, so the next touch on the switch re-runs the query.
 */
package com.cmcc.migupaysdk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cmcc.migupaysdk.bean.QueryPayUserInfo;
import com.cmcc.migupaysdk.widget.ConfirmDialog;
import com.cmcc.migupaysdk.widget.SlideSwitch;
import com.cmcc.util.AppConfig;
import com.cmcc.util.CertUtil;
import com.cmcc.util.CipherUtil;
import com.cmcc.util.HttpRequest;
import com.cmcc.util.KeyProvider;
import com.cmcc.util.LoadingDialog;
import com.cmcc.util.RandomUtil;
import com.cmcc.util.RequestBuilder;
import com.cmcc.util.ResourceUtil;
import com.cmcc.util.SignSource;
import com.cmcc.util.VerifyTask;

import java.io.IOException;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

import com.cmcc.migupaysdk.exception.SdkException;

public class SetNoPasswordPayActivity extends BaseActivity implements View.OnClickListener {
    Context context;
    private final String payTypeAction = "getUserPayType";
    private final int requestType = 1;

    private Button confirmButton;
    private TextView titleText;
    private ImageView titleBackButton;
    private LinearLayout successLayout;
    private TextView amountText;

    /**
     * Holds the on/off state from the last accepted reply, or from the flip made by a successful
     * VerifyTask. Every setState call in this file passes the negation of this flag.
     */
    Boolean noPasswordEnabled = false;
    /**
     * Set on a network error, a server error or an unparsable reply. The switch's touch listener
     * reads it to retry and clears it.
     */
    Boolean requestFailed = false;
    public SlideSwitch switchButton;
    RelativeLayout limitLayout;
    TextView hintText;
    View dividerLine;

    LoadingDialog progressDialog;
    private Handler handler;

    String passId;
    /**
     * Random value sent with the latest query; a reply is accepted only if it echoes this same
     * nonce.
     */
    String nonce;

    /**
     * Per-payment limit, where -1 stands for unlimited (set when the reply's isInfinite is
     * "true"). It starts at 500 until a reply or a new intent replaces it.
     */
    int limitAmount = 500;
    ConfirmDialog confirmDialog;

    /**
     * Maps a limit to its label: -1 gets the unlimited text, and 500, 1000, 5000 or 10000 get
     * their own strings. Any other value, such as 2000, falls to default and leaves the previous
     * text on screen.
     */
    public final void showLimitAmount(int amount) {
        switch (amount) {
            case -1:
                amountText.setText(ResourceUtil.getStringId(context, "no_password_pay_amount_unlimited"));
                break;
            case 500:
                amountText.setText(ResourceUtil.getStringId(context, "no_password_pay_amount_500"));
                break;
            case 1000:
                amountText.setText(ResourceUtil.getStringId(context, "no_password_pay_amount_1000"));
                break;
            case 5000:
                amountText.setText(ResourceUtil.getStringId(context, "no_password_pay_amount_5000"));
                break;
            case 10000:
                amountText.setText(ResourceUtil.getStringId(context, "no_password_pay_amount_10000"));
                break;
            default:
                break;
        }
    }

    // 开启("1")或关闭("2")免密支付
    void setNoPasswordPay(String passId, int amount, String type) {
        // Runs a VerifyTask for the given passId, amount and type, where "1" turns the feature on
        // and "2" turns it off. Success toggles the local flag rather than reading the type, so
        // this relies on the flag matching the server before the call; the new flag then decides
        // which rows and hint are shown.
        new VerifyTask(context, passId, amount, type, new VerifyTask.VerifyCallback() {
            @Override
            public void onSuccess() {
                noPasswordEnabled = !noPasswordEnabled;
                switchButton.setState(!noPasswordEnabled);
                if (noPasswordEnabled) {
                    showLimitAmount(limitAmount);
                    limitLayout.setVisibility(View.VISIBLE);
                    dividerLine.setVisibility(View.VISIBLE);
                    hintText.setText(ResourceUtil.getStringId(context, "setnopasswordpay_tv3"));
                } else {
                    limitLayout.setVisibility(View.GONE);
                    dividerLine.setVisibility(View.GONE);
                    hintText.setText(ResourceUtil.getStringId(context, "setnopasswordpay_tv1"));
                }
            }

            @Override
            public void onFailure() {
                Toast.makeText(context, ResourceUtil.getStringId(context, "system_error"), Toast.LENGTH_SHORT).show();
            }
        }).start();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ResourceUtil.getId(context, "iv_title_back")) {
            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;

        setContentView(ResourceUtil.getLayoutId(context, "activity_set_password_success"));

        // 各元素
        successLayout = (LinearLayout) findViewById(ResourceUtil.getId(context, "ll_set_password_success"));

        confirmButton = (Button) findViewById(ResourceUtil.getId(context, "btn_confirm"));

        titleText = (TextView) findViewById(ResourceUtil.getId(context, "tv_title_name"));

        titleBackButton = (ImageView) findViewById(ResourceUtil.getId(context, "iv_title_back"));

        limitLayout = (RelativeLayout) findViewById(ResourceUtil.getId(context, "rl_no_password_pay_limit"));
        amountText = (TextView) findViewById(ResourceUtil.getId(context, "tv_no_password_pay_amount"));
        switchButton = (SlideSwitch) findViewById(ResourceUtil.getId(context, "switchbutton"));
        dividerLine = findViewById(ResourceUtil.getId(context, "v_divider_line"));
        hintText = (TextView) findViewById(ResourceUtil.getId(context, "tv_no_password_pay_hint"));
        progressDialog = new LoadingDialog(context);
        // The loading dialog stays up until a message reaches the Handler, which hides it first
        // thing.
        progressDialog.showLoading(ResourceUtil.getStringId(context, "app_progress_msg"));
        passId = getIntent().getStringExtra("passId");

        // Created on the main thread, so results arrive there: what 1 carries the XML reply in
        // obj, 9999 marks a network failure and 9998 a server failure. Any other code only hides
        // the loading dialog.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                progressDialog.hideLoading();

                switch (msg.what) {
                    // 根据返回结果调整界面
                    case 1:
                        String result = (String) msg.obj;
                        try {
                            // A reply is applied only when code is "200", its nonce equals the one
                            // just sent, and CertUtil.verify accepts the signature over the parsed
                            // map. Otherwise no state changes, but the switch is still shown
                            // below.
                            if ("200".equals(CertUtil.parseXml(result).get("code"))) {
                                Map<String, String> responseMap = CertUtil.parseXml(result);
                                String newNonce = responseMap.get("nonce");

                                if (nonce.equals(newNonce)
                                        && CertUtil.verify(responseMap, KeyProvider.getSignKey())) {
                                    if ("1".equals(responseMap.get("type"))) {
                                        noPasswordEnabled = true;
                                        switchButton.setState(!noPasswordEnabled);

                                        // isInfinite "true" takes precedence over limitAmount;
                                        // otherwise limitAmount is parsed as an int, e.g. "1000"
                                        // gives 1000.
                                        if ("true".equals(responseMap.get("isInfinite")))
                                            limitAmount = -1;
                                        else
                                            limitAmount = Integer.parseInt(responseMap.get("limitAmount"));

                                        showLimitAmount(limitAmount);

                                        limitLayout.setVisibility(View.VISIBLE);
                                        dividerLine.setVisibility(View.VISIBLE);
                                        hintText.setText(ResourceUtil.getStringId(context, "setnopasswordpay_tv3"));
                                    } else if ("2".equals(responseMap.get("type"))) {
                                        noPasswordEnabled = false;
                                        switchButton.setState(!noPasswordEnabled);
                                        limitLayout.setVisibility(View.GONE);
                                        dividerLine.setVisibility(View.GONE);
                                        hintText.setText(ResourceUtil.getStringId(context, "setnopasswordpay_tv1"));
                                    }
                                    switchButton.setVisibility(View.VISIBLE);
                                }
                            }
                            // Reached after every parsed reply, so the switch is shown whether or
                            // not the reply was accepted.
                            switchButton.setVisibility(View.VISIBLE);
                        } catch (XmlPullParserException e) {
                            // An unparsable reply is logged and treated like a failed request,
                            // which enables a retry from the switch.
                            Log.e("SetNoPasswordPayActivity", e.getLocalizedMessage(), e);
                            switchButton.setVisibility(View.VISIBLE);
                            requestFailed = true;
                        } catch (IOException e) {
                            Log.e("SetNoPasswordPayActivity", e.getLocalizedMessage(), e);
                            switchButton.setVisibility(View.VISIBLE);
                            requestFailed = true;
                        }
                        break;

                    // 网络异常
                    case 9999:
                        switchButton.setVisibility(View.VISIBLE);
                        Toast.makeText(context, ResourceUtil.getStringId(context, "net_error"), Toast.LENGTH_SHORT)
                                .show();
                        requestFailed = true;
                        break;

                    // 服务器异常
                    case 9998:
                        switchButton.setVisibility(View.VISIBLE);
                        Toast.makeText(context, ResourceUtil.getStringId(context, "system_error"), Toast.LENGTH_SHORT)
                                .show();
                        requestFailed = true;
                        break;

                }
            }
        };


        // This screen reuses the password-success layout, so that layout's success message and
        // confirm button are hidden here.
        successLayout.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);

        // The result arrives later through the Handler, so the listeners attached below are
        // already in place by the time the UI updates.
        queryFreeLimit();

        titleText.setText(ResourceUtil.getStringId(context, "setnopasswordpay_title"));

        // 事件
        titleBackButton.setOnClickListener(this);


        // 先屏蔽直到获取权限信息后再显示
        switchButton.setVisibility(View.INVISIBLE);
        // On finger-up after a failed query, shows the loading dialog, hides the switch and
        // re-runs queryFreeLimit. Returning false leaves the event unconsumed, so the switch's own
        // handling and its click listener still run for the same touch.
        switchButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP && requestFailed) {
                    progressDialog.showLoading(ResourceUtil.getStringId(context, "app_progress_msg"));
                    requestFailed = false;
                    switchButton.setVisibility(View.INVISIBLE);
                    queryFreeLimit();
                }
                return false;
            }
        });
        switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a new dialog whose question depends on the current flag.
                // ConfirmSwitchListener then picks type "2" or "1" from that same flag.
                confirmDialog = new ConfirmDialog(context, "免密支付", noPasswordEnabled ? "关闭免密支付？" : "开启免密支付？",
                        new ConfirmSwitchListener(SetNoPasswordPayActivity.this));
                confirmDialog.showDialog();
            }
        });

        // 免密支付金额限额点击
        limitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The limit row asks for confirmation before opening NoPasswordPayLimitActivity
                // with entrance_type -1, the passId and the current limit.
                confirmDialog = new ConfirmDialog(context, "编辑", "<font style=\"font-size: 26px;\">每次支付" + "最高限额</font>", new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onResult(boolean confirmed) {
                        if (confirmed) {
                            Intent intent = new Intent(context, NoPasswordPayLimitActivity.class);
                            intent.putExtra("entrance_type", -1);
                            intent.putExtra("passId", passId);
                            intent.putExtra("limitamount", limitAmount);
                            startActivity(intent);
                        } else {
                            // On cancel, the switch is re-synced to the stored flag using the same
                            // negated setState convention.
                            switchButton.setState(!noPasswordEnabled);
                        }
                    }
                });
                confirmDialog.showDialog();
            }
        });
    }

    /**
     * Builds the query bean, signs it and posts it as xml=<payload> to queryFreeLimit.do, passing
     * requestType, what code 1 and the Handler to HttpRequest.post. Exceptions here are only
     * logged.
     */
    private void queryFreeLimit() {
        try {
            QueryPayUserInfo queryPayUserInfo = new QueryPayUserInfo();
            queryPayUserInfo.setDigestAlg("MD5");
            // 生成nonce随机数
            nonce = RandomUtil.randomString(20);
            // Each call makes a fresh 20-character nonce that replaces the old one, so a reply to
            // an earlier query no longer matches in the Handler.
            queryPayUserInfo.setNonce(nonce);
            // passId加密
            queryPayUserInfo.setIDValue(CipherUtil.encrypt(passId.getBytes(), KeyProvider.getCipherKey()));

            // Signing comes after the digest algorithm, nonce and encrypted passId are set, so
            // those fields are in the bean when SignSource.build produces the signed source.
            queryPayUserInfo.setSign(CertUtil.sign(SignSource.build(queryPayUserInfo), KeyProvider.getSignKey()));

            String url = AppConfig.getServerUrl(context) + "/query/queryFreeLimit.do";

            String xml = RequestBuilder.toXml(queryPayUserInfo);
            HttpRequest.post(context, requestType, "xml=" + xml, url, 1, handler);
        } catch (SdkException e) {
            Log.e("SetNoPasswordPayActivity", e.getLocalizedMessage(), e);
        } catch (Exception e) {
            Log.e("SetNoPasswordPayActivity", e.getLocalizedMessage(), e);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A re-delivered intent may carry a new limitamount. When the extra is absent the limit
        // falls back to 500, and showLimitAmount refreshes the label.
        limitAmount = intent.getIntExtra("limitamount", 500);
        showLimitAmount(limitAmount);
    }
}
