/*
 * Reverses RequestWrapper.encodeRequest: URL-decodes the text as UTF-8, Base64-decodes the result
 * and parses those bytes as a DecodedResponse.
 */
package cn.valrerex.message.builder;

import java.io.IOException;
import java.net.URLDecoder;

import net.iharder.Base64;

public class RequestDecoder {

    public static cn.valrerex.proto.ResponseDecoder.DecodedResponse decodeRequest(String encoded) throws IOException {
        return cn.valrerex.proto.ResponseDecoder.DecodedResponse.parseFrom(Base64.decode(URLDecoder.decode(encoded, "UTF-8")));
    }
}
