package cn.valrerex.message.builder;

/**
 * Builds CacheInfo2. Event type goes to total and extend info goes to label.
 */
public class OrderInfo {
    private cn.valrerex.proto.CacheProto.CacheInfo2.Builder builder = null;

    public OrderInfo() {
        builder = cn.valrerex.proto.CacheProto.CacheInfo2.newBuilder();
    }

    public cn.valrerex.proto.CacheProto.CacheInfo2 build() {
        return builder != null ? builder.build() : null;
    }

    public OrderInfo setEventType(int value) {
        builder.setTotal(value);
        return this;
    }

    public OrderInfo setExtendInfo(String value) {
            // There is no blank check, so null or empty values are passed through.
            builder.setLabel(value);
        return this;
    }
}
