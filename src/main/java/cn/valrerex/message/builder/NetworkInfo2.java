package cn.valrerex.message.builder;

import org.apache.commons.lang.StringUtils;

public class NetworkInfo2 {
    private cn.valrerex.proto.CacheProto.Cover.Builder builder = null;

    public NetworkInfo2() {
        builder = cn.valrerex.proto.CacheProto.Cover.newBuilder();
    }

    public cn.valrerex.proto.CacheProto.Cover build() {
        return builder != null ? builder.build() : null;
    }
    /**
     * The target uid is stored as the Cover title. Blank or null values are skipped.
     */
    public NetworkInfo2 setTargetUid(String value) {
        if(StringUtils.isNotBlank(value)){
            builder.setTitle(value);
        }
        return this;
    }

    public NetworkInfo2 setAttention(boolean value) {
            // This is written on every call, with no filter like the string setters have.
            builder.setEnabled(value);
        return this;
    }
}
