package cn.valrerex.message.builder;

import org.apache.commons.lang.StringUtils;

/**
 * Maps a present onto Category fields: present id to size, amount to offset, total cost to limit,
 * sending user to token, content to url.
 */
public class ResolutionInfo {
    private cn.valrerex.proto.CacheProto.Category.PageMetaBuilder builder = null;

    public ResolutionInfo() {
        builder = cn.valrerex.proto.CacheProto.Category.newBuilder();
    }

    public cn.valrerex.proto.CacheProto.Category build() {
        return builder != null ? builder.build() : null;
    }

    public ResolutionInfo setPresentId(int value) {
            builder.setSize(value);
        return this;
    }

    public ResolutionInfo setSendUserId(String value) {
        // Blank or null strings are skipped here and in setContent.
        if (StringUtils.isNotBlank(value)) {
            builder.setToken(value);
        }
        return this;
    }

    public ResolutionInfo setPresentAmount(int value) {
            builder.setOffset(value);
        return this;
    }

    public ResolutionInfo setContent(String value) {
        if (StringUtils.isNotBlank(value)) {
            builder.setUrl(value);
        }
        return this;
    }

    /**
     * Stored as given in limit, with no range check.
     */
    public ResolutionInfo setTotalCost(int value) {
            builder.setLimit(value);
        return this;
    }

}
