/*
 * Lets the user pick an amount of migu coins to top up and starts a charge order. onCreate reads
 * the entrance type and passId from the intent and the account from AppConfig. It wires the three
 * preset layouts, the free-amount field and the pay button to onClick, then queries the balance.
 * amount is the entered value and payAmount is amount*100. Both are set by the preset branches,
 * the edit click and the TextWatcher, and refreshAmountDisplay shows them. Pay posts a signed XML
 * request, and the Handler checks the reply's code and signature before starting
 * MiGuChargePayActivity with the returned orderId.
 */
package com.cmcc.migupaysdk.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.cmcc.migupaysdk.bean.AccountInfoParams;
import com.cmcc.migupaysdk.exception.SdkException;
import com.cmcc.util.AmountFormatter;
import com.cmcc.util.AppConfig;
import com.cmcc.util.BalanceQuery;
import com.cmcc.util.CertUtil;
import com.cmcc.util.CipherUtil;
import com.cmcc.util.HttpRequest;
import com.cmcc.util.KeyProvider;
import com.cmcc.util.LoadingDialog;
import com.cmcc.util.RandomUtil;
import com.cmcc.util.RequestBuilder;
import com.cmcc.util.ResourceUtil;
import com.cmcc.util.SignSource;

import java.text.DecimalFormat;
import java.util.Map;

@SuppressLint({ "HandlerLeak", "ClickableViewAccessibility" })
public class ChargeMiguMoneyActivity extends BaseActivity implements
		OnClickListener {

	/**
	 * 咪咕币额度1
	 */
	private LinearLayout charge1000Layout;
	private LinearLayout charge5000Layout;
	private LinearLayout charge10000Layout;
	// Holds plain digits while being edited, or comma-formatted text after formatOtherAmount. The
	// TextWatcher and formatOtherAmount use the comma to tell the two states apart.
	private EditText otherAmountEdit;// 其他额度Edit
	/** 返回按钮 */
	private ImageView backButton;
	/** 标题 */
	private TextView titleView;
	/** 充值到的账号 */
	private TextView accountView;
	/** 账户咪咕币总额 */
	private TextView availableView;
	/** 账户咪咕账总额-充值 */
	private TextView availableChargeView;
	/** 账户咪咕账总额-赠送 */
	private TextView availableSendView;
	/** 充值其他金额显示 */
	private TextView otherAmountView;
	/** 赠送显示 */
	private TextView sendView;
	/** 前往网上支付 */
	private Button payButton;
	/** 总额 */
	int amount;
	// Passed to HttpRequest.post as the request id. The Handler uses it as the msg.what that marks
	// this request's reply.
	private final int requestType = 1;
	private final String requestTag = "tagRequestCharge";
	private String logTag = "ChargeMiguMoneyActivity";
	/** loading dialog */
	LoadingDialog loadingDialog;
	/** 查询请求回调handler */
	private Handler handler;
	/** 商户编号 */
	String passId;
	/** 入口类型 */
	int entranceType;
	/** 手机号 */
	private String phoneNo;
	/** 充值金额 */
	int payAmount;
	/** 初始化层, 所有控件的第一层 */
	private LinearLayout allLayout;
	/** 获取上下文 */
	final Context context = ChargeMiguMoneyActivity.this;
	/** 订单编码 */
	String orderId;

	/**
	 * 设置输入框（InputView）长度
	 * 
	 * @param view
	 *            InputView对象
	 * @param length
	 *            输入总长度
	 */
	private static void setMaxLength(EditText view, int length) {
		// setFilters replaces the whole filter array, so after this call the field has only this
		// one length limit.
		view.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				length) });
	}

	// Branches by comparing the clicked view's id with resource ids looked up by name on each
	// click.
	@Override
	public void onClick(View v) {
		if (v.getId() == ResourceUtil.getId(context, "iv_title_back")) {
			// 返回
			this.finish();
		} else if (v.getId() == ResourceUtil.getId(context, "btn_go_charge_pay")) {
			// 前往支付
			loadingDialog.show("请求中...");
			try {

				// Builds the order request: the passId is encrypted with the key from KeyProvider
				// and a random 16-character transaction id is added. The params are then signed
				// via SignSource and CertUtil and wrapped in XML.
				AccountInfoParams params = new AccountInfoParams();
				params.setType("1");// 咪咕币
				// Only operator type 3 sends the account as an email. Every other value sends it
				// as a phone number.
				if (AppConfig.getOperatorType(context) != 1 && AppConfig.getOperatorType(context) == 3) {
					params.setEmail(phoneNo);
				} else {
					params.setPhoneNo(phoneNo);
				}
				params.setPassid(CipherUtil.encrypt(passId.getBytes("UTF-8"),
						KeyProvider.getEncryptKey()));
				params.setDigestAlg("MD5");
				params.setCompanyID("06");
				params.setTransactionId(RandomUtil.randomString(16));

				String source = SignSource.buildSource(params);
				String signValue = CertUtil.sign(source,
						KeyProvider.getPublicKey());
				String xml = RequestBuilder.buildXml(params, signValue);
				// The body is form-style, with the XML under xml plus nav=sdk. The reply arrives
				// at handler as a message whose what is requestType.
				String postBody = "xml=" + xml + "&nav=sdk";
				String url = AppConfig.getBaseUrl(context) + "/pay/ask-for.html";
				HttpRequest.post(context, requestType, postBody, url,
						requestType, handler);
			} catch (SdkException e) {
				// Both catch blocks close the dialog opened above, so a failure before the post
				// does not leave it showing.
				loadingDialog.dismiss();
				Toast.makeText(context, "内部错误", Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				loadingDialog.dismiss();
				Toast.makeText(context, "内部错误", Toast.LENGTH_SHORT).show();
			}
		} else if (v.getId() == ResourceUtil.getId(context, "ll_charge_1000")) {
			// 一千咪咕币
			selectDefaultAmount();
		} else if (v.getId() == ResourceUtil.getId(context, "ll_charge_5000")) {
			// 五千咪咕币
			clearSelection(false);
			// clearSelection(false) has already emptied the field, and that setText fired the
			// watcher, which zeroed both amounts. The hint colour is reset so the empty field no
			// longer looks active.
			otherAmountEdit.setHintTextColor(getResources().getColor(
					ResourceUtil.getColorId(context, "main_theme_color")));// 不使edit获取焦点
			formatOtherAmount();
			charge5000Layout.setSelected(true);
			// amount is in entered units and payAmount is a hundred times it, so 50 gives 5000,
			// matching the layout name.
			amount = 50;
			payAmount = 5000;
			refreshAmountDisplay();
			hideKeyboard(allLayout);
		} else if (v.getId() == ResourceUtil.getId(context, "ll_charge_10000")) {
			// 一万咪咕币
			clearSelection(false);
			otherAmountEdit.setHintTextColor(getResources().getColor(
					ResourceUtil.getColorId(context, "main_theme_color")));// 不使edit获取焦点
			formatOtherAmount();
			charge10000Layout.setSelected(true);
			amount = 100;
			payAmount = 10000;
			refreshAmountDisplay();
			hideKeyboard(allLayout);
		} else if (v.getId() == ResourceUtil.getId(context,
				"et_charge_amount_other")) {
			// 其他咪咕币-edit
			clearSelection(true);
			// clearSelection(true) keeps the field's text. If the text holds a formatted value,
			// the commas are stripped, the field goes back to number input (TYPE_CLASS_NUMBER) and
			// it is capped at six characters.
			otherAmountEdit.setHintTextColor(Color.WHITE);// 使edit获取焦点
			if (otherAmountEdit.getText().toString() != null
					&& !"".equals(otherAmountEdit.getText().toString())) {
				setMaxLength(otherAmountEdit, 6);
				String s = otherAmountEdit.getText().toString()
						.replace(",", "");
				otherAmountEdit.setInputType(2);
				setMaxLength(otherAmountEdit, 6);
				// The comma-free text fires the watcher, so "1,234" becomes "1234", giving amount
				// 1234 and payAmount 123400.
				otherAmountEdit.setText(s);
			}
			otherAmountEdit.setCursorVisible(true);
			otherAmountEdit.setSelected(true);
			// 拼接金额
			if (otherAmountEdit.getText().toString() != null
					&& !"".equals(otherAmountEdit.getText().toString().trim())) {
				// With six digits at most, amount is at most 999999 and payAmount at most
				// 99999900, which fits in an int.
				amount = Integer.parseInt(otherAmountEdit.getText().toString()
						.trim());
				payAmount = amount * 100;
			} else {
				payAmount = 0;
				amount = 0;
			}
			// 光标在最后
			CharSequence text = otherAmountEdit.getText();
			// Moves the cursor to the end of the restored text.
			if (text instanceof Spannable) {
				Spannable spanText = (Spannable) text;
				Selection.setSelection(spanText, text.length());
			}
			refreshAmountDisplay();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置无标题
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(ResourceUtil.getLayoutId(context,
				"activity_migu_money_charge"));
		// Created before any listener is attached, because onClick and the Handler both use it.
		loadingDialog = new LoadingDialog(context);

		entranceType = getIntent().getIntExtra("entrance_type", 0);
		// Entrance type 1 sets the first-from-pay flag through AppConfig. loadBalance reads a flag
		// of that name from the "params" preferences.
		if (entranceType == 1) {
			AppConfig.setFirstFromPayToCharge(context, true);
		}
		// 商户PASSID
		passId = getIntent().getStringExtra("passId");
		// 获取账号
		phoneNo = AppConfig.getAccount(context);

		/**
		 * 初始化控件
		 */
		// 返回键
		backButton = (ImageView) findViewById(ResourceUtil.getId(context,
				"iv_title_back"));
		// 标题
		titleView = (TextView) findViewById(ResourceUtil.getId(context,
				"tv_title_name"));
		// 账号
		accountView = (TextView) findViewById(ResourceUtil.getId(context,
				"tv_charge_account"));
		// 其他咪咕币额度
		otherAmountView = (TextView) findViewById(ResourceUtil.getId(context,
				"tv_charge_amount_other"));
		// 赠送咪咕币
		sendView = (TextView) findViewById(ResourceUtil.getId(context,
				"tv_migu_money_send"));
		accountView.setText(phoneNo);
		// 账户可用额度
		availableView = (TextView) findViewById(ResourceUtil.getId(context,
				"tv_account_available"));
		availableChargeView = (TextView) findViewById(ResourceUtil.getId(
				context, "tv_account_available_charge"));
		availableSendView = (TextView) findViewById(ResourceUtil.getId(context,
				"tv_account_available_send"));
		
		// 其他咪咕币-edit
		otherAmountEdit = (EditText) findViewById(ResourceUtil.getId(context,
				"et_charge_amount_other"));
		
		otherAmountEdit.setOnEditorActionListener(editorActionListener);
		// 前往网上支付
		payButton = (Button) findViewById(ResourceUtil.getId(context,
				"btn_go_charge_pay"));
		// 转账金额Layout
		charge1000Layout = (LinearLayout) findViewById(ResourceUtil.getId(
				context, "ll_charge_1000"));
		charge5000Layout = (LinearLayout) findViewById(ResourceUtil.getId(
				context, "ll_charge_5000"));
		charge10000Layout = (LinearLayout) findViewById(ResourceUtil.getId(
				context, "ll_charge_10000"));
		// 全部Layout
		allLayout = (LinearLayout) findViewById(ResourceUtil.getId(context,
				"ll_all"));
		// Touching anywhere on the root layout hides the keyboard. Returning false leaves the
		// touch unconsumed.
		allLayout.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				hideKeyboard(v);
				return false;
			}
		});

		/**
		 * 赋值
		 */
		titleView.setText(getString(ResourceUtil.getStringId(context,
				"migu_money_charge_title")));
		// Same defaults as selectDefaultAmount: amount 10 and payAmount 1000.
		charge1000Layout.setSelected(true);// 默认第一个
		amount = 10;
		payAmount = 1000;
		// The displayed total is payAmount plus a bonus of amount*10: 1000 + 100 = 1100, with 100
		// shown as the bonus.
		otherAmountView.setText(AmountFormatter.format(payAmount + amount * 10));
		sendView.setText("咪咕币（含赠送"
				+ AmountFormatter.format(amount * 10)
				+ "咪咕币）");
		otherAmountEdit.setCursorVisible(false);
		/**
		 * 查询结果回调handler
		 */
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				loadingDialog.dismiss();
				if (msg.what == requestType) {
					String response = (String) msg.obj;
					try {
						// 将网络返回解析的结果转为Map
						Map<String, String> responseMap = CertUtil
								.parseResponse(response);
						// 请求成功
						if ("200".equals(responseMap.get("code"))) {
							// 验证返回XMl签名
							boolean verify = CertUtil.verify(responseMap,
									KeyProvider.getPublicKey());
							if (!verify) {
								Toast.makeText(context, "响应报文验签失败",
										Toast.LENGTH_SHORT).show();
							} else {
								// chargeAmount is sent in entered units (amount), not payAmount.
								orderId = responseMap.get("orderId");
								Intent intent = new Intent(context,
										MiGuChargePayActivity.class);
								intent.putExtra("orderId", orderId);
								intent.putExtra("passId", passId);
								intent.putExtra("chargeAmount",
										String.valueOf(amount));
								intent.putExtra("entrance_type", entranceType);
								startActivity(intent);
							}
						} else {
							// 返回失败
							Toast.makeText(context, "请求失败", Toast.LENGTH_SHORT)
									.show();
						}

					} catch (Exception e) {
						// Any exception from parsing or verifying the reply ends here.
						Toast.makeText(context, ResourceUtil.getStringId(
								context, "system_error"), Toast.LENGTH_SHORT)
								.show();
					}

				} else if (msg.what == 9999) {
					// 网络错误
					Toast.makeText(context, "网络错误", Toast.LENGTH_SHORT).show();
				} else if (msg.what == 9998) {
					// 系统错误
					Toast.makeText(context, "系统错误", Toast.LENGTH_SHORT).show();
				}

			}
		};
		// Text with a comma is the formatted display, so the watcher ignores it. Otherwise the
		// digits become amount and payAmount, and empty text zeroes both, which disables pay.
		otherAmountEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (s.toString().contains(",")) {
					return;
				} else {
					// 拼接金额
					if (s.toString() != null && !"".equals(s.toString().trim())) {
						amount = Integer
								.parseInt(s.toString());
						payAmount = amount * 100;
					} else {
						payAmount = 0;
						amount = 0;
					}
					refreshAmountDisplay();
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable edit) {
			}
		});
		backButton.setOnClickListener(this);
		charge1000Layout.setOnClickListener(this);
		charge5000Layout.setOnClickListener(this);
		charge10000Layout.setOnClickListener(this);
		otherAmountEdit.setOnClickListener(this);
		payButton.setOnClickListener(this);

		// Runs last, after every view the balance callback writes to is bound.
		loadBalance();
	}

	// When the activity is reused with a new intent, this clears the first-from-pay flag, reloads
	// the balance and resets to the default amount. The new intent's extras are not read, so
	// passId and entranceType keep their first values.
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		AppConfig.setFirstFromPayToCharge(context, false);
		loadBalance();
		selectDefaultAmount();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	// Done hides the keyboard. Returning true marks every editor action as handled.
	private OnEditorActionListener editorActionListener = new OnEditorActionListener() {

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

			if (actionId == EditorInfo.IME_ACTION_DONE) {// 回车時
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
			return true;
		}
	};

	/**
	 * 默认金额1000
	 */
	private void selectDefaultAmount() {
		// Follows the same sequence as the 5000 and 10000 branches in onClick, with amount 10 and
		// payAmount 1000.
		clearSelection(false);
		otherAmountEdit.setHintTextColor(getResources().getColor(
				ResourceUtil.getColorId(context, "main_theme_color")));// 不使edit获取焦点
		formatOtherAmount();
		charge1000Layout.setSelected(true);
		amount = 10;
		payAmount = 1000;
		refreshAmountDisplay();
		hideKeyboard(allLayout);
	}

	/**
	 * 收键盘
	 * 
	 * @param v
	 *            view
	 */
	private void hideKeyboard(View v) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	/**
	 * 格式化 other Amount
	 */
	private void formatOtherAmount() {
		// Acts only on non-empty text without a comma. It parses the digits, switches the field to
		// text input so commas fit, raises the limit to 10 and sets the formatted value.
		if (otherAmountEdit.getText().toString() != null
				&& !"".equals(otherAmountEdit.getText().toString())
				&& !otherAmountEdit.getText().toString().contains(",")) {
			int amount1 = Integer.parseInt(otherAmountEdit.getText()
					.toString());
			otherAmountEdit.setInputType(1);
			setMaxLength(otherAmountEdit, 10);
			otherAmountEdit.setText(AmountFormatter.format(amount1));
		}
	}

	/**
	 * 清除所有按钮的选择状态
	 * 
	 * @param forceShowCursor
	 *            为 true 时保留输入框内容
	 */
	private void clearSelection(boolean forceShowCursor) {

		// Deselects all three presets and the field, and hides the cursor.
		charge1000Layout.setSelected(false);
		charge5000Layout.setSelected(false);
		charge10000Layout.setSelected(false);
		otherAmountEdit.setSelected(false);
		otherAmountEdit.setCursorVisible(false);
		// Emptying the text fires the watcher, which zeroes amount and payAmount. Callers set the
		// new values afterwards.
		if (!forceShowCursor) {
			otherAmountEdit.setText("");
		}
	}

	/**
	 * 刷新应付、赠送显示
	 */
	void refreshAmountDisplay() {

		// A zero payAmount disables pay and shows a total of 0.
		if (payAmount == 0) {
			payButton.setEnabled(false);
			otherAmountView.setText("0");
			sendView.setText("咪咕币（含赠送"
					+ AmountFormatter.format(amount * 10) + "咪咕币）");
		} else {
			payButton.setEnabled(true);
			DecimalFormat decimalFormat = new DecimalFormat("#,###.##");
			// The total is payAmount plus a bonus of amount*10. For example, amount 100 gives
			// 10000 + 1000 = 11000, shown as "11,000".
			double d = payAmount + amount * 10;
			String p = decimalFormat.format(d);// format 返回的是字符串
			otherAmountView.setText(p);
			sendView.setText("咪咕币（含赠送"
					+ AmountFormatter.format(amount * 10) + "咪咕币）");
		}
	}

	private void loadBalance() {
		new BalanceQuery(context, passId)
				.query(new BalanceQuery.BalanceCallback() {

					@Override
					public void onStart() {
					}

					@Override
					public void onSuccess(Long accountTotal, Long chargeQuota,
							Long sendQuota, Long quotaPerDay) {
						// Re-enables pay once the balance arrives, even if an empty field had
						// disabled it.
						payButton.setEnabled(true);
						SharedPreferences sp = context.getSharedPreferences("params", 0);
						boolean isFirstFromPayToCharge = sp.getBoolean(
								"isFirstFromPayToCharge", false);
						
						// When the flag is set, the current charge quota is stored under
						// initPayMigu in the same "params" preferences.
						if (isFirstFromPayToCharge) {//第一次从支付入口进来
							long initPayMigu = chargeQuota;
							SharedPreferences.Editor editor = context
									.getSharedPreferences("params", 0).edit();
							editor.putLong("initPayMigu", initPayMigu);
							editor.commit();
						}
						
						availableView.setText(AmountFormatter
								.format(accountTotal));
						availableChargeView.setText(AmountFormatter
								.format(chargeQuota));
						availableSendView.setText(AmountFormatter
								.format(sendQuota));
					}
				});
	}
}
