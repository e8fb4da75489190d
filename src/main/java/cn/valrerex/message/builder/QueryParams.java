/*
 * Builds the LiveHeader that RequestWrapper sets as the header of a DecodedResponse; each setter
 * writes into one builder made in the constructor and chains.
 */
package cn.valrerex.message.builder;

import java.util.Map;

/**
 * Header builder. Status, command and batch number land in priority, msgType and batchNo.
 */
public class QueryParams {
    private cn.valrerex.proto.LiveHeaderProto.LiveHeader.Builder builder = null;

    public QueryParams() {
        builder = cn.valrerex.proto.LiveHeaderProto.LiveHeader.newBuilder();
    }
    public QueryParams setStatus(int value) {
            builder.setPriority(value);
        return this;
    }
    public QueryParams setCommand(int value) {
            builder.setMsgType(value);
        return this;
    }
    public QueryParams setBatchNo(int value) {
            builder.setBatchNo(value);
        return this;
    }
    public QueryParams setExtras(Map<String,String> map) {
        // A null map is ignored; entries merge into extend, and a key already present takes the
        // new value.
        if (map != null) {
            builder.putAllExtend(map);
        }
        return this;
    }
    public cn.valrerex.proto.LiveHeaderProto.LiveHeader build() {
        // Each call returns a fresh snapshot of the current fields.
        return builder != null ? builder.build() : null;
    }
}
