/*
 * Builds Retrofit service proxies over OkHttp. Each gets a 10 second connect timeout, a 5 second
 * read timeout, usually a retry interceptor, and a request interceptor that decorates every call.
 * That interceptor mostly calls addRequestParams, which reads device and user values from
 * PreferenceStore, computes and stores any that are empty, then adds headers or query parameters
 * chosen by the exact service interface class. The cached factories also attach the disk cache
 * from getCache and set Cache-Control from current network availability. The other create
 * overloads only forward.
 */
package com.cmcc.migutvtwo.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cn.valrerex.migu.aesutil.AESUtil;

import com.cmcc.migutvtwo.api.AssetService;
import com.cmcc.migutvtwo.api.DanmakuApiService;
import com.cmcc.migutvtwo.api.RedPacketApi;
import com.cmcc.migutvtwo.api.SearchApi;
import com.cmcc.migutvtwo.api.UserBindingApi;
import com.cmcc.migutvtwo.application.MiGuApplication;
import com.cmcc.migutvtwo.b.TokenGsonConverter;
import com.cmcc.migutvtwo.ui.RedpacketDialogActivity;
import com.google.gson.Gson;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.Converter;

/**
 * Factory for Retrofit services. Every method builds a new OkHttpClient, so services made by
 * separate calls share no interceptors or timeout settings. Cached services share one disk cache.
 */
public class ApiClient {
    /**
     * Each call gets up to four attempts (one plus three retries), and JSON goes through
     * TokenGsonConverter. If a setter throws, the trace is printed and the adapter is built with
     * whatever settings were applied before the failure.
     */
    public static <T> T createService(String endpoint, final Class<T> serviceClazz) {
        RestAdapter.LogLevel logLevel = RestAdapter.LogLevel.NONE;
        OkHttpClient httpClient = createHttpClient();
        try {
            httpClient.setConnectTimeout(10 * 1000, TimeUnit.MILLISECONDS);
            httpClient.setReadTimeout(5*1000,TimeUnit.MILLISECONDS);
            addRetryInterceptor(httpClient, 3);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final RestAdapter restAdapter = new RestAdapter.Builder()
                .setLogLevel(logLevel)
                .setEndpoint(endpoint)
                .setRequestInterceptor(new RequestInterceptor() {
                    @Override
                    public void intercept(RequestFacade request) {
                        // Retrofit runs this for every request, so preference values and the step
                        // counter are read when each request is sent, not when the service is
                        // built.
                        addRequestParams(serviceClazz, request);
                    }
                })
                .setClient(new OkClient(httpClient))
                .setConverter(new TokenGsonConverter(new Gson()))
                .build();
        return restAdapter.create(serviceClazz);
    }

    /**
     * A retryCount of 0 or less adds no retry interceptor, so each call is tried once; 2 gives up
     * to three attempts.
     */
    public static <T> T createServiceWithRetry(String endpoint, final Class<T> serviceClazz, int retryCount) {
        RestAdapter.LogLevel logLevel = RestAdapter.LogLevel.NONE;
        OkHttpClient httpClient = createHttpClient();
        try {
            httpClient.setConnectTimeout(10 * 1000, TimeUnit.MILLISECONDS);
            httpClient.setReadTimeout(5*1000,TimeUnit.MILLISECONDS);
            if (retryCount > 0) {
                addRetryInterceptor(httpClient, retryCount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        final RestAdapter restAdapter = new RestAdapter.Builder()
                .setLogLevel(logLevel)
                .setEndpoint(endpoint)
                .setRequestInterceptor(new RequestInterceptor() {
                    @Override
                    public void intercept(RequestFacade request) {
                        addRequestParams(serviceClazz, request);
                    }
                })
                .setClient(new OkClient(httpClient))
                .setConverter(new TokenGsonConverter(new Gson()))
                .build();
        return restAdapter.create(serviceClazz);
    }

    /** Same as createService. */
    public static <T> T create(String endpoint, Class<T> serviceClazz) {
        return createService(endpoint, serviceClazz);
    }

    /** Same as createCachedService. */
    public static <T> T create(String endpoint, Class<T> serviceClazz, Context context) {
        return createCachedService(endpoint, serviceClazz, context);
    }

    public static <T> T createApi(String endpoint, Class<T> serviceClazz) {
        return createService(endpoint, serviceClazz);
    }

    public static <T> T createApi(String endpoint, Class<T> serviceClazz, Context context) {
        return createCachedService(endpoint, serviceClazz, context);
    }

    public static <T> T createService(String endpoint, Class<T> serviceClazz, Context context) {
        return createCachedService(endpoint, serviceClazz, context);
    }

    /**
     * When isNeedCache is false, the disk cache and Cache-Control header are kept but
     * addRequestParams is skipped.
     */
    public static <T> T createService(String endpoint, Class<T> serviceClazz, Context context, boolean isNeedCache) {
        return createCachedServiceWithCache(endpoint, serviceClazz, context, isNeedCache);
    }

    static {
        // Runs when the class is initialized, so it always completes before addRequestParams can
        // reach its AESUtil call.
        System.loadLibrary("aes");
    }



    private static Cache sCache;

    /**
     * Synchronized so the check and the replacement happen as one step across threads. A 10 * 1024
     * * 1024 = 10,485,760 byte cache is created on first use, or when the context reports a
     * different cache directory.
     */
    private static synchronized Cache getCache(Context context) throws IOException {
        if (sCache == null || !sCache.getDirectory().equals(context.getCacheDir())) {
            sCache = new Cache(context.getCacheDir(), 10 * 1024 * 1024);
        }
        return sCache;
    }

    /**
     * Each call returns a new client because callers change its timeouts, cache and interceptor
     * list in place.
     */
    public static OkHttpClient createHttpClient() {
        // Uses the platform's default certificate and hostname verification.
        return new OkHttpClient();
    }

    private static void addRetryInterceptor(OkHttpClient httpClient, final int retryCount) {
        // Add an interceptor to OkHttpClient
        httpClient.interceptors().add(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();

                // try the request
                Response response = chain.proceed(request);
                int tryCount = 0;
                // Because && binds tighter than ||, a non-null response is retried only while it
                // is unsuccessful and tryCount < retryCount. For example, with retryCount 3 and a
                // server that always answers 500, the request is sent four times and the fourth
                // 500 is returned. An IOException from proceed is not caught here, so it ends the
                // loop at once.
                while (response == null || !response.isSuccessful() && tryCount < retryCount) {
                    LogUtil.logDebug("Intercept --> Request is not successful: Retry - " + tryCount);
                    if (response != null) {
                        // The discarded body is closed before the next attempt so its connection
                        // can be released.
                        response.body().close();
                    }
                    // retry the request
                    response = chain.proceed(request);
                    tryCount++;
                }
                return response;
            }
        });
    }

    // Adds device and user headers, plus common query parameters depending on the service interface.
    private static void addRequestParams(Class serviceClazz, RequestInterceptor.RequestFacade request) {
        // Each value is read from PreferenceStore first. Any value found empty is recomputed and
        // written back, so later requests reuse it.
        MiGuApplication application = MiGuApplication.getInstance2();
        String imei = "";
        String deviceId = "";
        String ip = "";
        String channel = "";
        String uuid = "";
        String loginTime = "";
        String token = "";
        String userId = "";
        DeviceIdUtils uuidProvider;
        PreferenceStore preferenceStore = new PreferenceStore(application);
        if (preferenceStore != null) {
            imei = preferenceStore.getString("migutv_imei");
            deviceId = preferenceStore.getString("migutv_device_id");
            ip = preferenceStore.getString("migutv_ip");
            channel = preferenceStore.getString("migutv_channel");
            uuid = preferenceStore.getString("migutv_uuid");
            loginTime = preferenceStore.getString("x-migutv-logintime");
            token = preferenceStore.getString("x-migutv-token");
            userId = ScreenUtil.getUserId(application);
        }

        // deviceId is the AESUtil encryption of a fresh getDeviceId2 result, not of the stored
        // imei. It is recomputed whenever either value was empty and imei is now non-empty. If
        // getDeviceId2 returns an empty string, both values stay empty and the lookup repeats on
        // the next request.
        if (TextUtils.isEmpty(imei) || TextUtils.isEmpty(deviceId)) {
            if (TextUtils.isEmpty(imei)) {
                imei = ScreenUtil.getDeviceId2(application);
                preferenceStore.putString("migutv_imei", imei);
            }
            if (!TextUtils.isEmpty(imei)) {
                deviceId = new AESUtil().encrypt(ScreenUtil.getDeviceId2(application));
                preferenceStore.putString("migutv_device_id", deviceId);
            }
        }

        // Once stored, the address is never refreshed, so later requests keep sending the first
        // address seen.
        if (TextUtils.isEmpty(ip)) {
            ip = ScreenUtil.getLocalIpAddress();
            preferenceStore.putString("migutv_ip", ScreenUtil.getLocalIpAddress());
        }

        if (TextUtils.isEmpty(channel)) {
            channel = ChannelUtil.getCdmpChannelFromApk(application);
            preferenceStore.putString("migutv_channel", channel);
        }

        // A null uuid is stored as an empty string, so the next request asks DeviceIdUtils again.
        if (TextUtils.isEmpty(uuid)) {
            uuidProvider = new DeviceIdUtils(application);
            if (uuidProvider.getUuid() == null) {
                uuid = "";
            } else {
                uuid = uuidProvider.getUuid().toString();
            }
            preferenceStore.putString("migutv_uuid", uuid);
        }

        // These three headers go on every request regardless of the service class. An empty uuid
        // still yields "A_".
        request.addHeader("x-migutv-cid", "A_" + uuid);
        request.addHeader("x-migutv-logintime", loginTime);
        request.addHeader("x-migutv-token", token);
        // The == checks compare Class objects, so only these exact interfaces match; any other
        // interface takes the last branch.
        if (serviceClazz == UserBindingApi.class) {
            request.addHeader("version", "");
        } else if (serviceClazz == RedPacketApi.class) {
            request.addHeader("userId", userId);
            request.addHeader("sourceIP", ip);
            // The cookie comes from the static sessionToken and is left out while that token is
            // null.
            if(RedpacketDialogActivity.sessionToken != null){
                request.addHeader("cookie", RedpacketDialogActivity.sessionToken);
            }
        } else if(serviceClazz == SearchApi.class){
            if(RedpacketDialogActivity.sessionToken != null){
                request.addHeader("cookie", RedpacketDialogActivity.sessionToken);
            }
        }else if(serviceClazz == AssetService.class){
            if(RedpacketDialogActivity.sessionToken != null){
                // For AssetService, the version header is added only when sessionToken is
                // non-null.
                request.addHeader("version", "v1.3.*");
            }
        }else {
            // Empty deviceid, imei, cip, userId, phone, channel and appVersion values are left
            // out. mobileType, lastAcquiredPhone, clientId, netType, plat and step are always
            // added.
            if (!TextUtils.isEmpty(deviceId)) {
                request.addQueryParam("deviceid", deviceId);
            }
            if (!TextUtils.isEmpty(imei)) {
                request.addQueryParam("imei", imei);
            }
            if (!TextUtils.isEmpty(ip)) {
                request.addQueryParam("cip", ip);
            }
            if (!TextUtils.isEmpty(userId)) {
                request.addQueryParam("userId", userId);
            }

            request.addQueryParam("mobileType", Build.MODEL);
            String phone = ScreenUtil.getLoginPhoneNumber(application);
            if (!TextUtils.isEmpty(phone)) {
                request.addQueryParam("phone", phone);
            }
            request.addQueryParam("lastAcquiredPhone", ScreenUtil.getPhoneNumber(application));
            request.addQueryParam("clientId", ScreenUtil.getClientId(application));
            request.addQueryParam("netType", NetworkUtils.getNetType(application));
            if (!TextUtils.isEmpty(channel)) {
                request.addQueryParam("channel", channel);
            }

            String appVersion = DeviceIdUtils.getAppVersion(application);
            if (!TextUtils.isEmpty(appVersion)) {
                request.addQueryParam("appVersion", appVersion);
            }
            if (serviceClazz == DanmakuApiService.class) {
                request.addHeader("version", "3.0");
            }
            request.addQueryParam("plat", "a");
            String step;
            // Increment and read share the ApiClient.class lock, so concurrent requests built here
            // get distinct values. For example, with launchCount at 4, this request sends step=5.
            synchronized (ApiClient.class) {
                MiGuApplication.launchCount += 1;
                step = String.valueOf(MiGuApplication.launchCount);
            }
            request.addQueryParam("step", step);
        }

    }
    /**
     * 创建基于内容缓存的网络请求
     * @param endpoint 接口地址
     * @param serviceClazz 请求类
     * @param context Activity context
     * @param <T>
     * @return
     */
    public static <T> T createCachedService(String endpoint, final Class<T> serviceClazz, final Context context) {
        return createCachedServiceWithCache(endpoint,serviceClazz,context,true);
    }

    /**
     * Always uses 3 retries and the shared disk cache, and adds four fixed headers to every call.
     * isNeedCache only decides whether addRequestParams runs.
     */
    public static <T> T createCachedServiceWithCache(String endpoint, final Class<T> serviceClazz, final Context context, final boolean isNeedCache) {
        RestAdapter.LogLevel logLevel = RestAdapter.LogLevel.NONE;
        OkHttpClient client = createHttpClient();
        // maxAge is 600 seconds (10 minutes); maxStale is 60*60*24*28 = 2,419,200 seconds (28
        // days).
        final int maxAge = 10*60;
        final int maxStale = 60 * 60 * 24 * 28; // toleratevarious caches of stale responses.

        try {
            // If getCache throws, the catch skips the lines after it, so this client keeps
            // OkHttp's default timeouts and has no retry interceptor.
            client.setCache(getCache(context));
            client.setConnectTimeout(10*1000,TimeUnit.MILLISECONDS);
            client.setReadTimeout(5*1000,TimeUnit.MILLISECONDS);
            addRetryInterceptor(client, 3);
        } catch (Exception e) {
            com.orhanobut.logger.Logger.e(e,"cache error");
        }
        final RestAdapter restAdapter = new RestAdapter.Builder()
                .setLogLevel(logLevel)
                .setEndpoint(endpoint)
                .setClient(new OkClient(client))
                .setConverter(new TokenGsonConverter(new Gson()))
                .setRequestInterceptor(new RequestInterceptor() {
                    @Override
                    public void intercept(RequestFacade request) {
                        if (isNeedCache) {
                            addRequestParams(serviceClazz, request);
                        }
                        request.addHeader("userId", ScreenUtil.getUserId(context));

                        request.addHeader("userToken",ScreenUtil.getUserToken(context));
                        request.addHeader("sourceId", "203007");
                        request.addHeader("appType", "3");

                        // 根据设备的网络情况来决定请求来自缓存或者重新向服务器请求资源
                        if (NetworkUtils.isNetworkAvailable(context)) {
                            request.addHeader("Cache-Control", "public, max-age=" + maxAge);
                        } else {
                            request.addHeader("Cache-Control", "public, only-if-cached, max-stale=" + maxStale);
                        }
                    }
                })
                .build();
        return restAdapter.create(serviceClazz);
    }
    /****
     * 
     * @param endpoint 接口地址
     * @param serviceClazz 请求类
     * @param converter 自定义解析类
     * @param <T>
     * @return
     */
    public static <T> T createServiceWithConverter(String endpoint, final Class<T> serviceClazz, Converter converter) {
        // The client setup matches createService; only the converter differs, supplied by the
        // caller instead of TokenGsonConverter.
        RestAdapter.LogLevel logLevel = RestAdapter.LogLevel.NONE;
        OkHttpClient httpClient = createHttpClient();
        try {
            httpClient.setConnectTimeout(10 * 1000, TimeUnit.MILLISECONDS);
            httpClient.setReadTimeout(5*1000,TimeUnit.MILLISECONDS);
            addRetryInterceptor(httpClient, 3);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final RestAdapter restAdapter = new RestAdapter.Builder()
                .setLogLevel(logLevel)
                .setEndpoint(endpoint)
                .setRequestInterceptor(new RequestInterceptor() {
                    @Override
                    public void intercept(RequestFacade request) {
                        addRequestParams(serviceClazz, request);
                    }
                })
                .setClient(new OkClient(httpClient))
                .setConverter(converter)
                .build();
        return restAdapter.create(serviceClazz);
    }
}
