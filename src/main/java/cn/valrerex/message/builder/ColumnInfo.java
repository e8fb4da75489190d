/*
 * Yields the built PathRequest, or null while the builder field is null.
 */
package cn.valrerex.message.builder;

public class ColumnInfo {
    private cn.valrerex.proto.CacheProto.PathRequest.PathRequestBuilder builder;

    public cn.valrerex.proto.CacheProto.PathRequest build() {
        return builder != null ? builder.build() : null;
    }
}
