/*
 * Yields the built EmptyMessage, or null while the builder field is null.
 */
package cn.valrerex.message.builder;

public class ServiceInfo {
    private cn.valrerex.proto.CacheProto.EmptyMessage.EmptyMessageBuilder builder;

    public cn.valrerex.proto.CacheProto.EmptyMessage build() {
        return builder != null ? builder.build() : null;
    }
}
