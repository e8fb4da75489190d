/*
 * Builds the PageInfo that RootRequest puts in region through getReviewChat.
 */
package cn.valrerex.message.builder;

public class PageInfo {
    private cn.valrerex.proto.CacheProto.PageInfo.PageInfoBuilder builder = null;

    public PageInfo() {
        builder = cn.valrerex.proto.CacheProto.PageInfo.newBuilder();
    }

    /**
     * The second argument is the page size: (2, 20) sets pageNumber 2 and pageSize 20.
     */
    public PageInfo setPageAndTimeout(int pageNumber, int pageSize) {
        builder.setPageNumber(pageNumber);
        builder.setPageSize(pageSize);
        return this;
    }

    public cn.valrerex.proto.CacheProto.PageInfo build() {
        return builder != null ? builder.build() : null;
    }
}
