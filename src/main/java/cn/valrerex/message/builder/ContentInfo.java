/*
 * Builds the Meta that RootRequest puts in meta through getEnterRoom. setRoomNo fills contentId,
 * and a lazily made ExtendInfo is copied into extra.
 */
package cn.valrerex.message.builder;

import org.apache.commons.lang.StringUtils;

public class ContentInfo {
    private cn.valrerex.proto.CacheProto.Meta.Builder builder = null;
    private ExtendInfo extraInfo = null;

    public ContentInfo() {
        builder = cn.valrerex.proto.CacheProto.Meta.newBuilder();
    }

    public ContentInfo setRoomNo(String value) {
            // Blank or null room numbers keep the earlier contentId.
            if (StringUtils.isNotBlank(value)) {
                builder.setContentId(value);
            }
            return this;
        }

    public ExtendInfo getUserInfo() {
        if (extraInfo == null) {
            extraInfo = new ExtendInfo();
        }
        return extraInfo;
    }

    public cn.valrerex.proto.CacheProto.Meta build() {
        if (builder != null) {
            // This copy happens on each build, so later ExtendInfo changes appear in the next
            // build.
            if (extraInfo != null) {
                builder.setExtra(extraInfo.build());
            }
        }
        return builder != null ? builder.build() : null;
    }
}
