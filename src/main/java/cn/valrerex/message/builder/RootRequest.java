/*
 * Assembles the CacheInfo that RequestWrapper sends as its cache info. Scalar setters write
 * straight into one CacheInfo builder. Each sub-message has a getter that makes its builder object
 * on the first call and returns that same object afterwards, so chained settings accumulate. build
 * copies a fresh snapshot of each non-null child into its CacheInfo field, so only touched
 * children appear, and settings changed after a build show up in the next one.
 */
package cn.valrerex.message.builder;

import org.apache.commons.lang.StringUtils;

public class RootRequest {
    /**
     * Made in the constructor; it takes scalar fields directly and child snapshots during build.
     */
    private cn.valrerex.proto.CacheProto.CacheInfo.Builder builder = null;
    /**
     * Each child field stays null until assigned, and build skips null children.
     */
    private AuthInfo authInfo = null;
    private ContentInfo contentInfo = null;
    private ColumnInfo categoryInfo = null;
    private ReportInfo resolutionInfo = null;
    private NetworkInfo2 networkInfo = null;
    private VideoInfo videoInfo = null;
    private ServiceInfo contentInfo2 = null;
    private LiveInfo liveInfo = null;
    private RecommendInfo searchInfo = null;
    private TerminalInfo playInfo = null;
    private PageInfo pageInfo = null;
    private SearchInfo searchInfo2 = null;

    private CategoryInfo deviceInfo = null;
    private ResolutionInfo userInfo = null;
    private TimeInfo orderInfo = null;
    private ProductInfo productInfo = null;
    private ChannelInfo programInfo = null;
    private ClientInfo clientInfo = null;

    private ScreenInfo screenInfo = null;
    private PlayInfo playInfo2 = null;
    private DeviceInfo deviceInfo2 = null;
    private UserInfo userInfo2 = null;
    private OrderInfo orderInfo2 = null;
    private ProgramInfo productInfo2 = null;

    public RootRequest() {
        builder = cn.valrerex.proto.CacheProto.CacheInfo.newBuilder();
    }

    /**
     * The AuthInfo returned here is built into the title field.
     */
    public AuthInfo getCreateRoom() {
        if (authInfo == null) {
            authInfo = new AuthInfo();
        }
        return authInfo;
    }

    public RootRequest setRoomNo(String value) {
        // The room number is stored in the message field. Blank or null values are skipped.
        if(StringUtils.isNotBlank(value)){
            // A later blank call does not clear a message set earlier.
            builder.setMessage(value);
        }

        return this;
    }

    /**
     * The ContentInfo returned here is built into meta.
     */
    public ContentInfo getEnterRoom() {
        if (contentInfo == null) {
            contentInfo = new ContentInfo();
        }
        return contentInfo;
    }

    public RootRequest setUid(String value) {
        // Blank or null uids are skipped, keeping any earlier code.
        if (StringUtils.isNotBlank(value)) {
            // The uid is stored in the code field.
            builder.setCode(value);
        }
        return this;
    }

    /**
     * The NetworkInfo2 returned here is built into cover.
     */
    public NetworkInfo2 getAttention(){
        if (networkInfo == null) {
            networkInfo = new NetworkInfo2();
        }
        return networkInfo;
    }

    public RootRequest setUserId(String value) {
        if (StringUtils.isNotBlank(value)) {
            // The user id is stored in traceId. Blank or null values are skipped.
            builder.setTraceId(value);
        }
        return this;
    }

    /**
     * The CategoryInfo returned here, kept in deviceInfo, is built into poster.
     */
    public CategoryInfo getHeartbeat(){
        if (deviceInfo == null) {
            deviceInfo = new CategoryInfo();
        }
        return deviceInfo;
    }

    /**
     * The ResolutionInfo returned here, kept in userInfo, is built into category.
     */
    public ResolutionInfo getPresent(){
        if (userInfo == null) {
            userInfo = new ResolutionInfo();
        }
        return userInfo;
    }

    /**
     * The ChannelInfo returned here, kept in programInfo, is built into link.
     */
    public ChannelInfo getAuthority(){
        if (programInfo == null) {
            programInfo = new ChannelInfo();
        }
        return programInfo;
    }

    /**
     * The ClientInfo returned here is built into season.
     */
    public ClientInfo getForbidTalk(){
        if (clientInfo == null) {
            clientInfo = new ClientInfo();
        }
        return clientInfo;
    }

    /**
     * The PageInfo returned here is built into region.
     */
    public PageInfo getReviewChat(){
        if (pageInfo == null) {
            pageInfo = new PageInfo();
        }
        return pageInfo;
    }

    /**
     * The ScreenInfo returned here is built into stream.
     */
    public ScreenInfo getPraise(){
        if (screenInfo == null) {
            screenInfo = new ScreenInfo();
        }
        return screenInfo;
    }

    /**
     * The SearchInfo returned here, kept in searchInfo2, is built into genre.
     */
    public SearchInfo getTalk(){
        if (searchInfo2 == null) {
            searchInfo2 = new SearchInfo();
        }
        return searchInfo2;
    }

    /**
     * The PlayInfo returned here, kept in playInfo2, is built into resolution.
     */
    public PlayInfo getUserList(){
        if (playInfo2 == null) {
            playInfo2 = new PlayInfo();
        }
        return playInfo2;
    }

    /**
     * The DeviceInfo returned here, kept in deviceInfo2, is built into cdn.
     */
    public DeviceInfo getAudienceInfo(){
        if (deviceInfo2 == null) {
            deviceInfo2 = new DeviceInfo();
        }
        return deviceInfo2;
    }

    /**
     * The UserInfo returned here, kept in userInfo2, is built into banner.
     */
    public UserInfo getBanish(){
        if (userInfo2 == null) {
            userInfo2 = new UserInfo();
        }
        return userInfo2;
    }

    /**
     * The OrderInfo returned here, kept in orderInfo2, is built into tag.
     */
    public OrderInfo getSysNtf(){
        if (orderInfo2 == null) {
            orderInfo2 = new OrderInfo();
        }
        return orderInfo2;
    }

    /**
     * RequestWrapper.build calls this whenever its RootRequest was requested, and puts the result
     * in cacheInfo.
     */
    public cn.valrerex.proto.CacheProto.CacheInfo build() {
        if (builder != null) {
            // Each branch rebuilds its child on every call, so a repeated build copies the child's
            // latest state.
            if (authInfo != null) {
                builder.setTitle(authInfo.build());
            }
            if (contentInfo != null) {
                builder.setMeta(contentInfo.build());
            }
            if (categoryInfo != null) {
                builder.setPathRequest(categoryInfo.build());
            }
            if (resolutionInfo != null) {
                builder.setReport(resolutionInfo.build());
            }
            if (networkInfo != null) {
                builder.setCover(networkInfo.build());
            }
            if (videoInfo != null) {
                builder.setDuration(videoInfo.build());
            }
            if (contentInfo2 != null) {
                builder.setRating(contentInfo2.build());
            }
            if (liveInfo != null) {
                builder.setCast(liveInfo.build());
            }
            if (searchInfo != null) {
                builder.setEpisode(searchInfo.build());
            }
            if (playInfo != null) {
                builder.setActor(playInfo.build());
            }
            if (deviceInfo != null) {
                builder.setPoster(deviceInfo.build());
            }
            if (orderInfo != null) {
                builder.setImage(orderInfo.build());
            }
            if (productInfo != null) {
                builder.setRights(productInfo.build());
            }
            if (programInfo != null) {
                builder.setLink(programInfo.build());
            }

            if (clientInfo != null) {
                builder.setSeason(clientInfo.build());
            }
            if (pageInfo != null) {
                builder.setRegion(pageInfo.build());
            }
            if (screenInfo != null) {
                builder.setStream(screenInfo.build());
            }
            if (searchInfo2 != null) {
                builder.setGenre(searchInfo2.build());
            }
            if (userInfo != null) {
                builder.setCategory(userInfo.build());
            }

            if (playInfo2 != null) {
                builder.setResolution(playInfo2.build());
            }
            if (deviceInfo2 != null) {
                builder.setCdn(deviceInfo2.build());
            }
            if (userInfo2 != null) {
                builder.setBanner(userInfo2.build());
            }
            if (orderInfo2 != null) {
                builder.setTag(orderInfo2.build());
            }
            if (productInfo2 != null) {
                builder.setPlayer(productInfo2.build());
            }
        }
        return builder != null ? builder.build() : null;
    }

}
