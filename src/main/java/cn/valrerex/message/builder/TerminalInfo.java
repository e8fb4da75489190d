/*
 * Yields the built Actor, or null while the builder field is null.
 */
package cn.valrerex.message.builder;

public class TerminalInfo {
    private cn.valrerex.proto.CacheProto.Actor.EmptyMessageBuilder builder;

    public cn.valrerex.proto.CacheProto.Actor build() {
        return builder != null ? builder.build() : null;
    }
}
