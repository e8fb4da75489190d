package cn.valrerex.message.builder;

/**
 * Builds the Banner sub-message. Target uid goes to pageKey and reason goes to pageValue.
 */
public class UserInfo {
    private cn.valrerex.proto.CacheProto.Banner.Builder builder = null;

    public UserInfo() {
        builder = cn.valrerex.proto.CacheProto.Banner.newBuilder();
    }

    public cn.valrerex.proto.CacheProto.Banner build() {
        return builder != null ? builder.build() : null;
    }

    public UserInfo setTargetUid(String value) {
        // There is no blank check, so null or empty values go straight to the builder.
        builder.setPageKey(value);
        return this;
    }

    public UserInfo setReason(String value) {
            builder.setPageValue(value);
        return this;
    }
}
