/*
 * Shows and edits the signed-in user's profile: avatar, nickname, place, birthday, gender,
 * constellation, signature, phone, and which QQ, WeChat and Weibo accounts are bound. onCreate
 * loads the province list from an asset and seeds the binding state from the account manager and
 * the "userInfo" preferences. onResume repaints the fields from the stored user, and onPause
 * writes the binding state back. The avatar, birthday and place edits each send a JSON body plus
 * RSA private-key cipher text to the profile API; on a SUCCESS code they mirror the change to the
 * user-center service, update the cached user through login(), and refresh the row. The avatar
 * runs camera or gallery, then crop, compress, hex-encode and upload; binding results arrive
 * through the two onEvent methods.
 */
package com.cmcc.migutvtwo.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.api.LiveUserApi;
import com.cmcc.migutvtwo.application.MiGuApplication;
import com.cmcc.migutvtwo.auth.UserAccountManager;
import com.cmcc.migutvtwo.bean.City;
import com.cmcc.migutvtwo.bean.County;
import com.cmcc.migutvtwo.bean.LiveUser;
import com.cmcc.migutvtwo.bean.LoginByother;
import com.cmcc.migutvtwo.bean.Province;
import com.cmcc.migutvtwo.bean.ReliveUser;
import com.cmcc.migutvtwo.bean.ReliveUser_info;
import com.cmcc.migutvtwo.bean.User;
import com.cmcc.migutvtwo.bean.UserCenture;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.login.LoginCallback;
import com.cmcc.migutvtwo.login.ThirdPartyLogin;
import com.cmcc.migutvtwo.ui.base.BaseActivity;
import com.cmcc.migutvtwo.ui.pickerview.TimePickerView;
import com.cmcc.migutvtwo.ui.pickerview.view.MyTextView;
import com.cmcc.migutvtwo.ui.widget.SettingUserInfo;
import com.cmcc.migutvtwo.ui.widget.BottomPopup;
import com.cmcc.migutvtwo.util.CryptoUtil;
import com.cmcc.migutvtwo.util.AppUtil;
import com.cmcc.migutvtwo.util.NetworkUtils;
import com.cmcc.migutvtwo.util.RsaEncryptor;
import com.cmcc.migutvtwo.util.ApiClient;
import com.cmcc.migutvtwo.util.PreferenceStore;
import com.cmcc.migutvtwo.util.ImageUtils;
import com.cmcc.migutvtwo.util.FileUtil;
import com.cmcc.migutvtwo.util.LogUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;
import org.json.JSONArray;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * 个人中心资料页面
 */
public class UserProfileActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.toolbar_title)
    TextView toolbar_title;


    @Bind(R.id.sdv_user_profile_avatar)
    SimpleDraweeView mUserAvatar;

    @Bind(R.id.tv_user_profile_nickname)
    TextView mUserNickName;

    @Bind(R.id.tv_user_profile_place)
    MyTextView mUserPlace;

    @Bind(R.id.rl_profile_cpwd)
    RelativeLayout mRelaChangepwd;

    @Bind(R.id.tv_user_profile_phone)
    TextView mUserPhone;

    @Bind(R.id.add_qq)
    TextView add_qq;
    @Bind(R.id.add_wx)
    TextView add_wx;
    @Bind(R.id.add_wb)
    TextView add_wb;
    @Bind(R.id.btn_logout)
    Button btnLogut;

    /**
     * These profile values are copied from the stored user in initViews; qqBind, wechatBind and
     * weiboBind hold bound account ids whose first two characters, qq, wx or wb, identify the
     * platform.
     */
    private String birthday;
    private String selectedBirthday;
    private String gender;
    private String constellation;
    private String signature;
    private String username;
    private String mobile;

    private String qqBind;
    private String weiboBind;
    private String wechatBind;

    /**
     * These are the two-character prefixes cut from the bind ids by refreshBindStatus and onEvent;
     * add_qq and add_wx pass them to the bind-phone screen as its ok tag.
     */
    private String qqPrefix;
    private String weiboPrefix;
    private String wechatPrefix;

    private ProgressDialog progressDialog;

    /**
     * These are looked up with findViewById in initViews, so they are null until that runs, and
     * every use below checks them first.
     */
    private TextView birthdayView;
    private TextView starsView;
    private TextView genderView;
    private MyTextView signatureView;

    private BottomPopup avatarPopup;

    private Button takePhotoButton;
    private Button pickPhotoButton;
    /**
     * Static, so the capture target outlives a recreated activity instance while the camera or
     * crop screen is in front; cropImage and onActivityResult rebuild it from avatarPath when it
     * is null.
     */
    private static File avatarFile;

    /**
     * fromCamera and fromPicture set this before either external screen starts, and processAvatar
     * reads it again after the crop has written its output there.
     */
    private static String avatarPath = "";
    /**
     * This path is relative to external storage; processAvatar deletes the plain files in this
     * folder once the compressed bytes are held in memory.
     */
    private final String imageDir = "/migutv/image/";

    private UserAccountManager authManager;

    private SharedPreferences preferences;

    /**
     * user is refreshed on resume and used by the avatar and place edits; authUser is read once in
     * initViews and supplies the uid for the editor screens.
     */
    private com.cmcc.migutvtwo.bean.User user;
    private com.cmcc.migutvtwo.bean.User authUser;
    private LiveUserApi profileService;

    private ArrayList<Province> provinces = new ArrayList<Province>();
    private TimePickerView datePicker;

    private LiveUserApi userInfoService;

    /**
     * These are the outputs of processAvatar: the decoded bitmap, its JPEG bytes, and their
     * lowercase hex form that uploadAvatar sends.
     */
    String avatarHex;
    byte[] avatarBytes = null;
    Bitmap avatarBitmap;


    /**
     * Formats with the default locale, so 5 March 1990 becomes 1990-03-05; saveBirthday sends this
     * text.
     */
    private String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }


    // 请求码
    private static final int CAPTURE_IMAGE_CAMERA = 1;
    /**
     * Request codes are routed in onActivityResult, where camera or gallery leads to the crop, and
     * the crop result leads to compress and upload.
     */
    private static final int SELECT_IMAGE_GALLERY = 2;
    private static final int PHOTO_REQUEST_CUT = 3;

    /**
     * 裁剪图片，结果写入头像文件
     */
    private void cropImage(Uri uri) {
        // 调用Android中的图片裁剪
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 通过为Intent设置这些参数以达到裁剪的目的。
        intent.putExtra("crop", "true");
        // An aspectX and aspectY of 1 asks the crop screen for a square selection.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        //return-data参数为false用uri format image
        intent.putExtra("return-data", false);
        // Falls back to avatarPath so the crop always has a file target, even when the static file
        // was not set in this process.
        if (avatarFile == null) {
            avatarFile = new File(avatarPath);
        }
        // The crop output goes to avatarFile; because return-data is false, processAvatar reads
        // the image back from avatarPath instead of from the result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(avatarFile));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);

        // The result of this comes back to onActivityResult as PHOTO_REQUEST_CUT.
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }


    /**
     * 压缩头像图片，转成十六进制字符串后上传
     */
    private void processAvatar(final boolean uri, final Uri path) {
        // Shows the dialog before any work starts; each failure branch below hides it again, and
        // on success the upload callback does.
        showProgress();
        // run() is called directly, so compression, decoding and the request setup all happen on
        // the calling thread before this method returns.
        new Runnable() {
            @Override
            public void run() {
                String outputAvatarPath = "";

                try {
                    // With uri set to true the image is compressed from a content Uri; the crop
                    // flow passes false, so the file at avatarPath is compressed instead.
                    if (uri) {
                        outputAvatarPath = ImageUtils.getCompressedImagePath(UserProfileActivity.this, path);
                    } else {
                        outputAvatarPath = ImageUtils.saveCompressedImage(UserProfileActivity.this, avatarPath);
                    }
                } catch (IOException e) {
                    // After an IOException, outputAvatarPath stays empty, which also sends control
                    // into the else branch of the check below.
                    NetworkUtils.showToast(UserProfileActivity.this, R.string.msg_img_error);
                    hideProgress();
                }

                if (!TextUtils.isEmpty(outputAvatarPath)) {
                    // Decoding yields null for a file that is not a readable image; then the
                    // method stops before any upload.
                    avatarBitmap = BitmapFactory.decodeFile(outputAvatarPath);

                    if (avatarBitmap != null) {
                        // Re-encodes as JPEG at quality 80 and hex-encodes the result, so a
                        // 20,000-byte JPEG becomes a 40,000-character string.
                        avatarBytes = compressBitmap(avatarBitmap);
                        avatarHex = bytesToHex(avatarBytes);
                    } else {
                        NetworkUtils.showToast(UserProfileActivity.this, R.string.msg_img_error);
                        hideProgress();
                        return;
                    }
                    // Clears the working image folder once the bytes are in memory; from here on
                    // only avatarHex is used.
                    deleteFilesInDir(Environment.getExternalStorageDirectory().getAbsolutePath() + imageDir);
                    uploadAvatar(avatarHex);
                } else {
                    NetworkUtils.showToast(UserProfileActivity.this, R.string.msg_img_error);
                    hideProgress();
                }
            }
        }.run();

    }

    /**
     * Returns the JPEG bytes at quality 80; the close call is wrapped only because it declares a
     * checked exception.
     */
    private byte[] compressBitmap(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        byte[] result = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns null for null or empty input, otherwise two lowercase hex digits per byte. Masking
     * with 0xFF maps a negative byte into 0–255, so -1 gives ff rather than ffffffff, and the
     * leading zero pads small values, so 10 gives 0a.
     */
    private String bytesToHex(byte[] bytes) {
        String strHex = null;
        StringBuilder sb = new StringBuilder("");
        if (bytes == null || bytes.length <= 0) {
            return null;
        }
        for (int i = 0; i < bytes.length; i++) {
            int v = bytes[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv != null && hv.length() < 2) {
                sb.append(0);
            }
            sb.append(hv);
        }
        strHex = sb.toString();
        return strHex;
    }

    /**
     * Seconds since the epoch, shared by the JSON body and the encrypted string so both carry the
     * same value.
     */
    private void uploadAvatar(final String avatar) {
        long timestamp = System.currentTimeMillis() / 1000;
        LiveUserApi liveUserApi = ApiClient.createCachedServiceWithCache(UrlConfig.apiMiguUrl, LiveUserApi.class, this, false);
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("userId", user.getUid());
        parameters.put("avatar", avatar);
        Log.i("avatar>>", "" + avatar);
        parameters.put("timestamp", timestamp);
        Gson jsonSerializer = new Gson();
        String params = null;
        String cipherText = null;
        TypedByteArray byteArr;
        try {
            // The encrypted text covers only userId and timestamp, not the avatar, and params
            // carries that same JSON in plain form alongside it.
            cipherText = RsaEncryptor.encryptWithPrivateKey(CryptoUtil.encrypt("{\"userId\":\"" + user.getUid() + "\"," + "\"timestamp\":\"" + timestamp + "\"}"));
            params = "{\"userId\":\"" + user.getUid() + "\"," + "\"timestamp\":\"" + timestamp + "\"}";
            byte[] body = jsonSerializer.toJson(parameters).getBytes("UTF-8");
            byteArr = new TypedByteArray("application/json", body);
        } catch (Exception e) {
            e.printStackTrace();
            // If encryption or encoding throws, the body is null and cipherText may still be null,
            // and the request below is sent with those values.
            byteArr = null;
        }

        liveUserApi.uploadHeadIcon(byteArr, cipherText, params, "RSA", new Callback<UserCenture>() {
            // Only a SUCCESS result code counts as an upload, and any other code shows a failure
            // toast; a null result only closes the dialog.
            private void handleResult(UserCenture result, Response response) {

                // A null result only dismisses the progress dialog.
                if (result != null) {
                    if ("SUCCESS".equals(result.getResultCode())) {
                        // Mirrors the new avatar to the user-center service with the other profile
                        // fields as empty strings; that response is not acted on, so its outcome
                        // does not change the toast or the local update.
                        Map<String, Object> extattr = new HashMap<String, Object>();
                        extattr.put("userId", user.getUid());
                        extattr.put("token", user.getUsertoken());
                        extattr.put("avatar", avatar);
                        if (null != preferences) {
                            extattr.put("registTime", preferences.getString("registtime", ""));
                        }
                        extattr.put("gender", "");
                        extattr.put("place", "");
                        extattr.put("birthday", "");
                        extattr.put("constellation", "");
                        extattr.put("signature", "");
                        extattr.put("nickName", "");
                        if (null != preferences) {
                            extattr.put("mobile", preferences.getString("userName", ""));
                        }
                        Gson jsonSerializer = new Gson();
                        TypedByteArray body = null;
                        try {
                            byte[] bodyJson = jsonSerializer.toJson(extattr).getBytes("UTF-8");
                            body = new TypedByteArray("application/json", bodyJson);
                            Log.i("body>>>:", "" + body);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (userInfoService == null)
                            userInfoService = ApiClient.createServiceWithRetry(UrlConfig.userCenterUrl, LiveUserApi.class, 0);
                        userInfoService.saveUserRegister(body, new Callback<LiveUser>() {
                            @Override
                            public void success(LiveUser liveUser, Response response) {
                                if (liveUser != null) {
                                    if ("200".equals(liveUser.getStatus())) {
                                    }

                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {

                            }
                        });
                        NetworkUtils.showToast(UserProfileActivity.this, "上传头像成功!");
                        Bitmap bitmap = null;
                        String mUri = "";
                        try {
                            // Decodes the uploaded hex back into a bitmap and saves it locally so
                            // the avatar can be shown from a file; any decoding or saving failure
                            // leaves mUri empty.
                            byte[] bytes1 = Hex.decodeHex(avatar.toCharArray());
                            bitmap = BitmapFactory.decodeByteArray(bytes1, 0, bytes1.length);
                            mUri = ImageUtils.saveBitmap(UserProfileActivity.this, bitmap);
                        } catch (DecoderException e) {
                            mUri = "";
                            e.printStackTrace();
                        } catch (IOException e) {
                            mUri = "";
                            e.printStackTrace();
                        } catch (NullPointerException e) {
                            mUri = "";
                            e.printStackTrace();
                        } finally {
                            if (bitmap != null) {
                                // The bitmap is recycled once saveBitmap has returned; only the
                                // saved file is used afterwards.
                                bitmap.recycle();
                            }
                        }

                        // Calling login again with the stored credentials and the updated user is
                        // how the cached account picks up the new avatar path.
                        user.setAvatar(mUri);
                        if (null != preferences) {
                            UserAccountManager.getInstance(UserProfileActivity.this).login(preferences.getString("userName", ""), preferences.getString("password", ""), user);
                        }
                        try {
                            // Shows the saved file at once instead of waiting for the next
                            // onResume repaint.
                            if (null != mUserAvatar && mUri != null)
                                mUserAvatar.setImageURI(Uri.fromFile(new File(mUri)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        NetworkUtils.showToast(UserProfileActivity.this, "上传头像失败!");
                    }
                }
                hideProgress();
            }

            @Override
            public void failure(RetrofitError error) {
                hideProgress();
                // The toast separates a missing connection from a failure reported while the
                // network is up.
                if (!NetworkUtils.isNetworkAvailable(UserProfileActivity.this.getBaseContext())) {
                    NetworkUtils.showToast(UserProfileActivity.this.getBaseContext(), "网络不给力，请检查网络设置！");
                } else {
                    NetworkUtils.showToast(UserProfileActivity.this.getBaseContext(), "上传头像失败！");
                }

            }

            @Override
            public void success(UserCenture result, Response response) {
                handleResult(result, response);
            }
        });
    }

    /**
     * Tapping a bound QQ row offers unbinding only while another login route remains, meaning
     * Weibo, WeChat or a phone number; if QQ is the last route, the user is sent to bind a phone
     * instead. An unbound row starts third-party authorization.
     */
    @OnClick(R.id.rl_profile_qq)
    void add_qq() {

        if (!TextUtils.isEmpty(qqBind)) {
            if (!TextUtils.isEmpty(weiboBind) || !TextUtils.isEmpty(wechatBind) || !TextUtils.isEmpty(mobile)) {
                showUnbindDialog(qqBind);
            } else {
                showBindPhoneDialog(qqPrefix);
            }
        } else {
            uploadFile(QQ.NAME, qqBind);
        }
    }

    /**
     * Follows the same rule as add_qq with WeChat as the account in question: unbinding is offered
     * only while QQ, Weibo or a phone number is still present.
     */
    @OnClick(R.id.rl_profile_wx)
    void add_wx() {
        if (!TextUtils.isEmpty(wechatBind)) {
            if (!TextUtils.isEmpty(weiboBind) || !TextUtils.isEmpty(qqBind) || !TextUtils.isEmpty(mobile)) {
                showUnbindDialog(wechatBind);
            } else {
                showBindPhoneDialog(wechatPrefix);
            }
        } else {
            uploadFile(Wechat.NAME, wechatBind);
        }
    }

    /**
     * Opens BindPhoneNumberActivity with bind_tag set to true, the current username, and the
     * prefix of the account that triggered it under bindeng_ok_tag; Cancel does nothing.
     */
    private void showBindPhoneDialog(final String okTag) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("您需要至少绑定一个社交帐号或手机号，否则无法登录星河TV");
        builder.setPositiveButton("去绑定手机", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Intent i = new Intent(UserProfileActivity.this, BindPhoneNumberActivity.class);
                Bundle data = new Bundle();
                data.putBoolean("bind_tag", true);
                data.putString("uname", username);
                data.putString("bindeng_ok_tag", okTag);
                i.putExtras(data);
                startActivity(i);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
        builder.show();
    }

    /**
     * The first two characters select the platform name shown in the message, so the id must have
     * at least two characters or substring throws; only the confirm button calls unbindAccount.
     */
    private void showUnbindDialog(final String accountId) {
        if (accountId != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            String prex = accountId.substring(0, 2);
            String accountName = null;
            if ("qq".equals(prex)) {
                accountName = "QQ";
            } else if ("wx".equals(prex)) {
                accountName = "微信";
            } else if ("wb".equals(prex)) {
                accountName = "微博";
            }
            String unbindTs = "解绑后将无法使用" + accountName + "快捷登录，是否解绑???";
            builder.setTitle("提示");
            builder.setMessage(unbindTs);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    unbindAccount(accountId);
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                }
            });
            builder.show();
        }
    }

    /**
     * This is created when the activity instance is constructed, before onCreate, and is used only
     * for unbinding.
     */
    private LiveUserApi bindService = ApiClient.createService(UrlConfig.baseUrl, LiveUserApi.class);


    private void unbindAccount(String accountId) {
        if (accountId != null) {
            String loginType = accountId.substring(0, 2);
            // Sends the username, a fixed "1" and the full account id; the reply carries the
            // bindings that remain, and those replace the local ones.
            bindService.unwrapThirdparty(username, "1", accountId, new Callback<ReliveUser_info>() {
                private void handleReliveInfo(ReliveUser_info info, Response response) {
                    // A null reply changes nothing. Otherwise each platform the reply leaves empty
                    // is reset to null with its prefix and labelled unbound, while non-empty ids
                    // are stored without touching their labels.
                    if (null != info) {
                        qqBind = info.getQq();
                        weiboBind = info.getMicroblog();
                        wechatBind = info.getWechat();


                        if (TextUtils.isEmpty(qqBind)) {
                            qqBind = null;
                            qqPrefix = null;
                            if (null != add_qq)
                                add_qq.setText("未绑定");
                        }
                        if (TextUtils.isEmpty(wechatBind)) {
                            wechatBind = null;
                            wechatPrefix = null;
                            if (null != add_wx)
                                add_wx.setText("未绑定");
                        }
                        if (TextUtils.isEmpty(weiboBind)) {
                            weiboBind = null;
                            weiboPrefix = null;
                            if (null != add_wb)
                                add_wb.setText("未绑定");
                        }
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    Toast.makeText(UserProfileActivity.this.getBaseContext(), "解绑失败！", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void success(ReliveUser_info info, Response response) {
                    handleReliveInfo(info, response);
                }
            });

        }

    }

    /**
     * 读取省市区数据
     */
    private void loadAddressData() {
        // Reads the whole address.txt asset into one string, parses it as a JSON array and maps
        // each element to a Province for the place picker. Any failure is only printed, which
        // leaves provinces empty or holding the entries added before the error, and the reader is
        // closed in every case.
        BufferedReader bufReader = null;
        try {
            InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open("address.txt"));
            bufReader = new BufferedReader(inputReader);
            String line = "";
            String Result = "";
            while ((line = bufReader.readLine()) != null)
                Result += line;
            JSONArray addressArray = new JSONArray(Result);
            Gson gson = new Gson();
            for (int i = 0; i < addressArray.length(); i++) {
                Province province = gson.fromJson(addressArray.getString(i), Province.class);
                provinces.add(province);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    private void initViews() {

        // Profile edits use this cached client; saveBirthday and selectPlace rebuild it if it is
        // null.
        profileService = ApiClient.createCachedServiceWithCache(UrlConfig.apiMiguUrl, LiveUserApi.class, this, false);

        authManager = UserAccountManager.getInstance(this);


        birthdayView = (TextView) findViewById(R.id.tv_user_profile_birthday);
        signatureView = (MyTextView) findViewById(R.id.tv_user_profile_signature);
        genderView = (TextView) findViewById(R.id.tv_user_profile_gender);
        starsView = (TextView) findViewById(R.id.tv_user_profile_stars);

        // Account-manager values come first; the block below overwrites the bind ids, username and
        // mobile with what onPause saved, but only when the saved uname equals this username, so
        // saved state from another account is ignored.
        authUser = UserAccountManager.getInstance(this).getUser();
        if (authUser != null) {
            qqBind = authUser.getQq();
            wechatBind = authUser.getWechat();
            weiboBind = authUser.getMicroblog();
            username = authUser.getUname();
            mobile = authUser.getMobile();
            birthday = authUser.getBirthday();
            gender = authUser.getGender();
            signature = authUser.getSignature();
            constellation = authUser.getConstellation();
        }
        // This local shadows the preferences field: here it is the private "userInfo" file, not
        // the default preferences that the edit callbacks read.
        SharedPreferences preferences = getSharedPreferences("userInfo", MODE_PRIVATE);
        if (null != preferences) {
            String name = preferences.getString("uname", "");
            if (name != null && name.equals(username)) {
                qqBind = preferences.getString("bindeng_qq", "");
                wechatBind = preferences.getString("bindeng_wx", "");
                weiboBind = preferences.getString("bindeng_wb", "");
                username = preferences.getString("uname", "");
                mobile = preferences.getString("mobile", "");
            }
        }
        // Runs after both sources are merged, so the labels reflect the final bind ids.
        refreshBindStatus();

        setToolbarTitle("我的资料");
        // The toolbar gets a light grey background, and the title gets near-black text.
        if (mToolbar != null)
            mToolbar.setBackgroundColor(Color.rgb(242, 242, 242));
        if (toolbar_title != null)
            toolbar_title.setTextColor(Color.rgb(30, 30, 30));

    }


    private void refreshBindStatus() {
        // Each non-empty id yields a two-character prefix, and the row shows as bound only when
        // that prefix matches its platform, so a QQ id must begin with qq. Empty ids leave the
        // prefix and the label unchanged.
        if (!TextUtils.isEmpty(qqBind)) {
            qqPrefix = qqBind.substring(0, 2);
            if ("qq".equals(qqPrefix) && null != add_qq)
                add_qq.setText("已绑定");
        }
        if (!TextUtils.isEmpty(wechatBind)) {
            wechatPrefix = wechatBind.substring(0, 2);
            if ("wx".equals(wechatPrefix) && null != add_wx)
                add_wx.setText("已绑定");
        }
        if (!TextUtils.isEmpty(weiboBind)) {
            weiboPrefix = weiboBind.substring(0, 2);
            if ("wb".equals(weiboPrefix) && null != add_wb)
                add_wb.setText("已绑定");
        }

    }

    /**
     * Clears the stored account through the manager and closes the screen; an exception from the
     * manager is printed, and the screen still finishes.
     */
    private void logout() {

        if (null != btnLogut)
            btnLogut.setTextColor(getResources().getColor(R.color.center_login_yellow));
        try {
            UserAccountManager.getInstance(this).logout();
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    private void saveBirthday() {
        User currentUser = UserAccountManager.getInstance(this).getUser();
        Map<String, Object> parameters = new HashMap<String, Object>();
        Map<String, Object> data = new HashMap<String, Object>();
        // An empty selection only shows a toast, and nothing is sent.
        if (TextUtils.isEmpty(selectedBirthday)) {
            NetworkUtils.showToast(this, "请输入生日！");
        } else {
            showProgress();
            // Dots become dashes; since formatDate already produces dashes, a value like
            // 1990-03-05 passes through unchanged.
            final String birthdayText = selectedBirthday.replace(".", "-");
            data.put("birthday", birthdayText);
            // The body holds userId, userToken, the birthday inside extInfo, and a seconds
            // timestamp; this full JSON is also what gets encrypted into cipherText.
            parameters.put("userId", currentUser.getUid());
            parameters.put("userToken", currentUser.getUsertoken());
            parameters.put("extInfo", data);
            parameters.put("timestamp", System.currentTimeMillis() / 1000);
            Gson jsonSerializer = new Gson();
            String params = jsonSerializer.toJson(parameters);
            String cipherText = null;
            TypedByteArray avatarForEdit = null;
            try {
                cipherText = RsaEncryptor.encryptWithPrivateKey(CryptoUtil.encrypt(params));
                byte[] body = jsonSerializer.toJson(parameters).getBytes("UTF-8");
                avatarBytes = body;
                avatarForEdit = new TypedByteArray("application/json", avatarBytes);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (profileService == null) {
                profileService = ApiClient.createCachedServiceWithCache(UrlConfig.apiMiguUrl, LiveUserApi.class, this, false);
            }
            profileService.modifyUser(avatarForEdit, cipherText, "RSA", new Callback<UserCenture>() {

                private void handleResult(UserCenture result, Response response) {
                    if (result != null) {
                        // On SUCCESS, the birthday is mirrored to the user-center service with the
                        // other fields empty, stored on the cached user through login(), and then
                        // shown in its row.
                        if ("SUCCESS".equals(result.getResultCode())) {
                            Map<String, Object> extattr = new HashMap<String, Object>();
                            extattr.put("userId", currentUser.getUid());
                            extattr.put("token", currentUser.getUsertoken());
                            extattr.put("avatar", "");
                            if (null != preferences) {
                                extattr.put("registTime", preferences.getString("registtime", ""));
                            }
                            extattr.put("gender", "");
                            extattr.put("place", "");
                            extattr.put("birthday", birthdayText);
                            extattr.put("constellation", "");
                            extattr.put("signature", "");
                            extattr.put("nickName", "");
                            if (null != preferences) {
                                extattr.put("mobile", preferences.getString("userName", ""));
                            }
                            TypedByteArray body = null;
                            Gson jsonSerializer = new Gson();
                            try {
                                byte[] bodyJson = jsonSerializer.toJson(extattr).getBytes("UTF-8");
                                body = new TypedByteArray("application/json", bodyJson);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (userInfoService == null)
                                userInfoService = ApiClient.createServiceWithRetry(UrlConfig.userCenterUrl, LiveUserApi.class, 0);
                            userInfoService.saveUserRegister(body, new Callback<LiveUser>() {
                                @Override
                                public void success(LiveUser liveUser, Response response) {
                                }

                                @Override
                                public void failure(RetrofitError error) {
                                }
                            });
                            // Setting the birthday on currentUser and passing it to login() is
                            // what carries the new birthday into the next refreshUserInfo.
                            currentUser.setBirthday(birthdayText);
                            if (null != authManager && null != preferences) {
                                authManager.login(preferences.getString("userName", ""), preferences.getString("password", ""), currentUser);
                            }
                            Toast.makeText(UserProfileActivity.this.getBaseContext(), "保存数据成功！！", Toast.LENGTH_SHORT).show();
                            // Shows the date as formatDate produced it, with dashes.
                            if (null != birthdayView)
                                birthdayView.setText(selectedBirthday);
                            hideProgress();

                        } else {
                            hideProgress();
                            Toast.makeText(UserProfileActivity.this.getBaseContext(), "保存数据失败！！", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    hideProgress();
                    if (!NetworkUtils.isNetworkAvailable(UserProfileActivity.this.getBaseContext())) {
                        NetworkUtils.showToast(UserProfileActivity.this.getBaseContext(), "网络不给力，请检查网络设置！");
                    } else {
                        NetworkUtils.showToast(UserProfileActivity.this.getBaseContext(), "保存数据失败！");
                    }

                }

                @Override
                public void success(UserCenture result, Response response) {
                    handleResult(result, response);
                }

            });
        }
    }


    private void refreshUserInfo() {
        user = UserAccountManager.getInstance(this).getUser();
        // Without a stored user or uid nothing is repainted, so the fields keep the text the
        // layout gave them.
        if ((user == null) || (TextUtils.isEmpty(user.getUid()))) {
            return;
        }

        // The nickname falls back to the login name when it is empty.
        if (!TextUtils.isEmpty(user.getNickname())) {
            mUserNickName.setText(user.getNickname());
        } else {
            mUserNickName.setText(user.getUname());
        }
        // A value containing avatar is loaded as a local file, and one containing http as a remote
        // Uri; any other non-empty value leaves the image unchanged, and a value containing both
        // is set twice, ending on the parsed Uri.
        if (!TextUtils.isEmpty(user.getAvatar())) {
            if (user.getAvatar().contains("avatar")) {
                Uri uri = Uri.fromFile(new File(user.getAvatar()));
                mUserAvatar.setImageURI(uri);
            }
            if (user.getAvatar().contains("http")) {
                mUserAvatar.setImageURI(Uri.parse(user.getAvatar()));


            }
        }

        if (null != mUserNickName) {
            if (!TextUtils.isEmpty(user.getNickname())) {
                mUserNickName.setText(user.getNickname());
            } else {
                mUserNickName.setText(user.getUname());
            }

        }

        // Each empty value shows placeholder text instead of a blank; the phone row takes its
        // placeholder from a string resource.
        if (null != mUserPhone) {
            if (TextUtils.isEmpty(user.getMobile())) {
                mUserPhone.setText(R.string.profile_phone_default);
            } else {
                mUserPhone.setText(user.getMobile());
            }
        }
        if (null != signatureView) {
            if (TextUtils.isEmpty(user.getSignature())) {
                signatureView.setText("未设置");
            } else {
                signatureView.setText(user.getSignature());
            }
        }
        if (null != birthdayView) {
            if (TextUtils.isEmpty(user.getBirthday())) {
                birthdayView.setText("未设置");
            } else {
                birthdayView.setText(user.getBirthday());
            }

        }
        if (null != genderView) {
            if (TextUtils.isEmpty(user.getGender())) {
                genderView.setText("未设置");
            } else {
                // Gender is stored as text: "1" shows as male, and any other non-empty value shows
                // as female.
                if ("1".equals(user.getGender())) {
                    genderView.setText("男");
                } else {
                    genderView.setText("女");
                }
            }
        }
        if (null != starsView) {
            if (TextUtils.isEmpty(user.getConstellation())) {
                starsView.setText("未设置");
            } else {
                starsView.setText(user.getConstellation());

            }
        }
        if (null != mUserPlace) {
            if (TextUtils.isEmpty(user.getPlace())) {
                mUserPlace.setText("未设置");
            } else {
                mUserPlace.setText(user.getPlace());
            }
        }

    }


    /**
     * 显示修改头像的弹窗
     */
    private void showAvatarPopup() {
        // Builds a new popup on each call, anchored to persion_layout, and routes both buttons to
        // this activity's onClick, which dismisses it and starts the chosen source.
        View avatarPopupView = getLayoutInflater().inflate(R.layout.item_user_center_edit_avatar, null);
        avatarPopup = new BottomPopup(this.findViewById(R.id.persion_layout), this, avatarPopupView);
        takePhotoButton = (Button) avatarPopupView.findViewById(R.id.btn_take_photo);
        pickPhotoButton = (Button) avatarPopupView.findViewById(R.id.btn_pick_photo);
        if (takePhotoButton != null)
            takePhotoButton.setOnClickListener(this);
        if (pickPhotoButton != null)
            pickPhotoButton.setOnClickListener(this);

    }

    /**
     * 启动相机拍照
     */
    private void fromCamera() {
        // Each attempt gets a fresh target path, and an empty path only shows the no-storage
        // toast.
        avatarPath = ImageUtils.getAvatarPath(this);
        LogUtil.logDebug("xyz, mOutputAvatarPath = " + avatarPath);
        if (!TextUtils.isEmpty(avatarPath)) {
            avatarFile = new File(avatarPath);
            // The camera writes its full-size image to avatarFile, and onActivityResult then crops
            // that same file.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(avatarFile));
            startActivityForResult(intent, CAPTURE_IMAGE_CAMERA);

        } else {
            NetworkUtils.showToast(this, R.string.msg_no_sdcard_error);
        }

        LogUtil.logDebug("xyz, fromCamera");
    }

    /**
     * 启动图库
     */
    private void fromPicture() {
        // The gallery returns the picked item's Uri in the result intent; avatarFile and
        // avatarPath are set here because the crop step writes into them. An empty path only logs.
        avatarPath = ImageUtils.getAvatarPath(this);
        if (!TextUtils.isEmpty(avatarPath)) {
            avatarFile = new File(avatarPath);
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setType("image/*");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, avatarPath);
            startActivityForResult(intent, SELECT_IMAGE_GALLERY);
        }


        LogUtil.logDebug("xyz, fromPicture");
    }

    /**
     * Re-reads the stored user into the field without repainting any view.
     */
    private void reloadUser() {
        user = UserAccountManager.getInstance(this).getUser();
    }

    @OnClick(R.id.btn_logout)
    void onLogoutClick() {
        // The server logout is requested first, and local state is cleared only when the server
        // answers LOGOUT_SUCCESS.
        LiveUserApi userapi = ApiClient.createCachedServiceWithCache(UrlConfig.apiMiguUrl, LiveUserApi.class, this, false);
        Map<String, Object> parameters = new HashMap<String, Object>();
        User currentUser = UserAccountManager.getInstance(this).getUser();
        // Only the token and a seconds timestamp are sent, and the same JSON is encrypted into the
        // cipher text.
        parameters.put("userToken", currentUser.getUsertoken());
        parameters.put("timestamp", System.currentTimeMillis() / 1000);
        Gson jsonSerializer = new Gson();
        String params = jsonSerializer.toJson(parameters);
        String cipherText = null;
        TypedByteArray byteArr = null;
        try {
            cipherText = RsaEncryptor.encryptWithPrivateKey(CryptoUtil.encrypt(params));
            byte[] body = jsonSerializer.toJson(parameters).getBytes("UTF-8");
            byteArr = new TypedByteArray("application/json", body);
        } catch (Exception e) {
            e.printStackTrace();
        }
        userapi.logout(byteArr, cipherText, "RSA", new Callback<UserCenture>() {
            private void handleResult(UserCenture centure, Response response) {
                if (null != centure) {
                    if ("LOGOUT_SUCCESS".equals(centure.getResultCode())) {
                        Toast.makeText(UserProfileActivity.this.getBaseContext(), "退出成功!!", Toast.LENGTH_SHORT).show();
                        // The global session fields are cleared before logout() finishes the
                        // activity; the preference resets below still run because finish() does
                        // not return early from this method.
                        MiGuApplication.sessionToken = "";
                        MiGuApplication.userId = "";
                        logout();
                        PreferenceStore store = new PreferenceStore(UserProfileActivity.this);
                        if (null != store) {
                            // Clears the stored phone number and resets the three counters to
                            // zero.
                            store.putString(AppUtil.loginPhoneNumberKey, "");
                            store.putInt("historyNewCount", 0);
                            store.putInt("favouriteNewCount", 0);
                            store.putInt("bookCount", 0);

                        }
                    } else {
                        Toast.makeText(UserProfileActivity.this.getBaseContext(), "退出失败!!", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (!NetworkUtils.isNetworkAvailable(UserProfileActivity.this.getBaseContext())) {
                    NetworkUtils.showToast(UserProfileActivity.this.getBaseContext(), "网络不给力，请检查网络设置！");
                } else {
                    NetworkUtils.showToast(UserProfileActivity.this.getBaseContext(), "退出失败！");
                }
            }

            @Override
            public void success(UserCenture o, Response response) {
                handleResult(o, response);
            }
        });

    }

    @OnClick(R.id.rl_profile_birthday)
    void dateSelect() {
        // Makes a new cyclic, cancellable picker on each call; a selection is saved only while the
        // network is available, and otherwise the user is told and nothing is sent.
        datePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        datePicker.show();
        datePicker.setCyclic(true);
        datePicker.setCancelable(true);
        datePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                if (!NetworkUtils.isNetworkAvailable(UserProfileActivity.this.getBaseContext())) {
                    NetworkUtils.showToast(UserProfileActivity.this.getBaseContext(), "网络不给力，请检查网络设置！");
                } else {
                    selectedBirthday = formatDate(date);
                    saveBirthday();
                }
            }
        });

        datePicker.dismiss();
        datePicker.display();
    }

    /**
     * Creates the dialog once and reuses it; a call while it is showing does nothing, so repeated
     * calls need only one hideProgress.
     */
    public void showProgress() {
        if (null == progressDialog) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("正在提交数据，请稍等！");
        }
        if (null != progressDialog && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    @OnClick({ R.id.rl_profile_signature, R.id.rl_profile_gender, R.id.rl_profile_stars })
    void setUserInfo(View v) {
        // Tags sent to SettingUserInfo are gender 0, signature 1 and constellation 3, and an
        // unexpected id sends -1; the uid comes from authUser, which was read in initViews.
        int tag = -1;
        switch (v.getId()) {
        case R.id.rl_profile_gender:
            tag = 0;
            break;
        case R.id.rl_profile_stars:
            tag = 3;
            break;
        case R.id.rl_profile_signature:
            tag = 1;
            break;
        default:
            break;
        }
        Intent intent = new Intent(this, SettingUserInfo.class);
        intent.putExtra("tag", tag);
        intent.putExtra("uid", authUser.getUid());
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so backing out of the camera, gallery or crop
        // leaves the avatar unchanged.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }

        switch (requestCode) {
        case CAPTURE_IMAGE_CAMERA:
            LogUtil.logDebug("xyz, onActivityResult: fromCamera");
            // The static file may be null after recreation, while avatarPath still names the
            // target the camera wrote to.
            if (avatarFile == null) {
                avatarFile = new File(avatarPath);
            }
            if (avatarFile != null) {
                // The captured file is processed in place first, and the crop then reads it
                // through a file Uri.
                FileUtil.processFile(avatarFile);
                cropImage(Uri.fromFile(avatarFile));
            }
            break;

        case SELECT_IMAGE_GALLERY:
            LogUtil.logDebug("xyz, onActivityResult: fromPicture");
            if (data != null) {
                // The picked item's Uri goes to the crop, which writes its output into avatarFile.
                cropImage(data.getData());
            }
            break;
        case PHOTO_REQUEST_CUT:
            if(data != null)
            {
                LogUtil.logDebug("xyz, onActivityResult: fromCutResult -> writeToSdcard");
                if (data != null && data.getExtras() != null) {
                    Bitmap bitmap = data.getExtras().getParcelable("data");
                    // The compressed image is read from avatarPath, where cropImage asked the crop
                    // screen to write. The returned intent is not needed for that.

                }
            }
            // Runs even when data is null, because the cropped image is read from avatarPath
            // rather than from the intent.
            processAvatar(false, null);
            break;

        }

    }


    /**
     * clean files in a certain path
     *
     * @param path
     */
    private void deleteFilesInDir(String path) {
        // Deletes only the regular files directly inside path; subfolders and their contents stay,
        // a missing path or a non-directory is ignored, and failed deletes are not reported.
        File file = new File(path);
        if (file.exists() && file.isDirectory()) {
            File[] tempList = file.listFiles();

            if (tempList != null && tempList.length > 0) {
                for (int i = 0; i < tempList.length; i++) {
                    if (tempList[i].isFile()) {
                        tempList[i].delete();
                    }
                }
            }

        }
    }

    /**
     * Starts third-party authorization for the named platform with the current username; both
     * callbacks only return true, so nothing here updates the bind state, and
     * onEvent(LoginByother) is where this class records a new binding.
     */
    private void uploadFile(String platform, String uid) {
        ThirdPartyLogin login = new ThirdPartyLogin(username, uid);
        login.setPlatformName(platform);
        login.setLoginCallback(new LoginCallback() {

            @Override
            public boolean onPlatformLogin(String platform, HashMap<String, Object> res) {
                return true;
            }

            @Override
            public boolean onLoginUser(User user) {
                return true;
            }

        });
        login.authorize(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        // The default preferences supply the login credentials and registration time that the edit
        // callbacks read.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        userInfoService = ApiClient.createServiceWithRetry(com.cmcc.migutvtwo.constant.UrlConfig.userCenterUrl, LiveUserApi.class, 0);
        // The province list is loaded once per activity instance and reused by every place
        // selection.
        loadAddressData();
        initViews();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the bind ids, username and mobile to the "userInfo" file so initViews can restore
        // them for the same user. commit writes synchronously, and a null id removes its key, so a
        // later read yields the empty default.
        SharedPreferences preferences = getSharedPreferences("userInfo", MODE_PRIVATE);
        if (null != preferences) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("bindeng_qq", qqBind);
            editor.putString("bindeng_wx", wechatBind);
            editor.putString("bindeng_wb", weiboBind);
            editor.putString("uname", username);
            editor.putString("mobile", mobile);
            editor.commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repaints from the stored user each time the screen returns, which picks up edits made on
        // the nickname, phone and info screens.
        refreshUserInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open date picker and leaves the screen only when no picker is
        // showing.
        if (datePicker != null && datePicker.isShowing()) {
            datePicker.hide();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.rl_profile_phone)
    void onPhoneClick() {
        // With no stored mobile this opens the bind screen, otherwise the phone screen; it reads
        // user, which refreshUserInfo sets on resume.
        startActivity(TextUtils.isEmpty(user.getMobile()) ? new Intent(this, BindPhoneNumberActivity.class) : new Intent(this, PhoneNumberActivity.class));
    }

    @OnClick(R.id.rl_profile_nickname)
    void onNickNameClick() {
        Intent intent = new Intent(this, ChangeNickname.class);
        // Passes the nickname as displayed, which may be the login-name fallback from
        // refreshUserInfo.
        intent.putExtra("nickname", (mUserNickName == null) ? "" : mUserNickName.getText());
        startActivity(intent);
    }

    @OnClick(R.id.rl_profile_avatar)
    void onAvatarClick() {
        showAvatarPopup();
    }

    @OnClick(R.id.rl_profile_place)
    void selectPlace() {
        // The picker opens with the loaded provinces and no preselection; its listener builds the
        // place text and saves it with the same encrypt, send, mirror and update steps as
        // saveBirthday.
        final CityPickerDialog dialog = new com.cmcc.migutvtwo.ui.CityPickerDialog(this, provinces, null, null, null, new CityPickerDialog.CityPickListener() {

            @Override
            public void onCitySelected(Province province, City city, County area) {
                TypedByteArray avatarForEdit = null;
                StringBuilder builder = new StringBuilder();
                if (area != null && area.getAreaName() != null) {
                    area.getAreaName();
                }
                // The saved text is the city name alone, and with no city it becomes the fixed 保密
                // text, so the check below always sees a non-empty string.
                if (city != null) {
                    builder.append(city.getAreaName());
                }

                if (TextUtils.isEmpty(builder.toString())) {
                    builder.append("保密");
                }
                if (!TextUtils.isEmpty(builder.toString())) {
                    showProgress();
                    Map<String, Object> parameters = new HashMap<String, Object>();
                    Gson jsonSerializer = new Gson();
                    Map<String, Object> data = new HashMap<String, Object>();
                    data.put("place", builder.toString());

                    // When user is null, userId and userToken are left out of the body.
                    if (user != null) {
                        parameters.put("userId", user.getUid());
                        parameters.put("userToken", user.getUsertoken());
                    }
                    parameters.put("extInfo", data);

                    parameters.put("timestamp", System.currentTimeMillis() / 1000);
                    String params = jsonSerializer.toJson(parameters);
                    String cipherText = null;
                    try {
                        cipherText = RsaEncryptor.encryptWithPrivateKey(CryptoUtil.encrypt(params));
                        byte[] body = jsonSerializer.toJson(parameters).getBytes("UTF-8");
                        avatarForEdit = new TypedByteArray("application/json", body);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (profileService == null) {
                        profileService = ApiClient.createCachedServiceWithCache(UrlConfig.apiMiguUrl, LiveUserApi.class, UserProfileActivity.this, false);
                    }
                    profileService.modifyUser(avatarForEdit, cipherText, "RSA", new Callback<UserCenture>() {
                        private void handleResult(UserCenture result, Response response) {

                            if (result != null) {
                                if ("SUCCESS".equals(result.getResultCode())) {
                                    Map<String, Object> extattr = new HashMap<String, Object>();
                                    if (user != null) {
                                        extattr.put("userId", user.getUid());
                                        extattr.put("token", user.getUsertoken());
                                    }
                                    extattr.put("avatar", "");
                                    if (null != preferences) {
                                        extattr.put("registTime", preferences.getString("registtime", ""));
                                    }
                                    extattr.put("gender", "");
                                    if (builder != null) {
                                        extattr.put("place", builder.toString());
                                    }
                                    extattr.put("birthday", "");
                                    extattr.put("constellation", "");
                                    extattr.put("signature", "");
                                    extattr.put("nickName", "");
                                    if (null != preferences) {
                                        extattr.put("mobile", preferences.getString("userName", ""));
                                    }
                                    Gson jsonSerializer = new Gson();
                                    TypedByteArray body = null;
                                    try {
                                        byte[] bodyJson = jsonSerializer.toJson(extattr).getBytes("UTF-8");
                                        body = new TypedByteArray("application/json", bodyJson);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (userInfoService == null)
                                        userInfoService = ApiClient.createServiceWithRetry(UrlConfig.userCenterUrl, LiveUserApi.class, 0);
                                    userInfoService.saveUserRegister(body, new Callback<LiveUser>() {
                                        @Override
                                        public void success(LiveUser liveUser, Response response) {
                                            if (liveUser != null) {
                                                if ("200".equals(liveUser.getStatus())) {
                                                }
                                            }
                                        }

                                        @Override
                                        public void failure(RetrofitError error) {
                                        }
                                    });
                                    // The place is stored on the cached user and shown in its row
                                    // only after the server answers SUCCESS.
                                    if (user != null) {
                                        user.setPlace(builder.toString());
                                    }
                                    if (null != authManager) {
                                        authManager.login(preferences.getString("userName", ""), preferences.getString("password", ""), user);
                                    }
                                    Toast.makeText(UserProfileActivity.this.getBaseContext(), "保存数据成功！！", Toast.LENGTH_SHORT).show();
                                    if (null != mUserPlace)
                                        mUserPlace.setText(builder);
                                    hideProgress();
                                } else {
                                    hideProgress();
                                    Toast.makeText(UserProfileActivity.this.getBaseContext(), "保存数据失败！！", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            hideProgress();
                            if (!NetworkUtils.isNetworkAvailable(UserProfileActivity.this)) {
                                NetworkUtils.showToast(UserProfileActivity.this.getBaseContext(), "网络不给力，请检查网络设置！");
                            } else {
                                NetworkUtils.showToast(UserProfileActivity.this.getBaseContext(), "保存数据失败！");
                            }
                        }

                        @Override
                        public void success(UserCenture result, Response response) {
                            handleResult(result, response);
                        }

                    });
                }

            }
        });
        dialog.show();
        dialog.setCancelable(true);
        // Any dismissal, including a cancel, calls confirmSelection on the dialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface arg0) {
                if (null != dialog) {
                    dialog.confirmSelection();
                }
            }
        });
    }

    @OnClick(R.id.rl_profile_cpwd)
    void onChangePwd() {
        startActivity(new Intent(this, AlterPwdActivity.class));
    }

    @Override
    public void onClick(final View view) {
        // Handles the avatar popup buttons and dismisses the popup first for every id, so
        // avatarPopup must already exist; the two gender ids only show progress, and btn_man also
        // reloads the user.
        avatarPopup.dismiss();
        switch (view.getId()) {
        case R.id.btn_take_photo:
            fromCamera();
            break;
        case R.id.btn_pick_photo:
            fromPicture();
            break;
        case R.id.btn_man:
            showProgress();
            reloadUser();
            break;
        case R.id.btn_feman:
            showProgress();
            break;
        default:
            break;
        }

    }



    /**
     * 处理第三方账号绑定结果
     */
    public void onEvent(final LoginByother info) {
        if (null != info) {
            String bindId = info.getErrorCode();
            // A bind succeeds when code is "0" and errorCode carries the new account id; its
            // two-character prefix decides which platform's id, prefix and label are set. Code
            // "221" shows the already-bound toast, and any other code shows a generic failure.
            if (!TextUtils.isEmpty(bindId) && "0".equals(info.getCode())) {

                // The try also catches substring on an id shorter than two characters.
                try {

                    String prex = bindId.substring(0, 2);
                    if ("qq".equals(prex)) {
                        qqBind = bindId;
                        qqPrefix = prex;
                        if (null != add_qq)
                            add_qq.setText("已绑定");
                    } else if ("wx".equals(prex)) {
                        wechatBind = bindId;
                        wechatPrefix = prex;
                        if (null != add_wx)
                            add_wx.setText("已绑定");
                    } else if ("wb".equals(prex)) {
                        weiboBind = bindId;
                        weiboPrefix = prex;
                        if (null != add_wb)
                            add_wb.setText("已绑定");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if ("221".equals(info.getCode())) {
                Toast.makeText(UserProfileActivity.this.getBaseContext(), "此账号已绑定！", Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(UserProfileActivity.this.getBaseContext(), "绑定失败，请重试！！", Toast.LENGTH_SHORT).show();

            }
        }


    }

    /**
     * 处理第三方账号解绑结果
     */
    public void onEvent(final ReliveUser user) {
        if (null != user) {
            String bindId = user.getName();
            // The name carries the unbound account id, and its prefix decides which platform's id
            // and prefix are cleared and which row is relabelled as unbound; a name shorter than
            // two characters throws here.
            if (!TextUtils.isEmpty(bindId)) {
                String prex = bindId.substring(0, 2);
                if ("qq".equals(prex)) {
                    qqBind = null;
                    qqPrefix = null;
                    if (null != add_qq)
                        add_qq.setText("未绑定");
                } else if ("wx".equals(prex)) {
                    wechatBind = null;
                    wechatPrefix = null;
                    if (null != add_wx)
                        add_wx.setText("未绑定");
                } else if ("wb".equals(prex)) {
                    weiboBind = null;
                    weiboPrefix = null;
                    if (null != add_wb)
                        add_wb.setText("未绑定");
                }
            }
        }

    }


}
