package cn.valrerex.message.builder;

/**
 * Builds PageCounter. The vote amount is stored in count without any range check.
 */
public class ScreenInfo {
    private cn.valrerex.proto.CacheProto.PageCounter.Builder builder = null;

    public ScreenInfo() {
        builder = cn.valrerex.proto.CacheProto.PageCounter.newBuilder();
    }

    public cn.valrerex.proto.CacheProto.PageCounter build() {
        return builder != null ? builder.build() : null;
    }

    public ScreenInfo setVoteAmount(int value) {
        builder.setCount(value);
        return this;
    }
}
