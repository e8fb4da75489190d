package cn.valrerex.chat.proto.codec;

import cn.valrerex.chat.proto.BroadcastMsgProto.BroadcastMsg;

import java.io.IOException;
import java.net.URLDecoder;

import net.iharder.Base64;

public class BroadcastMsgDecoder {

    /**
     * Reverses the server's encoding: URL-decoding, then Base64, then the protobuf bytes.
     */
    public static BroadcastMsg decode(String encoded) throws IOException {
        return BroadcastMsg.parseFrom(Base64.decode(URLDecoder.decode(encoded, "UTF-8")));
    }
}
