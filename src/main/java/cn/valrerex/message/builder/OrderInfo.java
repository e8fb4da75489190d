package cn.valrerex.message.builder;

/**
 * Builds CacheInfo2. Order type goes to total and order id goes to label.
 */
public class OrderInfo {
    private cn.valrerex.proto.CacheProto.CacheInfo2.Builder builder = null;

    public OrderInfo() {
        builder = cn.valrerex.proto.CacheProto.CacheInfo2.newBuilder();
    }

    public cn.valrerex.proto.CacheProto.CacheInfo2 build() {
        return builder != null ? builder.build() : null;
    }

    public OrderInfo setOrderType(int value) {
        builder.setTotal(value);
        return this;
    }

    public OrderInfo setOrderId(String value) {
            // There is no blank check, so null or empty values are passed through.
            builder.setLabel(value);
        return this;
    }
}
