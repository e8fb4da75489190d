package cn.valrerex.message.builder;

import java.util.Map;

/**
 * Header builder. Page number, page size and sort type land in priority, msgType and batchNo.
 */
public class QueryParams {
    private cn.valrerex.proto.LiveHeaderProto.LiveHeader.Builder builder = null;

    public QueryParams() {
        builder = cn.valrerex.proto.LiveHeaderProto.LiveHeader.newBuilder();
    }
    public QueryParams setPageNo(int value) {
            builder.setPriority(value);
        return this;
    }
    public QueryParams setPageSize(int value) {
            builder.setMsgType(value);
        return this;
    }
    public QueryParams setSortType(int value) {
            builder.setBatchNo(value);
        return this;
    }
    public QueryParams setParams(Map<String,String> map) {
        // A null map is ignored. Keys already present are overwritten by the map's values.
        if (map != null) {
            builder.putAllExtend(map);
        }
        return this;
    }
    public cn.valrerex.proto.LiveHeaderProto.LiveHeader build() {
        return builder != null ? builder.build() : null;
    }
}
