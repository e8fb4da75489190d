package cn.valrerex.message.builder;

import org.apache.commons.lang.StringUtils;

/**
 * Builds the LiveUser of a create or enter room request (the extra block of AuthInfo and ContentInfo).
 */
public class ExtendInfo {
    private cn.valrerex.proto.LiveUserProto.LiveUser2.LiveUserBuilder builder = null;

    public ExtendInfo() {
        builder = cn.valrerex.proto.LiveUserProto.LiveUser2.newBuilder();
    }

    public ExtendInfo setUserType(int value) {
     builder.setUserType(value);
        return this;
    }

    public ExtendInfo setNickName(String value) {
        // Blank or null strings are skipped here, in setUserId and in setAvatarUrl.
        if (StringUtils.isNotBlank(value)) {
            builder.setUserName(value);
        }
        return this;
    }

    public cn.valrerex.proto.LiveUserProto.LiveUser2 build() {
        return builder != null ? builder.build() : null;
    }

    public ExtendInfo setUserLevel(int value) {
        builder.setLevel(value);
        return this;
    }

    public ExtendInfo setUserId(String value) {
        if (StringUtils.isNotBlank(value)) {
            builder.setUserId(value);
        }
        return this;
    }

    public ExtendInfo setAvatarUrl(String value) {
        if (StringUtils.isNotBlank(value)) {
            builder.setProfile(value);
        }
        return this;
    }

    public ExtendInfo setExtendInfo(String value) {
        // There is no blank check, so null or empty values go straight to the builder.
        builder.setExtend(value);
        return this;
    }
}
