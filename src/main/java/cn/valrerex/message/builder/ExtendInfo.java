package cn.valrerex.message.builder;

import org.apache.commons.lang.StringUtils;

/**
 * Builds Config.Settings, used as the extra block of AuthInfo and ContentInfo.
 */
public class ExtendInfo {
    private cn.valrerex.proto.Config.Settings.Builder builder = null;

    public ExtendInfo() {
        builder = cn.valrerex.proto.Config.Settings.newBuilder();
    }

    public ExtendInfo setExtType(int value) {
     builder.setExtType(value);
        return this;
    }

    public ExtendInfo setExtValue(String value) {
        // Blank or null strings are skipped here, in setExtName and in setExtKey.
        if (StringUtils.isNotBlank(value)) {
            builder.setExtValue(value);
        }
        return this;
    }

    public cn.valrerex.proto.Config.Settings build() {
        return builder != null ? builder.build() : null;
    }

    public ExtendInfo setExtFlag(int value) {
        builder.setExtFlag(value);
        return this;
    }

    public ExtendInfo setExtName(String value) {
        if (StringUtils.isNotBlank(value)) {
            builder.setExtName(value);
        }
        return this;
    }

    public ExtendInfo setExtKey(String value) {
        if (StringUtils.isNotBlank(value)) {
            builder.setExtKey(value);
        }
        return this;
    }

    public ExtendInfo setExtData(String value) {
        // There is no blank check, so null or empty values go straight to the builder.
        builder.setExtData(value);
        return this;
    }
}
