// Stand-in for xUtils 2's HttpUtils: downloads a file through OkHttp 2.7.5 on a background thread
// and reports progress and the result on the main thread. With autoResume, a partial file is
// continued with a Range request; autoRename (name from the server) is not done: the file is
// always written at target.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public class HttpUtils {
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void download(final String url, final String target, final boolean autoResume, boolean autoRename,
                         final RequestCallBack<File> callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File file = new File(target);
                try {
                    long done = autoResume && file.exists() ? file.length() : 0;
                    Request.Builder request = new Request.Builder().url(url);
                    if (done > 0) {
                        request.header("Range", "bytes=" + done + "-");
                    }
                    Response response = client.newCall(request.build()).execute();
                    if (!response.isSuccessful()) {
                        response.body().close();
                        fail(new HttpException(response.code() + " " + response.message(), null), callBack);
                        return;
                    }
                    if (response.code() != HttpURLConnection.HTTP_PARTIAL) {
                        done = 0;
                    }
                    long length = response.body().contentLength();
                    final long total = length < 0 ? -1 : done + length;
                    if (file.getParentFile() != null) {
                        file.getParentFile().mkdirs();
                    }
                    InputStream in = response.body().byteStream();
                    OutputStream out = new FileOutputStream(file, done > 0);
                    try {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            final long current = done;
                            // Progress is posted after every read of up to 8 KB. xUtils limits
                            // onLoading calls to the callback's rate.
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.onLoading(total, current, false);
                                }
                            });
                        }
                    } finally {
                        out.close();
                        in.close();
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(new ResponseInfo<File>(file));
                        }
                    });
                } catch (Exception e) {
                    fail(new HttpException(e.toString(), e), callBack);
                }
            }
        }).start();
    }

    private void fail(final HttpException error, final RequestCallBack<File> callBack) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(error, error.getMessage());
            }
        });
    }
}
