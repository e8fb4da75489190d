/*
 * Asks an HTTP service whether the host app may use the player, and stops the given player when
 * the service refuses. verify() is the entry point: after an earlier success in this process it
 * only drops the player reference. Otherwise it calls requestAccessRight when a network is up, or
 * registers a connectivity receiver when none is. requestAccessRight POSTs the app label and the
 * SHA-1 of the signing certificate from a new thread. parseResponse stores the result in the
 * static verified flag, unregisters any receiver and posts the status to a main-thread handler,
 * which stops the player on status 1.
 */
package com.ixvevik.player.verify;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixvevik.player.IMGPlayer;
import com.ixvevik.player.MGLogUtil.MGLog;
import com.ixvevik.player.receiver.PlayerBroadcastReceiver;
import com.ixvevik.player.sqm.MGSqm;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.json.JSONObject;

public class PlayerAccessRight {
    private IMGPlayer player;
    private Context context;
    private PackageManager packageManager;
    private String logTag = "MGVerifyPlayer";
    /**
     * Values of the response's "Status" field; handler cases 0 and 1 match these two codes.
     */
    private final int codeSucceed = 0x00;
    private final int codeFailed = 0x01;
    private URL url;
    /**
     * Static, so one success covers every instance in the process, and later verify calls make no
     * request.
     */
    private static boolean verified = false;
    /**
     * Built from a system property when the instance is created; if the property is unset, string
     * concatenation puts the text "null" in place of the host.
     */
    private String verifyUrl = "http://" + System.getProperty("migutv.host") + "/accessRight/check";
    /**
     * Static, so a receiver registered by one instance is unregistered by whichever instance next
     * runs verify or parses a response.
     */
    private static PlayerBroadcastReceiver networkReceiver = null;
    private MGSqm sqm;
    /**
     * Creating this object also fetches the SQM singleton and calls initSQM on it.
     */
    public PlayerAccessRight(Context context, IMGPlayer player) {
        this.player = player;
        this.context = context;
        packageManager = this.context.getPackageManager();
        sqm = MGSqm.getSqmInstance();
        MGLog.i(logTag, "MGVerifyPlayer mMGSQMInstance=" + sqm);
        sqm.initSQM();
    }
    /**
     * Reads the first signature of the app's own package, parses it as an X.509 certificate and
     * hashes its encoded form with SHA-1. Each checked exception is only printed, so a failure
     * surfaces later in the chain of steps.
     */
    private String getSignatureSha1(PackageManager pm) {
        MessageDigest msgDigest = null;
        X509Certificate cert = null;
        String hexSHA1String = null;
        String packageName = context.getPackageName();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        byte[] certificate = pi.signatures[0].toByteArray();
        InputStream input = new ByteArrayInputStream(certificate);
        CertificateFactory cf = null;
        try {
            cf = CertificateFactory.getInstance("X509");
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        try {
            cert = (X509Certificate) cf.generateCertificate(input);
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        try {
            msgDigest = MessageDigest.getInstance("SHA1");
            byte[] byteSHA1 = msgDigest.digest(cert.getEncoded());
            hexSHA1String = bytesToHex(byteSHA1);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (CertificateEncodingException e) {
            e.printStackTrace();
        }
        MGLog.d(logTag, "hexSHA1String==" + hexSHA1String);
        return hexSHA1String;
    }
    /**
     * Integer.toHexString sign-extends a byte, so the last two hex digits are kept and a single
     * digit is zero-padded: 0x0A gives "a", then "0A"; -1 gives "ffffffff", then "FF". Bytes
     * {0x0A, -1} become "0A:FF".
     */
    private static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(bytes[i]);
            int size = hex.length();
            if (size == 1) {
                hex = "0" + hex;
            }
            if (size > 2) {
                hex = hex.substring(size - 2, size);
            }
            sb.append(hex.toUpperCase());
            if (i < bytes.length - 1) {
                sb.append(':');
            }
        }
        return sb.toString();
    }
    /**
     * Expects one JSON object with an int "Status" and a string "Msg"; any parse error is only
     * printed, leaving verified, the receiver and the player untouched. Any status other than 0
     * sets verified to false, but only status 1 reports SQM error 10002000.
     */
    private void parseResponse(String data) {
        try {
            JSONObject jsonMessage = new JSONObject(data);
            int state = jsonMessage.getInt("Status");
            String msg = jsonMessage.getString("Msg");
            boolean result = false;
            if (state == codeSucceed) {
                result = true;
            }
            verified = result;
            if (state == codeFailed) {
                if (null != sqm) {
                    sqm.player_error(10002000, state);
                }
            }
            MGLog.d(logTag, "state==" + state + " msg==" + msg + " result=" + result);
            if (null != networkReceiver) {
                MGLog.i(logTag, "unregister receiver");
                networkReceiver.unregister(networkReceiver);
                networkReceiver = null;
            }
            // parseResponse runs on the worker thread, so the status is handed to the main-looper
            // handler, and player.stop() runs on the main thread.
            Message message = new Message();
            message.what = state;
            handler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Status 0 only releases the player reference; status 1 stops the player first; other values
     * do nothing. Clearing the reference makes later messages no-ops for this instance.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    MGLog.d(logTag, "Login in succeed");
                    if (null != player) {
                        MGLog.d(logTag, "Login in succeed player is null");
                        player = null;
                    }
                    break;
                case 1:
                    MGLog.d(logTag, "Login in failed");
                    if (null != player) {
                        MGLog.d(logTag, "Login in failed stop");
                        player.stop();
                        player = null;
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Counts only networks whose type name is WIFI or MOBILE; returns false when neither is
     * connected, including when the array is empty.
     */
    private boolean isNetworkConnected() {
        boolean result = true;
        boolean isWifiConnected = false;
        boolean isMobileConnected = false;
        boolean hasWifiCon = false;
        boolean hasMobileCon = false;
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] networkInfo = cm.getAllNetworkInfo();
        for (NetworkInfo netInfo : networkInfo) {
            String name = netInfo.getTypeName();
            if (name.equalsIgnoreCase("WIFI") && netInfo.isConnected()) {
                isWifiConnected = true;
            }
            if (name.equalsIgnoreCase("MOBILE") && netInfo.isConnected()) {
                isMobileConnected = true;
            }
        }
        hasWifiCon = isWifiConnected;
        hasMobileCon = isMobileConnected;
        MGLog.i(logTag, "hasWifiCon==" + hasWifiCon + " hasMobileCon==" + hasMobileCon);
        if (!hasWifiCon && !hasMobileCon) {
            result = false;
        }
        return result;
    }
    public void verify() {
        MGLog.i(logTag, "mVerifyFlag==" + verified + " mNetWorkStateReceiver==" + networkReceiver);
        // A receiver left from an earlier offline call is removed before anything else, and the
        // player reference is dropped in that case too.
        if (null != networkReceiver) {
            MGLog.i(logTag, "Error happened unregister network receiver");
            networkReceiver.unregister(networkReceiver);
            networkReceiver = null;
            if (null != player) {
                player = null;
            }
        }
        if (verified) {
            if (null != player) {
                player = null;
            }
        } else {
            if (isNetworkConnected()) {
                if (!verified) {
                    requestAccessRight();
                }
            } else {
                if (null == networkReceiver) {
                    MGLog.i(logTag, "register receiver");
                    // The receiver is given this instance and registered for CONNECTIVITY_ACTION;
                    // it stays registered until verify or parseResponse removes it.
                    networkReceiver = new PlayerBroadcastReceiver(context, PlayerAccessRight.this);
                    networkReceiver.register(networkReceiver, ConnectivityManager.CONNECTIVITY_ACTION);
                }
            }
        }
    }
    public void requestAccessRight() {
        // The label and certificate hash are computed on the calling thread; only the network
        // exchange runs on the new thread.
        final String appName = context.getApplicationInfo().loadLabel(packageManager).toString();
        final String signature = getSignatureSha1(packageManager);
        MGLog.i(logTag, "appName ==" + appName);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    url = new URL(verifyUrl);
                    if (null != url) {
                        HttpURLConnection httpUrlConn = (HttpURLConnection) url.openConnection();
                        httpUrlConn.setConnectTimeout(5000);
                        httpUrlConn.setRequestMethod("POST");
                        httpUrlConn.setDoInput(true); // InputStream获取数据
                        httpUrlConn.setDoOutput(true); // OutputStream向网络写入数据
                        httpUrlConn.setUseCaches(false);
                        // Form body with the three fields joined by '&'; Content-Length counts its
                        // bytes in the default charset, the same charset the OutputStreamWriter
                        // uses.
                        String para = "appName=" + appName
                                + "&platform=Android"
                                + "&certificate=" + signature;
                        httpUrlConn.setRequestProperty(
                                "Content-Type",
                                "application/x-www-form-urlencoded");
                        httpUrlConn.setRequestProperty("Content-Length",
                                String.valueOf(para.getBytes().length));
                        BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(
                                httpUrlConn.getOutputStream()));
                        bw.write(para);
                        bw.close();
                        // Only HTTP 200 is parsed; any other code leaves verified unchanged and
                        // posts no message.
                        int resCode = httpUrlConn.getResponseCode();
                        if (resCode == HttpURLConnection.HTTP_OK) {
                            InputStream is = httpUrlConn.getInputStream();
                            BufferedReader rd = new BufferedReader(new InputStreamReader(is));
                            // Only the first line of the body is read, so the JSON reply must
                            // arrive on a single line.
                            String readLine = rd.readLine();
                            rd.close();
                            is.close();
                            String data = readLine;
                            MGLog.d(logTag, "data==" + data);
                            parseResponse(data);
                        }
                    }
                } catch (Exception e) {
                    // Connection and I/O failures are only printed, so an offline or failed
                    // request leaves verified false and the player running.
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
