/*
 * Yields the built CacheKey, or null while the builder field is null.
 */
package cn.valrerex.message.builder;

public class ProgramInfo {
    private cn.valrerex.proto.CacheProto.CacheKey.CacheKeyBuilder builder;

    public cn.valrerex.proto.CacheProto.CacheKey build() {
        return builder != null ? builder.build() : null;
    }
}
