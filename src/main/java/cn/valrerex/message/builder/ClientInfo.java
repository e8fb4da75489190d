/*
 * Builds the message that RootRequest puts in its season field through getForbidTalk; setters
 * chain on one builder made in the constructor.
 */
package cn.valrerex.message.builder;

import org.apache.commons.lang.StringUtils;

public class ClientInfo {

    private cn.valrerex.proto.CacheProto.CacheResponseBuilder.HeaderBuilder builder = null;

    public ClientInfo() {
        builder = cn.valrerex.proto.CacheProto.CacheResponseBuilder.newBuilder();
    }

    public cn.valrerex.proto.CacheProto.CacheResponseBuilder build() {
        return builder != null ? builder.build() : null;
    }

    public ClientInfo setTargetUid(String value) {
        // Blank or null uids leave value2 at its earlier value.
        if (StringUtils.isNotBlank(value)) {
            builder.setValue2(value);
        }
        return this;
    }

    public ClientInfo setForbidden(boolean value) {
        // The flag is stored as enabled.
        builder.setEnabled(value);
        return this;
    }

}
