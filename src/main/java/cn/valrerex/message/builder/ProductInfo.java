/*
 * Yields the built CacheEntry, or null while the builder field is null.
 */
package cn.valrerex.message.builder;

public class ProductInfo {
    private cn.valrerex.proto.CacheProto.CacheEntry.Builder builder;

    public cn.valrerex.proto.CacheProto.CacheEntry build() {
        return builder != null ? builder.build() : null;
    }
}
