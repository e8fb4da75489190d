/*
 * Builds the Item that RootRequest puts in resolution through getUserList; setters chain on one
 * builder made in the constructor.
 */
package cn.valrerex.message.builder;

import org.apache.commons.lang.StringUtils;

public class PlayInfo {
    private cn.valrerex.proto.CacheProto.Item.ItemBuilder builder = null;

    public PlayInfo() {
        builder = cn.valrerex.proto.CacheProto.Item.newBuilder();
    }

    public cn.valrerex.proto.CacheProto.Item build() {
        return builder != null ? builder.build() : null;
    }

    /**
     * The first argument is stored as amount and the second as total: (5, 100) gives amount 5 and
     * total 100.
     */
    public PlayInfo setPageAndTimeout(int amount, int total) {
        builder.setAmount(amount);
        builder.setTotal(total);
        return this;
    }

    public PlayInfo setRoomNo(String value) {
        // Blank or null room numbers leave the label unset.
        if (StringUtils.isNotBlank(value)) {
            builder.setLabel(value);
        }
        return this;
    }
}
