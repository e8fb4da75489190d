/*
 * Yields the built LiveMessage, or null while the builder field is null.
 */
package cn.valrerex.message.builder;

public class LiveInfo {
    private cn.valrerex.proto.CacheProto.LiveMessage.Builder builder;

    public cn.valrerex.proto.CacheProto.LiveMessage build() {
        return builder != null ? builder.build() : null;
    }
}
