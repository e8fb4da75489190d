package cn.valrerex.message.builder;

import org.apache.commons.lang.StringUtils;

public class CategoryInfo {
    private cn.valrerex.proto.CacheProto.CategoryMessage.Builder builder = null;

    public CategoryInfo() {
        builder = cn.valrerex.proto.CacheProto.CategoryMessage.newBuilder();
    }

    public cn.valrerex.proto.CacheProto.CategoryMessage build() {
        return builder != null ? builder.build() : null;
    }

    /**
     * The room number is stored as stringValue. Blank or null values leave it unset.
     */
    public CategoryInfo setRoomNo(String value) {
        if(StringUtils.isNotBlank(value)){
            builder.setStringValue(value);
        }
        return this;
    }
}
