/*
 * Yields the built Duration, or null while the builder field is null.
 */
package cn.valrerex.message.builder;

public class VideoInfo {
    private cn.valrerex.proto.CacheProto.Duration.PathResponseBuilder builder;

    public cn.valrerex.proto.CacheProto.Duration build() {
        return builder != null ? builder.build() : null;
    }
}
