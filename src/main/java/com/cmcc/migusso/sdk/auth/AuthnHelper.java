/*
 * Wraps account operations (token login, third-party and visitor login, registration, password,
 * phone and profile changes) into Bundles and sends them over IPC to a service in the host app's
 * own package, reporting each JSON outcome to one TokenListener. Most request methods follow one
 * order: store the listener, validate arguments, check and set requesting, build the bundle
 * through prepareBundle, then call bindAndSend. bindAndSend binds on demand and calls
 * handleRequest once connected; the reply reaches resultCallback, which converts it to JSON and
 * hands it to finishRequest. finishRequest unbinds, clears service and requesting, and notifies
 * the listener. The other public methods forward UI settings and callbacks to MiguUI or drive
 * ActivityStack.
 */
package com.cmcc.migusso.sdk.auth;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.cmcc.migusso.sdk.activity.ActivityStack;
import com.cmcc.migusso.sdk.activity.FindPasswordActivity;
import com.cmcc.migusso.sdk.activity.LoginActivity;
import com.cmcc.migusso.sdk.activity.SmsLoginActivity;
import com.cmcc.migusso.sdk.activity.UserManageActivity;
import com.cmcc.migusso.sdk.common.BoolCallBack;
import com.cmcc.migusso.sdk.common.ICallBack;
import com.cmcc.migusso.sdk.common.JSONCallBack;
import com.cmcc.migusso.sdk.common.MiguUI;
import com.cmcc.migusso.sdk.common.ThirdEventListener;
import com.cmcc.migusso.sdk.common.TokenProcess;
import com.cmcc.migusso.sdk.dialog.UpgradeRemindDialog;
import com.cmcc.migusso.service.IPCCallback;
import com.cmcc.migusso.service.ISsoService;
import com.cmcc.util.ErrorLogger;
import com.cmcc.util.PhoneUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthnHelper {
	
	/**
	 * Set only in onServiceConnected and nulled in finishRequest, so it is non-null only while a
	 * bound request is waiting for its reply.
	 */
	private ISsoService service = null;
	/**
	 * Created afresh by each bindAndSend that has no live service; finishRequest unbinds it and
	 * drops it once bound is true.
	 */
	private ServiceConnection serviceConnection = null;
	private String appId;
	/**
	 * Guards against overlapping requests: set by the public request methods after validation,
	 * cleared only by finishRequest.
	 */
	private boolean requesting = false;
	/**
	 * Static, so every AuthnHelper instance shares it; filled from successful token replies and
	 * sent by cleanSSO.
	 */
	private static String passId = null;
	private boolean loggedIn = false; //标识当前是否已成功获取token
	private Context context; // App的Context
	private TokenListener tokenListener; //获取认证结果的监听器
	/**
	 * Guarded by this instance's monitor; finishRequest unbinds only when it is true.
	 */
	private boolean bound = false;

	public AuthnHelper(Context context) {
		// Only the application context is kept, so the helper never holds on to a caller's
		// Activity; activities started from it therefore need FLAG_ACTIVITY_NEW_TASK.
		this.context = context.getApplicationContext();
	}

	/************************** 以下为 open method **************************/
	/**
	 * 显示用户信息页面，username为空时不做处理
	 */
	public void showUserInfo(String appId, String appKey, String username) {
		// An empty or null username opens nothing and reports nothing, since this method has no
		// listener.
		if(TextUtils.isEmpty(username)) {
			return;
		}
		Intent intent = new Intent(context, UserManageActivity.class);
		// UserManageActivity reads the app credentials from the shared MiguUI state, so they must
		// be stored before the activity starts.
		MiguUI.getInstance().setAppid(appId);
		MiguUI.getInstance().setAppkey(appKey);
		intent.putExtra("LoginId", username);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	/**
	 * 设置"登录Activity"的logo
	 * @param logoId 本地图片资源id
	 */
	public void setLogo(int logoId){
		MiguUI.getInstance().setLogo(logoId);
	}
	
	/**
	 * 接入第三方登录
	 * @param logoId 第三方登录按钮所在区域的logo
	 * @param listener 第三方登录按钮点击的回调接口
	 */
	public void setThirdAuthn(int logoId, ThirdEventListener listener) {
		MiguUI.getInstance().setThirdAuthn(logoId, listener);
	}
	
	/**
	 * 设置"登录Activity"中"取消"按钮的回调接口
	 * @param cancelBack 
	 */
	public void setLoginPageCancelBack(ICallBack cancelBack) {
		MiguUI.getInstance().setCancelBack(cancelBack);
	}
	
	/**
	 * 设置找回密码的委托回调接口
	 * @param findPwdCallBack
	 */
	public void setFindPwdCallBack(BoolCallBack findPwdCallBack) {
		MiguUI.getInstance().setFindPwdCallBack(findPwdCallBack);
	}
	
	/**
	 * 设置咪咕云升级的委托回调接口
	 * @param upgradeCallBack
	 */
	public void setUpgradeCallBack(BoolCallBack upgradeCallBack) {
		MiguUI.getInstance().setUpgradeCallBack(upgradeCallBack);
	}

	/**
	 * 设置跳转到密码安全页的委托接口
	 * @param pwdSafeCallBack
	 */
	public void setPwdSafeCallBack(ICallBack pwdSafeCallBack) {
		MiguUI.getInstance().setPwdSafeCallBack(pwdSafeCallBack);
	}
	
	/**
	 * 设置获取游客信息的委托回调接口
	 * @param visitorCallBack
	 */
	public void setVisitorCallBack(JSONCallBack visitorCallBack) {
		MiguUI.getInstance().setVisitorCallBack(visitorCallBack);
	}
	
	public void setTokenProcess(TokenProcess process) {
		MiguUI.getInstance().setTokenProcess(process);
	}
	
	/**
	 * 注销所有监听
	 */
	public void unRegisterCallBacks() {
		MiguUI.getInstance().unregisterCallBacks();
	}
	
	/**
	 * 设置用户协议
	 * @param value
	 */
	public void setUserProtocol(int value) {
		MiguUI.getInstance().setUserProtocol(value);
	}

	/**
	 * 设置UI的主题色
	 * @param colorId 颜色资源id
	 */
	public void setThemeColor(int colorId) {
		try {
			// If colorId is not a color resource, the exception is logged and the previous theme
			// color stays in effect.
			int themeColor = context.getResources().getColor(colorId);
			MiguUI.getInstance().setThemeColor(themeColor);
		} catch (Resources.NotFoundException e) {
			ErrorLogger.log(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * 用户登录
	 * @param appId appid
	 * @param appKey appkey
	 * @param logintype 登录方式，为空或包含default时使用gba,wap,datasms,mannal
	 * @param username login id or brand id or phone number
	 * @param listener callback when token got
	 */
	public void getAccessToken(String appId, String appKey, String username, String logintype, TokenListener listener) {
		// With no listener there is nowhere to report an error, so the call is dropped silently.
		if(listener == null) {
			return;
		}
		// The listener is stored before validation so that the argument and busy errors below
		// reach this caller through finishRequest.
		tokenListener = listener;
		if(TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
			finishRequest(AuthResult.fromCode(102203));
			return;
		}
		// finishRequest also clears requesting and unbinds any bound connection, whichever call
		// triggers it.
		if(requesting) {
			finishRequest(AuthResult.fromCode(102204));
			return;
		}
		requesting = true;
		
		// Any value containing "default" is replaced outright; for example "sms,default" becomes
		// "gba,wap,datasms,mannal" and the "sms" part is dropped.
		if (TextUtils.isEmpty(logintype) || logintype.indexOf("default") != -1) { // 如果为空或为default，则使用默认配置
			logintype = "gba,wap,datasms,mannal";
		}
		Bundle bundle = new Bundle();
		bundle.putString("logintype", logintype);
		bundle.putString("issipapp", "1");
		bundle.putString("username", username);
		bundle.putString("showuname", username);
		// The login operation travels as nextcommandid 3 inside a commandid 2 request; a
		// successful reply with commandid 3 is turned into a token result.
		prepareBundle(bundle, appId, appKey, 3);
		bindAndSend(bundle, resultCallback);
	}
	
	/**
	 * Same flow as getAccessToken, but openID, openIDType and nickName are required while
	 * headImageUrl may be empty; the operation is nextcommandid 22, answered with a token result.
	 */
	public void getAccessTokenByThirdLogin(String appid, String appkey, String openID, String openIDType,
			String nickName, String headImageUrl, TokenListener listener) {
		if(listener == null) {
			return;
		}
		tokenListener = listener;
		if(TextUtils.isEmpty(appid) || TextUtils.isEmpty(appkey)) {
			finishRequest(AuthResult.fromCode(102203));
			return;
		}
		if(TextUtils.isEmpty(openID) || TextUtils.isEmpty(openIDType)
				|| TextUtils.isEmpty(nickName)) {
			finishRequest(AuthResult.fromCode(102203));
			return;
		}
		if(requesting) {
			finishRequest(AuthResult.fromCode(102204));
			return;
		}
		requesting = true;
		
		Bundle bundle = new Bundle();
		bundle.putString("openID", openID);
		bundle.putString("openIDType", openIDType);
		bundle.putString("nickname", nickName);
		bundle.putString("headImageUrl", headImageUrl);
		bundle.putString("issipapp", "1");
		prepareBundle(bundle, appid, appkey, 22);
		bindAndSend(bundle, resultCallback);
	}
	
	/**
	 * Sends only the app credentials as nextcommandid 23; a successful reply is formatted by
	 * AuthResult.visitorResult.
	 */
	public void getVisitorId(String appId, String appKey, TokenListener listener) {
		if(listener == null) {
			return;
		}
		tokenListener = listener;
		if(TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
			finishRequest(AuthResult.fromCode(102203));
			return;
		}
		if(requesting) {
			finishRequest(AuthResult.fromCode(102204));
			return;
		}
		requesting = true;
		Bundle bundle = new Bundle();
		prepareBundle(bundle, appId, appKey, 23);
		bindAndSend(bundle, resultCallback);
	}
	
	/**
	 * 根据指定条件进行认证，若条件为空，则弹出认证界面
	 * @param appId
	 * @param appKey
	 * @param authnType
	 * @param username
	 * @param password
	 * @param listener callback when token got
	 */
	public void getAccessTokenByCondition(final String appId, final String appKey, final int authnType,
			final String username, final String password, TokenListener listener) {
		// The credentials go to MiguUI before any check, so even the UI-only path below leaves
		// them set for the login screens.
		MiguUI.getInstance().setAppid(appId);
		MiguUI.getInstance().setAppkey(appKey);
		// All three null means show a login screen instead of authenticating: authnType 3 opens
		// SmsLoginActivity, 2 opens LoginActivity, and any other value does nothing.
		if (username == null && password == null && listener == null) {
			if (authnType == 3) {
				Intent intent = new Intent(context, SmsLoginActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 新任务模式 
				context.startActivity(intent);
			} else if (authnType == 2) {
				Intent intent = new Intent(context, LoginActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 新任务模式 
				context.startActivity(intent);
			}
		} else {
			// A listener is required once any of username, password or listener is given; without
			// it nothing happens.
			if(listener == null) {
				return;
			}
			tokenListener = listener;
			if(TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)
					|| TextUtils.isEmpty(username)) {
				finishRequest(AuthResult.fromCode(102203));
				return;
			}
			// A comma in the username is answered locally with code 103106 and no IPC; this check
			// runs before the busy check, so it is reported even while another request is pending.
			if(username.contains(",")) {
				JSONObject resultJson = new JSONObject();
				try {
					resultJson.put("resultCode", 103106);
					resultJson.put("resultString", "账号或密码错误");
				} catch (JSONException e) {
					ErrorLogger.log("JSONException error", e);
				}
				finishRequest(resultJson);
				return;
			}
			if(requesting) {
				finishRequest(AuthResult.fromCode(102204));
				return;
			}
			requesting = true;
			int commandid = 0;
			// Maps authnType to the service operation: 1 to 4, 2 to 5, 3 to 6. Any other value,
			// for example 0, is reported as 102203 after requesting was set, and finishRequest
			// clears it again.
			switch(authnType) {
			case 1:
				commandid = 4;
				break;
			case 2:
				commandid = 5;
				break;
			case 3:
				commandid = 6;
				break;
			default:
				new StringBuilder("startGetTokenByCondition, authnType is [").append(authnType).append("].");
				finishRequest(AuthResult.fromCode(102203));
				return;
			}


			Bundle bundle = new Bundle();
			bundle.putString("username", username);
			bundle.putString("showuname", username);
			bundle.putString("issipapp", "1");
			// Password may be null or empty here; only username is validated.
			bundle.putString("password", password);
			prepareBundle(bundle, appId, appKey, commandid);
			bindAndSend(bundle, resultCallback);
		}
	}

	/**
	 * 注册用户
	 * @param appId appid
	 * @param appKey appkey
	 * @param loginId login id or brand id or phone number
	 * @param password 用户的密码
	 * @param validCode 验证码
	 * @param listener 认证完成后callback
	 */
	public void registerUser(String appId, String appKey, String loginId, String password, String validCode, TokenListener listener) {
		// All five string arguments must be non-empty; the operation is nextcommandid 10, and its
		// successful reply falls to the default case of onResult.
		if (listener == null) {
			return;
		}
		tokenListener = listener;
		if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey) 
				|| TextUtils.isEmpty(loginId) || TextUtils.isEmpty(password) || TextUtils.isEmpty(validCode)) {
			finishRequest(AuthResult.fromCode(102203));
			return;
		}
		if (requesting) {
			finishRequest(AuthResult.fromCode(102204));
			return;
		}
		requesting = true;
		
		Bundle bundle = new Bundle();
		bundle.putString("username", loginId);
		bundle.putString("password", password);
		bundle.putString("validcode", validCode);
		prepareBundle(bundle, appId, appKey, 10);
		bindAndSend(bundle, resultCallback);
	}
	
	/**
	 * 重置密码<br>
	 * loginId、newPassword、validCode、listener都为null的时候，弹出找回密码页面。
	 * @param appId appid
	 * @param appKey appkey
	 * @param loginId login id or brand id or phone number
	 * @param newPassword 用户的新密码
	 * @param validCode 验证码
	 * @param listener callback when token got
	 */
	public void resetPassword(String appId, String appKey, String loginId, String newPassword,
			String validCode, TokenListener listener) {
		// When loginId, newPassword, validCode and listener are all null, the password recovery
		// screen opens and appId and appKey are not used.
		if(loginId == null && newPassword == null && validCode == null && listener == null) {
			Intent intent = new Intent(context, FindPasswordActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 新任务模式 
			context.startActivity(intent);
		}else{
			if (listener == null) {
				return;
			}
			tokenListener = listener;
			if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey) 
					|| TextUtils.isEmpty(loginId) || TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(validCode)) {
				finishRequest(AuthResult.fromCode(102203));
				return;
			}
			if (requesting) {
				finishRequest(AuthResult.fromCode(102204));
				return;
			}
			requesting = true;
			
			Bundle bundle = new Bundle();
			bundle.putString("username", loginId);
			bundle.putString("password", newPassword);
			bundle.putString("validcode", validCode);
			prepareBundle(bundle, appId, appKey, 11);
			bindAndSend(bundle, resultCallback);

		}
	}

	/**
	 * 修改密码
	 * @param appId appid
	 * @param appKey appkey
	 * @param loginId login id or brand id or phone number
	 * @param oldPassword 原密码
	 * @param newPassword 新密码
	 * @param listener callback when token got
	 */
	public void changePassword(String appId, String appKey,
			String loginId, String oldPassword, String newPassword,
            TokenListener listener) {
		 if (listener == null) {
	            return;
		 }
		 tokenListener = listener;
		 // oldPassword is not validated and is sent as given, even when empty.
		 if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)
	                || TextUtils.isEmpty(loginId) || TextUtils.isEmpty(newPassword)) {
		        finishRequest(AuthResult.fromCode(102203));
	                return;
	     }
	     if (requesting) {
	           finishRequest(AuthResult.fromCode(102204));
	            return;
	     }
	     requesting = true;
	     
	     Bundle bundle = new Bundle();
	     bundle.putString("username", loginId);
	     bundle.putString("password", oldPassword);
	     bundle.putString("newpassword", newPassword);
	     prepareBundle(bundle, appId, appKey, 12);
	     bindAndSend(bundle, resultCallback);
	}
	
	/**
	 * Uses the appId last stored by prepareBundle and the static passId, both possibly null if no
	 * request ran before. It sends commandid 9 directly, skips the requesting check, and does not
	 * set requesting.
	 */
	public void cleanSSO(TokenListener listener) {
		tokenListener = listener;
		Bundle bundle = new Bundle();
		bundle.putInt("commandid", 9);
		bundle.putString("appid", appId);
		bundle.putString("passid", passId);
		bindAndSend(bundle, resultCallback);
	}

	/**
	 * 根据loginId获取短信验证码
	 * @param appId appid
	 * @param appKey appkey
	 * @param loginId 用户手机或品牌注册的id
	 * @param busiType 业务类型
	 * @param listener callback when token got
	 */
	public void getSmsCode(String appId, String appKey, String loginId, String busiType, TokenListener listener) {
		// No null-listener or requesting check here; the listener is stored even if null, and
		// finishRequest skips notification when it is null.
		tokenListener = listener;
		if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)
				|| TextUtils.isEmpty(loginId)) {
			finishRequest(AuthResult.fromCode(102203));
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putString("username", loginId);
		bundle.putString("busitype", busiType);
		prepareBundle(bundle, appId, appKey, 13);
		// The null callback is used only if a service is already connected; a fresh connection
		// always replies through resultCallback.
		bindAndSend(bundle, null);
	}

	/**
	 * 切换账号，必须已登录才能调用，否则返回错误码102202
	 * @param loginId login id or brand id or phone number
	 * @param listener callback when token got
	 */
	public void changeAccount(String loginId, TokenListener listener) {
		if(listener == null) {
			return;
		}
		tokenListener = listener;
		if(requesting) {
			finishRequest(AuthResult.fromCode(102204));
			return;
		}
		// loggedIn becomes true after any successful reply, not only a login, so any earlier
		// success unlocks this path.
		if(!loggedIn) {
			finishRequest(AuthResult.fromCode(102202));
			return;
		}
		// requesting is set before the loginId check, so an empty loginId goes through
		// finishRequest, which clears it again.
		requesting = true;
		
		if(TextUtils.isEmpty(loginId)) {
			finishRequest(AuthResult.fromCode(102203));
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putString("username", loginId);
		// Sent as commandid 8 directly, without prepareBundle, so appkey and packagename are not
		// included and appid comes from the last prepared request.
		bundle.putInt("commandid", 8);
		bundle.putString("appid", appId);
		bindAndSend(bundle, resultCallback);
	}

	/**
	 * 获取账号列表
	 * @param appId appid
	 * @param appKey appkey
	 * @param listener callback when token got
	 */
	public void getAccountList(String appId, String appKey, TokenListener listener) {
		if(listener == null) {
			return;
		}
		tokenListener = listener;
		if(TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
			finishRequest(AuthResult.fromCode(102203));
			return;
		}
		if(requesting) {
			finishRequest(AuthResult.fromCode(102204));
			return;
		}
		requesting = true;
		
		Bundle bundle = new Bundle();
		// Operation 7; a successful reply is formatted by AuthResult.accountResult, like
		// changeAccount's operation 8.
		prepareBundle(bundle, appId, appKey, 7);
		bindAndSend(bundle, resultCallback);
	}
	
	/**
	 * 查询用户信息
	 * @param appId appid
	 * @param appKey appkey
	 * @param username
	 * @param listener callback when token got
	 */
	public void queryUserInfo(String appId, String appKey, String username, TokenListener listener) {
		if(listener == null) {
			return;
		}
		tokenListener = listener;
		if(TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)
				|| TextUtils.isEmpty(username)) {
			finishRequest(AuthResult.fromCode(102203));
			return;
		}
		if(requesting) {
			finishRequest(AuthResult.fromCode(102204));
			return;
		}
		requesting = true;
		
		Bundle bundle = new Bundle();
		bundle.putString("username", username);
		// Operation 17; a successful reply is formatted by AuthResult.userInfoResult.
		prepareBundle(bundle, appId, appKey, 17);
		bindAndSend(bundle, resultCallback);
	}

	/**
	 * 修改昵称
	 * @param appId appid
	 * @param appKey appkey
	 * @param loginId login id or brand id or phone number
	 * @param newName 新的昵称
	 * @param listener callback when token got
	 */
	public void changeNickName(String appId, String appKey, String loginId, String newName, TokenListener listener) {
		if(listener == null) {
			return;
		}
		tokenListener = listener;
		if(TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)
				|| TextUtils.isEmpty(loginId)
				|| TextUtils.isEmpty(newName)) {
			finishRequest(AuthResult.fromCode(102203));
			return;
		}
		if(requesting) {
			finishRequest(AuthResult.fromCode(102204));
			return;
		}
		requesting = true;
		
		Bundle bundle = new Bundle();
		bundle.putString("username", loginId);
		bundle.putString("nickname", newName);
		// Operation 18; the successful reply falls to the default case of onResult and carries
		// only the code.
		prepareBundle(bundle, appId, appKey, 18);
		bindAndSend(bundle, resultCallback);
	}
	
	public void upLoadAvatar(String appId, String appKey, String loginId, String avatarUrl, TokenListener listener) {
		if(listener == null) {
			return;
		}
		tokenListener = listener;
		if(TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)
				|| TextUtils.isEmpty(loginId)
				|| TextUtils.isEmpty(avatarUrl)) {
			finishRequest(AuthResult.fromCode(102203));
			return;
		}
		if(requesting) {
			finishRequest(AuthResult.fromCode(102204));
			return;
		}
		requesting = true;
		
		Bundle bundle = new Bundle();
		bundle.putString("username", loginId);
		bundle.putString("avatarfilepath", avatarUrl);
		// Operation 21; a successful reply is formatted by AuthResult.avatarResult. The path
		// string is passed to the service unchanged.
		prepareBundle(bundle, appId, appKey, 21);
		bindAndSend(bundle, resultCallback);
	}

	/**
	 * 校验旧手机号
	 * @param appId appid
	 * @param appKey appkey
	 * @param oldmsisdn 旧的手机号
	 * @param validcode 验证码
	 * @param listener callback when token got
	 */
	public void verifyOldPhone(String appId, String appKey, String oldmsisdn, String validcode, TokenListener listener) {
		if (listener == null) {
			return;
		}
		tokenListener = listener;
		if(TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)
				|| TextUtils.isEmpty(oldmsisdn) || TextUtils.isEmpty(validcode)) {
			finishRequest(AuthResult.fromCode(102203));
			return;
		}
		if(requesting) {
			finishRequest(AuthResult.fromCode(102204));
			return;
		}
		requesting = true;
		
		Bundle bundle = new Bundle();
		bundle.putString("oldmsisdn", oldmsisdn);
		bundle.putString("validcode", validcode);
		// Operation 19 sends no username, only the old number and the code.
		prepareBundle(bundle, appId, appKey, 19);
		bindAndSend(bundle, resultCallback);
	}

	/**
	 * 绑定新手机号
	 * @param appId appid
	 * @param appKey appkey
	 * @param loginId login id or brand id or phone number
	 * @param newmsisdn 新的手机号
	 * @param validcode 验证码
	 * @param listener callback when token got
	 */
	public void bindNewPhone(String appId, String appKey, String loginId, String newmsisdn, String validcode, TokenListener listener) {
		if (listener == null) {
			return;
		}
		tokenListener = listener;
		if(TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)
				|| TextUtils.isEmpty(loginId)
				|| TextUtils.isEmpty(newmsisdn) || TextUtils.isEmpty(validcode)) {
			finishRequest(AuthResult.fromCode(102203));
			return;
		}
		if(requesting) {
			finishRequest(AuthResult.fromCode(102204));
			return;
		}
		requesting = true;
		
		Bundle bundle = new Bundle();
		bundle.putString("username", loginId);
		bundle.putString("newmsisdn", newmsisdn);
		bundle.putString("validcode", validcode);
		// Operation 20 needs all five strings non-empty.
		prepareBundle(bundle, appId, appKey, 20);
		bindAndSend(bundle, resultCallback);
	}

    /**
     * 升级账号
     * @param appId appid
     * @param appKey appkey
     * @param loginId login id or brand id or phone number
     * @param password 用户的密码
     * @param listener callback when token got
     */
    public void upgradeUser(String appId, String appKey, String loginId, String password, final TokenListener listener) {
        if (listener == null) {
            return;
        }
        tokenListener = listener;
        if(TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)
                || TextUtils.isEmpty(loginId) || TextUtils.isEmpty(password)) {
            finishRequest(AuthResult.fromCode(102203));
            return;
        }
        if(requesting) {
            finishRequest(AuthResult.fromCode(102204));
            return;
        }
        requesting = true;
        
        Bundle bundle = new Bundle();
        bundle.putString("username", loginId);
        bundle.putString("password", password);
        // Operation 26; the successful reply falls to the default case of onResult.
        prepareBundle(bundle, appId, appKey, 26);
        bindAndSend(bundle, resultCallback);
    }
	
	/**
	 * 显示升级提示框
	 * @param context
	 * @param upgradeUrl
	 */
	public void showUpgradeDialog(Context context, String upgradeUrl) {
		// The dialog uses the caller's context, not the stored application context, and is shown
		// only for a non-empty string that PhoneUtil accepts as a URL or a URI.
		if(!TextUtils.isEmpty(upgradeUrl) && (PhoneUtil.isValidUrl(upgradeUrl) || PhoneUtil.isValidUri(upgradeUrl))) {
			new UpgradeRemindDialog(context, upgradeUrl).show();
		}
	}

	/**
	 * 停止当前所有认证活动界面
	 */
	public void finishAllMiguActivitys() {
		ActivityStack.getInstance().finishAll();
	}
	
	/**
	 * 通知当前认证procedure结果
	 */
	public void notifyLoginResult(JSONObject result) {
		// Forwards the result to whichever activity MiguUI tracks as current; this does not go
		// through finishRequest or the TokenListener.
		MiguUI.getInstance().notifyCurrentActivity(result);
	}
	
	public void finishTopMiguActivity() {
		ActivityStack.getInstance().finishTop();
	}
	/***************************** 以上为 open method *****************************/

	/***************************** 以下为 callback *****************************/
	private IPCCallback resultCallback = new IPCCallback.IPCCallbackStub() {
		// Runs when the service replies. Only resultCode 102000 counts as success and sets
		// loggedIn; the reply's commandid then picks the formatter. For example commandid 5 gives
		// a token result and stores passid, while commandid 12 reaches the default case.
		@Override
		public final void onResult(Bundle result) throws RemoteException {
			JSONObject resultJson = null;
			int resultCode = result.getInt("resultCode");
			if (102000 == resultCode) {
				loggedIn = true;
				
				int commandid = result.getInt("commandid");
				switch(commandid) {
				case 3:
				case 4:
				case 5:
				case 6:
				case 16:
				case 22:
					resultJson = AuthResult.tokenResult(result);
					passId = result.getString("passid");
					break;
				case 7:
				case 8:
					resultJson = AuthResult.accountResult(result);
					break;
				case 17:
					resultJson = AuthResult.userInfoResult(result);
					break;
				case 23:
					resultJson = AuthResult.visitorResult(result);
					break;
				case 21:
					resultJson = AuthResult.avatarResult(result);
					break;
				default:
					resultJson = AuthResult.fromCodeWithMessage(resultCode, null);
					break;
				}
			} else {
				// Any non-success code is passed through with the service's own message text.
				resultJson = AuthResult.fromCodeWithMessage(resultCode, result.getString("resultString"));
			}
			resultJson.toString();
			finishRequest(resultJson);
		}
	};

	/**
	 * Single completion point for every request: replies, local validation errors, bind failures
	 * and disconnects all end here.
	 */
	private void finishRequest(JSONObject resultJson) {
		// 不论结果如何，都关闭service
		synchronized(this){
        // bound becomes true in onServiceConnected, just before handleRequest is sent. Only then
        // is the connection unbound and dropped.
        if (serviceConnection != null && bound) {
            bound = false;
            try {
                  context.getApplicationContext().unbindService(serviceConnection);
			} catch (Exception e) {
				ErrorLogger.log(e.getLocalizedMessage(), e);
			}
            serviceConnection = null;
        } 
        // Clearing service makes the next bindAndSend bind again rather than reuse this
        // connection.
        service = null;
        requesting = false;
        if(tokenListener != null) {
        	// The listener is called while this instance's monitor is held, so it must not wait on
        	// work that needs the same lock.
        	tokenListener.onGetTokenComplete(resultJson);
		}
		}
	}
	/** ****************************** 以上为 callback (IPC) ******************************** */

	/*************************************** 以下为私有方法 ********************************************/
	private void bindAndSend(final Bundle bundle, final IPCCallback callback) {
		// Added to every bundle, including those built without prepareBundle.
		bundle.putString("sdkVersion", "UnionSDK-20AndriodV2.2.2");
		// With a live service the request goes straight to handleRequest using the given callback;
		// otherwise a new connection is made and the request waits for onServiceConnected.
		if(service != null) {
			try {
				service.handleRequest(bundle, callback);
			} catch (RemoteException e) {
				ErrorLogger.log(e.getLocalizedMessage(), e);
			}
		} else {
			serviceConnection = new ServiceConnection() {
				@Override
				public final void onServiceConnected(ComponentName name, IBinder binder) {
					// The binder is turned into the ISsoService interface; if that yields null,
					// nothing is sent and no result is reported.
					service = ISsoService.ISsoServiceStub.asInterface(binder);
					if(service != null) {
						try {
							synchronized (AuthnHelper.this) {
								// bound is set before handleRequest so a reply arriving right away
								// is already seen as bound when finishRequest unbinds.
								bound = true;
							}
							// Always replies through resultCallback, whatever callback bindAndSend
							// was given.
							service.handleRequest(bundle, resultCallback);
						} catch (RemoteException e) {
							ErrorLogger.log(e.getLocalizedMessage(), e);
						}
					}
				}

				@Override
				public final void onServiceDisconnected(ComponentName name) {
					// A dropped connection ends the pending request with code 102001.
					finishRequest(AuthResult.fromCode(102001));
					bound = false;
				}
				
			};
			
			/*
			 * RPC调用一律绑定到本APP的名为"com.cmcc.migusso.service.SsoService"的service
			 */
			String packagename = context.getPackageName();
			Intent intent = new Intent();
			// Explicit component in the app's own package, so only that app's service can receive
			// the request.
			intent.setClassName(packagename, "com.cmcc.migusso.service.SsoService");

			new StringBuilder().append(packagename).append("/com.cmcc.migusso.service.SsoService");

			try {
				// 使用ApplicationContext绑定服务，失败时重试一次
				if (!context.getApplicationContext().bindService(intent,serviceConnection,
						Context.BIND_AUTO_CREATE)) {
					Log.w("CMCC_AUTH_PAY_SDK", "bind to self com.cmcc.migusso.service packagename "
							+ packagename + " failed.");
					
					// Second attempt; only when both attempts return false is code 102001 reported
					// through finishRequest.
					if(!context.getApplicationContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)){
						Log.w("CMCC_AUTH_PAY_SDK", "bind self app com.cmcc.migusso.service packagename "
								+ packagename + " failed. again");
						finishRequest(AuthResult.fromCode(102001));
					}
				}
			} catch (SecurityException e) {
				// A SecurityException is only logged; no result is sent to the listener.
				Log.w("CMCC_AUTH_PAY_SDK", "bind to self com.cmcc.migusso.service packagename "
						+ packagename + " throw SecurityException.");
				ErrorLogger.log(e.getLocalizedMessage(), e);
			}
		}
	}

	/**
	 * Wraps the real operation: commandid is always 2 and the operation goes in nextcommandid,
	 * e.g. getAccountList sends commandid 2 with nextcommandid 7. It also records appId for
	 * cleanSSO and changeAccount and copies the credentials into MiguUI.
	 */
	private void prepareBundle(Bundle bundle, String appId, String appKey, int nextCommandid) {
		this.appId = appId;
		bundle.putInt("commandid", 2);
		bundle.putInt("nextcommandid", nextCommandid);
		bundle.putString("appkey", appKey);
		bundle.putString("packagename", context.getPackageName());
		new StringBuilder("procCheckApp, the app packagename is ").append(context.getPackageName());
		bundle.putString("appid", this.appId);
		MiguUI.getInstance().setAppid(appId);
		MiguUI.getInstance().setAppkey(appKey);
	}
}
