/*
 * Wraps one Link builder made in the constructor; RootRequest.getAuthority returns it, and build
 * copies the Link into the link field.
 */
package cn.valrerex.message.builder;

import org.apache.commons.lang.StringUtils;

/**
 * Builds the Link sub-message. Role goes to count and target uid goes to label.
 */
public class ChannelInfo {
    private cn.valrerex.proto.CacheProto.Link.PageIndexBuilder builder = null;

    public ChannelInfo() {
        builder = cn.valrerex.proto.CacheProto.Link.newBuilder();
    }

    public cn.valrerex.proto.CacheProto.Link build() {
        return builder != null ? builder.build() : null;
    }

    public ChannelInfo setRole(int value) {
            // Any int is stored as given, including zero and negatives.
            builder.setCount(value);
        return this;
    }

    public ChannelInfo setTargetUid(String value) {
        // Blank or null uids keep the earlier label.
        if (StringUtils.isNotBlank(value)) {
            builder.setLabel(value);
        }
        return this;
    }
}
