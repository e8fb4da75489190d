/*
 * Yields the built ReportMessage, or null while the builder field is null.
 */
package cn.valrerex.message.builder;

public class ReportInfo {
    private cn.valrerex.proto.CacheProto.ReportMessage.Builder builder;

    public cn.valrerex.proto.CacheProto.ReportMessage build() {
        return builder != null ? builder.build() : null;
    }
}
