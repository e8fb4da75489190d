/*
 * Yields the built CacheEntry2, or null while the builder field is null.
 */
package cn.valrerex.message.builder;

public class TimeInfo {
    private cn.valrerex.proto.CacheProto.CacheEntry2.TagListBuilder builder;

    public cn.valrerex.proto.CacheProto.CacheEntry2 build() {
        return builder != null ? builder.build() : null;
    }
}
