/*
 * Builds the Genre that RootRequest puts in genre through getTalk; the builder is made in the
 * constructor.
 */
package cn.valrerex.message.builder;

import org.apache.commons.lang.StringUtils;

public class SearchInfo {
    private cn.valrerex.proto.CacheProto.Genre.NameBuilder builder = null;

    public SearchInfo() {
        builder = cn.valrerex.proto.CacheProto.Genre.newBuilder();
    }

    public cn.valrerex.proto.CacheProto.Genre build() {
        return builder != null ? builder.build() : null;
    }

    /**
     * The content becomes the Genre name. Blank or null content is ignored.
     */
    public SearchInfo setContent(String value) {
        // Skipping blank input keeps any name set by an earlier call.
        if (StringUtils.isNotBlank(value)) {
            builder.setName(value);
        }
        return this;
    }
}
