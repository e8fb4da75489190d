/*
 * Top-level builder for a DecodedResponse. Callers fill the lazily made QueryParams header and
 * RootRequest cache info, and build copies both into one response builder. encodeRequest
 * serializes the result, Base64-encodes it and URL-encodes that as UTF-8. The static decodeRequest
 * undoes those steps in reverse order.
 */
package cn.valrerex.message.builder;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import net.iharder.Base64;

public class RequestWrapper {
    private cn.valrerex.proto.ResponseDecoder.DecodedResponse.Builder builder = null;

    private QueryParams queryParams = null;

    private RootRequest rootRequest = null;

    public RequestWrapper() {
        builder = cn.valrerex.proto.ResponseDecoder.DecodedResponse.newBuilder();
    }

    public static cn.valrerex.proto.ResponseDecoder.DecodedResponse decodeRequest(String encoded) throws IOException {
        return cn.valrerex.proto.ResponseDecoder.DecodedResponse.parseFrom(Base64.decode(URLDecoder.decode(encoded, "UTF-8")));
    }

    public QueryParams getQueryParams() {
        if (queryParams == null) {
            queryParams = new QueryParams();
        }
        return queryParams;
    }

    public RootRequest getRootRequest() {
        if (rootRequest == null) {
            rootRequest = new RootRequest();
        }
        return rootRequest;
    }

    public cn.valrerex.proto.ResponseDecoder.DecodedResponse build(){
        if (builder != null){
             // A child that was never requested stays null, so its field stays unset in the
             // message.
             if (queryParams != null ) {
               builder.setHeader(queryParams.build());
            }
            if (rootRequest != null) {
                builder.setCacheInfo(rootRequest.build());
            }
        }
        return builder != null?builder.build():null;
    }

    /**
     * 对请求内容进行编码
     */
    public String encodeRequest()
    {
        // Runs first so the header and cache info are copied in before serializing.
        build();
        String encodedRequest = null;
        if (builder != null) {
            byte[] contentInfo = builder.build().toByteArray();
            try {
                encodedRequest = URLEncoder.encode(Base64.encodeBytes(contentInfo), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // Every Java platform must support UTF-8, so this branch is not expected; if
                // reached, it leaves null as the result.
                e.printStackTrace();
            }
        }
        return encodedRequest;
    }
}
