/*
 * Runs a purchase screen. It fetches priced products for the signed-in user and lets the user pick
 * a payment method (WeChat, Alipay or phone bill through MiguSdk) and a product. It then drives
 * the order through four steps: getting a serial number, creating the order, launching the payment
 * and polling for the result. Each network step goes through an OrderPresenter, whose callbacks
 * (onPayResponse, onSerialNumber, onOrderNo, onPayQuery and the error callbacks) start the next
 * step. payType picks which product list is shown and which order branch runs, while
 * selectedServiceName and selectedPlanName, set on a product click, pick the matching goods and
 * payment when the order body is built. Two main-thread Handlers carry Alipay results, polling
 * retries and dialog dismissals.
 */
package com.cmcc.migutvtwo.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.api.AssetService;
import com.cmcc.migutvtwo.application.MiGuApplication;
import com.cmcc.migutvtwo.auth.UserAccountManager;
import com.cmcc.migutvtwo.bean.BillingBean;
import com.cmcc.migutvtwo.bean.GoodsIdBean;
import com.cmcc.migutvtwo.bean.OrderNoBean;
import com.cmcc.migutvtwo.bean.OrderParameterBean;
import com.cmcc.migutvtwo.bean.PayQueryBean;
import com.cmcc.migutvtwo.bean.PiJaParamBean;
import com.cmcc.migutvtwo.bean.SerialNumBean;
import com.cmcc.migutvtwo.bean.User;
import com.cmcc.migutvtwo.callback.PayView;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.presenter.OrderPresenter;
import com.cmcc.migutvtwo.ui.adapter.ProductAdapter;
import com.cmcc.migutvtwo.ui.base.BaseActivity;
import com.cmcc.migutvtwo.util.ApiClient;
import com.cmcc.migutvtwo.util.ChannelUtil;
import com.cmcc.migutvtwo.util.CryptoUtil;
import com.cmcc.migutvtwo.util.DialogUtils;
import com.cmcc.migutvtwo.util.LogUtil;
import com.cmcc.migutvtwo.util.NetworkUtils;
import com.cmcc.migupaysdk.bean.PayResult;
import com.cmcc.migutvtwo.util.RsaEncryptor;
import com.cmcc.migutvtwo.util.StringUtils2;
import com.cmcc.migutvtwo.util.ToastUtil;
import com.google.gson.Gson;
import com.zendarel.sdk.api.CallBack;
import com.zendarel.sdk.api.CommonInfo;
import com.zendarel.sdk.api.MiguSdk;
import com.zendarel.sdk.api.PayInfo;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * Implements PayView so the presenter can hand back the pricing, serial-number, order and query
 * results, or their errors, to the callbacks below. Much of the state is shared through fields:
 * each callback reads what the step before it stored. For example, serialNumber, cpCode, operCode
 * and productId are filled before the order request, and orderId before polling.
 */
public class PayActivity extends BaseActivity implements PayView {

    /**
     * Views bound by ButterKnife. Several methods check them for null and return early, so a
     * missing id in the layout silently turns off that part of the screen instead of crashing.
     */
    @Bind(R.id.Rv_productList)
    RecyclerView mProductList;
    @Bind(R.id.btn_go_back)
    ImageButton mRuturn;
    @Bind(R.id.title_more)
    TextView mMore;
    @Bind(R.id.empty_layout)
    RelativeLayout mEmptyLayout;
    @Bind(R.id.Rl_weiXin)
    RelativeLayout rlWeiXin;
    @Bind(R.id.Rl_pay)
    RelativeLayout rlPay;
    @Bind(R.id.Rl_phoneCost)
    RelativeLayout rlPhoneCost;
    @Bind(R.id.Ll_SunPlan)
    LinearLayout mSunPlan;
    @Bind(R.id.Iv_weixin_select)
    ImageView ivWXSelect;
    @Bind(R.id.Iv_pay_select)
    ImageView ivPaySelect;
    @Bind(R.id.Iv_phone_select)
    ImageView ivPhoneSelect;
    @Bind(R.id.Iv_1)
    ImageView Iv_1;
    @Bind(R.id.Iv_2)
    ImageView Iv_2;
    @Bind(R.id.Iv_3)
    ImageView Iv_3;
    @Bind(R.id.Tv_payWay)
    TextView tvPayWay;
    @Bind(R.id.Tv_remaining)
    TextView tvRemaining;
    @Bind(R.id.mmmm)
    ImageView mIvmmmm;
    @Bind(R.id.cache_ll_bg_tv)
    TextView tvContent;

    private List<String> alipayItems = new ArrayList<>();
    private List<String> weixinItems = new ArrayList<>();
    private List<String> phoneCostItems = new ArrayList<>();
    /**
     * Delivery data kept as @￥￥@-joined strings so buildDeliveryParam can later find the entry for
     * the chosen service (and payment code) and put the JSON back into the order body.
     */
    private List<String> mainDeliveryItems = new ArrayList<>();
    private List<String> payDeliveryItems = new ArrayList<>();
    private ProductAdapter productAdapter;
    AssetService serviceRequest;
    private OrderPresenter payService;
    private User currentUser7;

    private EditText verifyInput;
    private Button verifyButton;
    Timer countdownTimer;
    int countdownSeconds = 30;

    /**
     * Selected payment method: 1 is phone bill, 2 is Alipay and 4 is WeChat. It starts at 4, so
     * the WeChat list is the first one shown. onSerialNumber and onOrderNo branch on it, and
     * clickColletion and retryListener change it.
     */
    int payType = 4;

    @Bind(R.id.picBtn)
    Button picBtn;
    @Bind(R.id.picInput)
    EditText picInput;
    @Bind(R.id.picView)
    ImageView picView;

    @Bind(R.id.smsInput)
    EditText smsInput;
    @Bind(R.id.smsBtn)
    Button smsBtn;

    boolean thirdPartyLogin;
    private String userId7;
    private String userToken;
    String mobileNumber;

    /**
     * Working objects rebuilt for each goods entry and payment while onPayResponse parses the
     * pricing JSON. Only goodsList, the full parsed result, is read later, by buildOrderParameter.
     */
    GoodsIdBean currentGoods;
    GoodsIdBean.ServiceInfoBean serviceInfo;
    GoodsIdBean.PaymentsBean currentPayment;
    GoodsIdBean.PaymentsBean.RateBean rate;
    GoodsIdBean.PaymentsBean.ChargeBean charge;
    List<GoodsIdBean> goodsList;
    List<GoodsIdBean.PaymentsBean> paymentList;

    /**
     * Order request body pieces. buildOrderParameter replaces orderParameter on each call;
     * bidsList is cleared and refilled so the body carries exactly one bid.
     */
    OrderParameterBean orderParameter;
    OrderParameterBean.ServiceInfoBean orderServiceInfo;
    OrderParameterBean.GoodsInfoBean goodsInfoBean;
    OrderParameterBean.GoodsInfoBean.PropertiesBean propertiesBean;
    OrderParameterBean.LegacyInfoBean legacyInfoBean;
    OrderParameterBean.BidsBean bidBean;
    OrderParameterBean.BidsBean.ExtInfoBean extInfoBean;
    List<OrderParameterBean.BidsBean> bidsList = new ArrayList<>();

    int displayType = 1;
    String orderId = "";
    String orderInfo = "";

    /**
     * External order id taken from the serial-number response. It is reset to empty on every
     * request or failure, so a stale value is never reused for a new order.
     */
    private String serialNumber = "";
    private String productId = "";
    /**
     * Values from the adapter's click callback. selectedPlanName is compared with payment codes
     * and selectedServiceName with service names. selectedPlanType and selectedPlanExt are passed
     * to the phone-bill prompt as the price and the extra text.
     */
    String selectedPlanName ="";
    String selectedServiceName = "";
    String selectedPlanType ="";
    String selectedPlanExt = "";
    /**
     * Counts failed status queries for the current order. queryOrderStatus stops polling once it
     * reaches 4, and a successful query resets it to 0.
     */
    private  int queryRetryCount = 0;
    /**
     * Product-list state passed to showEmptyState: 1 shows the list, 2 the empty state and 3 the
     * network error. The initial 100 matches no branch, so nothing changes until pricing or a tab
     * click sets it.
     */
    private int dataState = 100;

    /**
     * Dialogs created once in onCreate. Handlers and callbacks only show or dismiss them, and
     * several of those calls have no null guard, so onCreate must create them before any callback
     * can fire.
     */
    Dialog paySuccessDialog;
    Dialog loadingDialog;
    Dialog progressDialog;
    Dialog promptDialog;

    //首次是否为红名单计费值
    boolean redFlagOpen;
    //计费策略值
    private static String policyCode = "10000";
    //计费结果状态值
    private static String payResultCode = "";

    /**
     * Static fields are shared by every instance of this activity. policyCode keeps the last
     * policy returned by queryPayPolicy and is passed to MiguSdk.pay.
     */
    private static String payResultStatus = "";
    //CDMP计费时需要的 计费基本信息对象
    CommonInfo commonInfo;
    //CDMP计费使用的 计费信息对象
    PayInfo[] payInfos;
    //CDMP计费需要透传的参数对象
    BillingBean billingBean;

    /**
     * Set asynchronously by the MiguSdk init callback. The phone-bill branch of onOrderNo only
     * starts billing when it is true.
     */
    boolean sdkInitialized;

    private static String sourceTag = "uk";
    static int payState = 0;
    //合作伙伴ID
    String cpCode;
    /**
     * Filled by buildOrderParameter from the chosen payment's charge data, then sent in the
     * pass-through billing parameter.
     */
    String operCode;

    /**
     * WeChat PayReq values copied from the order response in onOrderNo, then read by
     * launchWeixinPay.
     */
    String wxAppId = "";
    String wxPartnerId = "";
    String wxSign = "";
    String wxPrepayId = "";
    String wxNonceStr = "";
    String wxTimeStamp = "";
    String wxPackage = "";

    String paySecretA = "108987654345678987656456787654";
    String paySecretB = "108987654345678987656456787654";
    String payVersion = "2";
    String emptyText = "";

    String defaultCode = "111";

    /**
     * 支付宝支付处理
     */
    @SuppressLint("HandlerLeak")
    private Handler resultHandler = new Handler() {
        // Message codes: 1 carries the Alipay result string from the worker thread, 935 runs one
        // order-status query, 936 closes the success dialog and 937 closes the loading dialog.
        // Delayed sends of 935 make up the polling loop.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // PayResult parses the raw string from PayTask.pay into its fields. Only
                    // resultStatus decides the outcome here.
                    PayResult payResult = new PayResult(((String) msg.obj));
                    payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    if (resultStatus != null) {
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            // 如果支付成功调查询支付结果
                            loadingDialog.show();
                            // A 9000 status starts the server-side status query at once. The order
                            // only counts as paid after onPayQuery sees status 200.
                            resultHandler.sendEmptyMessageDelayed(935, 0);
                        } else {
                            if (TextUtils.equals(resultStatus, "8000")) {
                                // 支付结果确认中
                                ToastUtil.show(PayActivity.this, "支付结果确认中", 1000);

                            } else {
                                // 支付取消
                                ToastUtil.show(PayActivity.this, "支付取消", 1000);
                            }
                        }
                    } else {
                        // 其他错误信息
                        ToastUtil.show(PayActivity.this, "支付失败", 1000);
                    }
                    break;
                }
                case 935: {
                    // 查询订单支付结果
                    queryOrderStatus(orderId);
                    break;
                }
                // Sent with a 2000 ms delay from onPayQuery, so the success dialog stays on screen
                // for about two seconds.
                case 936: {
                    //支付成功
                    if (paySuccessDialog != null) {
                        paySuccessDialog.cancel();
                        paySuccessDialog.dismiss();
                    }
                    break;
                }
                case 937: {
                    //进度
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                        loadingDialog.cancel();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Published through MiGuApplication.sharedHandler in onCreate, so messages posted through that
     * shared field reach this screen. Code 0 starts the same status polling as the Alipay path; -1
     * and -2 only show a toast; 800 only logs.
     */
    public Handler payHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                /***************************阳光计划****************************/
                case 0:
                    // 订单支付成功
                    LogUtil.logDebug("LIVE, 支付成功 ");
                    loadingDialog.show();
                    payHandler.sendEmptyMessageDelayed(935,
                            0);
                    break;

                case -1:
                    // 订单支付失败
                    LogUtil.logDebug("LIVE, 支付失败 ");
                    ToastUtil.show(PayActivity.this, "支付失败", 1000);
                    break;

                case -2:
                    // 用户取消支付
                    LogUtil.logDebug("LIVE, 取消支付 ");
                    ToastUtil.show(PayActivity.this, "支付取消", 1000);
                    break;

                case 800:
                    // 商户订单号重复或生成错误
                    LogUtil.logDebug("LIVE, 商户订单号重复或生成错误 ");
                    break;
                /***************************阳光计划****************************/

                case 935:
                    LogUtil.logDebug("LIVE, 开始查询订单状态 ");
                    queryOrderStatus(orderId);
                    break;

                default:
                    break;
            }
            // Returning false lets the Handler's own handleMessage also run; that is the default
            // no-op for this plain Handler.
            return false;
        }
    });
    /**
     * 微信支付API
     */
    private com.tencent.mm.opensdk.openapi.IWXAPI wxApi;

    /**
     * 启动微信支付
     */
    private void launchWeixinPay() {

        // The progress dialog was shown before the order request. It is closed here, just before
        // control passes to the WeChat app.
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog.dismiss();
        }

        // Every PayReq field comes from the order response stored in onOrderNo. If that response
        // lacked a value, the field is sent as the empty string or null left there.
        com.tencent.mm.opensdk.modelpay.PayReq request = new com.tencent.mm.opensdk.modelpay.PayReq();

        request.appId = wxAppId;
        request.partnerId = wxPartnerId;
        request.prepayId = wxPrepayId;
        request.packageValue = wxPackage;
        request.nonceStr = wxNonceStr;
        request.timeStamp = wxTimeStamp;
        request.sign = wxSign;

        LogUtil.logDebug("LIVE, 微信支付#### ");
        // sendReq only hands the request to WeChat. Nothing in this method waits for the payment
        // result.
        wxApi.sendReq(request);// 启动支付
    }


    /**
     * 选择支付类型并更新整体的布局样式
     *
     * @param type 计费类型
     */
    private void updatePayTypeView(int type) {
        // Returns without changes if any of the seven views is unbound, so the label and the
        // highlights never end up half-updated.
        if (tvPayWay == null)
            return;
        if (rlPay == null)
            return;
        if (ivPaySelect == null)
            return;
        if (rlWeiXin == null)
            return;
        if (ivWXSelect == null)
            return;
        if (rlPhoneCost == null)
            return;
        if (ivPhoneSelect == null)
            return;
        // Exactly one of the three boxes is highlighted per type. A value other than 1, 2 or 4
        // leaves the current styling as it is.
        if (type == 2) {
            tvPayWay.setText("请选择支付方式:支付宝");
            rlPay.setBackgroundResource(R.drawable.select_box_yes);
            ivPaySelect.setImageResource(R.drawable.img_select_yes);

            rlWeiXin.setBackgroundResource(R.drawable.select_box_no);
            ivWXSelect.setImageResource(R.drawable.img_select_no);

            rlPhoneCost.setBackgroundResource(R.drawable.select_box_no);
            ivPhoneSelect.setImageResource(R.drawable.img_select_no);
        } else if (type == 4) {
            tvPayWay.setText("请选择支付方式:微信");
            rlPay.setBackgroundResource(R.drawable.select_box_no);
            ivPaySelect.setImageResource(R.drawable.img_select_no);

            rlWeiXin.setBackgroundResource(R.drawable.select_box_yes);
            ivWXSelect.setImageResource(R.drawable.img_select_yes);

            rlPhoneCost.setBackgroundResource(R.drawable.select_box_no);
            ivPhoneSelect.setImageResource(R.drawable.img_select_no);
        } else if (type == 1) {
            tvPayWay.setText("请选择支付方式:话费");
            rlPay.setBackgroundResource(R.drawable.select_box_no);
            ivPaySelect.setImageResource(R.drawable.img_select_no);

            rlWeiXin.setBackgroundResource(R.drawable.select_box_no);
            ivWXSelect.setImageResource(R.drawable.img_select_no);

            rlPhoneCost.setBackgroundResource(R.drawable.select_box_yes);
            ivPhoneSelect.setImageResource(R.drawable.img_select_yes);
        }
    }

    //设置 计费基本信息
    private void setCommonInfo(String orderId, int price) {
        /***** 设置 计费基本信息 *****/
        commonInfo = new CommonInfo();
        // MiguSdk billing header built from the paymentId and amount in onOrderNo. The price is
        // sent as a decimal string, for example 600 becomes "600". cType is fixed at "5".
        commonInfo.setOrderId(orderId);
        commonInfo.setPrice(String.valueOf(price));
        commonInfo.setTel(mobileNumber);
        commonInfo.setcType("5");
        LogUtil.logDebug("LIVE，设置 计费基本信息 CommonInfo ");
        LogUtil.logDebug("LIVE, 订单编号 = " + orderId);
        LogUtil.logDebug("LIVE, 价格 = " + String.valueOf(price));
        LogUtil.logDebug("LIVE, 计费号码 = " + mobileNumber);
        LogUtil.logDebug("LIVE, 子公司编号 = " + "5");
        LogUtil.logDebug("LIVE，设置 计费基本信息");
    }

    /**
     * Starts the pricing request; the result comes back in onPayResponse or onPayError. Clearing
     * the five lists first means a retry rebuilds them instead of appending duplicate rows.
     */
    private void queryPricing(String userId7, String userToken) throws JSONException {

        alipayItems.clear();
        weixinItems.clear();
        phoneCostItems.clear();
        mainDeliveryItems.clear();
        payDeliveryItems.clear();

        // The AssetService assigned here is not what sends the request; the call goes through
        // payService.
        serviceRequest = ApiClient.createCachedServiceWithCache(UrlConfig.salesUrl, AssetService.class, PayActivity.this, true);

        PiJaParamBean piJaParamBean = new PiJaParamBean();
        PiJaParamBean.GoodsPropertiesBean goodsPropertiesBean = new PiJaParamBean.GoodsPropertiesBean();

        // One pricing entry for a fixed goods type and id. The token and user id go inside its
        // properties.
        piJaParamBean.setGoodsType("MIGU_LIVE");
        piJaParamBean.setGoodsId("10020100");
        goodsPropertiesBean.setToken(userToken);
        goodsPropertiesBean.setUserID(userId7);
        piJaParamBean.setGoodsProperties(goodsPropertiesBean);

        java.util.List<PiJaParamBean> su = new ArrayList<PiJaParamBean>();
        su.add(piJaParamBean);

        // Gson turns the one-element list into a JSON array, for example
        // [{"goodsType":"MIGU_LIVE","goodsId":"10020100",...}], which is the request body.
        String jsonStr = new Gson().toJson(su);
        LogUtil.logDebug("LIVE, 批价传入参数 jsonStr");

        TypedByteArray typedByteArray = null;

        // Encoding failure returns before any request. The loading dialog shown by onCreate or
        // retryListener is not dismissed on this path.
        try {
            byte[] payload = jsonStr.getBytes("UTF-8");
            typedByteArray = new TypedByteArray("application/json", payload);

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        payService.requestPricing(typedByteArray, PayActivity.this);

    }

    /**
     * Confirmation prompt for phone-bill purchases. Only its confirm button goes on to
     * requestOrderNo, so a phone-bill order is created only after the user agrees.
     */
    private void showPhoneCostDialog(String piPrice, String productName, String faceImg) {

        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.pay_prompt_dialog, null);
        promptDialog = new AlertDialog.Builder(PayActivity.this).create();
        // The dialog is shown before its window is resized and its content replaced; the custom
        // view set afterwards takes the place of the AlertDialog layout.
        promptDialog.show();

        //更改对话框的大小
        //22dp * (显示密度因子：1.5) + 0.5f = 33.5f ==  33.5f 强制转换为int类型 也就是 33
        float density = getResources().getDisplayMetrics().density;
        WindowManager.LayoutParams params = promptDialog.getWindow().getAttributes();
        // Converts 300 dp to pixels and rounds by adding 0.5 before truncating. For example,
        // density 2.0 gives 600.5, which becomes 600 px.
        params.width = (int) (300 * density + 0.5F);
        promptDialog.getWindow().setAttributes(params);

        //点击外部取消对话框的效果
        promptDialog.setCanceledOnTouchOutside(false);

        promptDialog.setContentView(view);

        TextView tvContent = (TextView) view.findViewById(R.id.Tv_content);
        if (tvContent != null) {
            String msg = "";
            // The extra text is added to the message only when it is non-empty; otherwise the
            // shorter string resource with just the product name and price is used.
            if (!TextUtils.isEmpty(faceImg)) {
                msg = getString(R.string.tips_pay_phone_cost_additional, productName, piPrice, faceImg);
            } else {
                msg = getString(R.string.tips_pay_phone_cost, productName, piPrice);
            }
            tvContent.setText(msg);
        }

        RelativeLayout rlCancel = (RelativeLayout) view.findViewById(R.id.Rl_cancel);
        RelativeLayout rlConfirm = (RelativeLayout) view.findViewById(R.id.Rl_confirm);

        if (rlCancel != null) {
            rlCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (promptDialog != null) {
                        promptDialog.dismiss();
                    }
                }
            });
        }
        if (rlConfirm != null) {
            rlConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The progress dialog stays up until the order response or its error closes
                    // it.
                    if (progressDialog != null) {
                        progressDialog.show();
                    }

                    if (promptDialog != null) {
                        promptDialog.dismiss();
                    }

                    // A JSONException from building the order body is only printed. The progress
                    // dialog shown just above stays open in that case.
                    try {
                        requestOrderNo();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    // 1: 显示商品列表, 2: 无数据, 3: 网络错误
    private void showEmptyState(int type) {
        LogUtil.logDebug("king type" + type);
        // Any unbound view makes this a no-op. Type values other than 1, 2 or 3 also change
        // nothing.
        if (mEmptyLayout == null)
            return;
        if (mProductList == null)
            return;
        if (tvContent == null)
            return;
        if (mIvmmmm == null)
            return;
        LogUtil.logDebug("king showConnectionRetry");
        if (type == 1) {
            mEmptyLayout.setVisibility(View.GONE);
            mProductList.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            mProductList.setVisibility(View.GONE);
            mEmptyLayout.setVisibility(View.VISIBLE);
            // Both the empty layout and its image retry pricing through retryListener when tapped.
            mEmptyLayout.setOnClickListener(retryListener);
            tvContent.setText("此支付方式暂无提供产品销售\n也可再次点击刷新");
            mIvmmmm.setBackgroundResource(R.drawable.ic_collection_empty);
            mIvmmmm.setOnClickListener(retryListener);
        } else if (type == 3) {
            mProductList.setVisibility(View.GONE);
            mEmptyLayout.setVisibility(View.VISIBLE);
            mEmptyLayout.setOnClickListener(retryListener);
            tvContent.setText(R.string.msg_network_error);
            mIvmmmm.setBackgroundResource(R.drawable.ic_network_error);
            mIvmmmm.setOnClickListener(retryListener);
        }
    }

    // 设置 计费信息
    private void setPayInfo(String orderId, int price) {
        /***** 设置 计费信息 *****/
        payInfos = new PayInfo[1];
        // The array always has one element, so this loop builds a single PayInfo with the same
        // order id and price as the CommonInfo.
        for (int i = 0; i < payInfos.length; i++) {
            payInfos[i] = new PayInfo();
            payInfos[i].setOrderId(orderId);
            payInfos[i].setPrice(String.valueOf(price));
            // The channel is read from the APK by ChannelUtil. cpCode and productId must already
            // be set by buildOrderParameter, or they are sent as null or empty.
            payInfos[i].setChannelId(ChannelUtil.getCdmpChannelFromApk(this));
            payInfos[i].setCpId(cpCode);
            payInfos[i].setProductId(productId);
            payInfos[i].setVasType("5");
            LogUtil.logDebug("LIVE, 设置 计费信息 PayInfo ");
            LogUtil.logDebug("LIVE, 子订单编号 = " + orderId);
            LogUtil.logDebug("LIVE, 子订单价格 = " + String.valueOf(price));
            LogUtil.logDebug("LIVE, 渠道信息 = " + ChannelUtil.getCdmpChannelFromApk(this));
            LogUtil.logDebug("LIVE, 合作伙伴ID = " + cpCode);
            LogUtil.logDebug("LIVE, 产品ID = " + productId);
            LogUtil.logDebug("LIVE, 计费点归属主体 = " + "5");
        }
        LogUtil.logDebug("LIVE, 设置 计费信息 ");
    }

    /**
     * Only userId7 is sent; the three parameters are not used. Clearing serialNumber first means
     * onSerialNumber fills it with a fresh value.
     */
    private void requestSerialNumber(String serviceName, String planName, String productId) {
        serialNumber = "";
        payService.requestSerialNumber(userId7, PayActivity.this);
    }

    //请求计费策略
    private void queryPayPolicy(final String waterNumber) {
        // Asks MiguSdk for the billing policy for the CommonInfo and PayInfo set just before.
        // setCommonInfo and setPayInfo must run first, or the query uses the previous order's
        // data.
        MiguSdk.queryPolicy(PayActivity.this, commonInfo, payInfos, new CallBack.IPolicyCallback() {

            @Override
            public void onResult(int resultCode, String statusCode, String message, boolean isRedFlagOpen) {
                // On success the policy and red-flag values are stored for startSdkPay. Only a
                // policy of "1" goes on to billing; any other value is stored and nothing further
                // runs here.
                if (resultCode == 1) {
                    LogUtil.logDebug("LIVE，获取计费策略成功！\n" + "策略 = " + message + "\n红名单功能 = " + isRedFlagOpen);
                    policyCode = message;
                    redFlagOpen = isRedFlagOpen;
                    if ("1".equals(message)) {
                        // 构建透传参数
                        String passThroughParam = buildPassThroughParam(waterNumber);
                        // 调用启动计费
                        startSdkPay(passThroughParam);
                    }
                } else {
                    LogUtil.logDebug("LIVE，获取策略失败！\n状态码 = " + statusCode + "\n错误信息 = " + message);
                    // A failed policy query clears the red-flag value and closes the progress
                    // dialog; no toast is shown.
                    redFlagOpen = false;
                    if (progressDialog != null) {
                        progressDialog.cancel();
                        progressDialog.dismiss();
                    }
                }
            }
        });
    }

    //构建 CP侧计费透传参数值(Base64编码的json)
    private String buildPassThroughParam(String waterNumber) {
        // Billing pass-through data in JSON. paymentId is the payment id from the order response,
        // and cpCode and operCode come from buildOrderParameter.
        billingBean = new BillingBean();
        billingBean.setChargeType("UGC");
        billingBean.setVersion("v2.0.x");
        // nanoTime gives a per-call trace id. It is not a wall-clock time; requestTime carries the
        // epoch milliseconds.
        billingBean.setTraceId(String.valueOf(System.nanoTime()));
        billingBean.setPaymentId(waterNumber);
        billingBean.setOperCode(operCode);
        billingBean.setChargeMode("BOSS_PERIOD");
        billingBean.setCpCode(cpCode);
        billingBean.setRequestTime(System.currentTimeMillis());
        billingBean.setRequestFrom("SDK");
        LogUtil.logDebug("LIVE, 透传参数 1 = " + billingBean.toString());
        byte[] encodeByte = null;
        Gson gson = new Gson();
        try {
            byte[] b = gson.toJson(billingBean).getBytes("UTF-8");
            // Base64.DEFAULT wraps its output into lines and ends it with a newline, so the
            // returned text contains line breaks. UTF-8 is always supported in Java, so the catch
            // is not reached in practice.
            encodeByte = Base64.encode(b, Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
        }
        LogUtil.logDebug("LIVE, 透传参数 2 = " + new String(encodeByte));
        return new String(encodeByte);
    }

    /**
     * 判断是否安装微信且支持支付
     *
     * @return
     */
    private boolean isWeixinInstalled() {
        // A fresh API instance is used only for this check. It passes only when WeChat is
        // installed and its API level is at least the SDK's payment minimum.
        com.tencent.mm.opensdk.openapi.IWXAPI api = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WX_APP_ID");
        // 已安装微信且当前微信版本支持支付
        return api.isWXAppInstalled() && api.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT;
    }

    /**
     * 启动计费
     *
     * @param passThroughParam CP侧透传参数
     */
    private void startSdkPay(String passThroughParam) {
        LogUtil.logDebug("LIVE, 计费  RedFlagOpen = " + redFlagOpen);
        LogUtil.logDebug("LIVE, 话费支付   4444444444444444444 ");

        // Uses the redFlagOpen and policyCode stored by queryPayPolicy. The result comes back
        // asynchronously to payCallback.
        MiguSdk.pay(this, redFlagOpen, mobileNumber, policyCode, null, passThroughParam, "",
                payCallback);
        // The progress dialog closes as soon as the SDK call is made, not when payment finishes.
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog.dismiss();
        }
    }

    /**
     * SDK 初始化签约
     *
     * @return 返回初始化是否成功
     */
    private boolean initPayPlan() {
        // 签约调用
        MiguSdk.initializeApp(this, new CallBack.IInitCallBack() {
            @Override
            public void onResult(int result, String des) {
                // sdkInitialized changes only when this callback runs. The phone-bill branch of
                // onOrderNo reads it later.
                if (result == 1) {
                    LogUtil.logDebug("LIVE，阳光计划初始化成功");
                    sdkInitialized = true;
                } else {
                    LogUtil.logDebug("LIVE，阳光计划初始化失败");
                    sdkInitialized = false;
                }
            }
        });

        // Returns whatever sdkInitialized holds at this moment; the init callback may not have run
        // yet.
        return sdkInitialized;
    }

    /**
     * 启动定时器刷新UI
     */
    private void startCountdown() {
        // Resets to 30 so a new countdown always starts from the full period.
        countdownSeconds = 30;
        // A cancelled java.util.Timer cannot schedule again, which is why tickCountdown nulls the
        // field after cancelling. A new Timer is created here in that case.
        if (countdownTimer == null) {
            countdownTimer = new Timer();
        }
        // Runs at once and then every 1000 ms on the Timer's background thread. tickCountdown
        // moves the view work onto the UI thread.
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                tickCountdown();
            }
        }, 0, 1000);
    }

    /**
     * Single-button notice reusing the phone-bill prompt layout. It hides the prompt's title, body
     * and button row and shows the other title, the body carrying the message, and the confirm
     * button.
     */
    private void showOrderFailedDialog(String info) {

        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.pay_prompt_dialog, null);
        promptDialog = new AlertDialog.Builder(PayActivity.this).create();
        promptDialog.show();

        //更改对话框的大小
        //22dp * (显示密度因子：1.5) + 0.5f = 33.5f ==  33.5f 强制转换为int类型 也就是 33
        float density = getResources().getDisplayMetrics().density;
        WindowManager.LayoutParams params = promptDialog.getWindow().getAttributes();
        // Same dp-to-pixel rounding as the phone-bill prompt, but 280 dp wide. For example,
        // density 1.5 gives 420.5, which becomes 420 px.
        params.width = (int) (280 * density + 0.5F);
        promptDialog.getWindow().setAttributes(params);

        //点击外部取消对话框的效果
        promptDialog.setCanceledOnTouchOutside(false);

        promptDialog.setContentView(view);

        TextView titleAttr = (TextView) view.findViewById(R.id.Tv_title);
        if (titleAttr != null) {
            titleAttr.setVisibility(View.GONE);
        }

        TextView titleAttrEX1 = (TextView) view.findViewById(R.id.Tv_title_);
        if (titleAttrEX1 != null) {
            titleAttrEX1.setVisibility(View.VISIBLE);
        }

        TextView contentAttr = (TextView) view.findViewById(R.id.Tv_content);
        if (contentAttr != null) {
            contentAttr.setVisibility(View.GONE);
        }

        TextView contentAttrEX = (TextView) view.findViewById(R.id.Tv_content_);
        if (contentAttrEX != null) {
            contentAttrEX.setVisibility(View.VISIBLE);
            contentAttrEX.setText(info);
        }

        TextView tvTitle2 = (TextView) view.findViewById(R.id.Tv_title2);
        if (tvTitle2 != null) {
            tvTitle2.setVisibility(View.GONE);
        }

        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.Ll_layout);
        if (linearLayout != null) {
            linearLayout.setVisibility(View.GONE);
        }

        RelativeLayout rlEnsure = (RelativeLayout) view.findViewById(R.id.Rl_ensure);
        if (rlEnsure != null) {
            rlEnsure.setVisibility(View.VISIBLE);
            rlEnsure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (promptDialog != null) {
                        promptDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Enables the verification button only while no countdown is running (countdownSeconds is 30)
     * and the input has text.
     */
    TextWatcher verifyInputWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // While the countdown runs, countdownSeconds is below 30 and the second check returns,
            // so typing cannot re-enable the button mid-countdown.
            if (countdownSeconds == 30) {
                if (verifyButton == null)
                    return;
            }
            if (countdownSeconds != 30) {
                return;
            }
            // Empty input shows the disabled style; any text restores the clickable selector.
            if (verifyInput.getText().toString().isEmpty()) {
                LogUtil.logDebug("LIVE,  验证 222222 ");
                verifyButton.setBackgroundResource(R.drawable.img_not_click);
                verifyButton.setEnabled(false);

            } else {
                LogUtil.logDebug("LIVE,  验证 111111 ");
                verifyButton.setBackgroundResource(R.drawable.selector_button1);
                verifyButton.setEnabled(true);
            }
        }
    };

    // 处理计费带回的支付结果
    final CallBack.IPayCallback payCallback = new CallBack.IPayCallback() {

        // Receives the MiguSdk billing result. The static result fields are cleared on each call.
        @Override
        public void onResult(int resultCode, String statusCode, String message) {
            payResultCode = "";
            payResultStatus = "";
            String info = "";

            // Only code 1 starts the status polling and the SMS toast. Codes 2, 3 and any others
            // are only logged.
            if (resultCode == 1) {
                info = "购买道具成功 resultCode：" + resultCode + "  statusCode："
                        + statusCode + "  message：" + message;

                // loadingDialog stays up through the polling; onPayQuery closes it on success, and
                // queryOrderStatus closes it when giving up.
                loadingDialog.show();
                resultHandler.sendEmptyMessageDelayed(935,
                        0);
                ToastUtil.show(PayActivity.this, "话费支付已提交，请注意查收短信！", 2000);
            } else if (resultCode == 2) {
                info = "购买道具失败！resultCode：" + resultCode + "  statusCode：" + statusCode + "  message：" + message;
            } else if (resultCode == 3) {
                info = "购买道具取消！resultCode：" + resultCode + "  statusCode：" + statusCode + "  message：" + message;
            } else {
                info = "购买道具取消！resultCode：" + resultCode + "  statusCode：" + statusCode + "  message：" + message;
            }
            LogUtil.logDebug("LIVE，话费支付回调成功 : " + info);
        }
    };

    /**
     * Restarts the countdown when clicked.
     */
    View.OnClickListener startCountdownListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 启动定时器
            startCountdown();
        }
    };

    /**
     * Called from the Timer thread. Wrapping the work in runOnUiThread lets it change the button
     * and its text.
     */
    private void tickCountdown() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The button label counts down from 30 to 1, one step per tick. The tick after it
                // reaches 0 cancels the timer and restores the button, so a full cycle takes 31
                // ticks.
                if (countdownSeconds == 0) {
                    // 停止定时器
                    if (countdownTimer != null) {
                        // Cancelling and clearing the field lets startCountdown create a new Timer
                        // next time.
                        countdownTimer.cancel();
                        countdownTimer = null;
                        if (verifyButton != null) {
                            verifyButton.setText(getString(R.string.get_messCode));
                            verifyButton.setEnabled(true);
                            verifyButton.setBackgroundResource(R.drawable.selector_button1);
                        }
                        // The reset to 30 is also the signal verifyInputWatcher uses to know that
                        // no countdown is running.
                        countdownSeconds = 30;
                    }
                } else {
                    // 更新按钮文字
                    if (verifyButton != null) {
                        verifyButton.setBackgroundResource(R.drawable.login_button_not_selected_shape);
                        verifyButton.setEnabled(false);
                        // The label shows the value before the decrement, so the first tick reads
                        // "30秒后重发".
                        verifyButton.setText(countdownSeconds + "秒后重发");
                    }

                    countdownSeconds--;
                }
            }
        });
    }

    /**
     * 查询订单支付结果, 连续查询4次未成功则提示失败
     *
     * @param orderId
     */
    private void queryOrderStatus(String orderId) {
        // A count of 4 means four earlier queries came back without status 200. For example, after
        // failures at counts 0 through 3, each followed 4 s later by a retry, the fifth trigger
        // lands here. It closes the loading dialog, resets the count and shows the failure notice
        // instead of querying again.
        if(queryRetryCount == 4){
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog.cancel();
            }
            queryRetryCount = 0;
            showOrderFailedDialog("订单支付失败请确认");
        }else {
            LogUtil.logDebug("LIVE, 查询订单支付结果订单号  orderId ：  " + orderId);
            // The result comes to onPayQuery, or to onOrderError if the request fails.
            payService.queryPayResult(userId7, orderId, this);
        }
    }

    /**
     * 判断是否为三方登录
     *
     * @return
     */
    private boolean isThirdPartyLogin() {
        // Boolean.parseBoolean is true only for "true", ignoring case; any other text or null
        // gives false.
        String str = UserAccountManager.getInstance(this).getUser().getIsThirdLogin();
        boolean ret = Boolean.parseBoolean(str);
        return ret;
    }

    /**
     * 获取订单号
     *
     * @throws JSONException
     */
    private void requestOrderNo() throws JSONException {

        // The AssetService assigned here is not what sends the request; the call goes through
        // payService.
        serviceRequest = ApiClient.createCachedServiceWithCache(UrlConfig.orderUrl, AssetService.class, PayActivity.this, false);


        // Serialises the order built by buildOrderParameter, then merges in the stored delivery
        // items. A JSONException here propagates to the caller before any request is made.
        String jsonStr = buildDeliveryParam(new Gson().toJson(orderParameter));
        LogUtil.logDebug("LIVE, 获取订单号传入参数/加密前 jsonStr");

        /** 加密 */
        String viewUrl = "";
        TypedByteArray typedByteArray = null;
        try {
            // Encrypts the order JSON with CryptoUtil, then RSA-encrypts that with a private key.
            // The result goes to the presenter as a separate argument.
            viewUrl = RsaEncryptor.encryptWithPrivateKey(CryptoUtil.encrypt(jsonStr));
            byte[] bi = jsonStr.getBytes("UTF-8");
            // The request body is the unencrypted merged JSON in UTF-8.
            typedByteArray = new TypedByteArray("application/json", bi);

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // The response comes to onOrderNo, or to onQueryError if the request fails.
        payService.requestOrderNo(typedByteArray, viewUrl, PayActivity.this);

    }

    /**
     * Builds the order body for the chosen product. The goods entry must have a service name equal
     * to serviceName, and its payment must have a code equal to planName. The type argument is not
     * read. With several matches the last one wins, and any match reached overwrites the service
     * info, goods info, legacy info and bid. If nothing matches, only the fixed header fields are
     * set.
     */
    public void buildOrderParameter(int type, String serviceName, String planName, List<GoodsIdBean> orderList) {

        // Fixed header: channel, delivery and prolong flags, app name and site. serialNumber from
        // onSerialNumber becomes the external order id, so it must be set before this call.
        orderParameter = new OrderParameterBean();
        orderParameter.setChannelId("100");
        orderParameter.setNeedDeliver(true);
        orderParameter.setProlongAuthSupport(true);
        orderParameter.setAppName("MIGU_LIVE");
        orderParameter.setExternalOrderId(serialNumber);
        orderParameter.setUserId(userId7);
        // The token is re-read from the saved user instead of the userToken field.
        orderParameter.setUserToken(UserAccountManager.getInstance(this).getUser().getUsertoken());
        orderParameter.setSite("ABC");
        /*******************赋值*****************/
        orderParameter.setCount(1);

        // Null or empty goods leave only the header fields, with no service info, goods info or
        // bids.
        if (orderList != null && orderList.size() > 0) {

            String payItem = "";
            String serivceItem = "";
            // Walks the pricing goods; only an entry whose service name equals serviceName adds
            // service, goods, legacy and bid data.
            for (int i = 0; i < orderList.size(); i++) {

                if (orderList.get(i).getServiceInfo() != null && orderList.get(i).getServiceInfo().getName() != null) {
                    serivceItem = orderList.get(i).getServiceInfo().getName();

                    LogUtil.logDebug("LIVE, 设置获取订单接口所需要的参数   11111111111111 ");

                    if (!"".equals(serivceItem) && serviceName != null && !"".equals(serviceName)) {
                        if (serviceName.equals(serivceItem)) {

                            LogUtil.logDebug("LIVE, 设置获取订单接口所需要的参数   22222222222 ");
                            if (orderList.get(i).getServiceInfo() != null) {
                                orderServiceInfo = new OrderParameterBean.ServiceInfoBean();
                                if (orderList.get(i).getServiceInfo().getCode() != null) {
                                    orderServiceInfo.setCode(orderList.get(i).getServiceInfo().getCode());
                                }

                                if (orderList.get(i).getServiceInfo().getDesc() != null) {
                                    orderServiceInfo.setDesc(orderList.get(i).getServiceInfo().getDesc());
                                }

                                if (orderList.get(i).getServiceInfo().getName() != null) {
                                    orderServiceInfo.setName(orderList.get(i).getServiceInfo().getName());
                                }

                                orderServiceInfo.setRepeatSubscriptionSupport(orderList.get(i).getServiceInfo().isRepeatSubscriptionSupport());
                                orderServiceInfo.setPrice(orderList.get(i).getServiceInfo().getPrice());
                                orderParameter.setServiceInfo(orderServiceInfo);
                            }

                            LogUtil.logDebug("LIVE, 设置获取订单接口所需要的参数   333333333333333 ");

                            // The goods id and type match the fixed ones sent in queryPricing. The
                            // product name is the service name of the matched goods entry.
                            goodsInfoBean = new OrderParameterBean.GoodsInfoBean();
                            goodsInfoBean.setId("10020100");
                            goodsInfoBean.setType("MIGU_LIVE");
                            LogUtil.logDebug("LIVE, 设置获取订单接口所需要的参数   444444444444444 ");
                            propertiesBean = new OrderParameterBean.GoodsInfoBean.PropertiesBean();
                            propertiesBean.setProductName(serivceItem);
                            goodsInfoBean.setProperties(propertiesBean);
                            orderParameter.setGoodsInfo(goodsInfoBean);
                            LogUtil.logDebug("LIVE, 设置获取订单接口所需要的参数   5555555555555555 ");
                            // Third-party logins, or users with an empty mobile number, are
                            // identified by user id; others by mobile number.
                            legacyInfoBean = new OrderParameterBean.LegacyInfoBean();

                            // 移动号码登录时传手机号码, 否则传用户ID
                            if (thirdPartyLogin || "".equals(mobileNumber)) {
                                LogUtil.logDebug("LIVE, 第三方登录或非移动号码登录 userNum = " + mobileNumber);
                                legacyInfoBean.setUserid(userId7);
                            } else {
                                LogUtil.logDebug("LIVE, 移动号码登录 userNum = " + mobileNumber);
                                legacyInfoBean.setUsernum(mobileNumber);
                            }

                            orderParameter.setLegacyInfo(legacyInfoBean);
                            LogUtil.logDebug("LIVE, 设置获取订单接口所需要的参数   6666666666666666 ");

                            // Within the matched goods, looks for the payment whose code equals
                            // planName. Payments with null or empty codes are skipped.
                            if (orderList.get(i).getPayments() != null && orderList.get(i).getPayments().size() > 0) {
                                for (int j = 0; j < orderList.get(i).getPayments().size(); j++) {

                                    if (orderList.get(i).getPayments().get(j).getCode() != null) {
                                        payItem = orderList.get(i).getPayments().get(j).getCode();

                                        LogUtil.logDebug("LIVE, 设置获取订单接口所需要的参数 支付方式 = " + payItem + " 777777777777777 ");
                                        if (!"".equals(payItem) && planName != null && !"".equals(planName)) {

                                            if (payItem.equals(planName)) {
                                                LogUtil.logDebug("LIVE, 设置获取订单接口所需要的参数 支付方式 = " + payItem + " 777777777777777 1111111111111 ");
                                                bidBean = new OrderParameterBean.BidsBean();
                                                bidBean.setPaymentCode(payItem);

                                                // The bid amount and the order sales price both take
                                                // the payment's amount.
                                                bidBean.setAmount(orderList.get(i).getPayments().get(j).getAmount());

                                                orderParameter.setSalesPrice(orderList.get(i).getPayments().get(j).getAmount());
                                                LogUtil.logDebug("LIVE, 设置获取订单接口所需要的参数 支付方式 = " + payItem + " 777777777777777 2222222222222 ");
                                                extInfoBean = new OrderParameterBean.BidsBean.ExtInfoBean();
                                                //微信特殊参数
                                                if (planName.equals("WEIXIN_PAY")) {
                                                    extInfoBean.setWeixinAppId("YOUR_WX_APP_ID");
                                                    LogUtil.logDebug("LIVE, 设置获取订单接口所需要的参数 支付方式 = " + payItem + " 777777777777777 33333333333333 ");
                                                }
                                                //话费特殊参数
                                                if (orderList.get(i).getPayments().get(j).getCharge() != null) {

                                                    extInfoBean.setAppName("MIGU_LIVE");
                                                    extInfoBean.setIsWebSDK(false);
                                                    if (orderList.get(i).getPayments().get(j).getCharge().getCpCode() != null) {
                                                        // cpCode, operCode and productId are also stored in
                                                        // fields, because setPayInfo and
                                                        // buildPassThroughParam read them later for
                                                        // phone-bill billing.
                                                        cpCode = orderList.get(i).getPayments().get(j).getCharge().getCpCode();
                                                        extInfoBean.setCpCode(orderList.get(i).getPayments().get(j).getCharge().getCpCode());//合作伙伴编号

                                                    }
                                                    if (orderList.get(i).getPayments().get(j).getCharge().getOperCode() != null) {
                                                        operCode = orderList.get(i).getPayments().get(j).getCharge().getOperCode();
                                                        extInfoBean.setOperCode(orderList.get(i).getPayments().get(j).getCharge().getOperCode());
                                                    }
                                                    if (orderList.get(i).getPayments().get(j).getCharge().getOperType() != null) {
                                                        extInfoBean.setOperType(orderList.get(i).getPayments().get(j).getCharge().getOperType());
                                                    }
                                                    if (orderList.get(i).getPayments().get(j).getCharge().getProductId() != null) {
                                                        extInfoBean.setProductId(orderList.get(i).getPayments().get(j).getCharge().getProductId());//产品ID
                                                        productId = orderList.get(i).getPayments().get(j).getCharge().getProductId();
                                                    }
                                                    LogUtil.logDebug("LIVE, 设置获取订单接口所需要的参数 支付方式 = " + payItem + " 777777777777777 44444444444444444 ");
                                                }

                                                bidBean.setExtInfo(extInfoBean);

                                                LogUtil.logDebug("LIVE, 设置获取订单接口所需要的参数 支付方式 = " + payItem + " 777777777777777 5555555555555555 ");

                                                // Clearing before adding keeps exactly one bid, even
                                                // though the list is reused across orders.
                                                if (bidsList != null) {
                                                    bidsList.clear();
                                                    bidsList.add(bidBean);
                                                    LogUtil.logDebug("LIVE, 设置获取订单接口所需要的参数 支付方式 = " + payItem + " 777777777777777 6666666666666 ");
                                                }

                                                orderParameter.setBids(bidsList);

                                                LogUtil.logDebug("LIVE, 设置获取订单接口所需要的参数 支付方式 = " + payItem + " 777777777777777 77777777777777 ");

                                                // 话费支付的包月产品开启自动续订
                                                if (serivceItem.indexOf("月") != -1 && serivceItem.indexOf("包") != -1) {
                                                    // Auto-subscription is set only for phone-bill
                                                    // payment on services whose name contains both 月 and
                                                    // 包; a name such as 包月会员 qualifies.
                                                    if ("SUNNY_MOBILE_BOSS".equals(planName)) {
                                                        orderParameter.setAutoSubscription(true);
                                                        LogUtil.logDebug("LIVE, 设置获取订单接口所需要的参数 支付方式 = " + payItem + " 777777777777777 8888888888888888888 ");
                                                    }
                                                }

                                            }
                                        }

                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取OrderNo回调
     *
     * @param orderNoBean
     */
    @Override
    public void onOrderNo(OrderNoBean orderNoBean) {
        // Handles the created order and starts the payment that fits payType. Any exception
        // inside, such as a null order id, falls into the catch, which closes the progress dialog
        // and shows the failure toast.
        LogUtil.logDebug("LIVE, 获取订单号接口成功" + orderNoBean);

        try {
            if (orderNoBean != null && orderNoBean.getResultCode() != null) {

                // Only ACCEPTED continues; any other result code closes the progress dialog and
                // shows the failure toast.
                if ("ACCEPTED".equals(orderNoBean.getResultCode())) {
                    LogUtil.logDebug("LIVE, 获取订单号(成功):" + orderNoBean.toString());

                    if (orderNoBean.getOrder() != null) {
                        // orderId is kept for the later status queries in queryOrderStatus.
                        orderId = orderNoBean.getOrder().getOrderId();
                        LogUtil.logDebug("LIVE, 订单ID orderId  = " + orderId);
                        if (orderNoBean.getOrder().getCurrentPaymentInfo() != null && orderNoBean.getOrder().getCurrentPaymentInfo().getPaymentId() != null) {

                            // paymentId is the id used for phone-bill billing. Nothing in this
                            // method runs without it.
                            String paymentId = orderNoBean.getOrder().getCurrentPaymentInfo().getPaymentId();
                            LogUtil.logDebug("LIVE, paymentId  = " + paymentId);

                            if (orderNoBean.getOrder().getCurrentPaymentInfo().getSubPaymentInfoList() != null && orderNoBean.getOrder().getCurrentPaymentInfo().getSubPaymentInfoList().size() > 0) {
                                for (int i = 0; i < orderNoBean.getOrder().getCurrentPaymentInfo().getSubPaymentInfoList().size(); i++) {

                                    if (orderNoBean.getOrder().getCurrentPaymentInfo().getSubPaymentInfoList().get(i).getPaymentCode() != null) {

                                        String payItem = orderNoBean.getOrder().getCurrentPaymentInfo().getSubPaymentInfoList().get(i).getPaymentCode();

                                        //支付宝支付
                                        if ("ALI_PAY".equals(payItem) && payType == 2) {

                                            if (orderNoBean.getOrder().getCurrentPaymentInfo().getSubPaymentInfoList().get(i).getExtData() != null) {

                                                // The Alipay branch runs only when the sub-payment
                                                // code is ALI_PAY and the user selected Alipay
                                                // (payType 2). The order string from extData goes
                                                // straight to startAlipay.
                                                orderInfo = orderNoBean.getOrder().getCurrentPaymentInfo().getSubPaymentInfoList().get(i).getExtData().getOrderInfo();
                                                LogUtil.logDebug("LIVE, 订单信息  = " + orderInfo);
                                                startAlipay(orderInfo);
                                            }

                                            //微信支付
                                        } else if ("WEIXIN_PAY".equals(payItem) && payType == 4) {

                                            if (orderNoBean.getOrder().getCurrentPaymentInfo().getSubPaymentInfoList().get(i).getExtData() != null) {


                                                // The WeChat branch runs only when the sub-payment
                                                // code is WEIXIN_PAY and payType is 4. All PayReq
                                                // fields must be stored before launchWeixinPay reads
                                                // them.
                                                wxAppId = orderNoBean.getOrder().getCurrentPaymentInfo().getSubPaymentInfoList().get(i).getExtData().getAppId();
                                                LogUtil.logDebug("LIVE, 获取微信订单号 appId    " + wxAppId);
                                                wxPartnerId = orderNoBean.getOrder().getCurrentPaymentInfo().getSubPaymentInfoList().get(i).getExtData().getPartnerId();
                                                LogUtil.logDebug("LIVE, 获取微信订单号 partnerId    " + wxPartnerId);
                                                wxSign = orderNoBean.getOrder().getCurrentPaymentInfo().getSubPaymentInfoList().get(i).getExtData().getSign();
                                                LogUtil.logDebug("LIVE, 获取微信订单号 sign_    " + wxSign);
                                                wxPrepayId = orderNoBean.getOrder().getCurrentPaymentInfo().getSubPaymentInfoList().get(i).getExtData().getPrepayId();
                                                LogUtil.logDebug("LIVE, 获取微信订单号 prepayId    " + wxPrepayId);
                                                wxNonceStr = orderNoBean.getOrder().getCurrentPaymentInfo().getSubPaymentInfoList().get(i).getExtData().getNonceStr();
                                                LogUtil.logDebug("LIVE, 获取微信订单号 nonceStr    " + wxNonceStr);
                                                wxTimeStamp = orderNoBean.getOrder().getCurrentPaymentInfo().getSubPaymentInfoList().get(i).getExtData().getTimesStamp();
                                                LogUtil.logDebug("LIVE, 获取微信订单号 timesStamp    " + wxTimeStamp);
                                                wxPackage = orderNoBean.getOrder().getCurrentPaymentInfo().getSubPaymentInfoList().get(i).getExtData().getPackageX();
                                                LogUtil.logDebug("LIVE, 获取微信订单号 package_    " + wxPackage);

                                                launchWeixinPay();

                                            }

                                            //话费支付
                                        } else if ("SUNNY_MOBILE_BOSS".equals(payItem) && payType == 1) {

                                            // The phone-bill amount comes from the sub-payment and
                                            // is passed to both setCommonInfo and setPayInfo.
                                            int piPrice = orderNoBean.getOrder().getCurrentPaymentInfo().getSubPaymentInfoList().get(i).getAmount();

                                            //==========阳光计划开始==========
                                            if (sdkInitialized) {

                                                LogUtil.logDebug("LIVE,  话费支付   11111111111111111");

                                                // The billing info is set before queryPayPolicy,
                                                // which reads it. If MiguSdk init has not succeeded
                                                // this block is skipped and the progress dialog
                                                // stays open.
                                                setCommonInfo(paymentId, piPrice);

                                                LogUtil.logDebug("LIVE,  话费支付   2222222222222222");
                                                setPayInfo(paymentId, piPrice);

                                                LogUtil.logDebug("LIVE,  话费支付   333333333333333333");

                                                /********请求计费策略, 成功后启动支付*********/
                                                queryPayPolicy(paymentId);
                                            }
                                            //==========阳光计划结束==========

                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Rejected order: close the progress dialog and show the failure toast.
                    if (progressDialog != null) {
                        progressDialog.cancel();
                        progressDialog.dismiss();
                    }
                    ToastUtil.show(PayActivity.this, "获取订单号失败,请确认信息况！", 1000);
                }
            } else {
                if (progressDialog != null) {
                    progressDialog.cancel();
                    progressDialog.dismiss();
                }

                ToastUtil.show(PayActivity.this, "获取订单号失败,请确认信息况！", 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (progressDialog != null) {
                progressDialog.cancel();
                progressDialog.dismiss();
            }

            ToastUtil.show(PayActivity.this, "获取订单号失败,请确认信息况！", 1000);
        }
    }

    /**
     * 查询支付结果回调
     *
     * @param payQueryBean
     */
    @Override
    public void onPayQuery(PayQueryBean payQueryBean) {
        LogUtil.logDebug("LIVE, 查询订单支付结果成功  payQueryBean  " + payQueryBean);

        // Only status 200 counts as paid. A null response or any other status schedules another
        // query 4000 ms later and adds one to the retry count.
        if (payQueryBean != null) {
            if (payQueryBean.getStatus() != null && "200".equals(payQueryBean.getStatus())) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog.cancel();
                }
                // Resetting here means the next purchase starts with a full set of four polls.
                queryRetryCount = 0;
                ToastUtil.show(this, "购买成功", 1000);
                // The success dialog closes itself through message 936 about two seconds later.
                paySuccessDialog.show();
                resultHandler.sendEmptyMessageDelayed(936, 2000);

                if (payQueryBean.getMessage() != null && !"".equals(payQueryBean.getMessage())) {
                    if (tvRemaining != null) {
                        tvRemaining.setText(payQueryBean.getMessage());
                    }
                    /**
                     * 保存用户信息
                     */
                    final UserAccountManager userManager = UserAccountManager.getInstance(this);
                    // The response message is shown in tvRemaining and saved as the user's
                    // MiDrillNum. It is written to the stored account so later reads see the new
                    // value.
                    currentUser7.setMiDrillNum(payQueryBean.getMessage());
                    userManager.saveUser(userManager.getCurrentAccount(), currentUser7);
                }
            } else {
                // Retry path of the polling loop. queryOrderStatus decides on the next run whether
                // to give up.
                resultHandler.sendEmptyMessageDelayed(935, 4000);
                queryRetryCount = queryRetryCount + 1;
                LogUtil.logDebug("LIVE, 查询订单(次数)1: " + queryRetryCount);
            }
        } else {
            resultHandler.sendEmptyMessageDelayed(935, 4000);
            queryRetryCount = queryRetryCount + 1;
            LogUtil.logDebug("LIVE, 查询订单(次数)2: " + queryRetryCount);
        }
    }

    /**
     * 获取流水号接口回调
     *
     * @param serialNumBean
     */
    @Override
    public void onSerialNumber(SerialNumBean serialNumBean) {
        LogUtil.logDebug("LIVE, 获取支付流水号成功  serialNumBean  = " + serialNumBean);
        if (serialNumBean != null) {
            // A status of 200 with a non-empty serial number is required before any order is
            // built.
            if (serialNumBean.getStatus() != null && "200".equals(serialNumBean.getStatus())) {

                if (serialNumBean.getSerialNum() != null && !"".equals(serialNumBean.getSerialNum())) {

                    // Stored before buildOrderParameter, which copies it into the external order
                    // id.
                    serialNumber = serialNumBean.getSerialNum();
                    LogUtil.logDebug("LIVE,  支付流水号  WaterNumber = " + serialNumber);

                    if (!"".equals(serialNumber)) {

                        // The order body is built first for all three payment types. The
                        // phone-bill path then waits for the user in the prompt, while WeChat and
                        // Alipay go straight to requestOrderNo.
                        buildOrderParameter(payType, selectedServiceName, selectedPlanName, goodsList);

                        //话费支付
                        if (payType == 1) {

                            // The prompt receives the click's third and fourth values as price and
                            // extra text, and the service name as product name.
                            showPhoneCostDialog(selectedPlanType, selectedServiceName, selectedPlanExt);

                            //微信支付
                        } else if (payType == 4) {

                            // Without an installed WeChat that supports payment, only a toast is
                            // shown and no order is created.
                            if (!isWeixinInstalled()) {
                                ToastUtil.show(PayActivity.this, "请先安装微信APP才可微信支付", 1300);
                            } else {

                                progressDialog.show();
                                try {
                                    requestOrderNo();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            //支付宝支付
                        } else if (payType == 2) {

                            progressDialog.show();
                            try {
                                requestOrderNo();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    } else {
                        ToastUtil.show(PayActivity.this, "获取支付流水号失败", 1000);
                    }
                } else {
                    // Status 200 with an empty serial number clears the field without a toast.
                    serialNumber = "";
                }
            } else {
                ToastUtil.show(PayActivity.this, "获取支付流水号失败", 1000);
                serialNumber = "";
            }
            LogUtil.logDebug("LIVE,  支付流水号  11111111111 ");
        } else {
            ToastUtil.show(PayActivity.this, "获取支付流水号失败", 1000);
            serialNumber = "";
        }
    }

    /**
     * start Alipay
     */
    public void startAlipay(final String orderInfo) {

        // The progress dialog closes before checking the order string, so the error notice below
        // does not show on top of it.
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog.dismiss();
        }
        // An empty order string shows the error notice and does not call the SDK.
        if ("".equals(orderInfo)) {
            showOrderFailedDialog("订单信息有误请确认");
        } else {
            // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread. The
            // result goes back to the main thread through resultHandler as message 1.
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(PayActivity.this);
                    String result = alipay.pay(orderInfo, true);
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    resultHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }


    /**
     * Closes the loading dialog after 500 ms through message 937 and switches the product area to
     * the network-error state when the device is offline, otherwise to the empty state.
     */
    @Override
    public void onPayError(RetrofitError retrofitError) {
        LogUtil.logDebug("LIVE, 请求失败(批价) error " + retrofitError);
        resultHandler.sendEmptyMessageDelayed(937,
                500);
        if (!NetworkUtils.isNetworkAvailable(this)) {
            dataState = 3;
            showEmptyState(dataState);
        } else {
            dataState = 2;
            showEmptyState(dataState);
        }
    }

    /**
     * Parses the pricing response into goodsList and the per-method row lists, then shows the
     * WeChat rows. A null response or body leaves the loading dialog open and changes nothing.
     */
    @Override
    public void onPayResponse(Response event) {
        if (event != null) {
            if (event.getBody() != null) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog.cancel();
                }
                String bodyString = "";
                // The body is cast to TypedByteArray and decoded with the platform default
                // charset.
                TypedByteArray body = (TypedByteArray) event.getBody();
                byte[] bytes = body.getBytes();
                bodyString = new String(bytes);
                String resultCode = "";

                try {

                    if (!TextUtils.isEmpty(bodyString)) {
                        LogUtil.logDebug("LIVE, 批价成功 = " + bodyString);

                        JSONObject jo = new JSONObject(bodyString);
                        LogUtil.logDebug("LIVE, KKKK 11111111111111111111 ");
                        // getString throws if resultCode is missing; the catch below then marks
                        // the data as empty (state 2).
                        resultCode = jo.getString("resultCode");
                        LogUtil.logDebug("LIVE, KKKK 22222222222222 ");
                        if (resultCode != null && "ACCEPTED".equals(resultCode)) {

                            LogUtil.logDebug("LIVE, KKKK 333333333333 ");
                            JSONObject pricingJsonObj = jo.getJSONObject("pricing");
                            LogUtil.logDebug("LIVE, KKKK 444444444444444 ");
                            if (pricingJsonObj != null) {

                                LogUtil.logDebug("LIVE, KKKK 5555555555555555 ");
                                goodsList = new ArrayList<>();

                                // Products sit under pricing.10020100. A missing key throws
                                // JSONException, which makes the state 2.
                                JSONArray goodsIdJsonArray = pricingJsonObj.getJSONArray("10020100");
                                LogUtil.logDebug("LIVE, KKKK 66666666666666666 ");
                                if (goodsIdJsonArray != null) {

                                    LogUtil.logDebug("LIVE, KKKK 77777777777777777 ");
                                    // Each array element is one sales option. Any element whose
                                    // resultCode is not SUCCESS is still added as an empty
                                    // GoodsIdBean and marks the state 2.
                                    for (int i = 0; i < goodsIdJsonArray.length(); i++) {
                                        LogUtil.logDebug("LIVE, ----------卖法 " + (i + 1) + "-------------- = " + goodsIdJsonArray.getJSONObject(i));

                                        JSONObject goodsId = goodsIdJsonArray.getJSONObject(i);
                                        if (goodsId != null) {

                                            currentGoods = new GoodsIdBean();

                                            // Note that getString and getJSONObject throw when a
                                            // key is missing. Such a throw ends parsing for the
                                            // whole response in the catch, but rows added before
                                            // it stay in the lists.
                                            if (goodsId.getString("resultCode") != null && "SUCCESS".equals(goodsId.getString("resultCode"))) {

                                                LogUtil.logDebug("LIVE, 批价 =   111111111111111111111111 ");

                                                //构建ServiceInfo对象
                                                JSONObject serviceInfo = goodsId.getJSONObject("serviceInfo");
                                                if (serviceInfo != null) {
                                                    this.serviceInfo = new GoodsIdBean.ServiceInfoBean();
                                                    // optString returns an empty string for a missing
                                                    // key, so each string field defaults to "".
                                                    this.serviceInfo.setCode(serviceInfo.optString("code") != null ? serviceInfo.optString("code") : "");
                                                    this.serviceInfo.setName(serviceInfo.optString("name") != null ? serviceInfo.optString("name") : "");
                                                    this.serviceInfo.setType(serviceInfo.optString("type") != null ? serviceInfo.optString("type") : "");
                                                    this.serviceInfo.setDesc(serviceInfo.optString("desc") != null ? serviceInfo.optString("desc") : "");
                                                    // Both sides of the check give the same number: a
                                                    // missing or zero price reads as 0, and, for
                                                    // example, 600 stays 600.
                                                    this.serviceInfo.setPrice(serviceInfo.optInt("price") != 0 ? serviceInfo.optInt("price") : 0);
                                                    // Resolves to the parsed flag itself: false gives
                                                    // false and true gives true. A missing key reads as
                                                    // false.
                                                    this.serviceInfo.setRepeatSubscriptionSupport(!serviceInfo.optBoolean("repeatSubscriptionSupport") ? serviceInfo.optBoolean("repeatSubscriptionSupport") : true);
                                                    this.serviceInfo.setAutoSubscriptionSupport(!serviceInfo.optBoolean("autoSubscriptionSupport") ? serviceInfo.optBoolean("autoSubscriptionSupport") : true);
                                                    this.serviceInfo.setSupportProlongAuth(!serviceInfo.optBoolean("supportProlongAuth") ? serviceInfo.optBoolean("supportProlongAuth") : true);
                                                    currentGoods.setServiceInfo(this.serviceInfo);
                                                    LogUtil.logDebug("LIVE, 批价 =   222222222222222222222222 ");
                                                }

                                                JSONObject mainDeliveryItem = goodsId.optJSONObject("mainDeliveryItem");
                                                JSONArray extDeliveryItems = goodsId.optJSONArray("extDeliveryItems");
                                                String mainItemStr = "";
                                                String extItemStr = "";
                                                // The delivery entry is stored only when both
                                                // delivery fields are present, as
                                                // serviceName@￥￥@mainJson@￥￥@extArrayJson, for
                                                // buildDeliveryParam.
                                                if (mainDeliveryItem != null && extDeliveryItems != null && serviceInfo != null) {

                                                    mainItemStr = mainDeliveryItem.toString();
                                                    extItemStr = extDeliveryItems.toString();
                                                    // 服务名@￥￥@主发货项@￥￥@扩展发货项
                                                    mainDeliveryItems.add((serviceInfo.optString("name") != null ? serviceInfo.optString("name") : "") + "@￥￥@" + mainItemStr + "@￥￥@" + extItemStr);
                                                }


                                                LogUtil.logDebug("LIVE, 批价 =   3333333333333333333333 ");
                                                //构建payments
                                                JSONArray paymentsJsonArray = goodsId.getJSONArray("payments");
                                                if (paymentsJsonArray != null) {
                                                    // A new payment list per goods entry; it is attached
                                                    // to currentGoods after the loop.
                                                    paymentList = new ArrayList<>();
                                                    for (int j = 0; j < paymentsJsonArray.length(); j++) {
                                                        LogUtil.logDebug("LIVE, ----------支付方式 " + (j + 1) + "-------------- = " + paymentsJsonArray.getJSONObject(j));
                                                        JSONObject payments = paymentsJsonArray.getJSONObject(j);
                                                        if (payments != null) {
                                                            currentPayment = new GoodsIdBean.PaymentsBean();
                                                            // Code is the payment identifier, for example
                                                            // ALI_PAY, WEIXIN_PAY or SUNNY_MOBILE_BOSS. It
                                                            // routes rows into the three lists below and is
                                                            // matched against planName when ordering.
                                                            currentPayment.setCode(payments.optString("code") != null ? payments.optString("code") : "");

                                                            currentPayment.setName(payments.optString("name") != null ? payments.optString("name") : "");
                                                            currentPayment.setAccountType(payments.optString("accountType") != null ? payments.optString("accountType") : "");
                                                            currentPayment.setLimitedType(payments.optString("limitedType") != null ? payments.optString("limitedType") : "");
                                                            currentPayment.setLimitedAmount(payments.optInt("limitedAmount") != 0 ? payments.optInt("limitedAmount") : 0);
                                                            currentPayment.setMixable(!payments.optBoolean("mixable") ? payments.optBoolean("mixable") : true);

                                                            currentPayment.setAutoSubscriptionSupport(!payments.optBoolean("autoSubscriptionSupport") ? payments.optBoolean("autoSubscriptionSupport") : true);
                                                            currentPayment.setAmount(payments.optInt("amount") != 0 ? payments.optInt("amount") : 0);

                                                            /**
                                                             * 发货项
                                                             */
                                                            JSONArray payDeliveryItems = payments.optJSONArray("payDeliveryItems");
                                                            String payItemStr = "";
                                                            // Payment-level delivery items are stored as
                                                            // serviceName@￥￥@paymentCode@￥￥@itemsJson, so
                                                            // buildDeliveryParam can append them to
                                                            // extDeliveryItems.
                                                            if (payDeliveryItems != null && serviceInfo != null) {
                                                                payItemStr = payDeliveryItems.toString();
                                                                // 服务名@￥￥@支付方式@￥￥@支付发货项
                                                                this.payDeliveryItems.add((serviceInfo.optString("name") != null ? serviceInfo.optString("name") : "") + "@￥￥@" + (payments.optString("code") != null ? payments.optString("code") : "") + "@￥￥@" + payItemStr);
                                                            }

                                                            LogUtil.logDebug("LIVE, 批价 =   444444444444444444444 ");
                                                            //如果话费支付方式==构建 话费支付方式需要的charge子属性对象
                                                            if (StringUtils2.blankIfInvalid(payments.optString("charge") != null ? payments.optString("charge") : "").length() != 0) {

                                                                LogUtil.logDebug("LIVE, 批价 =   444444444444444444444 1111111111111  ");
                                                                // Reached only when the charge text passes the
                                                                // length check. getJSONObject then throws if charge
                                                                // is not a JSON object.
                                                                JSONObject charge = payments.getJSONObject("charge");

                                                                if (charge != null) {
                                                                    this.charge = new GoodsIdBean.PaymentsBean.ChargeBean();
                                                                    this.charge.setCpCode(charge.optString("cpCode") != null ? charge.optString("cpCode") : "");
                                                                    this.charge.setOperCode(charge.optString("operCode") != null ? charge.optString("operCode") : "");
                                                                    this.charge.setOperType(charge.optString("operType") != null ? charge.optString("operType") : "");
                                                                    this.charge.setProductId(charge.optString("productId") != null ? charge.optString("productId") : "");
                                                                    currentPayment.setCharge(this.charge);
                                                                }
                                                            }

                                                            LogUtil.logDebug("LIVE, 批价 =   5555555555555555555 ");
                                                            //构建payments==>rate属性对象
                                                            JSONObject rate = payments.getJSONObject("rate");
                                                            // getJSONObject above throws when rate is missing,
                                                            // so a payment without rate ends parsing in the
                                                            // catch.
                                                            if (rate != null) {

                                                                this.rate = new GoodsIdBean.PaymentsBean.RateBean();
                                                                this.rate.setDesc(rate.optString("desc") != null ? rate.optString("desc") : "");
                                                                this.rate.setNumerator(rate.optInt("numerator") != 0 ? rate.optInt("numerator") : 0);
                                                                this.rate.setDenominator(rate.optInt("denominator") != 0 ? rate.optInt("denominator") : 0);
                                                                currentPayment.setRate(this.rate);

                                                                LogUtil.logDebug("LIVE, 批价 =   6666666666666666666666 ");
                                                            }

                                                            LogUtil.logDebug("LIVE, 批价 =   777777777777777777 ");

                                                            // The payment is added before the list routing, so
                                                            // goodsList keeps every payment, including codes
                                                            // that go into none of the three lists.
                                                            paymentList.add(currentPayment);


                                                            // 按支付方式存储: 支付方式@￥￥@服务名@￥￥@金额@￥￥@描述
                                                            if (serviceInfo != null) {
                                                                // One row per payment, routed by code. For example,
                                                                // ALI_PAY for a service named VIP with amount 600
                                                                // becomes ALI_PAY@￥￥@VIP@￥￥@600@￥￥@desc in
                                                                // alipayItems.
                                                                if ("ALI_PAY".equals(payments.optString("code") != null ? payments.optString("code") : "")) {
                                                                    alipayItems.add((payments.optString("code") != null ? payments.optString("code") : "") + "@￥￥@" +
                                                                            (serviceInfo.optString("name") != null ? serviceInfo.optString("name") : "") + "@￥￥@" +
                                                                            (payments.optInt("amount") != 0 ? payments.optInt("amount") : 0) + "@￥￥@" +
                                                                            (serviceInfo.optString("desc") != null ? serviceInfo.optString("desc") : ""));
                                                                } else if ("WEIXIN_PAY".equals(payments.optString("code") != null ? payments.optString("code") : "")) {
                                                                    weixinItems.add((payments.optString("code") != null ? payments.optString("code") : "") + "@￥￥@" +
                                                                            (serviceInfo.optString("name") != null ? serviceInfo.optString("name") : "") + "@￥￥@" +
                                                                            (payments.optInt("amount") != 0 ? payments.optInt("amount") : 0) + "@￥￥@" +
                                                                            (serviceInfo.optString("desc") != null ? serviceInfo.optString("desc") : ""));
                                                                } else if ("SUNNY_MOBILE_BOSS".equals(payments.optString("code") != null ? payments.optString("code") : "")) {
                                                                    phoneCostItems.add((payments.optString("code") != null ? payments.optString("code") : "") + "@￥￥@" +
                                                                            (serviceInfo.optString("name") != null ? serviceInfo.optString("name") : "") + "@￥￥@" +
                                                                            (payments.optInt("amount") != 0 ? payments.optInt("amount") : 0) + "@￥￥@" +
                                                                            (serviceInfo.optString("desc") != null ? serviceInfo.optString("desc") : ""));
                                                                }
                                                            }

                                                            if (productAdapter != null) {
                                                                productAdapter.notifyDataSetChanged();
                                                            }
                                                            LogUtil.logDebug("LIVE, 支付宝集合长度 = " + alipayItems.size());
                                                            LogUtil.logDebug("LIVE, 微信集合长度 = " + weixinItems.size());
                                                            LogUtil.logDebug("LIVE, 话费集合长度 = " + phoneCostItems.size());

                                                            // This per-payment state is overwritten by the
                                                            // WeChat check after parsing, so it does not affect
                                                            // what is shown.
                                                            dataState = 1;
                                                        }
                                                    }
                                                    LogUtil.logDebug("LIVE, 批价 =   8888888888888888888 ");

                                                    //构建goodsList==>payments字段描述信息
                                                    currentGoods.setPayments(paymentList);
                                                }
                                            }
                                        } else {
                                            dataState = 2;
                                        }
                                        LogUtil.logDebug("LIVE, 批价 =   99999999999999999 ");
                                        // Each sales option is added to goodsList whether or not
                                        // it parsed successfully.
                                        goodsList.add(currentGoods);
                                    }
                                }
                            }

                            LogUtil.logDebug("LIVE, 批价 =   000000000000000000 ");
                        } else {
                            dataState = 2;
                        }
                    } else {
                        dataState = 2;
                    }
                } catch (JSONException e) {
                    // Rows already added stay in the lists; only the state is marked empty.
                    e.printStackTrace();
                    dataState = 2;
                }
                LogUtil.logDebug("LIVE, 批价 =   AAAAAAAAAAAAAAA ");

                // The final state depends only on the WeChat rows, because after pricing the
                // screen always shows the WeChat list. For example, Alipay rows alone still give
                // state 2.
                if (weixinItems.size() > 0) {
                    dataState = 1;
                    if (productAdapter != null) {
                        productAdapter.setProducts(weixinItems);
                        productAdapter.notifyDataSetChanged();
                    }
                } else {
                    dataState = 2;
                    LogUtil.logDebug("LIVE, 微信集合长度为 0 ");
                }

                // Applies the state computed above to the list and the empty layout.
                showEmptyState(dataState);
            }
        }
    }

    public String buildDeliveryParam(String paramStr) throws JSONException {
        JSONObject object = null;
        object = new JSONObject(paramStr);

        // The main entries must be merged first, because the payment step appends to the
        // extDeliveryItems array this step puts in the object.
        if (mainDeliveryItems.size() > 0) {
            for (int i = 0; i < mainDeliveryItems.size(); i++) {
                // An empty selectedServiceName matches no entry, so nothing is merged.
                if (!"".equals(selectedServiceName) && mainDeliveryItems.get(i).split("@￥￥@")[0] != null && selectedServiceName.equals(mainDeliveryItems.get(i).split("@￥￥@")[0])) {
                    //主发货
                    if (mainDeliveryItems.get(i).split("@￥￥@")[1] != null) {
                        object.put("mainDeliveryItem", new JSONObject(mainDeliveryItems.get(i).split("@￥￥@")[1]));
                    }
                    //扩展发货项
                    if (mainDeliveryItems.get(i).split("@￥￥@")[2] != null) {
                        // The JSONArray stored in the object here is the same instance the payment
                        // step later reads and extends.
                        object.put("extDeliveryItems", new JSONArray(mainDeliveryItems.get(i).split("@￥￥@")[2]));
                    }
                }
            }
        }
        // An entry must match both the selected service and the selected payment code.
        if (payDeliveryItems.size() > 0) {
            for (int i = 0; i < payDeliveryItems.size(); i++) {
                if (!"".equals(selectedServiceName) && payDeliveryItems.get(i).split("@￥￥@")[0] != null && selectedServiceName.equals(payDeliveryItems.get(i).split("@￥￥@")[0])) {
                    if (!"".equals(selectedPlanName) && payDeliveryItems.get(i).split("@￥￥@")[1] != null && selectedPlanName.equals(payDeliveryItems.get(i).split("@￥￥@")[1])) {
                        // 将支付方式的发货项追加到扩展发货项
                        JSONArray extDeliveryItems = object.getJSONArray("extDeliveryItems");
                        // If the object has no extDeliveryItems, getJSONArray above has already
                        // thrown JSONException, which propagates out of requestOrderNo.
                        if (payDeliveryItems.get(i).split("@￥￥@")[2] != null) {
                            JSONArray circleDeliveryItems = new JSONArray(payDeliveryItems.get(i).split("@￥￥@")[2]);
                            for (int k = 0; k < circleDeliveryItems.length(); k++) {
                                // put appends, so the payment's items follow the service's items
                                // in order.
                                extDeliveryItems.put(circleDeliveryItems.get(k));
                            }
                        }
                    }
                }
            }
        }

        // The merged JSON becomes the order request body.
        return object.toString();
    }

    /**
     * 获取OrderNo接口异常回调
     *
     * @param retrofitError
     */
    @Override
    public void onQueryError(RetrofitError retrofitError) {
        // Closes the progress dialog and shows a toast with the no-network message if offline, or
        // with the order-number failure message otherwise.
        LogUtil.logDebug("LIVE,  获取订单号请求失败 =  " + retrofitError);
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog.dismiss();
        }
        String errorMsg = "";
        if (!NetworkUtils.isNetworkAvailable(this)) {
            errorMsg = "哎呀，没有网络信号。";
            ToastUtil.show(this, errorMsg, 1000);
        } else {
            ToastUtil.show(this, "获取订单号失败,请确认信息况！", 1000);

        }
    }

    /**
     * 获取支付结果查询接口异常回调
     *
     * @param retrofitError
     */
    @Override
    public void onOrderError(RetrofitError retrofitError) {
        // Closes the loading dialog and shows a no-network or query-error toast. The polling count
        // is not changed and no retry is scheduled.
        LogUtil.logDebug("LIVE, 查询订单支付结果失败   " + retrofitError);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog.cancel();
        }

        String errorMsg = "";
        if (!NetworkUtils.isNetworkAvailable(this)) {
            errorMsg = "哎呀，没有网络信号。";
            ToastUtil.show(this, errorMsg, 1000);
        } else {
            ToastUtil.show(this, "查询订单异常", 1000);

        }
    }

    /**
     * 获取流水号接口异常回调
     *
     * @param retrofitError
     */
    @Override
    public void onRefundError(RetrofitError retrofitError) {
        // Shows the no-network or serial-number failure toast, then clears serialNumber so no old
        // value is used for the next order.
        LogUtil.logDebug("LIVE,  获取支付流水号失败   " + retrofitError);
        String errorMsg = "";
        if (!NetworkUtils.isNetworkAvailable(this)) {
            errorMsg = "哎呀，没有网络信号。";
            ToastUtil.show(this, errorMsg, 1000);
        } else {
            ToastUtil.show(PayActivity.this, "获取支付流水号失败", 1000);
        }
        // Cleared after the toast, so a later order cannot pick up a stale serial number.
        serialNumber = "";
    }


    /**
     * 跳转到H5支付页
     *
     * @param v
     */
    public void h5Pay(View v) {
        //H5支付
        Intent intent = new Intent(PayActivity.this, H5PayDemoActivity.class);
        // Opens H5PayDemoActivity with a fixed url extra.
        Bundle bundle = new Bundle();
        bundle.putString("url", "http://m.meituan.com");
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * Sets up the screen in an order later steps depend on: user data first, then the handlers and
     * dialogs that callbacks use, then the presenter, then the pricing request, and last the list
     * and adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);

        // The user id and token are read once here and reused by the pricing, serial-number and
        // polling requests.
        currentUser7 = UserAccountManager.getInstance(this).getUser();
        userId7 = currentUser7.getUid();
        userToken = currentUser7.getUsertoken();

        setToolbarTitle("账户");
        // 账单
        if (mMore != null) {
            mMore.setText("账单");
            mMore.setVisibility(View.VISIBLE);
            mMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(PayActivity.this, BuyBillActivity.class);
                    startActivity(intent);
                }
            });
        }

        if (mRuturn != null) {
            mRuturn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        // These two values decide whether the order identifies the user by user id or by mobile
        // number.
        thirdPartyLogin = isThirdPartyLogin();
        mobileNumber = UserAccountManager.getInstance(this).getUser().getMobileNunber();

        if (rlPhoneCost != null && Iv_1 != null && Iv_2 != null && Iv_3 != null) {
            // Both branches set the same visibility: the phone-bill option and Iv_1 and Iv_2 are
            // hidden, and Iv_3 is shown.
            if (thirdPartyLogin || "".equals(mobileNumber)) {
                rlPhoneCost.setVisibility(View.GONE);
                Iv_1.setVisibility(View.GONE);
                Iv_2.setVisibility(View.GONE);
                Iv_3.setVisibility(View.VISIBLE);
            } else {
                rlPhoneCost.setVisibility(View.GONE);
                Iv_1.setVisibility(View.GONE);
                Iv_2.setVisibility(View.GONE);
                Iv_3.setVisibility(View.VISIBLE);
            }
        }

        // Shows the saved MiDrillNum; onPayQuery later updates this text.
        if (tvRemaining != null) {
            tvRemaining.setText(UserAccountManager.getInstance(this).getUser().getMiDrillNum());
        }

        // 微信支付API
        wxApi = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(PayActivity.this, "YOUR_WX_APP_ID");

        // Makes payHandler reachable through the application's shared field, so messages posted
        // there reach this screen.
        MiGuApplication.sharedHandler = payHandler;

        // 初始化阳光计划相关
        initPayPlan();

        // The loading dialog is shown right away and stays up until the pricing response or error
        // closes it.
        loadingDialog = DialogUtils.createPayDialog(PayActivity.this, "请稍等");
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();

        //进度条
        progressDialog = DialogUtils.createPayDialog(PayActivity.this, "正在进入支付...");
        progressDialog.setCanceledOnTouchOutside(false);

        //付款成功
        paySuccessDialog = DialogUtils.createPaySucceedDialog(PayActivity.this, "支付成功");
        paySuccessDialog.setCanceledOnTouchOutside(false);


        // The presenter must exist before queryPricing, which calls it.
        payService = new OrderPresenter(PayActivity.this);

        // Pricing is requested only when both the user id and the token are non-empty; otherwise
        // the list stays empty and the loading dialog remains.
        if (userId7 != null && userToken != null && !"".equals(userId7) && !"".equals(userToken)) {
            try {
                queryPricing(userId7, userToken);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        if (mProductList != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            mProductList.setLayoutManager(layoutManager);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mProductList.setItemAnimator(new DefaultItemAnimator());

            LogUtil.logDebug("LIVE, 微信集合长度 = " + weixinItems.size());

            // The adapter starts with a reference to weixinItems. onPayResponse fills that list,
            // and later calls to setProducts switch the adapter to another list.
            if (productAdapter == null) {
                productAdapter = new ProductAdapter(this, weixinItems);
            }

            // Highlights WeChat, matching the initial payType of 4.
            updatePayTypeView(payType);

            if (mProductList != null)
                mProductList.setAdapter(productAdapter);

            // A product click stores the clicked values and starts the chain: serial number, then
            // order body, then order creation.
            productAdapter.setOnProductClickListener(new ProductAdapter.OnProductClickListener() {
                @Override
                public void onItemClick(View view, int position, String key, String payName, String a, String b) {

                    // These must be set before requestSerialNumber, because onSerialNumber reads
                    // them once the response arrives.
                    selectedPlanName = key;
                    selectedServiceName = payName;
                    selectedPlanType = a;
                    selectedPlanExt = b;

                    //获取流水号
                    requestSerialNumber(payName, a, b);

                }
            });

        }
    }

    /**
     * Retries pricing from the empty or error state and switches back to WeChat, the list
     * onPayResponse shows.
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
            try {
                queryPricing(userId7, userToken);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reset to WeChat so the selection matches the list onPayResponse will show.
            payType = 4;
            updatePayTypeView(payType);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown Timer, whose background task would otherwise keep ticking after
        // the screen is gone.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    /**
     * Switches the payment method: sets payType, restyles the choices and swaps the adapter to
     * that method's rows, or shows the empty state when there are none.
     */
    @OnClick({R.id.Rl_weiXin, R.id.Rl_pay, R.id.Rl_phoneCost})
    void clickColletion(View view) {
        // Each case changes payType, which also decides the order branch for the next product
        // click.
        switch (view.getId()) {
            case R.id.Rl_weiXin:
                payType = 4;
                updatePayTypeView(payType);
                if (weixinItems.size() > 0) {
                    dataState = 1;
                    if (productAdapter != null) {
                        productAdapter.setProducts(weixinItems);
                        productAdapter.notifyDataSetChanged();
                    }
                } else {
                    dataState = 2;
                    LogUtil.logDebug("LIVE, 微信集合长度为 0 ");
                }
                showEmptyState(dataState);
                LogUtil.logDebug("LIVE, 微信集合长度 = " + weixinItems.size() + "  state = " + dataState);
                break;
            case R.id.Rl_pay:
                payType = 2;
                updatePayTypeView(payType);
                if (alipayItems.size() > 0) {
                    dataState = 1;
                    if (productAdapter != null) {
                        productAdapter.setProducts(alipayItems);
                        productAdapter.notifyDataSetChanged();
                    }
                } else {
                    dataState = 2;
                    LogUtil.logDebug("LIVE, 支付宝集合长度为 0 ");
                }
                showEmptyState(dataState);
                LogUtil.logDebug("LIVE, 支付宝集合长度 = " + alipayItems.size() + "  state = " + dataState);
                break;
            case R.id.Rl_phoneCost:
                payType = 1;
                updatePayTypeView(payType);
                if (phoneCostItems.size() > 0) {
                    dataState = 1;
                    if (productAdapter != null) {
                        productAdapter.setProducts(phoneCostItems);
                        productAdapter.notifyDataSetChanged();
                    }
                } else {
                    dataState = 2;
                    LogUtil.logDebug("LIVE, 话费集合长度为 0 ");
                }
                showEmptyState(dataState);
                LogUtil.logDebug("LIVE, 话费集合长度 = " + phoneCostItems.size() + "  state = " + dataState);
                break;
            default:
                break;
        }
        // When offline, the network-error state replaces whatever state the tab switch just set.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showEmptyState(3);
        }
    }
}
