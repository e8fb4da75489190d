/*
 * Reads a Retrofit response body fully into a string, checks it for a token-refresh code, then has
 * Gson parse it into the requested type. fromBody takes the charset from the body's MIME type and
 * joins every line. It builds a JSONObject only to inspect the top-level "code". When that code
 * equals the string "309", it posts an UPDATE_CLIENT_TOKEN event on the default EventBus. Read and
 * Gson errors become ConversionException, while a JSON error only skips the check.
 */
package com.cmcc.migutvtwo.b;

import com.cmcc.migutvtwo.bean.EventType;
import com.cmcc.migutvtwo.util.FileLogger;
import com.google.gson.JsonParseException;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.converter.ConversionException;
import retrofit.converter.GsonConverter;
import retrofit.mime.MimeUtil;
import retrofit.mime.TypedInput;

public class TokenGsonConverter extends GsonConverter {

    /**
     * HTTP body内容类型有很多比如XML JSON等默认是UTF-8
     */
    private String charset = "UTF-8";

    private final Gson gson;

    /**
     * Create an instance using the supplied {@link Gson} object for conversion.
     *
     * @param gson gson
     */
    public TokenGsonConverter(Gson gson) {

        super(gson);
        this.gson = gson;
    }

    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException {

        // Falls back to the UTF-8 default when the body has no MIME type or MimeUtil finds no
        // charset parameter in it.
        String _charset = charset;

        if (body.mimeType() != null) {

            _charset = MimeUtil.parseCharset(body.mimeType(), charset);
        }

        InputStreamReader isr = null;

        BufferedReader br = null;

        StringBuilder data = new StringBuilder();

        try {

            isr = new InputStreamReader(body.in(), _charset);

            br = new BufferedReader(isr);

            String temp;

            // readLine drops line terminators, so the lines are joined without newlines; in JSON
            // those are only whitespace between tokens.
            while ((temp = br.readLine()) != null) {
                data.append(temp);
            }

            // A body that is not a JSON object, such as an array, throws JSONException here and
            // skips the code check. The catch below still parses it with Gson. Only a string "309"
            // matches, not the number 309.
            JSONObject obj = new JSONObject(data.toString());

            // 服务端返回 309 时通知刷新客户端 token
            if (obj != null && obj.has("code") && "309".equals(obj.get("code"))) {
                FileLogger.logDebug("dev, SEND UPDATE_CLIENT_TOKEN");
                de.greenrobot.event.EventBus.getDefault().post(new EventType(EventType.UPDATE_CLIENT_TOKEN));
            }

            return gson.fromJson(data.toString(), type);

        } catch (JsonParseException e) {

            throw new ConversionException(e);

        } catch (IOException e) {

            throw new ConversionException(e);

        } catch (JSONException e) {
            e.printStackTrace();

            return gson.fromJson(data.toString(), type);

        } finally {

            try {

                if (isr != null) {

                    isr.close();
                }

            } catch (IOException ignored) {

            }

            try {

                if (br != null) {

                    br.close();
                }

            } catch (IOException ignored) {

            }
        }
    }

}
