package cn.valrerex.message.builder;

import org.apache.commons.lang.StringUtils;

/**
 * Maps screen attributes onto Category fields: width to size, height to offset, dpi to limit,
 * scale to token, density to url.
 */
public class ResolutionInfo {
    private cn.valrerex.proto.CacheProto.Category.PageMetaBuilder builder = null;

    public ResolutionInfo() {
        builder = cn.valrerex.proto.CacheProto.Category.newBuilder();
    }

    public cn.valrerex.proto.CacheProto.Category build() {
        return builder != null ? builder.build() : null;
    }

    public ResolutionInfo setWidth(int value) {
            builder.setSize(value);
        return this;
    }

    public ResolutionInfo setScale(String value) {
        // Blank or null strings are skipped here and in setDensity.
        if (StringUtils.isNotBlank(value)) {
            builder.setToken(value);
        }
        return this;
    }

    public ResolutionInfo setHeight(int value) {
            builder.setOffset(value);
        return this;
    }

    public ResolutionInfo setDensity(String value) {
        if (StringUtils.isNotBlank(value)) {
            builder.setUrl(value);
        }
        return this;
    }

    /**
     * Stored as given in limit, with no range check.
     */
    public ResolutionInfo setDpi(int value) {
            builder.setLimit(value);
        return this;
    }

}
