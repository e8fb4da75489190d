/*
 * Yields the built Episode, or null while the builder field is null.
 */
package cn.valrerex.message.builder;

public class RecommendInfo {
    private cn.valrerex.proto.CacheProto.Episode.Builder builder;

    public cn.valrerex.proto.CacheProto.Episode build() {
        return builder != null ? builder.build() : null;
    }
}
