package cn.valrerex.message.builder;

import org.apache.commons.lang.StringUtils;

/**
 * Builds the Cdn sub-message. The target uid is stored as its page id.
 */
public class DeviceInfo {
    private cn.valrerex.proto.CacheProto.Cdn.Builder builder = null;

    public DeviceInfo() {
        builder = cn.valrerex.proto.CacheProto.Cdn.newBuilder();
    }

    public cn.valrerex.proto.CacheProto.Cdn build() {
        return builder != null ? builder.build() : null;
    }

    public DeviceInfo setTargetUid(String value) {
        // Blank or null ids are skipped.
        if (StringUtils.isNotBlank(value)) {
            builder.setPageId(value);
        }
        return this;
    }
}
