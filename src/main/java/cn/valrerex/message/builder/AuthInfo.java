/*
 * Builds the CacheProto Entry that RootRequest puts in its title field. Setters write into one
 * builder and return this for chaining. An ExtendInfo, created on the first getUserInfo call, is
 * copied into extra by build.
 */
package cn.valrerex.message.builder;

import org.apache.commons.lang.StringUtils;

public class AuthInfo {
    private cn.valrerex.proto.CacheProto.Entry.Builder builder = null;
    private ExtendInfo extraInfo = null;

        public AuthInfo() {
        builder = cn.valrerex.proto.CacheProto.Entry.newBuilder();
    }

    /**
     * The value is stored as expireTime.
     */
    public AuthInfo setCategoryId(long value) {
        builder.setExpireTime(value);
        return this;
    }

    public AuthInfo setExtInfo(String value) {
        if (StringUtils.isNotBlank(value)) {
            builder.setAuthCode(value);
        }
        return this;
    }

    public ExtendInfo getUserInfo() {
        if (extraInfo == null) {
            extraInfo = new ExtendInfo();
        }
        return extraInfo;
    }

    /**
     * Each call rebuilds extra from the ExtendInfo, so later changes to it appear in the next
     * build.
     */
    public cn.valrerex.proto.CacheProto.Entry build() {
        if (builder != null) {
            if (extraInfo != null) {
                builder.setExtra(extraInfo.build());
            }
        }
        return builder != null ? builder.build() : null;
    }
}
