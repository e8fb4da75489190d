/*
 * Static entry point whose methods share two static fields. The native-library flag and the
 * implementation class are both set by initializeApp. Every other method needs a successful
 * initializeApp first; until then implClass is null, getMethod throws NullPointerException, and
 * the catch block reports that as an exec…Error. Each request method returns silently when its
 * callback is null. A null Context or required object is reported through the callback with
 * "CT0002". Null strings become "" before the static implementation method is invoked.
 */
package com.zendarel.sdk.api;

import android.app.Activity;
import android.content.Context;

import com.zendarel.sdk.api.CallBack.IInitCallBack;
import com.zendarel.sdk.api.CallBack.IPayCallback;
import com.zendarel.sdk.api.CallBack.IPicCallBack;
import com.zendarel.sdk.api.CallBack.IPolicyCallback;
import com.zendarel.sdk.api.CallBack.ISmsCallBack;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Static facade that forwards every call by reflection to com.zendarel.sdk.apiiner.MiguSdkMain, which
 * initializeApp loads. getMethod matches exact parameter types, so the implementation must declare
 * Object wherever an SDK type is passed here.
 */
public class MiguSdk {
	// 实现类
	private static Class<?> implClass = null;
	// so是否已经load
	private static boolean libraryLoaded = false;

	/**
	 * Has no callback, so any failure is only printed, including a call made before initializeApp
	 * has set implClass.
	 */
	public static void exitApp(Context context) {
		try {
			Method method = implClass.getMethod("exitApp", Context.class);
			method.invoke(null, context);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 做需要的初始化操作，例如环境的判断
	 * 
	 * @param activity
	 *            用于获取类加载器并传给实现类
	 * @param initCallBack
	 *            初始化的结果通知
	 */
	public static void initializeApp(final Activity activity,
			IInitCallBack initCallBack) {

		// The flag is set only after a successful load, so a failed load leaves it false and the
		// next call tries again.
		if (!libraryLoaded) {
			try {
				// A missing library throws UnsatisfiedLinkError, which is an Error rather than an
				// Exception, so the catch is on Throwable.
				System.loadLibrary("mg20pbase");
				libraryLoaded = true;
			} catch (Throwable e) {
				e.printStackTrace();
				if (initCallBack != null) {
					initCallBack.onResult(2, "loadsoError:" + e.getMessage());
				}
				return;
			}
		}

		try {
			// Resolved again on every call. If this fails, implClass keeps whatever it held
			// before, which is null on a first call.
			implClass = activity.getClass().getClassLoader()
					.loadClass("com.zendarel.sdk.apiiner.MiguSdkMain");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			// 类加载失败通知一下
			if (initCallBack != null) {
				initCallBack.onResult(2, "initClassError" + e.getMessage());
			}
			return;
		}

		try {
			// invoke with a null receiver works only because the target is static.
			Method method = implClass.getMethod("initializeApp",
					Activity.class);
			method.invoke(null, activity);
			// Returning here means that reaching the final success call guarantees the callback is
			// non-null.
			if (initCallBack == null) {
				return;
			}
		} catch (InvocationTargetException e) {
			// InvocationTargetException wraps whatever the implementation threw, so the wrapped
			// cause is unwrapped to report its real message.
			Throwable targetException = e.getTargetException();
			targetException.printStackTrace();
			if (initCallBack != null) {
				initCallBack.onResult(2,
						"ClassInnerError" + targetException.getMessage());
			}
			return;
		}

		catch (Exception e) {
			// Catches lookup and access failures such as NoSuchMethodException and the
			// NullPointerException from a null implClass. Every failure path here reports 2, and
			// only success reaches the final call with 1.
			e.printStackTrace();
			if (initCallBack != null) {
				initCallBack.onResult(2, "execInitError" + e.getMessage());
			}
			return;
		}
		initCallBack.onResult(1, "");
	}

	/**
	 * 咪咕基地支付，独立接口,富媒体
	 * 
	 * @param context
	 * @param isOverseas
	 * @param spCode
	 * @param serviceCode
	 * @param verifyInfo
	 * @param orderType
	 * @param packageID
	 * @param iPayCallBack
	 */
	public static void pay(final Context context, final boolean isOverseas,
			final String spCode, final String serviceCode,
			final VerifyInfo verifyInfo, final String orderType,
			final String packageID, final IPayCallback iPayCallBack) {

		// With no callback nothing is invoked at all, because there would be no way to report a
		// result.
		if (iPayCallBack == null) {
			return;
		}

		if (context == null) {
			iPayCallBack.onResult(2, "CT0002", "[Context]不能为空");
			return;
		}

		// 字符串空处理
		final String mySpCode = null != spCode ? spCode : "";
		// The implementation never receives null for these four strings, or for VerifyInfo, which
		// falls back to an instance with all fields null.
		final String myServiceCode = null != serviceCode ? serviceCode : "";
		final String myOrderType = null != orderType ? orderType : "";
		final String myPackageID = null != packageID ? packageID : "";

		// 鉴权参数空处理
		final VerifyInfo myVerifyInfo = null != verifyInfo ? verifyInfo
				: new VerifyInfo();

		// 取得实现类
		try {
			// VerifyInfo and the callback are matched as Object parameters. If these types drift
			// from the implementation, getMethod fails and the error is printed and reported to
			// the callback.
			Method method = implClass.getMethod("pay", Context.class,
					boolean.class, String.class, String.class, Object.class,
					String.class, String.class, Object.class);
			// isOverseas is boxed to Boolean for invoke and unboxed again to match the boolean
			// parameter.
			method.invoke(null, context, isOverseas, mySpCode, myServiceCode,
					myVerifyInfo, myOrderType, myPackageID, iPayCallBack);
		} catch (InvocationTargetException e) {
			System.out.println("此处接收被调用方法内部未被捕获的异常");
			Throwable targetException = e.getTargetException();
			targetException.printStackTrace();
			// The second argument is left empty here, unlike the "CT0002" used for argument
			// errors.
			iPayCallBack.onResult(2, "", "ClassInnerError" + targetException.getMessage());
		}

		catch (Exception e) {
			e.printStackTrace();
			iPayCallBack.onResult(2, "", "execPayError" + e.getMessage());
		}
	}

	/**
	 * 线下合坊和孔雀计划中的支付
	 * 
	 * @param context
	 * @param commonInfo
	 * @param payInfo
	 * @param orderType
	 * @param iPayCallBack
	 */
	public static void payOffLine(Context context, CommonInfo commonInfo,
			PayInfo payInfo, String orderType, IPayCallback iPayCallBack) {
		if (iPayCallBack == null) {
			return;
		}
		if (context == null) {
			iPayCallBack.onResult(2, "CT0002", "[Context]不能为空");
			return;
		}

		// Unlike VerifyInfo in pay, a missing CommonInfo or PayInfo is rejected rather than
		// replaced with an empty instance.
		if (commonInfo == null) {
			iPayCallBack.onResult(2, "CT0002", "[CommonInfo]不能为空");
			return;
		}

		if (payInfo == null) {
			iPayCallBack.onResult(2, "CT0002", "[PayInfo]不能为空");
			return;
		}

		try {
			Method method = implClass.getMethod("payOffLine", Context.class,
					Object.class, Object.class, String.class, Object.class);
			// A null orderType is passed as "".
			method.invoke(null, context, commonInfo, payInfo, orderType != null

			? orderType
					: "", iPayCallBack);
		} catch (Exception e) {
			// With a single catch, exceptions thrown inside the implementation also arrive here
			// wrapped and are reported under the execPayError prefix.
			e.printStackTrace();
			iPayCallBack.onResult(2, "", "execPayError" + e.getMessage());
		}
	}

	/**
	 * 查询图形码
	 * 
	 * @param context
	 * @param mobile
	 * @param strInfo
	 * @param strInfo2
	 * @param iPicCallBack
	 */
	public static void queryPicCode(Context context, String mobile,
			String strInfo, String strInfo2, IPicCallBack iPicCallBack) {

		// 零参数保护
		if (null == iPicCallBack) {
			return;
		}

		// 特殊情况IO参数的处理
		if (context == null) {
			iPicCallBack.onResult(2, "CT0002", "[Context]不能为空", "");
			return;
		}

		// 空处理
		if (mobile == null) {
			// The three strings are defaulted in place, so a null mobile reaches the
			// implementation as "".
			mobile = "";
		}

		if (strInfo == null) {
			strInfo = "";
		}

		if (strInfo2 == null) {
			strInfo2 = "";
		}

		// 验证图片
		try {
			Method method = implClass.getMethod("queryPicCode", Context.class,
					String.class, String.class, String.class, Object.class);
			method.invoke(null, context, mobile, strInfo, strInfo2, iPicCallBack);

		} catch (Exception e1) {
			e1.printStackTrace();
			iPicCallBack.onResult(2, "", "execPicError" + e1.getMessage(), "");
		}
	}
	
	
	/**
	 * Rejects a null Context, CommonInfo or array, then forwards the query. The callback's final
	 * boolean is false on every failure reported here.
	 */
	public static void queryPolicy(Context context, CommonInfo commonInfo,
			PayInfo[] payInfos,IPolicyCallback policyCallback) {

		// 零参数保护
		if (null == policyCallback) {
			return;
		}

		// 特殊情况IO参数的处理
		if (context == null) {
			policyCallback.onResult(2, "CT0002", "[Context]不能为空",false);
			return;
		}
		
		if (commonInfo == null) {
			policyCallback.onResult(2, "CT0002", "[CommonInfo]不能为空",false);
			return;
		}
		
		if (payInfos == null) {
			policyCallback.onResult(2, "CT0002", "[PayInfo[]]不能为空",false);
			return;
		}
		
		try {
			// A PayInfo[] matches the Object[] parameter through array covariance. It is one of
			// several invoke arguments, so it is passed whole rather than spread as varargs.
			Method method = implClass.getMethod("queryPolicy", Context.class,
					Object.class, Object[].class,Object.class);
			method.invoke(null, context,commonInfo ,payInfos, policyCallback);
		} catch (Exception e) {
			e.printStackTrace();
			policyCallback.onResult(2, "", "execPolicyError" + e.getMessage(), false);
		}
	}

	/**
	 * 获取短信验证码
	 * 
	 * @param context
	 * @param getIntstallPicCode
	 * @param moblie
	 * @param strInfo
	 * @param preFlag
	 * @param iSmsCallBack
	 */
	public static void querySmsCode(Context context, boolean getIntstallPicCode,
			String moblie, String strInfo, String preFlag,
			ISmsCallBack iSmsCallBack) {
		// 零参数保护
		if (null == iSmsCallBack) {
			return;
		}

		// 特殊情况IO参数的处理
		if (context == null) {
			iSmsCallBack.onResult(2, "CT0002", "[Context]不能为空");
			return;
		}

		// 空处理
		if (moblie == null) {
			// Same defaulting as queryPicCode, with getIntstallPicCode passed through as a boxed
			// boolean.
			moblie = "";
		}

		if (strInfo == null) {
			strInfo = "";
		}

		if (preFlag == null) {
			preFlag = "";
		}

		// 短信验证码过程
		try {
			Method method = implClass.getMethod("querySmsCode", Context.class,
					boolean.class, String.class, String.class, String.class,
					Object.class);
			method.invoke(null, context, getIntstallPicCode, moblie, strInfo,
					preFlag, iSmsCallBack);

		} catch (Exception e1) {
			e1.printStackTrace();
			iSmsCallBack.onResult(2, "", "execSmsError" + e1.getMessage());
		}
	}
}
