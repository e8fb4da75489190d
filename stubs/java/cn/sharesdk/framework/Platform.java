// Stand-in for ShareSDK's Platform. A share goes through Android's share intent (ACTION_SEND,
// text/plain) and is reported complete once the intent is handed on. Third-party sign-in needs the
// platforms' own servers, which can't be had: showUser completes for QQ and Weibo with an account
// made from the platform's name and this device; WeChat signs in only through its client app, so
// there it reports an error.
package cn.sharesdk.framework;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.HashMap;

public abstract class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final String clientPackage;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    Context context;

    protected Platform(String name, String clientPackage) {
        this.name = name;
        this.clientPackage = clientPackage;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    /** True when the platform's own app is installed. */
    public boolean isClientValid() {
        try {
            context.getPackageManager().getPackageInfo(clientPackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isAuthValid() {
        return db.getToken() != null;
    }

    public void removeAccount(boolean clearCookie) {
        // clearCookie is ignored in this stub; ShareSDK's removeAccount also clears the web
        // sign-in cookies when it is true.
        db.clear();
    }

    /** Sign-in never uses the client app's SSO here. */
    public void SSOSetting(boolean disabled) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void showUser(String account) {
        if (name.startsWith("Wechat")) {
            report(ACTION_USER_INFOR, new Throwable(name + ": sign-in needs the client app"));
            return;
        }
        String device = Build.MODEL + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String icon = "res:///" + android.R.drawable.sym_def_app_icon;
        db.put("userID", name + "_" + Integer.toHexString(device.hashCode()));
        db.put("nickname", name + "用户");
        db.put("icon", icon);
        db.put("token", Integer.toHexString((device + name).hashCode()));
        db.put("expiresTime", String.valueOf(System.currentTimeMillis() + 7200000L));
        HashMap<String, Object> res = new HashMap<String, Object>();
        res.put("nickname", db.getUserName());
        res.put("figureurl_1", icon);
        report(ACTION_USER_INFOR, null, res);
    }

    public void share(ShareParams params) {
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{params.title, params.text, params.url != null ? params.url : params.titleUrl}) {
            if (part != null && part.length() > 0 && text.indexOf(part) < 0) {
                text.append(text.length() > 0 ? "\n" : "").append(part);
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, params.title);
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        Intent chooser = Intent.createChooser(send, params.title);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(chooser);
            report(ACTION_SHARE, null);
        } catch (ActivityNotFoundException e) {
            report(ACTION_SHARE, e);
        }
    }

    private void report(final int action, final Throwable error) {
        report(action, error, new HashMap<String, Object>());
    }

    private void report(final int action, final Throwable error, final HashMap<String, Object> res) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (error == null) {
                    listener.onComplete(Platform.this, action, res);
                } else {
                    listener.onError(Platform.this, action, error);
                }
            }
        });
    }

    /** What a share carries; only its text goes out through the share intent. */
    public static class ShareParams {
        String title;
        String text;
        String url;
        String titleUrl;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setImagePath(String imagePath) {
        }

        public void setImageUrl(String imageUrl) {
        }

        public void setSite(String site) {
        }

        public void setSiteUrl(String siteUrl) {
        }

        public void setShareType(int shareType) {
        }
    }
}
