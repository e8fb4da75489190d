/*
 * Holds twenty-five message types, each a GeneratedMessage subclass with private fields, a nested
 * builder, a PARSER and a writeTo/getSerializedSize pair, plus a static block that builds their
 * descriptors. CacheInfo is the container: three string fields and twenty-four singular
 * sub-message fields. Ten of those sub-message types carry no fields at all, so for them the only
 * information is whether CacheInfo holds one. Data enters through a builder's setters or its
 * mergeFrom(CodedInputStream), which the PARSER objects drive; buildPartial hands the builder's
 * values to a new message. writeTo then emits every non-default field in field-number order. Entry
 * and Meta embed LiveUser2, so the static block registers LiveUserProto's descriptor as a
 * dependency.
 */
package cn.valrerex.proto;

import cn.valrerex.proto.LiveUserProto.LiveUser2;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Chat request body (CacheProto.proto): the room, the user and one sub-message per operation, each filled by
 * its builder in cn.valrerex.message.builder.
 */
public final class CacheProto {
  /**
   * Set only by the assigner callback in the static block at the end of this class; getDescriptor
   * returns it, and every descriptor field below is read from it by index.
   */
  private static Descriptors.FileDescriptor fileDescriptor;

  public static Descriptors.FileDescriptor getDescriptor() { return fileDescriptor; }

  /**
   * Each message type gets one Descriptor and one FieldAccessorTable. The static block fills both
   * once, by position in the file descriptor's message list, and each class's
   * internalGetFieldAccessorTable returns its own table.
   */
  private static final Descriptors.Descriptor internal_static_CacheInfo_descriptor;
  private static final GeneratedMessage.FieldAccessorTable internal_static_CacheInfo_fieldAccessorTable;
  private static final Descriptors.Descriptor internal_static_Entry_descriptor;
  private static final GeneratedMessage.FieldAccessorTable internal_static_Entry_fieldAccessorTable;
  private static final Descriptors.Descriptor internal_static_Meta_descriptor;
  private static final GeneratedMessage.FieldAccessorTable internal_static_Meta_fieldAccessorTable;
  private static final Descriptors.Descriptor internal_static_CategoryMessage_descriptor;
  private static final GeneratedMessage.FieldAccessorTable internal_static_CategoryMessage_fieldAccessorTable;
  private static final Descriptors.Descriptor internal_static_Link_descriptor;
  private static final GeneratedMessage.FieldAccessorTable internal_static_Link_fieldAccessorTable;
  private static final Descriptors.Descriptor internal_static_CacheResponseBuilder_descriptor;
  private static final GeneratedMessage.FieldAccessorTable internal_static_CacheResponseBuilder_fieldAccessorTable;
  private static final Descriptors.Descriptor internal_static_Cdn_descriptor;
  private static final GeneratedMessage.FieldAccessorTable internal_static_Cdn_fieldAccessorTable;
  private static final Descriptors.Descriptor internal_static_Cover_descriptor;
  private static final GeneratedMessage.FieldAccessorTable internal_static_Cover_fieldAccessorTable;
  private static final Descriptors.Descriptor internal_static_CacheInfo2_descriptor;
  private static final GeneratedMessage.FieldAccessorTable internal_static_CacheInfo2_fieldAccessorTable;
  private static final Descriptors.Descriptor internal_static_PageInfo_descriptor;
  private static final GeneratedMessage.FieldAccessorTable internal_static_PageInfo_fieldAccessorTable;
  private static final Descriptors.Descriptor internal_static_Item_descriptor;
  private static final GeneratedMessage.FieldAccessorTable internal_static_Item_fieldAccessorTable;
  private static final Descriptors.Descriptor internal_static_Category_descriptor;
  private static final GeneratedMessage.FieldAccessorTable internal_static_Category_fieldAccessorTable;
  private static final Descriptors.Descriptor internal_static_PageCounter_descriptor;
  private static final GeneratedMessage.FieldAccessorTable internal_static_PageCounter_fieldAccessorTable;
  private static final Descriptors.Descriptor internal_static_Genre_descriptor;
  private static final GeneratedMessage.FieldAccessorTable internal_static_Genre_fieldAccessorTable;
  private static final Descriptors.Descriptor internal_static_Banner_descriptor;
  private static final GeneratedMessage.FieldAccessorTable internal_static_Banner_fieldAccessorTable;
  private static final Descriptors.Descriptor internal_static_LiveMessage_descriptor;
  private static final GeneratedMessage.FieldAccessorTable internal_static_LiveMessage_fieldAccessorTable;
  private static final Descriptors.Descriptor internal_static_Episode_descriptor;
  private static final GeneratedMessage.FieldAccessorTable internal_static_Episode_fieldAccessorTable;
  private static final Descriptors.Descriptor internal_static_ReportMessage_descriptor;
  private static final GeneratedMessage.FieldAccessorTable internal_static_ReportMessage_fieldAccessorTable;
  private static final Descriptors.Descriptor internal_static_EmptyMessage_descriptor;
  private static final GeneratedMessage.FieldAccessorTable internal_static_EmptyMessage_fieldAccessorTable;
  private static final Descriptors.Descriptor internal_static_Actor_descriptor;
  private static final GeneratedMessage.FieldAccessorTable internal_static_Actor_fieldAccessorTable;
  private static final Descriptors.Descriptor internal_static_Duration_descriptor;
  private static final GeneratedMessage.FieldAccessorTable internal_static_Duration_fieldAccessorTable;
  private static final Descriptors.Descriptor internal_static_PathRequest_descriptor;
  private static final GeneratedMessage.FieldAccessorTable internal_static_PathRequest_fieldAccessorTable;
  private static final Descriptors.Descriptor internal_static_CacheKey_descriptor;
  private static final GeneratedMessage.FieldAccessorTable internal_static_CacheKey_fieldAccessorTable;
  private static final Descriptors.Descriptor internal_static_CacheEntry_descriptor;
  private static final GeneratedMessage.FieldAccessorTable internal_static_CacheEntry_fieldAccessorTable;
  private static final Descriptors.Descriptor internal_static_CacheEntry2_descriptor;
  private static final GeneratedMessage.FieldAccessorTable internal_static_CacheEntry2_fieldAccessorTable;
  /**
   * Container message: three string fields (numbers 1 to 3) and twenty-four sub-message fields (4
   * to 27), each sub-message held as a reference that is null while absent. Instances have no
   * setters; values reach them only through Builder.buildPartial or parsing, which is what lets
   * getSerializedSize cache its result.
   */
  public static final class CacheInfo extends GeneratedMessage {
    private CacheInfo(GeneratedMessage.Builder<?> builder) {
    super(builder);
  }
    private CacheInfo() {
  }
    /**
     * Unknown fields are dropped: the parse loop skips any tag it does not know, and this method
     * always returns the empty set, so a parsed CacheInfo re-serializes without them.
     */
    @Override
  public final UnknownFieldSet getUnknownFields() { return UnknownFieldSet.getDefaultInstance(); }
    /**
     * The three string fields start as empty strings and the builder rejects null, so writeTo and
     * getSerializedSize can call isEmpty without a null check; an empty string cannot be told
     * apart from an unset one on the wire.
     */
    private String message_ = "";
    public String getMessage() { return message_; }
    public ByteString getMessageBytes() { return ByteString.copyFromUtf8(message_); }
    private String code_ = "";
    public String getCode() { return code_; }
    public ByteString getCodeBytes() { return ByteString.copyFromUtf8(code_); }
    private String traceId_ = "";
    public String getTraceId() { return traceId_; }
    public ByteString getTraceIdBytes() { return ByteString.copyFromUtf8(traceId_); }
    /**
     * Sub-message fields track presence by null. hasTitle is true only once a value was set,
     * parsed or merged, while getTitle substitutes Entry's default instance, so callers never get
     * null. Setting the default instance explicitly still counts as present and is written.
     */
    private Entry title_;
    public boolean hasTitle() { return title_ != null; }
    public Entry getTitle() { return title_ == null ? Entry.getDefaultInstance() : title_; }
    private Meta meta_;
    public boolean hasMeta() { return meta_ != null; }
    public Meta getMeta() { return meta_ == null ? Meta.getDefaultInstance() : meta_; }
    /**
     * PathRequest, like nine other sub-message types held here, declares no fields; for such a
     * field the only thing that reaches the wire is whether it is present.
     */
    private PathRequest pathRequest_;
    public boolean hasPathRequest() { return pathRequest_ != null; }
    public PathRequest getPathRequest() { return pathRequest_ == null ? PathRequest.getDefaultInstance() : pathRequest_; }
    private ReportMessage report_;
    public boolean hasReport() { return report_ != null; }
    public ReportMessage getReport() { return report_ == null ? ReportMessage.getDefaultInstance() : report_; }
    private Cover cover_;
    public boolean hasCover() { return cover_ != null; }
    public Cover getCover() { return cover_ == null ? Cover.getDefaultInstance() : cover_; }
    private Duration duration_;
    public boolean hasDuration() { return duration_ != null; }
    public Duration getDuration() { return duration_ == null ? Duration.getDefaultInstance() : duration_; }
    /**
     * Field rating has type EmptyMessage and field actor has type Actor; they are distinct classes
     * with distinct builders, even though neither carries any fields.
     */
    private EmptyMessage rating_;
    public boolean hasRating() { return rating_ != null; }
    public EmptyMessage getRating() { return rating_ == null ? EmptyMessage.getDefaultInstance() : rating_; }
    private LiveMessage cast_;
    public boolean hasCast() { return cast_ != null; }
    public LiveMessage getCast() { return cast_ == null ? LiveMessage.getDefaultInstance() : cast_; }
    private Episode episode_;
    public boolean hasEpisode() { return episode_ != null; }
    public Episode getEpisode() { return episode_ == null ? Episode.getDefaultInstance() : episode_; }
    private Actor actor_;
    public boolean hasActor() { return actor_ != null; }
    public Actor getActor() { return actor_ == null ? Actor.getDefaultInstance() : actor_; }
    private CategoryMessage poster_;
    public boolean hasPoster() { return poster_ != null; }
    public CategoryMessage getPoster() { return poster_ == null ? CategoryMessage.getDefaultInstance() : poster_; }
    private CacheEntry2 image_;
    public boolean hasImage() { return image_ != null; }
    public CacheEntry2 getImage() { return image_ == null ? CacheEntry2.getDefaultInstance() : image_; }
    /**
     * rights is field 16, the first whose tag needs two bytes on the wire; fields 16 to 27 each
     * cost one byte more than fields 1 to 15 for the same content.
     */
    private CacheEntry rights_;
    public boolean hasRights() { return rights_ != null; }
    public CacheEntry getRights() { return rights_ == null ? CacheEntry.getDefaultInstance() : rights_; }
    private Link link_;
    public boolean hasLink() { return link_ != null; }
    public Link getLink() { return link_ == null ? Link.getDefaultInstance() : link_; }
    private CacheResponseBuilder season_;
    public boolean hasSeason() { return season_ != null; }
    public CacheResponseBuilder getSeason() { return season_ == null ? CacheResponseBuilder.getDefaultInstance() : season_; }
    private PageInfo region_;
    public boolean hasRegion() { return region_ != null; }
    public PageInfo getRegion() { return region_ == null ? PageInfo.getDefaultInstance() : region_; }
    private PageCounter stream_;
    public boolean hasStream() { return stream_ != null; }
    public PageCounter getStream() { return stream_ == null ? PageCounter.getDefaultInstance() : stream_; }
    private Genre genre_;
    public boolean hasGenre() { return genre_ != null; }
    public Genre getGenre() { return genre_ == null ? Genre.getDefaultInstance() : genre_; }
    private Category category_;
    public boolean hasCategory() { return category_ != null; }
    public Category getCategory() { return category_ == null ? Category.getDefaultInstance() : category_; }
    private Item resolution_;
    public boolean hasResolution() { return resolution_ != null; }
    public Item getResolution() { return resolution_ == null ? Item.getDefaultInstance() : resolution_; }
    private Cdn cdn_;
    public boolean hasCdn() { return cdn_ != null; }
    public Cdn getCdn() { return cdn_ == null ? Cdn.getDefaultInstance() : cdn_; }
    private Banner banner_;
    public boolean hasBanner() { return banner_ != null; }
    public Banner getBanner() { return banner_ == null ? Banner.getDefaultInstance() : banner_; }
    private CacheInfo2 tag_;
    public boolean hasTag() { return tag_ != null; }
    public CacheInfo2 getTag() { return tag_ == null ? CacheInfo2.getDefaultInstance() : tag_; }
    private CacheKey player_;
    public boolean hasPlayer() { return player_ != null; }
    public CacheKey getPlayer() { return player_ == null ? CacheKey.getDefaultInstance() : player_; }
    /**
     * Writes fields in ascending field-number order. Strings are skipped while empty, but a
     * sub-message is written whenever its reference is non-null, even if the sub-message is itself
     * empty, so presence survives a round trip.
     */
    @Override
  public void writeTo(CodedOutputStream output) throws IOException {
      if (!message_.isEmpty()) {
      output.writeString(1, message_);
    }
      if (!code_.isEmpty()) {
      output.writeString(2, code_);
    }
      if (!traceId_.isEmpty()) {
      output.writeString(3, traceId_);
    }
      // A present Entry with nothing set still writes its tag and a zero length: 2 bytes.
      if (title_ != null) {
      output.writeMessage(4, title_);
    }
      if (meta_ != null) {
      output.writeMessage(5, meta_);
    }
      if (pathRequest_ != null) {
      output.writeMessage(6, pathRequest_);
    }
      if (report_ != null) {
      output.writeMessage(7, report_);
    }
      if (cover_ != null) {
      output.writeMessage(8, cover_);
    }
      if (duration_ != null) {
      output.writeMessage(9, duration_);
    }
      if (rating_ != null) {
      output.writeMessage(10, rating_);
    }
      if (cast_ != null) {
      output.writeMessage(11, cast_);
    }
      if (episode_ != null) {
      output.writeMessage(12, episode_);
    }
      if (actor_ != null) {
      output.writeMessage(13, actor_);
    }
      if (poster_ != null) {
      output.writeMessage(14, poster_);
    }
      if (image_ != null) {
      output.writeMessage(15, image_);
    }
      // Field 16 gives tag 16<<3|2 = 130, which is at least 128 and so takes a two-byte varint.
      if (rights_ != null) {
      output.writeMessage(16, rights_);
    }
      if (link_ != null) {
      output.writeMessage(17, link_);
    }
      if (season_ != null) {
      output.writeMessage(18, season_);
    }
      if (region_ != null) {
      output.writeMessage(19, region_);
    }
      if (stream_ != null) {
      output.writeMessage(20, stream_);
    }
      if (genre_ != null) {
      output.writeMessage(21, genre_);
    }
      if (category_ != null) {
      output.writeMessage(22, category_);
    }
      if (resolution_ != null) {
      output.writeMessage(23, resolution_);
    }
      if (cdn_ != null) {
      output.writeMessage(24, cdn_);
    }
      if (banner_ != null) {
      output.writeMessage(25, banner_);
    }
      if (tag_ != null) {
      output.writeMessage(26, tag_);
    }
      if (player_ != null) {
      output.writeMessage(27, player_);
    }
    }
    /**
     * Must sum exactly what writeTo emits, since callers size buffers from it. Worked example:
     * message "ok" plus an empty cast and an empty rights: message costs 1 + 1 + 2 = 4, cast
     * (field 11) costs 1 tag + 1 length + 0 = 2, and rights (field 16) costs 2 + 1 + 0 = 3, for 9
     * in all.
     */
    @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;
    size = 0;
      if (!message_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(1, message_);
    }
      if (!code_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(2, code_);
    }
      if (!traceId_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(3, traceId_);
    }
      // computeMessageSize asks the sub-message for its own getSerializedSize and adds the tag and
      // a length prefix, so each nested size is cached on the sub-message as well.
      if (title_ != null) {
      size += CodedOutputStream.computeMessageSize(4, title_);
    }
      if (meta_ != null) {
      size += CodedOutputStream.computeMessageSize(5, meta_);
    }
      if (pathRequest_ != null) {
      size += CodedOutputStream.computeMessageSize(6, pathRequest_);
    }
      if (report_ != null) {
      size += CodedOutputStream.computeMessageSize(7, report_);
    }
      if (cover_ != null) {
      size += CodedOutputStream.computeMessageSize(8, cover_);
    }
      if (duration_ != null) {
      size += CodedOutputStream.computeMessageSize(9, duration_);
    }
      if (rating_ != null) {
      size += CodedOutputStream.computeMessageSize(10, rating_);
    }
      if (cast_ != null) {
      size += CodedOutputStream.computeMessageSize(11, cast_);
    }
      if (episode_ != null) {
      size += CodedOutputStream.computeMessageSize(12, episode_);
    }
      if (actor_ != null) {
      size += CodedOutputStream.computeMessageSize(13, actor_);
    }
      if (poster_ != null) {
      size += CodedOutputStream.computeMessageSize(14, poster_);
    }
      if (image_ != null) {
      size += CodedOutputStream.computeMessageSize(15, image_);
    }
      // Two tag bytes here and for every later field: an empty CacheEntry in rights costs 3 bytes,
      // not 2.
      if (rights_ != null) {
      size += CodedOutputStream.computeMessageSize(16, rights_);
    }
      if (link_ != null) {
      size += CodedOutputStream.computeMessageSize(17, link_);
    }
      if (season_ != null) {
      size += CodedOutputStream.computeMessageSize(18, season_);
    }
      if (region_ != null) {
      size += CodedOutputStream.computeMessageSize(19, region_);
    }
      if (stream_ != null) {
      size += CodedOutputStream.computeMessageSize(20, stream_);
    }
      if (genre_ != null) {
      size += CodedOutputStream.computeMessageSize(21, genre_);
    }
      if (category_ != null) {
      size += CodedOutputStream.computeMessageSize(22, category_);
    }
      if (resolution_ != null) {
      size += CodedOutputStream.computeMessageSize(23, resolution_);
    }
      if (cdn_ != null) {
      size += CodedOutputStream.computeMessageSize(24, cdn_);
    }
      if (banner_ != null) {
      size += CodedOutputStream.computeMessageSize(25, banner_);
    }
      if (tag_ != null) {
      size += CodedOutputStream.computeMessageSize(26, tag_);
    }
      if (player_ != null) {
      size += CodedOutputStream.computeMessageSize(27, player_);
    }
      // Caches the total in memoizedSize, which starts at -1 to mean "not yet computed". Caching
      // holds because a built CacheInfo has no setters and its sub-messages are fixed as well.
      memoizedSize = size;
    return size;
  }
    /**
     * Returns the reflective accessor table built by the static block;
     * ensureFieldAccessorsInitialized resolves the methods on CacheInfo and Builder the first time
     * it is called.
     */
    @Override
  protected FieldAccessorTable internalGetFieldAccessorTable() { return CacheProto.internal_static_CacheInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(CacheInfo.class, Builder.class); }
    /**
     * Shared instance with every string empty and every sub-message absent; the getX methods of
     * messages that hold a CacheInfo would return it in place of null.
     */
    private static final CacheInfo DEFAULT_INSTANCE = new CacheInfo();
    public static CacheInfo getDefaultInstance() { return DEFAULT_INSTANCE; }
    @Override
  public CacheInfo getDefaultInstanceForType() { return DEFAULT_INSTANCE; }
    public static Builder newBuilder() { return new Builder(); }
    /**
     * Starts from an empty builder and merges the prototype in; because that builder starts at
     * defaults, this yields all of the prototype's values, sub-messages shared by reference.
     */
    public static Builder newBuilder(CacheInfo prototype) { return new Builder().mergeFrom(prototype); }
    @Override
  public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Same as newBuilder(this): a new builder preloaded with this message's values, whose changes
     * do not affect this message.
     */
    @Override
  public Builder toBuilder() { return newBuilder(this); }
    @Override
  protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) { return new Builder(parent); }
    /**
     * Parses by feeding the stream to a fresh Builder and returning buildPartial. On failure the
     * thrown exception carries the fields read so far through setUnfinishedMessage; any other
     * IOException is wrapped, so callers only need to catch InvalidProtocolBufferException.
     */
    private static final Parser<CacheInfo> PARSER = new AbstractParser<CacheInfo>() {
      @Override
    public CacheInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        Builder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(builder.buildPartial());
      }
      return builder.buildPartial();
    }
  };
    public static Parser<CacheInfo> parser() { return PARSER; }
    @Override
  public Parser<CacheInfo> getParserForType() { return PARSER; }
    /**
     * Delegates to PARSER; the library's parseFrom runs parsePartialFrom above over the whole
     * array.
     */
    public static CacheInfo parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    /**
     * Mutable builder whose fields mirror CacheInfo's; buildPartial copies them into a new
     * message. Each setter, merge and clear calls onChanged, the library hook that tells a parent
     * builder, set through the BuilderParent constructor, that this one changed.
     */
    public static final class Builder extends GeneratedMessage.Builder<Builder> {
      private Builder() {
    }
      private Builder(GeneratedMessage.BuilderParent parent) {
      super(parent);
    }
      private String message_ = "";
      public String getMessage() { return message_; }
      /**
       * Rejects null so message_ keeps its never-null rule; an empty string is accepted and is
       * then omitted by writeTo.
       */
      public Builder setMessage(String value) {
      if (value == null) throw new NullPointerException();
      message_ = value;
      onChanged();
      return this;
    }
      public Builder clearMessage() {
      message_ = "";
      onChanged();
      return this;
    }
      public ByteString getMessageBytes() { return ByteString.copyFromUtf8(message_); }
      /**
       * Decodes through toStringUtf8 before delegating, so a null ByteString fails on that call
       * rather than in setMessage's null check.
       */
      public Builder setMessageBytes(ByteString value) { return setMessage(value.toStringUtf8()); }
      private String code_ = "";
      public String getCode() { return code_; }
      public Builder setCode(String value) {
      if (value == null) throw new NullPointerException();
      code_ = value;
      onChanged();
      return this;
    }
      public Builder clearCode() {
      code_ = "";
      onChanged();
      return this;
    }
      public ByteString getCodeBytes() { return ByteString.copyFromUtf8(code_); }
      public Builder setCodeBytes(ByteString value) { return setCode(value.toStringUtf8()); }
      private String traceId_ = "";
      public String getTraceId() { return traceId_; }
      public Builder setTraceId(String value) {
      if (value == null) throw new NullPointerException();
      traceId_ = value;
      onChanged();
      return this;
    }
      public Builder clearTraceId() {
      traceId_ = "";
      onChanged();
      return this;
    }
      public ByteString getTraceIdBytes() { return ByteString.copyFromUtf8(traceId_); }
      public Builder setTraceIdBytes(ByteString value) { return setTraceId(value.toStringUtf8()); }
      /**
       * Null means absent; unlike the string fields, clearing this one restores absence rather
       * than storing an empty value.
       */
      private Entry title_;
      public boolean hasTitle() { return title_ != null; }
      public Entry getTitle() { return title_ == null ? Entry.getDefaultInstance() : title_; }
      /**
       * Replaces any held Entry outright and keeps the given reference; mergeTitle combines the
       * two instead.
       */
      public Builder setTitle(Entry value) {
      if (value == null) throw new NullPointerException();
      title_ = value;
      onChanged();
      return this;
    }
      /**
       * If no title is held, the given Entry is stored as is; otherwise the two are combined
       * through Entry's builder, with value's non-default fields winning. Example: current
       * authCode "a" and expireTime 5; merging an Entry with only expireTime 9 set gives authCode
       * "a" and expireTime 9.
       */
      public Builder mergeTitle(Entry value) {
      title_ = title_ == null ? value : Entry.newBuilder(title_).mergeFrom(value).buildPartial();
      onChanged();
      return this;
    }
      /**
       * Sets the field back to absent, so hasTitle turns false and writeTo stops emitting field 4.
       */
      public Builder clearTitle() {
      title_ = null;
      onChanged();
      return this;
    }
      /**
       * No nested builder is offered: callers build an Entry on its own and pass it to setTitle or
       * mergeTitle. Every getXBuilder method in this builder behaves the same way.
       */
      public Entry.Builder getTitleBuilder() {
      throw new UnsupportedOperationException();
    }
      private Meta meta_;
      public boolean hasMeta() { return meta_ != null; }
      public Meta getMeta() { return meta_ == null ? Meta.getDefaultInstance() : meta_; }
      public Builder setMeta(Meta value) {
      if (value == null) throw new NullPointerException();
      meta_ = value;
      onChanged();
      return this;
    }
      public Builder mergeMeta(Meta value) {
      meta_ = meta_ == null ? value : Meta.newBuilder(meta_).mergeFrom(value).buildPartial();
      onChanged();
      return this;
    }
      public Builder clearMeta() {
      meta_ = null;
      onChanged();
      return this;
    }
      public Meta.Builder getMetaBuilder() {
      throw new UnsupportedOperationException();
    }
      private PathRequest pathRequest_;
      public boolean hasPathRequest() { return pathRequest_ != null; }
      public PathRequest getPathRequest() { return pathRequest_ == null ? PathRequest.getDefaultInstance() : pathRequest_; }
      public Builder setPathRequest(PathRequest value) {
      if (value == null) throw new NullPointerException();
      pathRequest_ = value;
      onChanged();
      return this;
    }
      public Builder mergePathRequest(PathRequest value) {
      pathRequest_ = pathRequest_ == null ? value : PathRequest.newBuilder(pathRequest_).mergeFrom(value).buildPartial();
      onChanged();
      return this;
    }
      public Builder clearPathRequest() {
      pathRequest_ = null;
      onChanged();
      return this;
    }
      /**
       * The return type is PathRequest's own builder class, PathRequestBuilder; several
       * sub-message types here give their builder a name other than Builder, so the builder type
       * has to be looked up per message.
       */
      public PathRequest.PathRequestBuilder getPathRequestBuilder() {
      throw new UnsupportedOperationException();
    }
      private ReportMessage report_;
      public boolean hasReport() { return report_ != null; }
      public ReportMessage getReport() { return report_ == null ? ReportMessage.getDefaultInstance() : report_; }
      public Builder setReport(ReportMessage value) {
      if (value == null) throw new NullPointerException();
      report_ = value;
      onChanged();
      return this;
    }
      public Builder mergeReport(ReportMessage value) {
      report_ = report_ == null ? value : ReportMessage.newBuilder(report_).mergeFrom(value).buildPartial();
      onChanged();
      return this;
    }
      public Builder clearReport() {
      report_ = null;
      onChanged();
      return this;
    }
      public ReportMessage.Builder getReportBuilder() {
      throw new UnsupportedOperationException();
    }
      private Cover cover_;
      public boolean hasCover() { return cover_ != null; }
      public Cover getCover() { return cover_ == null ? Cover.getDefaultInstance() : cover_; }
      public Builder setCover(Cover value) {
      if (value == null) throw new NullPointerException();
      cover_ = value;
      onChanged();
      return this;
    }
      public Builder mergeCover(Cover value) {
      cover_ = cover_ == null ? value : Cover.newBuilder(cover_).mergeFrom(value).buildPartial();
      onChanged();
      return this;
    }
      public Builder clearCover() {
      cover_ = null;
      onChanged();
      return this;
    }
      public Cover.Builder getCoverBuilder() {
      throw new UnsupportedOperationException();
    }
      private Duration duration_;
      public boolean hasDuration() { return duration_ != null; }
      public Duration getDuration() { return duration_ == null ? Duration.getDefaultInstance() : duration_; }
      public Builder setDuration(Duration value) {
      if (value == null) throw new NullPointerException();
      duration_ = value;
      onChanged();
      return this;
    }
      public Builder mergeDuration(Duration value) {
      duration_ = duration_ == null ? value : Duration.newBuilder(duration_).mergeFrom(value).buildPartial();
      onChanged();
      return this;
    }
      public Builder clearDuration() {
      duration_ = null;
      onChanged();
      return this;
    }
      /**
       * Duration's builder class is PathResponseBuilder.
       */
      public Duration.PathResponseBuilder getDurationBuilder() {
      throw new UnsupportedOperationException();
    }
      private EmptyMessage rating_;
      public boolean hasRating() { return rating_ != null; }
      public EmptyMessage getRating() { return rating_ == null ? EmptyMessage.getDefaultInstance() : rating_; }
      public Builder setRating(EmptyMessage value) {
      if (value == null) throw new NullPointerException();
      rating_ = value;
      onChanged();
      return this;
    }
      public Builder mergeRating(EmptyMessage value) {
      rating_ = rating_ == null ? value : EmptyMessage.newBuilder(rating_).mergeFrom(value).buildPartial();
      onChanged();
      return this;
    }
      public Builder clearRating() {
      rating_ = null;
      onChanged();
      return this;
    }
      /**
       * EmptyMessage's builder class is EmptyMessage.EmptyMessageBuilder.
       */
      public EmptyMessage.EmptyMessageBuilder getRatingBuilder() {
      throw new UnsupportedOperationException();
    }
      private LiveMessage cast_;
      public boolean hasCast() { return cast_ != null; }
      public LiveMessage getCast() { return cast_ == null ? LiveMessage.getDefaultInstance() : cast_; }
      public Builder setCast(LiveMessage value) {
      if (value == null) throw new NullPointerException();
      cast_ = value;
      onChanged();
      return this;
    }
      public Builder mergeCast(LiveMessage value) {
      cast_ = cast_ == null ? value : LiveMessage.newBuilder(cast_).mergeFrom(value).buildPartial();
      onChanged();
      return this;
    }
      public Builder clearCast() {
      cast_ = null;
      onChanged();
      return this;
    }
      public LiveMessage.Builder getCastBuilder() {
      throw new UnsupportedOperationException();
    }
      private Episode episode_;
      public boolean hasEpisode() { return episode_ != null; }
      public Episode getEpisode() { return episode_ == null ? Episode.getDefaultInstance() : episode_; }
      public Builder setEpisode(Episode value) {
      if (value == null) throw new NullPointerException();
      episode_ = value;
      onChanged();
      return this;
    }
      public Builder mergeEpisode(Episode value) {
      episode_ = episode_ == null ? value : Episode.newBuilder(episode_).mergeFrom(value).buildPartial();
      onChanged();
      return this;
    }
      public Builder clearEpisode() {
      episode_ = null;
      onChanged();
      return this;
    }
      public Episode.Builder getEpisodeBuilder() {
      throw new UnsupportedOperationException();
    }
      private Actor actor_;
      public boolean hasActor() { return actor_ != null; }
      public Actor getActor() { return actor_ == null ? Actor.getDefaultInstance() : actor_; }
      public Builder setActor(Actor value) {
      if (value == null) throw new NullPointerException();
      actor_ = value;
      onChanged();
      return this;
    }
      public Builder mergeActor(Actor value) {
      actor_ = actor_ == null ? value : Actor.newBuilder(actor_).mergeFrom(value).buildPartial();
      onChanged();
      return this;
    }
      public Builder clearActor() {
      actor_ = null;
      onChanged();
      return this;
    }
      /**
       * Actor.EmptyMessageBuilder is a class nested in Actor, separate from
       * EmptyMessage.EmptyMessageBuilder despite the shared simple name; code that uses either
       * must name the right outer class.
       */
      public Actor.EmptyMessageBuilder getActorBuilder() {
      throw new UnsupportedOperationException();
    }
      private CategoryMessage poster_;
      public boolean hasPoster() { return poster_ != null; }
      public CategoryMessage getPoster() { return poster_ == null ? CategoryMessage.getDefaultInstance() : poster_; }
      public Builder setPoster(CategoryMessage value) {
      if (value == null) throw new NullPointerException();
      poster_ = value;
      onChanged();
      return this;
    }
      public Builder mergePoster(CategoryMessage value) {
      poster_ = poster_ == null ? value : CategoryMessage.newBuilder(poster_).mergeFrom(value).buildPartial();
      onChanged();
      return this;
    }
      public Builder clearPoster() {
      poster_ = null;
      onChanged();
      return this;
    }
      public CategoryMessage.Builder getPosterBuilder() {
      throw new UnsupportedOperationException();
    }
      private CacheEntry2 image_;
      public boolean hasImage() { return image_ != null; }
      public CacheEntry2 getImage() { return image_ == null ? CacheEntry2.getDefaultInstance() : image_; }
      public Builder setImage(CacheEntry2 value) {
      if (value == null) throw new NullPointerException();
      image_ = value;
      onChanged();
      return this;
    }
      public Builder mergeImage(CacheEntry2 value) {
      image_ = image_ == null ? value : CacheEntry2.newBuilder(image_).mergeFrom(value).buildPartial();
      onChanged();
      return this;
    }
      public Builder clearImage() {
      image_ = null;
      onChanged();
      return this;
    }
      /**
       * CacheEntry2's builder class is TagListBuilder.
       */
      public CacheEntry2.TagListBuilder getImageBuilder() {
      throw new UnsupportedOperationException();
    }
      private CacheEntry rights_;
      public boolean hasRights() { return rights_ != null; }
      public CacheEntry getRights() { return rights_ == null ? CacheEntry.getDefaultInstance() : rights_; }
      public Builder setRights(CacheEntry value) {
      if (value == null) throw new NullPointerException();
      rights_ = value;
      onChanged();
      return this;
    }
      public Builder mergeRights(CacheEntry value) {
      rights_ = rights_ == null ? value : CacheEntry.newBuilder(rights_).mergeFrom(value).buildPartial();
      onChanged();
      return this;
    }
      public Builder clearRights() {
      rights_ = null;
      onChanged();
      return this;
    }
      public CacheEntry.Builder getRightsBuilder() {
      throw new UnsupportedOperationException();
    }
      private Link link_;
      public boolean hasLink() { return link_ != null; }
      public Link getLink() { return link_ == null ? Link.getDefaultInstance() : link_; }
      public Builder setLink(Link value) {
      if (value == null) throw new NullPointerException();
      link_ = value;
      onChanged();
      return this;
    }
      public Builder mergeLink(Link value) {
      link_ = link_ == null ? value : Link.newBuilder(link_).mergeFrom(value).buildPartial();
      onChanged();
      return this;
    }
      public Builder clearLink() {
      link_ = null;
      onChanged();
      return this;
    }
      /**
       * Link's builder class is PageIndexBuilder.
       */
      public Link.PageIndexBuilder getLinkBuilder() {
      throw new UnsupportedOperationException();
    }
      private CacheResponseBuilder season_;
      public boolean hasSeason() { return season_ != null; }
      public CacheResponseBuilder getSeason() { return season_ == null ? CacheResponseBuilder.getDefaultInstance() : season_; }
      public Builder setSeason(CacheResponseBuilder value) {
      if (value == null) throw new NullPointerException();
      season_ = value;
      onChanged();
      return this;
    }
      public Builder mergeSeason(CacheResponseBuilder value) {
      season_ = season_ == null ? value : CacheResponseBuilder.newBuilder(season_).mergeFrom(value).buildPartial();
      onChanged();
      return this;
    }
      public Builder clearSeason() {
      season_ = null;
      onChanged();
      return this;
    }
      /**
       * CacheResponseBuilder is a message type, and its builder class is HeaderBuilder.
       */
      public CacheResponseBuilder.HeaderBuilder getSeasonBuilder() {
      throw new UnsupportedOperationException();
    }
      private PageInfo region_;
      public boolean hasRegion() { return region_ != null; }
      public PageInfo getRegion() { return region_ == null ? PageInfo.getDefaultInstance() : region_; }
      public Builder setRegion(PageInfo value) {
      if (value == null) throw new NullPointerException();
      region_ = value;
      onChanged();
      return this;
    }
      public Builder mergeRegion(PageInfo value) {
      region_ = region_ == null ? value : PageInfo.newBuilder(region_).mergeFrom(value).buildPartial();
      onChanged();
      return this;
    }
      public Builder clearRegion() {
      region_ = null;
      onChanged();
      return this;
    }
      /**
       * PageInfo's builder class is PageInfoBuilder.
       */
      public PageInfo.PageInfoBuilder getRegionBuilder() {
      throw new UnsupportedOperationException();
    }
      private PageCounter stream_;
      public boolean hasStream() { return stream_ != null; }
      public PageCounter getStream() { return stream_ == null ? PageCounter.getDefaultInstance() : stream_; }
      public Builder setStream(PageCounter value) {
      if (value == null) throw new NullPointerException();
      stream_ = value;
      onChanged();
      return this;
    }
      public Builder mergeStream(PageCounter value) {
      stream_ = stream_ == null ? value : PageCounter.newBuilder(stream_).mergeFrom(value).buildPartial();
      onChanged();
      return this;
    }
      public Builder clearStream() {
      stream_ = null;
      onChanged();
      return this;
    }
      public PageCounter.Builder getStreamBuilder() {
      throw new UnsupportedOperationException();
    }
      private Genre genre_;
      public boolean hasGenre() { return genre_ != null; }
      public Genre getGenre() { return genre_ == null ? Genre.getDefaultInstance() : genre_; }
      public Builder setGenre(Genre value) {
      if (value == null) throw new NullPointerException();
      genre_ = value;
      onChanged();
      return this;
    }
      public Builder mergeGenre(Genre value) {
      genre_ = genre_ == null ? value : Genre.newBuilder(genre_).mergeFrom(value).buildPartial();
      onChanged();
      return this;
    }
      public Builder clearGenre() {
      genre_ = null;
      onChanged();
      return this;
    }
      /**
       * Genre's builder class is NameBuilder.
       */
      public Genre.NameBuilder getGenreBuilder() {
      throw new UnsupportedOperationException();
    }
      private Category category_;
      public boolean hasCategory() { return category_ != null; }
      public Category getCategory() { return category_ == null ? Category.getDefaultInstance() : category_; }
      public Builder setCategory(Category value) {
      if (value == null) throw new NullPointerException();
      category_ = value;
      onChanged();
      return this;
    }
      public Builder mergeCategory(Category value) {
      category_ = category_ == null ? value : Category.newBuilder(category_).mergeFrom(value).buildPartial();
      onChanged();
      return this;
    }
      public Builder clearCategory() {
      category_ = null;
      onChanged();
      return this;
    }
      /**
       * Category's builder class is PageMetaBuilder.
       */
      public Category.PageMetaBuilder getCategoryBuilder() {
      throw new UnsupportedOperationException();
    }
      private Item resolution_;
      public boolean hasResolution() { return resolution_ != null; }
      public Item getResolution() { return resolution_ == null ? Item.getDefaultInstance() : resolution_; }
      public Builder setResolution(Item value) {
      if (value == null) throw new NullPointerException();
      resolution_ = value;
      onChanged();
      return this;
    }
      public Builder mergeResolution(Item value) {
      resolution_ = resolution_ == null ? value : Item.newBuilder(resolution_).mergeFrom(value).buildPartial();
      onChanged();
      return this;
    }
      public Builder clearResolution() {
      resolution_ = null;
      onChanged();
      return this;
    }
      /**
       * Item's builder class is ItemBuilder.
       */
      public Item.ItemBuilder getResolutionBuilder() {
      throw new UnsupportedOperationException();
    }
      private Cdn cdn_;
      public boolean hasCdn() { return cdn_ != null; }
      public Cdn getCdn() { return cdn_ == null ? Cdn.getDefaultInstance() : cdn_; }
      public Builder setCdn(Cdn value) {
      if (value == null) throw new NullPointerException();
      cdn_ = value;
      onChanged();
      return this;
    }
      public Builder mergeCdn(Cdn value) {
      cdn_ = cdn_ == null ? value : Cdn.newBuilder(cdn_).mergeFrom(value).buildPartial();
      onChanged();
      return this;
    }
      public Builder clearCdn() {
      cdn_ = null;
      onChanged();
      return this;
    }
      public Cdn.Builder getCdnBuilder() {
      throw new UnsupportedOperationException();
    }
      private Banner banner_;
      public boolean hasBanner() { return banner_ != null; }
      public Banner getBanner() { return banner_ == null ? Banner.getDefaultInstance() : banner_; }
      public Builder setBanner(Banner value) {
      if (value == null) throw new NullPointerException();
      banner_ = value;
      onChanged();
      return this;
    }
      public Builder mergeBanner(Banner value) {
      banner_ = banner_ == null ? value : Banner.newBuilder(banner_).mergeFrom(value).buildPartial();
      onChanged();
      return this;
    }
      public Builder clearBanner() {
      banner_ = null;
      onChanged();
      return this;
    }
      public Banner.Builder getBannerBuilder() {
      throw new UnsupportedOperationException();
    }
      private CacheInfo2 tag_;
      public boolean hasTag() { return tag_ != null; }
      public CacheInfo2 getTag() { return tag_ == null ? CacheInfo2.getDefaultInstance() : tag_; }
      public Builder setTag(CacheInfo2 value) {
      if (value == null) throw new NullPointerException();
      tag_ = value;
      onChanged();
      return this;
    }
      public Builder mergeTag(CacheInfo2 value) {
      tag_ = tag_ == null ? value : CacheInfo2.newBuilder(tag_).mergeFrom(value).buildPartial();
      onChanged();
      return this;
    }
      public Builder clearTag() {
      tag_ = null;
      onChanged();
      return this;
    }
      public CacheInfo2.Builder getTagBuilder() {
      throw new UnsupportedOperationException();
    }
      private CacheKey player_;
      public boolean hasPlayer() { return player_ != null; }
      public CacheKey getPlayer() { return player_ == null ? CacheKey.getDefaultInstance() : player_; }
      public Builder setPlayer(CacheKey value) {
      if (value == null) throw new NullPointerException();
      player_ = value;
      onChanged();
      return this;
    }
      public Builder mergePlayer(CacheKey value) {
      player_ = player_ == null ? value : CacheKey.newBuilder(player_).mergeFrom(value).buildPartial();
      onChanged();
      return this;
    }
      public Builder clearPlayer() {
      player_ = null;
      onChanged();
      return this;
    }
      /**
       * CacheKey's builder class is CacheKeyBuilder.
       */
      public CacheKey.CacheKeyBuilder getPlayerBuilder() {
      throw new UnsupportedOperationException();
    }
      @Override
    public CacheInfo getDefaultInstanceForType() { return CacheInfo.getDefaultInstance(); }
      /**
       * No initialization check is made; build and buildPartial return the same result.
       */
      @Override
    public CacheInfo build() { return buildPartial(); }
      /**
       * Hands the builder's references to a new CacheInfo. Sub-messages are shared, not copied,
       * which holds up because they have no setters; later builder calls reassign fields, so they
       * never reach a message already built.
       */
      @Override
    public CacheInfo buildPartial() {
      CacheInfo result = new CacheInfo(this);
        result.message_ = message_;
        result.code_ = code_;
        result.traceId_ = traceId_;
        result.title_ = title_;
        result.meta_ = meta_;
        result.pathRequest_ = pathRequest_;
        result.report_ = report_;
        result.cover_ = cover_;
        result.duration_ = duration_;
        result.rating_ = rating_;
        result.cast_ = cast_;
        result.episode_ = episode_;
        result.actor_ = actor_;
        result.poster_ = poster_;
        result.image_ = image_;
        result.rights_ = rights_;
        result.link_ = link_;
        result.season_ = season_;
        result.region_ = region_;
        result.stream_ = stream_;
        result.genre_ = genre_;
        result.category_ = category_;
        result.resolution_ = resolution_;
        result.cdn_ = cdn_;
        result.banner_ = banner_;
        result.tag_ = tag_;
        result.player_ = player_;
        onBuilt();
      return result;
    }
      /**
       * A CacheInfo goes to the field-wise merge below. Any other Message goes to the library's
       * reflective merge, which works through the field accessor table and rejects a message whose
       * descriptor is not CacheInfo's.
       */
      @Override
    public Builder mergeFrom(Message other) {
      if (other instanceof CacheInfo) { return mergeFrom((CacheInfo) other); }
      super.mergeFrom(other);
      return this;
    }
      /**
       * Copies strings from other only when non-empty and merges each present sub-message into the
       * held one through the matching mergeX method, so a merge never clears anything. Example:
       * this builder holds code "1" and a cover; other holds code "" and a cover with enabled
       * true; afterwards code stays "1" and the cover has enabled true.
       */
      public Builder mergeFrom(CacheInfo other) {
        if (!other.message_.isEmpty()) {
        message_ = other.message_;
      }
        if (!other.code_.isEmpty()) {
        code_ = other.code_;
      }
        if (!other.traceId_.isEmpty()) {
        traceId_ = other.traceId_;
      }
        // Tests hasTitle rather than the getter, because getTitle substitutes the default instance
        // and would always look present, turning every merge into a forced presence.
        if (other.hasTitle()) {
        mergeTitle(other.getTitle());
      }
        if (other.hasMeta()) {
        mergeMeta(other.getMeta());
      }
        if (other.hasPathRequest()) {
        mergePathRequest(other.getPathRequest());
      }
        if (other.hasReport()) {
        mergeReport(other.getReport());
      }
        if (other.hasCover()) {
        mergeCover(other.getCover());
      }
        if (other.hasDuration()) {
        mergeDuration(other.getDuration());
      }
        if (other.hasRating()) {
        mergeRating(other.getRating());
      }
        if (other.hasCast()) {
        mergeCast(other.getCast());
      }
        if (other.hasEpisode()) {
        mergeEpisode(other.getEpisode());
      }
        if (other.hasActor()) {
        mergeActor(other.getActor());
      }
        if (other.hasPoster()) {
        mergePoster(other.getPoster());
      }
        if (other.hasImage()) {
        mergeImage(other.getImage());
      }
        if (other.hasRights()) {
        mergeRights(other.getRights());
      }
        if (other.hasLink()) {
        mergeLink(other.getLink());
      }
        if (other.hasSeason()) {
        mergeSeason(other.getSeason());
      }
        if (other.hasRegion()) {
        mergeRegion(other.getRegion());
      }
        if (other.hasStream()) {
        mergeStream(other.getStream());
      }
        if (other.hasGenre()) {
        mergeGenre(other.getGenre());
      }
        if (other.hasCategory()) {
        mergeCategory(other.getCategory());
      }
        if (other.hasResolution()) {
        mergeResolution(other.getResolution());
      }
        if (other.hasCdn()) {
        mergeCdn(other.getCdn());
      }
        if (other.hasBanner()) {
        mergeBanner(other.getBanner());
      }
        if (other.hasTag()) {
        mergeTag(other.getTag());
      }
        if (other.hasPlayer()) {
        mergePlayer(other.getPlayer());
      }
        // Runs once per merge, however many fields changed, even when other has nothing set.
        onChanged();
      return this;
    }
      /**
       * Reads tags until readTag returns 0 at end of input. Each tag is field number << 3 | wire
       * type; every field here uses wire type 2, so message is 10 = 1<<3|2 and traceId 26 =
       * 3<<3|2. A string repeated in the input keeps the last value, while a repeated sub-message
       * is merged through mergeX rather than replaced.
       */
      @Override
    public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
            case 10:
            // readStringRequireUtf8 throws InvalidProtocolBufferException on malformed UTF-8,
            // which PARSER then rethrows with the partial message attached.
            message_ = input.readStringRequireUtf8();
            break;
            case 18:
            code_ = input.readStringRequireUtf8();
            break;
            case 26:
            traceId_ = input.readStringRequireUtf8();
            break;
            // Field 4 with wire type 2 gives 4<<3|2 = 34. readMessage parses the length-delimited
            // bytes with Entry's parser, and the result is merged into any title already read.
            case 34:
            mergeTitle(input.readMessage(Entry.parser(), extensionRegistry));
            break;
            case 42:
            mergeMeta(input.readMessage(Meta.parser(), extensionRegistry));
            break;
            case 50:
            mergePathRequest(input.readMessage(PathRequest.parser(), extensionRegistry));
            break;
            case 58:
            mergeReport(input.readMessage(ReportMessage.parser(), extensionRegistry));
            break;
            case 66:
            mergeCover(input.readMessage(Cover.parser(), extensionRegistry));
            break;
            case 74:
            mergeDuration(input.readMessage(Duration.parser(), extensionRegistry));
            break;
            case 82:
            mergeRating(input.readMessage(EmptyMessage.parser(), extensionRegistry));
            break;
            case 90:
            mergeCast(input.readMessage(LiveMessage.parser(), extensionRegistry));
            break;
            case 98:
            mergeEpisode(input.readMessage(Episode.parser(), extensionRegistry));
            break;
            case 106:
            mergeActor(input.readMessage(Actor.parser(), extensionRegistry));
            break;
            case 114:
            mergePoster(input.readMessage(CategoryMessage.parser(), extensionRegistry));
            break;
            case 122:
            mergeImage(input.readMessage(CacheEntry2.parser(), extensionRegistry));
            break;
            // Field 16 gives 16<<3|2 = 130, the first tag that needs two varint bytes; readTag
            // returns the fully decoded value, so the case still matches a single int.
            case 130:
            mergeRights(input.readMessage(CacheEntry.parser(), extensionRegistry));
            break;
            case 138:
            mergeLink(input.readMessage(Link.parser(), extensionRegistry));
            break;
            case 146:
            mergeSeason(input.readMessage(CacheResponseBuilder.parser(), extensionRegistry));
            break;
            case 154:
            mergeRegion(input.readMessage(PageInfo.parser(), extensionRegistry));
            break;
            case 162:
            mergeStream(input.readMessage(PageCounter.parser(), extensionRegistry));
            break;
            case 170:
            mergeGenre(input.readMessage(Genre.parser(), extensionRegistry));
            break;
            case 178:
            mergeCategory(input.readMessage(Category.parser(), extensionRegistry));
            break;
            case 186:
            mergeResolution(input.readMessage(Item.parser(), extensionRegistry));
            break;
            case 194:
            mergeCdn(input.readMessage(Cdn.parser(), extensionRegistry));
            break;
            case 202:
            mergeBanner(input.readMessage(Banner.parser(), extensionRegistry));
            break;
            case 210:
            mergeTag(input.readMessage(CacheInfo2.parser(), extensionRegistry));
            break;
            // The last field, 27, gives 27<<3|2 = 218.
            case 218:
            mergePlayer(input.readMessage(CacheKey.parser(), extensionRegistry));
            break;
            // Any other tag, including a known field number with an unexpected wire type, is
            // skipped and its data dropped; skipField returns false on an end-group tag, which
            // ends this message.
            default:
            if (!input.skipField(tag)) { return this; }
        }
      }
    }
      /**
       * Resolves the accessor methods on CacheInfo and Builder the first time reflective access
       * runs through the builder.
       */
      @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() { return CacheProto.internal_static_CacheInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(CacheInfo.class, Builder.class); }
    }
  }
  /**
   * Carried in CacheInfo's field 4 (title): a string at field 1, a signed 64-bit number at field 2
   * and a LiveUser2 sub-message at field 3, written in that order.
   */
  public static final class Entry extends GeneratedMessage {
    private Entry(GeneratedMessage.Builder<?> builder) {
    super(builder);
  }
    private Entry() {
  }
    @Override
  public final UnknownFieldSet getUnknownFields() { return UnknownFieldSet.getDefaultInstance(); }
    private String authCode_ = "";
    public String getAuthCode() { return authCode_; }
    public ByteString getAuthCodeBytes() { return ByteString.copyFromUtf8(authCode_); }
    /**
     * Serialized as int64, so a negative value takes the full ten-byte varint.
     */
    private long expireTime_ = 0L;
    public long getExpireTime() { return expireTime_; }
    /**
     * Null while absent; getExtra returns LiveUser2's default instance instead of null, so
     * hasExtra is the only presence test.
     */
    private LiveUser2 extra_;
    public boolean hasExtra() { return extra_ != null; }
    public LiveUser2 getExtra() { return extra_ == null ? LiveUser2.getDefaultInstance() : extra_; }
    /**
     * Skips authCode while empty and expireTime while 0L, and writes extra whenever its reference
     * is set, even if that LiveUser2 is empty.
     */
    @Override
  public void writeTo(CodedOutputStream output) throws IOException {
      if (!authCode_.isEmpty()) {
      output.writeString(1, authCode_);
    }
      if (expireTime_ != 0L) {
      output.writeInt64(2, expireTime_);
    }
      if (extra_ != null) {
      output.writeMessage(3, extra_);
    }
    }
    /**
     * Worked example: authCode "xy" and expireTime -1: authCode costs 1 + 1 + 2 = 4 and expireTime
     * 1 tag byte + 10 varint bytes = 11, for 15 in all. An expireTime of 1000 would instead cost 1
     * + 2 = 3. The result is cached in memoizedSize.
     */
    @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;
    size = 0;
      if (!authCode_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(1, authCode_);
    }
      if (expireTime_ != 0L) {
      size += CodedOutputStream.computeInt64Size(2, expireTime_);
    }
      if (extra_ != null) {
      size += CodedOutputStream.computeMessageSize(3, extra_);
    }
      memoizedSize = size;
    return size;
  }
    /**
     * Returns the Entry table filled by the static block, resolving accessors on Entry and its
     * Builder on first use.
     */
    @Override
  protected FieldAccessorTable internalGetFieldAccessorTable() { return CacheProto.internal_static_Entry_fieldAccessorTable.ensureFieldAccessorsInitialized(Entry.class, Builder.class); }
    private static final Entry DEFAULT_INSTANCE = new Entry();
    public static Entry getDefaultInstance() { return DEFAULT_INSTANCE; }
    @Override
  public Entry getDefaultInstanceForType() { return DEFAULT_INSTANCE; }
    public static Builder newBuilder() { return new Builder(); }
    public static Builder newBuilder(Entry prototype) { return new Builder().mergeFrom(prototype); }
    @Override
  public Builder newBuilderForType() { return newBuilder(); }
    @Override
  public Builder toBuilder() { return newBuilder(this); }
    @Override
  protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) { return new Builder(parent); }
    /**
     * Same pattern as CacheInfo's parser: fill a fresh Builder, and on failure attach the
     * partially read Entry to the thrown InvalidProtocolBufferException.
     */
    private static final Parser<Entry> PARSER = new AbstractParser<Entry>() {
      @Override
    public Entry parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        Builder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(builder.buildPartial());
      }
      return builder.buildPartial();
    }
  };
    public static Parser<Entry> parser() { return PARSER; }
    @Override
  public Parser<Entry> getParserForType() { return PARSER; }
    public static Entry parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    /**
     * Builder for Entry. Clearing authCode or expireTime restores the default value, while
     * clearing extra returns it to absent.
     */
    public static final class Builder extends GeneratedMessage.Builder<Builder> {
      private Builder() {
    }
      private Builder(GeneratedMessage.BuilderParent parent) {
      super(parent);
    }
      private String authCode_ = "";
      public String getAuthCode() { return authCode_; }
      public Builder setAuthCode(String value) {
      if (value == null) throw new NullPointerException();
      authCode_ = value;
      onChanged();
      return this;
    }
      public Builder clearAuthCode() {
      authCode_ = "";
      onChanged();
      return this;
    }
      public ByteString getAuthCodeBytes() { return ByteString.copyFromUtf8(authCode_); }
      public Builder setAuthCodeBytes(ByteString value) { return setAuthCode(value.toStringUtf8()); }
      private long expireTime_ = 0L;
      public long getExpireTime() { return expireTime_; }
      /**
       * Accepts any long, 0L included; 0L is then omitted by writeTo and so reads back as unset.
       */
      public Builder setExpireTime(long value) {
      expireTime_ = value;
      onChanged();
      return this;
    }
      public Builder clearExpireTime() {
      expireTime_ = 0L;
      onChanged();
      return this;
    }
      private LiveUser2 extra_;
      public boolean hasExtra() { return extra_ != null; }
      public LiveUser2 getExtra() { return extra_ == null ? LiveUser2.getDefaultInstance() : extra_; }
      public Builder setExtra(LiveUser2 value) {
      if (value == null) throw new NullPointerException();
      extra_ = value;
      onChanged();
      return this;
    }
      /**
       * Stores value as is when no extra is held; otherwise combines the two through LiveUser2's
       * builder and buildPartial, value's set fields taking effect.
       */
      public Builder mergeExtra(LiveUser2 value) {
      extra_ = extra_ == null ? value : LiveUser2.newBuilder(extra_).mergeFrom(value).buildPartial();
      onChanged();
      return this;
    }
      public Builder clearExtra() {
      extra_ = null;
      onChanged();
      return this;
    }
      /**
       * Not supported; build a LiveUser2 separately and pass it to setExtra or mergeExtra.
       */
      public LiveUser2.LiveUserBuilder getExtraBuilder() {
      throw new UnsupportedOperationException();
    }
      @Override
    public Entry getDefaultInstanceForType() { return Entry.getDefaultInstance(); }
      @Override
    public Entry build() { return buildPartial(); }
      /**
       * Copies the three fields into a new Entry; the LiveUser2 reference is shared, not copied.
       */
      @Override
    public Entry buildPartial() {
      Entry result = new Entry(this);
        result.authCode_ = authCode_;
        result.expireTime_ = expireTime_;
        result.extra_ = extra_;
        onBuilt();
      return result;
    }
      @Override
    public Builder mergeFrom(Message other) {
      if (other instanceof Entry) { return mergeFrom((Entry) other); }
      super.mergeFrom(other);
      return this;
    }
      /**
       * Only a non-empty authCode and a non-zero expireTime overwrite; a present extra is merged
       * into the held one instead of replacing it.
       */
      public Builder mergeFrom(Entry other) {
        if (!other.authCode_.isEmpty()) {
        authCode_ = other.authCode_;
      }
        if (other.expireTime_ != 0L) {
        expireTime_ = other.expireTime_;
      }
        if (other.hasExtra()) {
        mergeExtra(other.getExtra());
      }
        onChanged();
      return this;
    }
      /**
       * Tags: 10 = 1<<3|2 for authCode, 16 = 2<<3|0 for expireTime as a varint, and 26 = 3<<3|2
       * for extra. Repeated occurrences of extra are merged together.
       */
      @Override
    public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
            case 10:
            authCode_ = input.readStringRequireUtf8();
            break;
            case 16:
            expireTime_ = input.readInt64();
            break;
            case 26:
            mergeExtra(input.readMessage(LiveUser2.parser(), extensionRegistry));
            break;
            default:
            if (!input.skipField(tag)) { return this; }
        }
      }
    }
      @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() { return CacheProto.internal_static_Entry_fieldAccessorTable.ensureFieldAccessorsInitialized(Entry.class, Builder.class); }
    }
  }
  /**
   * Carried in CacheInfo's field 5 (meta): a string at field 1 and a LiveUser2 sub-message at
   * field 2, the same sub-message type as Entry's extra but under a different field number.
   */
  public static final class Meta extends GeneratedMessage {
    private Meta(GeneratedMessage.Builder<?> builder) {
    super(builder);
  }
    private Meta() {
  }
    @Override
  public final UnknownFieldSet getUnknownFields() { return UnknownFieldSet.getDefaultInstance(); }
    private String contentId_ = "";
    public String getContentId() { return contentId_; }
    public ByteString getContentIdBytes() { return ByteString.copyFromUtf8(contentId_); }
    private LiveUser2 extra_;
    public boolean hasExtra() { return extra_ != null; }
    public LiveUser2 getExtra() { return extra_ == null ? LiveUser2.getDefaultInstance() : extra_; }
    /**
     * contentId is written only when non-empty; extra whenever its reference is set.
     */
    @Override
  public void writeTo(CodedOutputStream output) throws IOException {
      if (!contentId_.isEmpty()) {
      output.writeString(1, contentId_);
    }
      if (extra_ != null) {
      output.writeMessage(2, extra_);
    }
    }
    /**
     * Example: contentId "c1" and an empty extra cost 1 + 1 + 2 = 4 bytes for the string plus 1
     * tag + 1 length + 0 = 2 for extra, 6 in all.
     */
    @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;
    size = 0;
      if (!contentId_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(1, contentId_);
    }
      if (extra_ != null) {
      size += CodedOutputStream.computeMessageSize(2, extra_);
    }
      memoizedSize = size;
    return size;
  }
    @Override
  protected FieldAccessorTable internalGetFieldAccessorTable() { return CacheProto.internal_static_Meta_fieldAccessorTable.ensureFieldAccessorsInitialized(Meta.class, Builder.class); }
    private static final Meta DEFAULT_INSTANCE = new Meta();
    public static Meta getDefaultInstance() { return DEFAULT_INSTANCE; }
    @Override
  public Meta getDefaultInstanceForType() { return DEFAULT_INSTANCE; }
    public static Builder newBuilder() { return new Builder(); }
    public static Builder newBuilder(Meta prototype) { return new Builder().mergeFrom(prototype); }
    @Override
  public Builder newBuilderForType() { return newBuilder(); }
    @Override
  public Builder toBuilder() { return newBuilder(this); }
    @Override
  protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) { return new Builder(parent); }
    private static final Parser<Meta> PARSER = new AbstractParser<Meta>() {
      @Override
    public Meta parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        Builder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(builder.buildPartial());
      }
      return builder.buildPartial();
    }
  };
    public static Parser<Meta> parser() { return PARSER; }
    @Override
  public Parser<Meta> getParserForType() { return PARSER; }
    public static Meta parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static final class Builder extends GeneratedMessage.Builder<Builder> {
      private Builder() {
    }
      private Builder(GeneratedMessage.BuilderParent parent) {
      super(parent);
    }
      private String contentId_ = "";
      public String getContentId() { return contentId_; }
      public Builder setContentId(String value) {
      if (value == null) throw new NullPointerException();
      contentId_ = value;
      onChanged();
      return this;
    }
      public Builder clearContentId() {
      contentId_ = "";
      onChanged();
      return this;
    }
      public ByteString getContentIdBytes() { return ByteString.copyFromUtf8(contentId_); }
      public Builder setContentIdBytes(ByteString value) { return setContentId(value.toStringUtf8()); }
      private LiveUser2 extra_;
      public boolean hasExtra() { return extra_ != null; }
      public LiveUser2 getExtra() { return extra_ == null ? LiveUser2.getDefaultInstance() : extra_; }
      public Builder setExtra(LiveUser2 value) {
      if (value == null) throw new NullPointerException();
      extra_ = value;
      onChanged();
      return this;
    }
      /**
       * If extra is absent, the value is stored as given; if present, LiveUser2's builder merges
       * value into the held one.
       */
      public Builder mergeExtra(LiveUser2 value) {
      extra_ = extra_ == null ? value : LiveUser2.newBuilder(extra_).mergeFrom(value).buildPartial();
      onChanged();
      return this;
    }
      public Builder clearExtra() {
      extra_ = null;
      onChanged();
      return this;
    }
      public LiveUser2.LiveUserBuilder getExtraBuilder() {
      throw new UnsupportedOperationException();
    }
      @Override
    public Meta getDefaultInstanceForType() { return Meta.getDefaultInstance(); }
      @Override
    public Meta build() { return buildPartial(); }
      @Override
    public Meta buildPartial() {
      Meta result = new Meta(this);
        result.contentId_ = contentId_;
        result.extra_ = extra_;
        onBuilt();
      return result;
    }
      @Override
    public Builder mergeFrom(Message other) {
      if (other instanceof Meta) { return mergeFrom((Meta) other); }
      super.mergeFrom(other);
      return this;
    }
      /**
       * Overwrites contentId only when other's is non-empty, and merges other's extra only when it
       * is present.
       */
      public Builder mergeFrom(Meta other) {
        if (!other.contentId_.isEmpty()) {
        contentId_ = other.contentId_;
      }
        if (other.hasExtra()) {
        mergeExtra(other.getExtra());
      }
        onChanged();
      return this;
    }
      /**
       * Tag 10 = 1<<3|2 reads contentId; tag 18 = 2<<3|2 reads extra through LiveUser2's parser
       * and merges it into any extra already read.
       */
      @Override
    public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
            case 10:
            contentId_ = input.readStringRequireUtf8();
            break;
            case 18:
            mergeExtra(input.readMessage(LiveUser2.parser(), extensionRegistry));
            break;
            default:
            if (!input.skipField(tag)) { return this; }
        }
      }
    }
      @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() { return CacheProto.internal_static_Meta_fieldAccessorTable.ensureFieldAccessorsInitialized(Meta.class, Builder.class); }
    }
  }
  /**
   * Carried in CacheInfo's field 14 (poster): a single string at field 1.
   */
  public static final class CategoryMessage extends GeneratedMessage {
    private CategoryMessage(GeneratedMessage.Builder<?> builder) {
    super(builder);
  }
    private CategoryMessage() {
  }
    @Override
  public final UnknownFieldSet getUnknownFields() { return UnknownFieldSet.getDefaultInstance(); }
    private String stringValue_ = "";
    public String getStringValue() { return stringValue_; }
    public ByteString getStringValueBytes() { return ByteString.copyFromUtf8(stringValue_); }
    @Override
  public void writeTo(CodedOutputStream output) throws IOException {
      if (!stringValue_.isEmpty()) {
      output.writeString(1, stringValue_);
    }
    }
    /**
     * Example: stringValue "abc" gives 1 tag + 1 length + 3 = 5 bytes. An empty stringValue gives
     * 0, so a present but empty CategoryMessage costs CacheInfo only 1 tag + 1 length = 2 bytes.
     */
    @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;
    size = 0;
      if (!stringValue_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(1, stringValue_);
    }
      memoizedSize = size;
    return size;
  }
    @Override
  protected FieldAccessorTable internalGetFieldAccessorTable() { return CacheProto.internal_static_CategoryMessage_fieldAccessorTable.ensureFieldAccessorsInitialized(CategoryMessage.class, Builder.class); }
    private static final CategoryMessage DEFAULT_INSTANCE = new CategoryMessage();
    public static CategoryMessage getDefaultInstance() { return DEFAULT_INSTANCE; }
    @Override
  public CategoryMessage getDefaultInstanceForType() { return DEFAULT_INSTANCE; }
    public static Builder newBuilder() { return new Builder(); }
    public static Builder newBuilder(CategoryMessage prototype) { return new Builder().mergeFrom(prototype); }
    @Override
  public Builder newBuilderForType() { return newBuilder(); }
    @Override
  public Builder toBuilder() { return newBuilder(this); }
    @Override
  protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) { return new Builder(parent); }
    private static final Parser<CategoryMessage> PARSER = new AbstractParser<CategoryMessage>() {
      @Override
    public CategoryMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        Builder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(builder.buildPartial());
      }
      return builder.buildPartial();
    }
  };
    public static Parser<CategoryMessage> parser() { return PARSER; }
    @Override
  public Parser<CategoryMessage> getParserForType() { return PARSER; }
    public static CategoryMessage parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static final class Builder extends GeneratedMessage.Builder<Builder> {
      private Builder() {
    }
      private Builder(GeneratedMessage.BuilderParent parent) {
      super(parent);
    }
      private String stringValue_ = "";
      public String getStringValue() { return stringValue_; }
      public Builder setStringValue(String value) {
      if (value == null) throw new NullPointerException();
      stringValue_ = value;
      onChanged();
      return this;
    }
      public Builder clearStringValue() {
      stringValue_ = "";
      onChanged();
      return this;
    }
      public ByteString getStringValueBytes() { return ByteString.copyFromUtf8(stringValue_); }
      public Builder setStringValueBytes(ByteString value) { return setStringValue(value.toStringUtf8()); }
      @Override
    public CategoryMessage getDefaultInstanceForType() { return CategoryMessage.getDefaultInstance(); }
      @Override
    public CategoryMessage build() { return buildPartial(); }
      @Override
    public CategoryMessage buildPartial() {
      CategoryMessage result = new CategoryMessage(this);
        result.stringValue_ = stringValue_;
        onBuilt();
      return result;
    }
      @Override
    public Builder mergeFrom(Message other) {
      if (other instanceof CategoryMessage) { return mergeFrom((CategoryMessage) other); }
      super.mergeFrom(other);
      return this;
    }
      /**
       * Copies stringValue only when non-empty; merging an empty CategoryMessage changes nothing
       * but still calls onChanged.
       */
      public Builder mergeFrom(CategoryMessage other) {
        if (!other.stringValue_.isEmpty()) {
        stringValue_ = other.stringValue_;
      }
        onChanged();
      return this;
    }
      @Override
    public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // Only tag 10 = 1<<3|2 is read; any other tag is skipped.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
            case 10:
            stringValue_ = input.readStringRequireUtf8();
            break;
            default:
            if (!input.skipField(tag)) { return this; }
        }
      }
    }
      @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() { return CacheProto.internal_static_CategoryMessage_fieldAccessorTable.ensureFieldAccessorsInitialized(CategoryMessage.class, Builder.class); }
    }
  }
  /**
   * Carried in CacheInfo's field 17 (link): a string label at field 1 and an int32 count at field
   * 2; its builder class is PageIndexBuilder.
   */
  public static final class Link extends GeneratedMessage {
    private Link(GeneratedMessage.Builder<?> builder) {
    super(builder);
  }
    private Link() {
  }
    @Override
  public final UnknownFieldSet getUnknownFields() { return UnknownFieldSet.getDefaultInstance(); }
    private String label_ = "";
    public String getLabel() { return label_; }
    public ByteString getLabelBytes() { return ByteString.copyFromUtf8(label_); }
    private int count_ = 0;
    public int getCount() { return count_; }
    /**
     * label is skipped while empty and count while 0.
     */
    @Override
  public void writeTo(CodedOutputStream output) throws IOException {
      if (!label_.isEmpty()) {
      output.writeString(1, label_);
    }
      if (count_ != 0) {
      output.writeInt32(2, count_);
    }
    }
    /**
     * Example: label "" and count 1 costs only the count, 1 tag byte + 1 varint byte = 2. A count
     * of -5 is sign-extended and costs 1 + 10 = 11.
     */
    @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;
    size = 0;
      if (!label_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(1, label_);
    }
      if (count_ != 0) {
      size += CodedOutputStream.computeInt32Size(2, count_);
    }
      memoizedSize = size;
    return size;
  }
    /**
     * The table is bound to PageIndexBuilder, the class that newBuilder returns; the builder class
     * passed here must be that same class.
     */
    @Override
  protected FieldAccessorTable internalGetFieldAccessorTable() { return CacheProto.internal_static_Link_fieldAccessorTable.ensureFieldAccessorsInitialized(Link.class, PageIndexBuilder.class); }
    private static final Link DEFAULT_INSTANCE = new Link();
    public static Link getDefaultInstance() { return DEFAULT_INSTANCE; }
    @Override
  public Link getDefaultInstanceForType() { return DEFAULT_INSTANCE; }
    public static PageIndexBuilder newBuilder() { return new PageIndexBuilder(); }
    public static PageIndexBuilder newBuilder(Link prototype) { return new PageIndexBuilder().mergeFrom(prototype); }
    @Override
  public PageIndexBuilder newBuilderForType() { return newBuilder(); }
    @Override
  public PageIndexBuilder toBuilder() { return newBuilder(this); }
    @Override
  protected PageIndexBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) { return new PageIndexBuilder(parent); }
    private static final Parser<Link> PARSER = new AbstractParser<Link>() {
      @Override
    public Link parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        PageIndexBuilder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(builder.buildPartial());
      }
      return builder.buildPartial();
    }
  };
    public static Parser<Link> parser() { return PARSER; }
    @Override
  public Parser<Link> getParserForType() { return PARSER; }
    public static Link parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    /**
     * Builder for Link; its setters return PageIndexBuilder for chaining.
     */
    public static final class PageIndexBuilder extends GeneratedMessage.Builder<PageIndexBuilder> {
      private PageIndexBuilder() {
    }
      private PageIndexBuilder(GeneratedMessage.BuilderParent parent) {
      super(parent);
    }
      private String label_ = "";
      public String getLabel() { return label_; }
      public PageIndexBuilder setLabel(String value) {
      if (value == null) throw new NullPointerException();
      label_ = value;
      onChanged();
      return this;
    }
      public PageIndexBuilder clearLabel() {
      label_ = "";
      onChanged();
      return this;
    }
      public ByteString getLabelBytes() { return ByteString.copyFromUtf8(label_); }
      public PageIndexBuilder setLabelBytes(ByteString value) { return setLabel(value.toStringUtf8()); }
      private int count_ = 0;
      public int getCount() { return count_; }
      /**
       * Any int is accepted; 0 is later omitted by writeTo and reads back as unset.
       */
      public PageIndexBuilder setCount(int value) {
      count_ = value;
      onChanged();
      return this;
    }
      public PageIndexBuilder clearCount() {
      count_ = 0;
      onChanged();
      return this;
    }
      @Override
    public Link getDefaultInstanceForType() { return Link.getDefaultInstance(); }
      @Override
    public Link build() { return buildPartial(); }
      @Override
    public Link buildPartial() {
      Link result = new Link(this);
        result.label_ = label_;
        result.count_ = count_;
        onBuilt();
      return result;
    }
      @Override
    public PageIndexBuilder mergeFrom(Message other) {
      if (other instanceof Link) { return mergeFrom((Link) other); }
      super.mergeFrom(other);
      return this;
    }
      /**
       * Only a non-empty label and a non-zero count overwrite, so a merge cannot reset count to 0.
       */
      public PageIndexBuilder mergeFrom(Link other) {
        if (!other.label_.isEmpty()) {
        label_ = other.label_;
      }
        if (other.count_ != 0) {
        count_ = other.count_;
      }
        onChanged();
      return this;
    }
      /**
       * Tag 10 = 1<<3|2 reads label and tag 16 = 2<<3|0 reads count as a varint; anything else is
       * skipped.
       */
      @Override
    public PageIndexBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
            case 10:
            label_ = input.readStringRequireUtf8();
            break;
            case 16:
            count_ = input.readInt32();
            break;
            default:
            if (!input.skipField(tag)) { return this; }
        }
      }
    }
      @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() { return CacheProto.internal_static_Link_fieldAccessorTable.ensureFieldAccessorsInitialized(Link.class, PageIndexBuilder.class); }
    }
  }
  /**
   * Carried in CacheInfo's field 18 (season): a message type, despite its name, holding a string
   * value2 at field 1 and a boolean enabled at field 2; its builder class is HeaderBuilder.
   */
  public static final class CacheResponseBuilder extends GeneratedMessage {
    private CacheResponseBuilder(GeneratedMessage.Builder<?> builder) {
    super(builder);
  }
    private CacheResponseBuilder() {
  }
    @Override
  public final UnknownFieldSet getUnknownFields() { return UnknownFieldSet.getDefaultInstance(); }
    private String value2_ = "";
    public String getValue2() { return value2_; }
    public ByteString getValue2Bytes() { return ByteString.copyFromUtf8(value2_); }
    /**
     * false is the default and is never written, so false and absent look the same to a reader.
     */
    private boolean enabled_ = false;
    public boolean getEnabled() { return enabled_; }
    /**
     * Writes value2 only when non-empty and enabled only when true.
     */
    @Override
  public void writeTo(CodedOutputStream output) throws IOException {
      if (!value2_.isEmpty()) {
      output.writeString(1, value2_);
    }
      if (enabled_) {
      output.writeBool(2, enabled_);
    }
    }
    /**
     * Example: value2 "v" and enabled true cost 1 + 1 + 1 = 3 for the string plus 1 tag + 1 value
     * byte = 2 for the bool, 5 in all.
     */
    @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;
    size = 0;
      if (!value2_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(1, value2_);
    }
      if (enabled_) {
      size += CodedOutputStream.computeBoolSize(2, enabled_);
    }
      memoizedSize = size;
    return size;
  }
    @Override
  protected FieldAccessorTable internalGetFieldAccessorTable() { return CacheProto.internal_static_CacheResponseBuilder_fieldAccessorTable.ensureFieldAccessorsInitialized(CacheResponseBuilder.class, HeaderBuilder.class); }
    private static final CacheResponseBuilder DEFAULT_INSTANCE = new CacheResponseBuilder();
    public static CacheResponseBuilder getDefaultInstance() { return DEFAULT_INSTANCE; }
    @Override
  public CacheResponseBuilder getDefaultInstanceForType() { return DEFAULT_INSTANCE; }
    public static HeaderBuilder newBuilder() { return new HeaderBuilder(); }
    public static HeaderBuilder newBuilder(CacheResponseBuilder prototype) { return new HeaderBuilder().mergeFrom(prototype); }
    @Override
  public HeaderBuilder newBuilderForType() { return newBuilder(); }
    @Override
  public HeaderBuilder toBuilder() { return newBuilder(this); }
    @Override
  protected HeaderBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) { return new HeaderBuilder(parent); }
    private static final Parser<CacheResponseBuilder> PARSER = new AbstractParser<CacheResponseBuilder>() {
      @Override
    public CacheResponseBuilder parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        HeaderBuilder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(builder.buildPartial());
      }
      return builder.buildPartial();
    }
  };
    public static Parser<CacheResponseBuilder> parser() { return PARSER; }
    @Override
  public Parser<CacheResponseBuilder> getParserForType() { return PARSER; }
    public static CacheResponseBuilder parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static final class HeaderBuilder extends GeneratedMessage.Builder<HeaderBuilder> {
      private HeaderBuilder() {
    }
      private HeaderBuilder(GeneratedMessage.BuilderParent parent) {
      super(parent);
    }
      private String value2_ = "";
      public String getValue2() { return value2_; }
      public HeaderBuilder setValue2(String value) {
      if (value == null) throw new NullPointerException();
      value2_ = value;
      onChanged();
      return this;
    }
      public HeaderBuilder clearValue2() {
      value2_ = "";
      onChanged();
      return this;
    }
      public ByteString getValue2Bytes() { return ByteString.copyFromUtf8(value2_); }
      public HeaderBuilder setValue2Bytes(ByteString value) { return setValue2(value.toStringUtf8()); }
      private boolean enabled_ = false;
      public boolean getEnabled() { return enabled_; }
      public HeaderBuilder setEnabled(boolean value) {
      enabled_ = value;
      onChanged();
      return this;
    }
      public HeaderBuilder clearEnabled() {
      enabled_ = false;
      onChanged();
      return this;
    }
      @Override
    public CacheResponseBuilder getDefaultInstanceForType() { return CacheResponseBuilder.getDefaultInstance(); }
      @Override
    public CacheResponseBuilder build() { return buildPartial(); }
      @Override
    public CacheResponseBuilder buildPartial() {
      CacheResponseBuilder result = new CacheResponseBuilder(this);
        result.value2_ = value2_;
        result.enabled_ = enabled_;
        onBuilt();
      return result;
    }
      @Override
    public HeaderBuilder mergeFrom(Message other) {
      if (other instanceof CacheResponseBuilder) { return mergeFrom((CacheResponseBuilder) other); }
      super.mergeFrom(other);
      return this;
    }
      /**
       * enabled is copied only when other's is true, so a merge can set it but never turn it back
       * to false; clearEnabled or setEnabled(false) does that.
       */
      public HeaderBuilder mergeFrom(CacheResponseBuilder other) {
        if (!other.value2_.isEmpty()) {
        value2_ = other.value2_;
      }
        if (other.enabled_) {
        enabled_ = other.enabled_;
      }
        onChanged();
      return this;
    }
      /**
       * Tag 16 = 2<<3|0 reads enabled as a varint, and readBool treats any non-zero value as true.
       */
      @Override
    public HeaderBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
            case 10:
            value2_ = input.readStringRequireUtf8();
            break;
            case 16:
            enabled_ = input.readBool();
            break;
            default:
            if (!input.skipField(tag)) { return this; }
        }
      }
    }
      @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() { return CacheProto.internal_static_CacheResponseBuilder_fieldAccessorTable.ensureFieldAccessorsInitialized(CacheResponseBuilder.class, HeaderBuilder.class); }
    }
  }
  /**
   * Carried in CacheInfo's field 24 (cdn): a single string pageId at field 1.
   */
  public static final class Cdn extends GeneratedMessage {
    private Cdn(GeneratedMessage.Builder<?> builder) {
    super(builder);
  }
    private Cdn() {
  }
    @Override
  public final UnknownFieldSet getUnknownFields() { return UnknownFieldSet.getDefaultInstance(); }
    private String pageId_ = "";
    public String getPageId() { return pageId_; }
    public ByteString getPageIdBytes() { return ByteString.copyFromUtf8(pageId_); }
    /**
     * pageId is skipped while empty, so an empty Cdn writes nothing of its own.
     */
    @Override
  public void writeTo(CodedOutputStream output) throws IOException {
      if (!pageId_.isEmpty()) {
      output.writeString(1, pageId_);
    }
    }
    /**
     * Example: a pageId of 200 ASCII characters costs 1 tag + 2 length bytes (200 is at least 128)
     * + 200 = 203.
     */
    @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;
    size = 0;
      if (!pageId_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(1, pageId_);
    }
      memoizedSize = size;
    return size;
  }
    @Override
  protected FieldAccessorTable internalGetFieldAccessorTable() { return CacheProto.internal_static_Cdn_fieldAccessorTable.ensureFieldAccessorsInitialized(Cdn.class, Builder.class); }
    private static final Cdn DEFAULT_INSTANCE = new Cdn();
    public static Cdn getDefaultInstance() { return DEFAULT_INSTANCE; }
    @Override
  public Cdn getDefaultInstanceForType() { return DEFAULT_INSTANCE; }
    public static Builder newBuilder() { return new Builder(); }
    public static Builder newBuilder(Cdn prototype) { return new Builder().mergeFrom(prototype); }
    @Override
  public Builder newBuilderForType() { return newBuilder(); }
    @Override
  public Builder toBuilder() { return newBuilder(this); }
    @Override
  protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) { return new Builder(parent); }
    private static final Parser<Cdn> PARSER = new AbstractParser<Cdn>() {
      @Override
    public Cdn parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        Builder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(builder.buildPartial());
      }
      return builder.buildPartial();
    }
  };
    public static Parser<Cdn> parser() { return PARSER; }
    @Override
  public Parser<Cdn> getParserForType() { return PARSER; }
    public static Cdn parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static final class Builder extends GeneratedMessage.Builder<Builder> {
      private Builder() {
    }
      private Builder(GeneratedMessage.BuilderParent parent) {
      super(parent);
    }
      private String pageId_ = "";
      public String getPageId() { return pageId_; }
      public Builder setPageId(String value) {
      if (value == null) throw new NullPointerException();
      pageId_ = value;
      onChanged();
      return this;
    }
      public Builder clearPageId() {
      pageId_ = "";
      onChanged();
      return this;
    }
      public ByteString getPageIdBytes() { return ByteString.copyFromUtf8(pageId_); }
      public Builder setPageIdBytes(ByteString value) { return setPageId(value.toStringUtf8()); }
      @Override
    public Cdn getDefaultInstanceForType() { return Cdn.getDefaultInstance(); }
      @Override
    public Cdn build() { return buildPartial(); }
      @Override
    public Cdn buildPartial() {
      Cdn result = new Cdn(this);
        result.pageId_ = pageId_;
        onBuilt();
      return result;
    }
      @Override
    public Builder mergeFrom(Message other) {
      if (other instanceof Cdn) { return mergeFrom((Cdn) other); }
      super.mergeFrom(other);
      return this;
    }
      /**
       * Copies pageId only when other's is non-empty.
       */
      public Builder mergeFrom(Cdn other) {
        if (!other.pageId_.isEmpty()) {
        pageId_ = other.pageId_;
      }
        onChanged();
      return this;
    }
      @Override
    public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // Tag 10 = 1<<3|2 reads pageId; every other tag is skipped.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
            case 10:
            pageId_ = input.readStringRequireUtf8();
            break;
            default:
            if (!input.skipField(tag)) { return this; }
        }
      }
    }
      @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() { return CacheProto.internal_static_Cdn_fieldAccessorTable.ensureFieldAccessorsInitialized(Cdn.class, Builder.class); }
    }
  }
  /**
   * Carried in CacheInfo's field 8 (cover): a string title at field 1 and a boolean enabled at
   * field 2, the same layout as CacheResponseBuilder but a separate type with its own Builder.
   */
  public static final class Cover extends GeneratedMessage {
    private Cover(GeneratedMessage.Builder<?> builder) {
    super(builder);
  }
    private Cover() {
  }
    @Override
  public final UnknownFieldSet getUnknownFields() { return UnknownFieldSet.getDefaultInstance(); }
    private String title_ = "";
    public String getTitle() { return title_; }
    public ByteString getTitleBytes() { return ByteString.copyFromUtf8(title_); }
    private boolean enabled_ = false;
    public boolean getEnabled() { return enabled_; }
    /**
     * title is written only when non-empty, enabled only when true.
     */
    @Override
  public void writeTo(CodedOutputStream output) throws IOException {
      if (!title_.isEmpty()) {
      output.writeString(1, title_);
    }
      if (enabled_) {
      output.writeBool(2, enabled_);
    }
    }
    /**
     * Example: title "" and enabled true cost 2 bytes, the tag 16 = 2<<3|0 and the value 1.
     */
    @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;
    size = 0;
      if (!title_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(1, title_);
    }
      if (enabled_) {
      size += CodedOutputStream.computeBoolSize(2, enabled_);
    }
      memoizedSize = size;
    return size;
  }
    @Override
  protected FieldAccessorTable internalGetFieldAccessorTable() { return CacheProto.internal_static_Cover_fieldAccessorTable.ensureFieldAccessorsInitialized(Cover.class, Builder.class); }
    private static final Cover DEFAULT_INSTANCE = new Cover();
    public static Cover getDefaultInstance() { return DEFAULT_INSTANCE; }
    @Override
  public Cover getDefaultInstanceForType() { return DEFAULT_INSTANCE; }
    public static Builder newBuilder() { return new Builder(); }
    public static Builder newBuilder(Cover prototype) { return new Builder().mergeFrom(prototype); }
    @Override
  public Builder newBuilderForType() { return newBuilder(); }
    @Override
  public Builder toBuilder() { return newBuilder(this); }
    @Override
  protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) { return new Builder(parent); }
    private static final Parser<Cover> PARSER = new AbstractParser<Cover>() {
      @Override
    public Cover parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        Builder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(builder.buildPartial());
      }
      return builder.buildPartial();
    }
  };
    public static Parser<Cover> parser() { return PARSER; }
    @Override
  public Parser<Cover> getParserForType() { return PARSER; }
    public static Cover parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static final class Builder extends GeneratedMessage.Builder<Builder> {
      private Builder() {
    }
      private Builder(GeneratedMessage.BuilderParent parent) {
      super(parent);
    }
      private String title_ = "";
      public String getTitle() { return title_; }
      public Builder setTitle(String value) {
      if (value == null) throw new NullPointerException();
      title_ = value;
      onChanged();
      return this;
    }
      public Builder clearTitle() {
      title_ = "";
      onChanged();
      return this;
    }
      public ByteString getTitleBytes() { return ByteString.copyFromUtf8(title_); }
      public Builder setTitleBytes(ByteString value) { return setTitle(value.toStringUtf8()); }
      private boolean enabled_ = false;
      public boolean getEnabled() { return enabled_; }
      public Builder setEnabled(boolean value) {
      enabled_ = value;
      onChanged();
      return this;
    }
      public Builder clearEnabled() {
      enabled_ = false;
      onChanged();
      return this;
    }
      @Override
    public Cover getDefaultInstanceForType() { return Cover.getDefaultInstance(); }
      @Override
    public Cover build() { return buildPartial(); }
      @Override
    public Cover buildPartial() {
      Cover result = new Cover(this);
        result.title_ = title_;
        result.enabled_ = enabled_;
        onBuilt();
      return result;
    }
      @Override
    public Builder mergeFrom(Message other) {
      if (other instanceof Cover) { return mergeFrom((Cover) other); }
      super.mergeFrom(other);
      return this;
    }
      /**
       * Through a merge, enabled can only move from false to true; title overwrites only when
       * non-empty.
       */
      public Builder mergeFrom(Cover other) {
        if (!other.title_.isEmpty()) {
        title_ = other.title_;
      }
        if (other.enabled_) {
        enabled_ = other.enabled_;
      }
        onChanged();
      return this;
    }
      @Override
    public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // Tag 10 reads title and tag 16 reads enabled; others are skipped.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
            case 10:
            title_ = input.readStringRequireUtf8();
            break;
            case 16:
            enabled_ = input.readBool();
            break;
            default:
            if (!input.skipField(tag)) { return this; }
        }
      }
    }
      @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() { return CacheProto.internal_static_Cover_fieldAccessorTable.ensureFieldAccessorsInitialized(Cover.class, Builder.class); }
    }
  }
  /**
   * Carried in CacheInfo's field 26 (tag): an int32 total at field 1 and a string label at field
   * 2, the reverse of Link's order.
   */
  public static final class CacheInfo2 extends GeneratedMessage {
    private CacheInfo2(GeneratedMessage.Builder<?> builder) {
    super(builder);
  }
    private CacheInfo2() {
  }
    @Override
  public final UnknownFieldSet getUnknownFields() { return UnknownFieldSet.getDefaultInstance(); }
    private int total_ = 0;
    public int getTotal() { return total_; }
    private String label_ = "";
    public String getLabel() { return label_; }
    public ByteString getLabelBytes() { return ByteString.copyFromUtf8(label_); }
    /**
     * total is skipped while 0 and label while empty.
     */
    @Override
  public void writeTo(CodedOutputStream output) throws IOException {
      if (total_ != 0) {
      output.writeInt32(1, total_);
    }
      if (!label_.isEmpty()) {
      output.writeString(2, label_);
    }
    }
    /**
     * Example: total 150 and label "t": total costs 1 tag + 2 varint bytes (150 is at least 128) =
     * 3, and label 1 + 1 + 1 = 3, for 6 in all.
     */
    @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;
    size = 0;
      if (total_ != 0) {
      size += CodedOutputStream.computeInt32Size(1, total_);
    }
      if (!label_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(2, label_);
    }
      memoizedSize = size;
    return size;
  }
    @Override
  protected FieldAccessorTable internalGetFieldAccessorTable() { return CacheProto.internal_static_CacheInfo2_fieldAccessorTable.ensureFieldAccessorsInitialized(CacheInfo2.class, Builder.class); }
    private static final CacheInfo2 DEFAULT_INSTANCE = new CacheInfo2();
    public static CacheInfo2 getDefaultInstance() { return DEFAULT_INSTANCE; }
    @Override
  public CacheInfo2 getDefaultInstanceForType() { return DEFAULT_INSTANCE; }
    public static Builder newBuilder() { return new Builder(); }
    public static Builder newBuilder(CacheInfo2 prototype) { return new Builder().mergeFrom(prototype); }
    @Override
  public Builder newBuilderForType() { return newBuilder(); }
    @Override
  public Builder toBuilder() { return newBuilder(this); }
    @Override
  protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) { return new Builder(parent); }
    private static final Parser<CacheInfo2> PARSER = new AbstractParser<CacheInfo2>() {
      @Override
    public CacheInfo2 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        Builder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(builder.buildPartial());
      }
      return builder.buildPartial();
    }
  };
    public static Parser<CacheInfo2> parser() { return PARSER; }
    @Override
  public Parser<CacheInfo2> getParserForType() { return PARSER; }
    public static CacheInfo2 parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static final class Builder extends GeneratedMessage.Builder<Builder> {
      private Builder() {
    }
      private Builder(GeneratedMessage.BuilderParent parent) {
      super(parent);
    }
      private int total_ = 0;
      public int getTotal() { return total_; }
      public Builder setTotal(int value) {
      total_ = value;
      onChanged();
      return this;
    }
      public Builder clearTotal() {
      total_ = 0;
      onChanged();
      return this;
    }
      private String label_ = "";
      public String getLabel() { return label_; }
      public Builder setLabel(String value) {
      if (value == null) throw new NullPointerException();
      label_ = value;
      onChanged();
      return this;
    }
      public Builder clearLabel() {
      label_ = "";
      onChanged();
      return this;
    }
      public ByteString getLabelBytes() { return ByteString.copyFromUtf8(label_); }
      public Builder setLabelBytes(ByteString value) { return setLabel(value.toStringUtf8()); }
      @Override
    public CacheInfo2 getDefaultInstanceForType() { return CacheInfo2.getDefaultInstance(); }
      @Override
    public CacheInfo2 build() { return buildPartial(); }
      @Override
    public CacheInfo2 buildPartial() {
      CacheInfo2 result = new CacheInfo2(this);
        result.total_ = total_;
        result.label_ = label_;
        onBuilt();
      return result;
    }
      @Override
    public Builder mergeFrom(Message other) {
      if (other instanceof CacheInfo2) { return mergeFrom((CacheInfo2) other); }
      super.mergeFrom(other);
      return this;
    }
      /**
       * A non-zero total and a non-empty label overwrite; defaults in other leave this builder as
       * it was.
       */
      public Builder mergeFrom(CacheInfo2 other) {
        if (other.total_ != 0) {
        total_ = other.total_;
      }
        if (!other.label_.isEmpty()) {
        label_ = other.label_;
      }
        onChanged();
      return this;
    }
      @Override
    public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // Tag 8 = 1<<3|0 reads total as a varint; tag 18 = 2<<3|2 reads label.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
            case 8:
            total_ = input.readInt32();
            break;
            case 18:
            label_ = input.readStringRequireUtf8();
            break;
            default:
            if (!input.skipField(tag)) { return this; }
        }
      }
    }
      @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() { return CacheProto.internal_static_CacheInfo2_fieldAccessorTable.ensureFieldAccessorsInitialized(CacheInfo2.class, Builder.class); }
    }
  }
  /**
   * Carried in CacheInfo's field 19 (region): two int32 values, pageNumber at field 1 and pageSize
   * at field 2; its builder class is PageInfoBuilder.
   */
  public static final class PageInfo extends GeneratedMessage {
    private PageInfo(GeneratedMessage.Builder<?> builder) {
    super(builder);
  }
    private PageInfo() {
  }
    @Override
  public final UnknownFieldSet getUnknownFields() { return UnknownFieldSet.getDefaultInstance(); }
    private int pageNumber_ = 0;
    public int getPageNumber() { return pageNumber_; }
    private int pageSize_ = 0;
    public int getPageSize() { return pageSize_; }
    /**
     * Each int is skipped while 0, so a page number of 0 never reaches the wire.
     */
    @Override
  public void writeTo(CodedOutputStream output) throws IOException {
      if (pageNumber_ != 0) {
      output.writeInt32(1, pageNumber_);
    }
      if (pageSize_ != 0) {
      output.writeInt32(2, pageSize_);
    }
    }
    /**
     * Example: pageNumber 1 and pageSize 20 each cost 1 tag + 1 varint byte, 4 bytes in all.
     */
    @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;
    size = 0;
      if (pageNumber_ != 0) {
      size += CodedOutputStream.computeInt32Size(1, pageNumber_);
    }
      if (pageSize_ != 0) {
      size += CodedOutputStream.computeInt32Size(2, pageSize_);
    }
      memoizedSize = size;
    return size;
  }
    /**
     * Bound to PageInfoBuilder, which newBuilder returns.
     */
    @Override
  protected FieldAccessorTable internalGetFieldAccessorTable() { return CacheProto.internal_static_PageInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(PageInfo.class, PageInfoBuilder.class); }
    private static final PageInfo DEFAULT_INSTANCE = new PageInfo();
    public static PageInfo getDefaultInstance() { return DEFAULT_INSTANCE; }
    @Override
  public PageInfo getDefaultInstanceForType() { return DEFAULT_INSTANCE; }
    public static PageInfoBuilder newBuilder() { return new PageInfoBuilder(); }
    public static PageInfoBuilder newBuilder(PageInfo prototype) { return new PageInfoBuilder().mergeFrom(prototype); }
    @Override
  public PageInfoBuilder newBuilderForType() { return newBuilder(); }
    @Override
  public PageInfoBuilder toBuilder() { return newBuilder(this); }
    @Override
  protected PageInfoBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) { return new PageInfoBuilder(parent); }
    private static final Parser<PageInfo> PARSER = new AbstractParser<PageInfo>() {
      @Override
    public PageInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        PageInfoBuilder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(builder.buildPartial());
      }
      return builder.buildPartial();
    }
  };
    public static Parser<PageInfo> parser() { return PARSER; }
    @Override
  public Parser<PageInfo> getParserForType() { return PARSER; }
    public static PageInfo parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    /**
     * Builder for PageInfo; its setters return PageInfoBuilder.
     */
    public static final class PageInfoBuilder extends GeneratedMessage.Builder<PageInfoBuilder> {
      private PageInfoBuilder() {
    }
      private PageInfoBuilder(GeneratedMessage.BuilderParent parent) {
      super(parent);
    }
      private int pageNumber_ = 0;
      public int getPageNumber() { return pageNumber_; }
      public PageInfoBuilder setPageNumber(int value) {
      pageNumber_ = value;
      onChanged();
      return this;
    }
      public PageInfoBuilder clearPageNumber() {
      pageNumber_ = 0;
      onChanged();
      return this;
    }
      private int pageSize_ = 0;
      public int getPageSize() { return pageSize_; }
      public PageInfoBuilder setPageSize(int value) {
      pageSize_ = value;
      onChanged();
      return this;
    }
      public PageInfoBuilder clearPageSize() {
      pageSize_ = 0;
      onChanged();
      return this;
    }
      @Override
    public PageInfo getDefaultInstanceForType() { return PageInfo.getDefaultInstance(); }
      @Override
    public PageInfo build() { return buildPartial(); }
      @Override
    public PageInfo buildPartial() {
      PageInfo result = new PageInfo(this);
        result.pageNumber_ = pageNumber_;
        result.pageSize_ = pageSize_;
        onBuilt();
      return result;
    }
      @Override
    public PageInfoBuilder mergeFrom(Message other) {
      if (other instanceof PageInfo) { return mergeFrom((PageInfo) other); }
      super.mergeFrom(other);
      return this;
    }
      /**
       * Non-zero values in other overwrite; zeros leave this builder's values as they were.
       */
      public PageInfoBuilder mergeFrom(PageInfo other) {
        if (other.pageNumber_ != 0) {
        pageNumber_ = other.pageNumber_;
      }
        if (other.pageSize_ != 0) {
        pageSize_ = other.pageSize_;
      }
        onChanged();
      return this;
    }
      @Override
    public PageInfoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // Tag 8 = 1<<3|0 reads pageNumber and tag 16 = 2<<3|0 reads pageSize.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
            case 8:
            pageNumber_ = input.readInt32();
            break;
            case 16:
            pageSize_ = input.readInt32();
            break;
            default:
            if (!input.skipField(tag)) { return this; }
        }
      }
    }
      @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() { return CacheProto.internal_static_PageInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(PageInfo.class, PageInfoBuilder.class); }
    }
  }
  /**
   * Carried in CacheInfo's field 23 (resolution): int32 amount and total at fields 1 and 2, then a
   * string label at field 3; its builder class is ItemBuilder.
   */
  public static final class Item extends GeneratedMessage {
    private Item(GeneratedMessage.Builder<?> builder) {
    super(builder);
  }
    private Item() {
  }
    @Override
  public final UnknownFieldSet getUnknownFields() { return UnknownFieldSet.getDefaultInstance(); }
    private int amount_ = 0;
    public int getAmount() { return amount_; }
    private int total_ = 0;
    public int getTotal() { return total_; }
    private String label_ = "";
    public String getLabel() { return label_; }
    public ByteString getLabelBytes() { return ByteString.copyFromUtf8(label_); }
    /**
     * Both ints are skipped while 0 and label while empty.
     */
    @Override
  public void writeTo(CodedOutputStream output) throws IOException {
      if (amount_ != 0) {
      output.writeInt32(1, amount_);
    }
      if (total_ != 0) {
      output.writeInt32(2, total_);
    }
      if (!label_.isEmpty()) {
      output.writeString(3, label_);
    }
    }
    /**
     * Example: amount 2, total 0 and label "hd": amount costs 2, total nothing and label 1 + 1 + 2
     * = 4, for 6 in all.
     */
    @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;
    size = 0;
      if (amount_ != 0) {
      size += CodedOutputStream.computeInt32Size(1, amount_);
    }
      if (total_ != 0) {
      size += CodedOutputStream.computeInt32Size(2, total_);
    }
      if (!label_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(3, label_);
    }
      memoizedSize = size;
    return size;
  }
    @Override
  protected FieldAccessorTable internalGetFieldAccessorTable() { return CacheProto.internal_static_Item_fieldAccessorTable.ensureFieldAccessorsInitialized(Item.class, ItemBuilder.class); }
    private static final Item DEFAULT_INSTANCE = new Item();
    public static Item getDefaultInstance() { return DEFAULT_INSTANCE; }
    @Override
  public Item getDefaultInstanceForType() { return DEFAULT_INSTANCE; }
    public static ItemBuilder newBuilder() { return new ItemBuilder(); }
    public static ItemBuilder newBuilder(Item prototype) { return new ItemBuilder().mergeFrom(prototype); }
    @Override
  public ItemBuilder newBuilderForType() { return newBuilder(); }
    @Override
  public ItemBuilder toBuilder() { return newBuilder(this); }
    @Override
  protected ItemBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) { return new ItemBuilder(parent); }
    private static final Parser<Item> PARSER = new AbstractParser<Item>() {
      @Override
    public Item parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        ItemBuilder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(builder.buildPartial());
      }
      return builder.buildPartial();
    }
  };
    public static Parser<Item> parser() { return PARSER; }
    @Override
  public Parser<Item> getParserForType() { return PARSER; }
    public static Item parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    /**
     * Builder for Item; its setters return ItemBuilder.
     */
    public static final class ItemBuilder extends GeneratedMessage.Builder<ItemBuilder> {
      private ItemBuilder() {
    }
      private ItemBuilder(GeneratedMessage.BuilderParent parent) {
      super(parent);
    }
      private int amount_ = 0;
      public int getAmount() { return amount_; }
      public ItemBuilder setAmount(int value) {
      amount_ = value;
      onChanged();
      return this;
    }
      public ItemBuilder clearAmount() {
      amount_ = 0;
      onChanged();
      return this;
    }
      private int total_ = 0;
      public int getTotal() { return total_; }
      public ItemBuilder setTotal(int value) {
      total_ = value;
      onChanged();
      return this;
    }
      public ItemBuilder clearTotal() {
      total_ = 0;
      onChanged();
      return this;
    }
      private String label_ = "";
      public String getLabel() { return label_; }
      public ItemBuilder setLabel(String value) {
      if (value == null) throw new NullPointerException();
      label_ = value;
      onChanged();
      return this;
    }
      public ItemBuilder clearLabel() {
      label_ = "";
      onChanged();
      return this;
    }
      public ByteString getLabelBytes() { return ByteString.copyFromUtf8(label_); }
      public ItemBuilder setLabelBytes(ByteString value) { return setLabel(value.toStringUtf8()); }
      @Override
    public Item getDefaultInstanceForType() { return Item.getDefaultInstance(); }
      @Override
    public Item build() { return buildPartial(); }
      @Override
    public Item buildPartial() {
      Item result = new Item(this);
        result.amount_ = amount_;
        result.total_ = total_;
        result.label_ = label_;
        onBuilt();
      return result;
    }
      @Override
    public ItemBuilder mergeFrom(Message other) {
      if (other instanceof Item) { return mergeFrom((Item) other); }
      super.mergeFrom(other);
      return this;
    }
      /**
       * Copies a non-zero amount, a non-zero total and a non-empty label from other.
       */
      public ItemBuilder mergeFrom(Item other) {
        if (other.amount_ != 0) {
        amount_ = other.amount_;
      }
        if (other.total_ != 0) {
        total_ = other.total_;
      }
        if (!other.label_.isEmpty()) {
        label_ = other.label_;
      }
        onChanged();
      return this;
    }
      @Override
    public ItemBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // Tags 8 = 1<<3|0 (amount), 16 = 2<<3|0 (total) and 26 = 3<<3|2 (label).
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
            case 8:
            amount_ = input.readInt32();
            break;
            case 16:
            total_ = input.readInt32();
            break;
            case 26:
            label_ = input.readStringRequireUtf8();
            break;
            default:
            if (!input.skipField(tag)) { return this; }
        }
      }
    }
      @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() { return CacheProto.internal_static_Item_fieldAccessorTable.ensureFieldAccessorsInitialized(Item.class, ItemBuilder.class); }
    }
  }
  /**
   * Carried in CacheInfo's field 22 (category): three int32 values, limit, offset and size, at
   * fields 1 to 3, and two strings, token and url, at fields 4 and 5; its builder class is
   * PageMetaBuilder.
   */
  public static final class Category extends GeneratedMessage {
    private Category(GeneratedMessage.Builder<?> builder) {
    super(builder);
  }
    private Category() {
  }
    @Override
  public final UnknownFieldSet getUnknownFields() { return UnknownFieldSet.getDefaultInstance(); }
    private int limit_ = 0;
    public int getLimit() { return limit_; }
    private int offset_ = 0;
    public int getOffset() { return offset_; }
    /**
     * size_ is a message field; getSerializedSize also has a local accumulator named size, and the
     * two are separate variables.
     */
    private int size_ = 0;
    public int getSize() { return size_; }
    private String token_ = "";
    public String getToken() { return token_; }
    public ByteString getTokenBytes() { return ByteString.copyFromUtf8(token_); }
    private String url_ = "";
    public String getUrl() { return url_; }
    public ByteString getUrlBytes() { return ByteString.copyFromUtf8(url_); }
    /**
     * Ints are skipped while 0 and strings while empty, in field-number order.
     */
    @Override
  public void writeTo(CodedOutputStream output) throws IOException {
      if (limit_ != 0) {
      output.writeInt32(1, limit_);
    }
      if (offset_ != 0) {
      output.writeInt32(2, offset_);
    }
      if (size_ != 0) {
      output.writeInt32(3, size_);
    }
      if (!token_.isEmpty()) {
      output.writeString(4, token_);
    }
      if (!url_.isEmpty()) {
      output.writeString(5, url_);
    }
    }
    /**
     * Example: limit 10, offset 0, size_ 10, token "" and url "u": limit and size_ cost 2 each and
     * url 1 + 1 + 1 = 3, for 7 in all. Here the field size_ feeds the test, while the local size
     * collects the total.
     */
    @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;
    size = 0;
      if (limit_ != 0) {
      size += CodedOutputStream.computeInt32Size(1, limit_);
    }
      if (offset_ != 0) {
      size += CodedOutputStream.computeInt32Size(2, offset_);
    }
      if (size_ != 0) {
      size += CodedOutputStream.computeInt32Size(3, size_);
    }
      if (!token_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(4, token_);
    }
      if (!url_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(5, url_);
    }
      memoizedSize = size;
    return size;
  }
    @Override
  protected FieldAccessorTable internalGetFieldAccessorTable() { return CacheProto.internal_static_Category_fieldAccessorTable.ensureFieldAccessorsInitialized(Category.class, PageMetaBuilder.class); }
    private static final Category DEFAULT_INSTANCE = new Category();
    public static Category getDefaultInstance() { return DEFAULT_INSTANCE; }
    @Override
  public Category getDefaultInstanceForType() { return DEFAULT_INSTANCE; }
    public static PageMetaBuilder newBuilder() { return new PageMetaBuilder(); }
    public static PageMetaBuilder newBuilder(Category prototype) { return new PageMetaBuilder().mergeFrom(prototype); }
    @Override
  public PageMetaBuilder newBuilderForType() { return newBuilder(); }
    @Override
  public PageMetaBuilder toBuilder() { return newBuilder(this); }
    @Override
  protected PageMetaBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) { return new PageMetaBuilder(parent); }
    private static final Parser<Category> PARSER = new AbstractParser<Category>() {
      @Override
    public Category parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        PageMetaBuilder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(builder.buildPartial());
      }
      return builder.buildPartial();
    }
  };
    public static Parser<Category> parser() { return PARSER; }
    @Override
  public Parser<Category> getParserForType() { return PARSER; }
    public static Category parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    /**
     * Builder for Category; its setters return PageMetaBuilder.
     */
    public static final class PageMetaBuilder extends GeneratedMessage.Builder<PageMetaBuilder> {
      private PageMetaBuilder() {
    }
      private PageMetaBuilder(GeneratedMessage.BuilderParent parent) {
      super(parent);
    }
      private int limit_ = 0;
      public int getLimit() { return limit_; }
      public PageMetaBuilder setLimit(int value) {
      limit_ = value;
      onChanged();
      return this;
    }
      public PageMetaBuilder clearLimit() {
      limit_ = 0;
      onChanged();
      return this;
    }
      private int offset_ = 0;
      public int getOffset() { return offset_; }
      public PageMetaBuilder setOffset(int value) {
      offset_ = value;
      onChanged();
      return this;
    }
      public PageMetaBuilder clearOffset() {
      offset_ = 0;
      onChanged();
      return this;
    }
      private int size_ = 0;
      public int getSize() { return size_; }
      public PageMetaBuilder setSize(int value) {
      size_ = value;
      onChanged();
      return this;
    }
      public PageMetaBuilder clearSize() {
      size_ = 0;
      onChanged();
      return this;
    }
      private String token_ = "";
      public String getToken() { return token_; }
      public PageMetaBuilder setToken(String value) {
      if (value == null) throw new NullPointerException();
      token_ = value;
      onChanged();
      return this;
    }
      public PageMetaBuilder clearToken() {
      token_ = "";
      onChanged();
      return this;
    }
      public ByteString getTokenBytes() { return ByteString.copyFromUtf8(token_); }
      public PageMetaBuilder setTokenBytes(ByteString value) { return setToken(value.toStringUtf8()); }
      private String url_ = "";
      public String getUrl() { return url_; }
      public PageMetaBuilder setUrl(String value) {
      if (value == null) throw new NullPointerException();
      url_ = value;
      onChanged();
      return this;
    }
      public PageMetaBuilder clearUrl() {
      url_ = "";
      onChanged();
      return this;
    }
      public ByteString getUrlBytes() { return ByteString.copyFromUtf8(url_); }
      public PageMetaBuilder setUrlBytes(ByteString value) { return setUrl(value.toStringUtf8()); }
      @Override
    public Category getDefaultInstanceForType() { return Category.getDefaultInstance(); }
      @Override
    public Category build() { return buildPartial(); }
      @Override
    public Category buildPartial() {
      Category result = new Category(this);
        result.limit_ = limit_;
        result.offset_ = offset_;
        result.size_ = size_;
        result.token_ = token_;
        result.url_ = url_;
        onBuilt();
      return result;
    }
      @Override
    public PageMetaBuilder mergeFrom(Message other) {
      if (other instanceof Category) { return mergeFrom((Category) other); }
      super.mergeFrom(other);
      return this;
    }
      /**
       * Each non-default field of other overwrites; an offset of 0 in other cannot reset a
       * non-zero offset here.
       */
      public PageMetaBuilder mergeFrom(Category other) {
        if (other.limit_ != 0) {
        limit_ = other.limit_;
      }
        if (other.offset_ != 0) {
        offset_ = other.offset_;
      }
        if (other.size_ != 0) {
        size_ = other.size_;
      }
        if (!other.token_.isEmpty()) {
        token_ = other.token_;
      }
        if (!other.url_.isEmpty()) {
        url_ = other.url_;
      }
        onChanged();
      return this;
    }
      @Override
    public PageMetaBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // Tags 8, 16 and 24 read limit, offset and size_ as varints; 34 = 4<<3|2 reads token and 42
      // = 5<<3|2 reads url.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
            case 8:
            limit_ = input.readInt32();
            break;
            case 16:
            offset_ = input.readInt32();
            break;
            case 24:
            size_ = input.readInt32();
            break;
            case 34:
            token_ = input.readStringRequireUtf8();
            break;
            case 42:
            url_ = input.readStringRequireUtf8();
            break;
            default:
            if (!input.skipField(tag)) { return this; }
        }
      }
    }
      @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() { return CacheProto.internal_static_Category_fieldAccessorTable.ensureFieldAccessorsInitialized(Category.class, PageMetaBuilder.class); }
    }
  }
  /**
   * Carried in CacheInfo's field 20 (stream): a single int32 count at field 1.
   */
  public static final class PageCounter extends GeneratedMessage {
    private PageCounter(GeneratedMessage.Builder<?> builder) {
    super(builder);
  }
    private PageCounter() {
  }
    @Override
  public final UnknownFieldSet getUnknownFields() { return UnknownFieldSet.getDefaultInstance(); }
    private int count_ = 0;
    public int getCount() { return count_; }
    @Override
  public void writeTo(CodedOutputStream output) throws IOException {
      if (count_ != 0) {
      output.writeInt32(1, count_);
    }
    }
    /**
     * Example: count 1 costs 2 bytes and count 0 costs nothing, so a present PageCounter with
     * count 0 is written by CacheInfo as the two-byte tag 162 = 20<<3|2 and a zero length.
     */
    @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;
    size = 0;
      if (count_ != 0) {
      size += CodedOutputStream.computeInt32Size(1, count_);
    }
      memoizedSize = size;
    return size;
  }
    @Override
  protected FieldAccessorTable internalGetFieldAccessorTable() { return CacheProto.internal_static_PageCounter_fieldAccessorTable.ensureFieldAccessorsInitialized(PageCounter.class, Builder.class); }
    private static final PageCounter DEFAULT_INSTANCE = new PageCounter();
    public static PageCounter getDefaultInstance() { return DEFAULT_INSTANCE; }
    @Override
  public PageCounter getDefaultInstanceForType() { return DEFAULT_INSTANCE; }
    public static Builder newBuilder() { return new Builder(); }
    public static Builder newBuilder(PageCounter prototype) { return new Builder().mergeFrom(prototype); }
    @Override
  public Builder newBuilderForType() { return newBuilder(); }
    @Override
  public Builder toBuilder() { return newBuilder(this); }
    @Override
  protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) { return new Builder(parent); }
    private static final Parser<PageCounter> PARSER = new AbstractParser<PageCounter>() {
      @Override
    public PageCounter parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        Builder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(builder.buildPartial());
      }
      return builder.buildPartial();
    }
  };
    public static Parser<PageCounter> parser() { return PARSER; }
    @Override
  public Parser<PageCounter> getParserForType() { return PARSER; }
    public static PageCounter parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static final class Builder extends GeneratedMessage.Builder<Builder> {
      private Builder() {
    }
      private Builder(GeneratedMessage.BuilderParent parent) {
      super(parent);
    }
      private int count_ = 0;
      public int getCount() { return count_; }
      public Builder setCount(int value) {
      count_ = value;
      onChanged();
      return this;
    }
      public Builder clearCount() {
      count_ = 0;
      onChanged();
      return this;
    }
      @Override
    public PageCounter getDefaultInstanceForType() { return PageCounter.getDefaultInstance(); }
      @Override
    public PageCounter build() { return buildPartial(); }
      @Override
    public PageCounter buildPartial() {
      PageCounter result = new PageCounter(this);
        result.count_ = count_;
        onBuilt();
      return result;
    }
      @Override
    public Builder mergeFrom(Message other) {
      if (other instanceof PageCounter) { return mergeFrom((PageCounter) other); }
      super.mergeFrom(other);
      return this;
    }
      /**
       * count overwrites only when other's is non-zero.
       */
      public Builder mergeFrom(PageCounter other) {
        if (other.count_ != 0) {
        count_ = other.count_;
      }
        onChanged();
      return this;
    }
      @Override
    public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // Tag 8 = 1<<3|0 reads count.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
            case 8:
            count_ = input.readInt32();
            break;
            default:
            if (!input.skipField(tag)) { return this; }
        }
      }
    }
      @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() { return CacheProto.internal_static_PageCounter_fieldAccessorTable.ensureFieldAccessorsInitialized(PageCounter.class, Builder.class); }
    }
  }
  /**
   * Carried in CacheInfo's field 21 (genre): a single string name at field 1; its builder class is
   * NameBuilder.
   */
  public static final class Genre extends GeneratedMessage {
    private Genre(GeneratedMessage.Builder<?> builder) {
    super(builder);
  }
    private Genre() {
  }
    @Override
  public final UnknownFieldSet getUnknownFields() { return UnknownFieldSet.getDefaultInstance(); }
    private String name_ = "";
    public String getName() { return name_; }
    public ByteString getNameBytes() { return ByteString.copyFromUtf8(name_); }
    /**
     * name is written only when non-empty.
     */
    @Override
  public void writeTo(CodedOutputStream output) throws IOException {
      if (!name_.isEmpty()) {
      output.writeString(1, name_);
    }
    }
    @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;
    size = 0;
      if (!name_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(1, name_);
    }
      memoizedSize = size;
    return size;
  }
    @Override
  protected FieldAccessorTable internalGetFieldAccessorTable() { return CacheProto.internal_static_Genre_fieldAccessorTable.ensureFieldAccessorsInitialized(Genre.class, NameBuilder.class); }
    private static final Genre DEFAULT_INSTANCE = new Genre();
    public static Genre getDefaultInstance() { return DEFAULT_INSTANCE; }
    @Override
  public Genre getDefaultInstanceForType() { return DEFAULT_INSTANCE; }
    public static NameBuilder newBuilder() { return new NameBuilder(); }
    public static NameBuilder newBuilder(Genre prototype) { return new NameBuilder().mergeFrom(prototype); }
    @Override
  public NameBuilder newBuilderForType() { return newBuilder(); }
    @Override
  public NameBuilder toBuilder() { return newBuilder(this); }
    @Override
  protected NameBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) { return new NameBuilder(parent); }
    private static final Parser<Genre> PARSER = new AbstractParser<Genre>() {
      @Override
    public Genre parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        NameBuilder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(builder.buildPartial());
      }
      return builder.buildPartial();
    }
  };
    public static Parser<Genre> parser() { return PARSER; }
    @Override
  public Parser<Genre> getParserForType() { return PARSER; }
    public static Genre parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    /**
     * Builder for Genre; its setters return NameBuilder.
     */
    public static final class NameBuilder extends GeneratedMessage.Builder<NameBuilder> {
      private NameBuilder() {
    }
      private NameBuilder(GeneratedMessage.BuilderParent parent) {
      super(parent);
    }
      private String name_ = "";
      public String getName() { return name_; }
      public NameBuilder setName(String value) {
      if (value == null) throw new NullPointerException();
      name_ = value;
      onChanged();
      return this;
    }
      public NameBuilder clearName() {
      name_ = "";
      onChanged();
      return this;
    }
      public ByteString getNameBytes() { return ByteString.copyFromUtf8(name_); }
      public NameBuilder setNameBytes(ByteString value) { return setName(value.toStringUtf8()); }
      @Override
    public Genre getDefaultInstanceForType() { return Genre.getDefaultInstance(); }
      @Override
    public Genre build() { return buildPartial(); }
      @Override
    public Genre buildPartial() {
      Genre result = new Genre(this);
        result.name_ = name_;
        onBuilt();
      return result;
    }
      @Override
    public NameBuilder mergeFrom(Message other) {
      if (other instanceof Genre) { return mergeFrom((Genre) other); }
      super.mergeFrom(other);
      return this;
    }
      /**
       * name overwrites only when other's is non-empty.
       */
      public NameBuilder mergeFrom(Genre other) {
        if (!other.name_.isEmpty()) {
        name_ = other.name_;
      }
        onChanged();
      return this;
    }
      @Override
    public NameBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
            case 10:
            name_ = input.readStringRequireUtf8();
            break;
            default:
            if (!input.skipField(tag)) { return this; }
        }
      }
    }
      @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() { return CacheProto.internal_static_Genre_fieldAccessorTable.ensureFieldAccessorsInitialized(Genre.class, NameBuilder.class); }
    }
  }
  /**
   * Carried in CacheInfo's field 25 (banner): two strings, pageKey at field 1 and pageValue at
   * field 2.
   */
  public static final class Banner extends GeneratedMessage {
    private Banner(GeneratedMessage.Builder<?> builder) {
    super(builder);
  }
    private Banner() {
  }
    @Override
  public final UnknownFieldSet getUnknownFields() { return UnknownFieldSet.getDefaultInstance(); }
    private String pageKey_ = "";
    public String getPageKey() { return pageKey_; }
    public ByteString getPageKeyBytes() { return ByteString.copyFromUtf8(pageKey_); }
    private String pageValue_ = "";
    public String getPageValue() { return pageValue_; }
    public ByteString getPageValueBytes() { return ByteString.copyFromUtf8(pageValue_); }
    /**
     * Each string is skipped while empty, so a key with an empty value sends only the key.
     */
    @Override
  public void writeTo(CodedOutputStream output) throws IOException {
      if (!pageKey_.isEmpty()) {
      output.writeString(1, pageKey_);
    }
      if (!pageValue_.isEmpty()) {
      output.writeString(2, pageValue_);
    }
    }
    /**
     * Example: pageKey "k" and pageValue "vv" cost 1 + 1 + 1 = 3 plus 1 + 1 + 2 = 4, for 7 in all.
     */
    @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;
    size = 0;
      if (!pageKey_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(1, pageKey_);
    }
      if (!pageValue_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(2, pageValue_);
    }
      memoizedSize = size;
    return size;
  }
    @Override
  protected FieldAccessorTable internalGetFieldAccessorTable() { return CacheProto.internal_static_Banner_fieldAccessorTable.ensureFieldAccessorsInitialized(Banner.class, Builder.class); }
    private static final Banner DEFAULT_INSTANCE = new Banner();
    public static Banner getDefaultInstance() { return DEFAULT_INSTANCE; }
    @Override
  public Banner getDefaultInstanceForType() { return DEFAULT_INSTANCE; }
    public static Builder newBuilder() { return new Builder(); }
    public static Builder newBuilder(Banner prototype) { return new Builder().mergeFrom(prototype); }
    @Override
  public Builder newBuilderForType() { return newBuilder(); }
    @Override
  public Builder toBuilder() { return newBuilder(this); }
    @Override
  protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) { return new Builder(parent); }
    private static final Parser<Banner> PARSER = new AbstractParser<Banner>() {
      @Override
    public Banner parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        Builder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(builder.buildPartial());
      }
      return builder.buildPartial();
    }
  };
    public static Parser<Banner> parser() { return PARSER; }
    @Override
  public Parser<Banner> getParserForType() { return PARSER; }
    public static Banner parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static final class Builder extends GeneratedMessage.Builder<Builder> {
      private Builder() {
    }
      private Builder(GeneratedMessage.BuilderParent parent) {
      super(parent);
    }
      private String pageKey_ = "";
      public String getPageKey() { return pageKey_; }
      public Builder setPageKey(String value) {
      if (value == null) throw new NullPointerException();
      pageKey_ = value;
      onChanged();
      return this;
    }
      public Builder clearPageKey() {
      pageKey_ = "";
      onChanged();
      return this;
    }
      public ByteString getPageKeyBytes() { return ByteString.copyFromUtf8(pageKey_); }
      public Builder setPageKeyBytes(ByteString value) { return setPageKey(value.toStringUtf8()); }
      private String pageValue_ = "";
      public String getPageValue() { return pageValue_; }
      public Builder setPageValue(String value) {
      if (value == null) throw new NullPointerException();
      pageValue_ = value;
      onChanged();
      return this;
    }
      public Builder clearPageValue() {
      pageValue_ = "";
      onChanged();
      return this;
    }
      public ByteString getPageValueBytes() { return ByteString.copyFromUtf8(pageValue_); }
      public Builder setPageValueBytes(ByteString value) { return setPageValue(value.toStringUtf8()); }
      @Override
    public Banner getDefaultInstanceForType() { return Banner.getDefaultInstance(); }
      @Override
    public Banner build() { return buildPartial(); }
      @Override
    public Banner buildPartial() {
      Banner result = new Banner(this);
        result.pageKey_ = pageKey_;
        result.pageValue_ = pageValue_;
        onBuilt();
      return result;
    }
      @Override
    public Builder mergeFrom(Message other) {
      if (other instanceof Banner) { return mergeFrom((Banner) other); }
      super.mergeFrom(other);
      return this;
    }
      /**
       * Each string overwrites only when other's is non-empty.
       */
      public Builder mergeFrom(Banner other) {
        if (!other.pageKey_.isEmpty()) {
        pageKey_ = other.pageKey_;
      }
        if (!other.pageValue_.isEmpty()) {
        pageValue_ = other.pageValue_;
      }
        onChanged();
      return this;
    }
      @Override
    public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // Tag 10 = 1<<3|2 reads pageKey and tag 18 = 2<<3|2 reads pageValue.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
            case 10:
            pageKey_ = input.readStringRequireUtf8();
            break;
            case 18:
            pageValue_ = input.readStringRequireUtf8();
            break;
            default:
            if (!input.skipField(tag)) { return this; }
        }
      }
    }
      @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() { return CacheProto.internal_static_Banner_fieldAccessorTable.ensureFieldAccessorsInitialized(Banner.class, Builder.class); }
    }
  }
  /**
   * Carried in CacheInfo's field 11 (cast): a message with no fields. A present cast costs
   * CacheInfo 2 bytes, its tag 90 = 11<<3|2 and a zero length.
   */
  public static final class LiveMessage extends GeneratedMessage {
    private LiveMessage(GeneratedMessage.Builder<?> builder) {
    super(builder);
  }
    private LiveMessage() {
  }
    @Override
  public final UnknownFieldSet getUnknownFields() { return UnknownFieldSet.getDefaultInstance(); }
    /**
     * Nothing to write: the type has no fields and unknown ones are not kept.
     */
    @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    }
    /**
     * Always 0; the memo check remains but only ever stores 0.
     */
    @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;
    size = 0;
      memoizedSize = size;
    return size;
  }
    @Override
  protected FieldAccessorTable internalGetFieldAccessorTable() { return CacheProto.internal_static_LiveMessage_fieldAccessorTable.ensureFieldAccessorsInitialized(LiveMessage.class, Builder.class); }
    private static final LiveMessage DEFAULT_INSTANCE = new LiveMessage();
    public static LiveMessage getDefaultInstance() { return DEFAULT_INSTANCE; }
    @Override
  public LiveMessage getDefaultInstanceForType() { return DEFAULT_INSTANCE; }
    public static Builder newBuilder() { return new Builder(); }
    public static Builder newBuilder(LiveMessage prototype) { return new Builder().mergeFrom(prototype); }
    @Override
  public Builder newBuilderForType() { return newBuilder(); }
    @Override
  public Builder toBuilder() { return newBuilder(this); }
    @Override
  protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) { return new Builder(parent); }
    private static final Parser<LiveMessage> PARSER = new AbstractParser<LiveMessage>() {
      @Override
    public LiveMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        Builder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(builder.buildPartial());
      }
      return builder.buildPartial();
    }
  };
    public static Parser<LiveMessage> parser() { return PARSER; }
    @Override
  public Parser<LiveMessage> getParserForType() { return PARSER; }
    public static LiveMessage parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static final class Builder extends GeneratedMessage.Builder<Builder> {
      private Builder() {
    }
      private Builder(GeneratedMessage.BuilderParent parent) {
      super(parent);
    }
      @Override
    public LiveMessage getDefaultInstanceForType() { return LiveMessage.getDefaultInstance(); }
      @Override
    public LiveMessage build() { return buildPartial(); }
      @Override
    public LiveMessage buildPartial() {
      LiveMessage result = new LiveMessage(this);
        onBuilt();
      return result;
    }
      @Override
    public Builder mergeFrom(Message other) {
      if (other instanceof LiveMessage) { return mergeFrom((LiveMessage) other); }
      super.mergeFrom(other);
      return this;
    }
      /**
       * Nothing to copy; only onChanged runs.
       */
      public Builder mergeFrom(LiveMessage other) {
        onChanged();
      return this;
    }
      @Override
    public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // Every tag is skipped, so any bytes sent inside a cast are read and discarded until end of
      // input or an end-group tag.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
            default:
            if (!input.skipField(tag)) { return this; }
        }
      }
    }
      @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() { return CacheProto.internal_static_LiveMessage_fieldAccessorTable.ensureFieldAccessorsInitialized(LiveMessage.class, Builder.class); }
    }
  }
  /**
   * Carried in CacheInfo's field 12 (episode): no fields. Presence costs 2 bytes, tag 98 = 12<<3|2
   * and a zero length.
   */
  public static final class Episode extends GeneratedMessage {
    private Episode(GeneratedMessage.Builder<?> builder) {
    super(builder);
  }
    private Episode() {
  }
    @Override
  public final UnknownFieldSet getUnknownFields() { return UnknownFieldSet.getDefaultInstance(); }
    /**
     * Writes nothing.
     */
    @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    }
    @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;
    size = 0;
      memoizedSize = size;
    return size;
  }
    @Override
  protected FieldAccessorTable internalGetFieldAccessorTable() { return CacheProto.internal_static_Episode_fieldAccessorTable.ensureFieldAccessorsInitialized(Episode.class, Builder.class); }
    private static final Episode DEFAULT_INSTANCE = new Episode();
    public static Episode getDefaultInstance() { return DEFAULT_INSTANCE; }
    @Override
  public Episode getDefaultInstanceForType() { return DEFAULT_INSTANCE; }
    public static Builder newBuilder() { return new Builder(); }
    public static Builder newBuilder(Episode prototype) { return new Builder().mergeFrom(prototype); }
    @Override
  public Builder newBuilderForType() { return newBuilder(); }
    @Override
  public Builder toBuilder() { return newBuilder(this); }
    @Override
  protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) { return new Builder(parent); }
    private static final Parser<Episode> PARSER = new AbstractParser<Episode>() {
      @Override
    public Episode parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        Builder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(builder.buildPartial());
      }
      return builder.buildPartial();
    }
  };
    public static Parser<Episode> parser() { return PARSER; }
    @Override
  public Parser<Episode> getParserForType() { return PARSER; }
    public static Episode parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static final class Builder extends GeneratedMessage.Builder<Builder> {
      private Builder() {
    }
      private Builder(GeneratedMessage.BuilderParent parent) {
      super(parent);
    }
      @Override
    public Episode getDefaultInstanceForType() { return Episode.getDefaultInstance(); }
      @Override
    public Episode build() { return buildPartial(); }
      @Override
    public Episode buildPartial() {
      // The new Episode has no state to copy; onBuilt still runs.
      Episode result = new Episode(this);
        onBuilt();
      return result;
    }
      @Override
    public Builder mergeFrom(Message other) {
      if (other instanceof Episode) { return mergeFrom((Episode) other); }
      super.mergeFrom(other);
      return this;
    }
      public Builder mergeFrom(Episode other) {
        onChanged();
      return this;
    }
      @Override
    public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // Skips every tag.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
            default:
            if (!input.skipField(tag)) { return this; }
        }
      }
    }
      @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() { return CacheProto.internal_static_Episode_fieldAccessorTable.ensureFieldAccessorsInitialized(Episode.class, Builder.class); }
    }
  }
  /**
   * Carried in CacheInfo's field 7 (report): no fields. Presence costs 2 bytes, tag 58 = 7<<3|2
   * and a zero length.
   */
  public static final class ReportMessage extends GeneratedMessage {
    private ReportMessage(GeneratedMessage.Builder<?> builder) {
    super(builder);
  }
    private ReportMessage() {
  }
    @Override
  public final UnknownFieldSet getUnknownFields() { return UnknownFieldSet.getDefaultInstance(); }
    @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    }
    /**
     * Always 0.
     */
    @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;
    size = 0;
      memoizedSize = size;
    return size;
  }
    @Override
  protected FieldAccessorTable internalGetFieldAccessorTable() { return CacheProto.internal_static_ReportMessage_fieldAccessorTable.ensureFieldAccessorsInitialized(ReportMessage.class, Builder.class); }
    private static final ReportMessage DEFAULT_INSTANCE = new ReportMessage();
    public static ReportMessage getDefaultInstance() { return DEFAULT_INSTANCE; }
    @Override
  public ReportMessage getDefaultInstanceForType() { return DEFAULT_INSTANCE; }
    public static Builder newBuilder() { return new Builder(); }
    public static Builder newBuilder(ReportMessage prototype) { return new Builder().mergeFrom(prototype); }
    @Override
  public Builder newBuilderForType() { return newBuilder(); }
    @Override
  public Builder toBuilder() { return newBuilder(this); }
    @Override
  protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) { return new Builder(parent); }
    private static final Parser<ReportMessage> PARSER = new AbstractParser<ReportMessage>() {
      @Override
    public ReportMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        Builder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(builder.buildPartial());
      }
      return builder.buildPartial();
    }
  };
    public static Parser<ReportMessage> parser() { return PARSER; }
    @Override
  public Parser<ReportMessage> getParserForType() { return PARSER; }
    public static ReportMessage parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static final class Builder extends GeneratedMessage.Builder<Builder> {
      private Builder() {
    }
      private Builder(GeneratedMessage.BuilderParent parent) {
      super(parent);
    }
      @Override
    public ReportMessage getDefaultInstanceForType() { return ReportMessage.getDefaultInstance(); }
      @Override
    public ReportMessage build() { return buildPartial(); }
      @Override
    public ReportMessage buildPartial() {
      ReportMessage result = new ReportMessage(this);
        onBuilt();
      return result;
    }
      @Override
    public Builder mergeFrom(Message other) {
      if (other instanceof ReportMessage) { return mergeFrom((ReportMessage) other); }
      super.mergeFrom(other);
      return this;
    }
      public Builder mergeFrom(ReportMessage other) {
        onChanged();
      return this;
    }
      @Override
    public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // Skips every tag.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
            default:
            if (!input.skipField(tag)) { return this; }
        }
      }
    }
      @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() { return CacheProto.internal_static_ReportMessage_fieldAccessorTable.ensureFieldAccessorsInitialized(ReportMessage.class, Builder.class); }
    }
  }
  /**
   * Carried in CacheInfo's field 10 (rating): no fields. Presence costs 2 bytes, tag 82 = 10<<3|2
   * and a zero length; its builder class is EmptyMessageBuilder, nested in EmptyMessage.
   */
  public static final class EmptyMessage extends GeneratedMessage {
    private EmptyMessage(GeneratedMessage.Builder<?> builder) {
    super(builder);
  }
    private EmptyMessage() {
  }
    @Override
  public final UnknownFieldSet getUnknownFields() { return UnknownFieldSet.getDefaultInstance(); }
    @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    }
    @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;
    size = 0;
      memoizedSize = size;
    return size;
  }
    @Override
  protected FieldAccessorTable internalGetFieldAccessorTable() { return CacheProto.internal_static_EmptyMessage_fieldAccessorTable.ensureFieldAccessorsInitialized(EmptyMessage.class, EmptyMessageBuilder.class); }
    private static final EmptyMessage DEFAULT_INSTANCE = new EmptyMessage();
    public static EmptyMessage getDefaultInstance() { return DEFAULT_INSTANCE; }
    @Override
  public EmptyMessage getDefaultInstanceForType() { return DEFAULT_INSTANCE; }
    public static EmptyMessageBuilder newBuilder() { return new EmptyMessageBuilder(); }
    public static EmptyMessageBuilder newBuilder(EmptyMessage prototype) { return new EmptyMessageBuilder().mergeFrom(prototype); }
    @Override
  public EmptyMessageBuilder newBuilderForType() { return newBuilder(); }
    @Override
  public EmptyMessageBuilder toBuilder() { return newBuilder(this); }
    @Override
  protected EmptyMessageBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) { return new EmptyMessageBuilder(parent); }
    private static final Parser<EmptyMessage> PARSER = new AbstractParser<EmptyMessage>() {
      @Override
    public EmptyMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        EmptyMessageBuilder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(builder.buildPartial());
      }
      return builder.buildPartial();
    }
  };
    public static Parser<EmptyMessage> parser() { return PARSER; }
    @Override
  public Parser<EmptyMessage> getParserForType() { return PARSER; }
    public static EmptyMessage parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    /**
     * Builder for EmptyMessage; not the same class as Actor.EmptyMessageBuilder.
     */
    public static final class EmptyMessageBuilder extends GeneratedMessage.Builder<EmptyMessageBuilder> {
      private EmptyMessageBuilder() {
    }
      private EmptyMessageBuilder(GeneratedMessage.BuilderParent parent) {
      super(parent);
    }
      @Override
    public EmptyMessage getDefaultInstanceForType() { return EmptyMessage.getDefaultInstance(); }
      @Override
    public EmptyMessage build() { return buildPartial(); }
      @Override
    public EmptyMessage buildPartial() {
      EmptyMessage result = new EmptyMessage(this);
        onBuilt();
      return result;
    }
      @Override
    public EmptyMessageBuilder mergeFrom(Message other) {
      if (other instanceof EmptyMessage) { return mergeFrom((EmptyMessage) other); }
      super.mergeFrom(other);
      return this;
    }
      public EmptyMessageBuilder mergeFrom(EmptyMessage other) {
        onChanged();
      return this;
    }
      @Override
    public EmptyMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // Skips every tag.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
            default:
            if (!input.skipField(tag)) { return this; }
        }
      }
    }
      @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() { return CacheProto.internal_static_EmptyMessage_fieldAccessorTable.ensureFieldAccessorsInitialized(EmptyMessage.class, EmptyMessageBuilder.class); }
    }
  }
  /**
   * Carried in CacheInfo's field 13 (actor): no fields. Presence costs 2 bytes, tag 106 = 13<<3|2
   * and a zero length; its builder is Actor's own nested EmptyMessageBuilder.
   */
  public static final class Actor extends GeneratedMessage {
    private Actor(GeneratedMessage.Builder<?> builder) {
    super(builder);
  }
    private Actor() {
  }
    @Override
  public final UnknownFieldSet getUnknownFields() { return UnknownFieldSet.getDefaultInstance(); }
    @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    }
    @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;
    size = 0;
      memoizedSize = size;
    return size;
  }
    /**
     * Bound to Actor.EmptyMessageBuilder, the class Actor.newBuilder returns, not EmptyMessage's
     * builder of the same simple name.
     */
    @Override
  protected FieldAccessorTable internalGetFieldAccessorTable() { return CacheProto.internal_static_Actor_fieldAccessorTable.ensureFieldAccessorsInitialized(Actor.class, EmptyMessageBuilder.class); }
    private static final Actor DEFAULT_INSTANCE = new Actor();
    public static Actor getDefaultInstance() { return DEFAULT_INSTANCE; }
    @Override
  public Actor getDefaultInstanceForType() { return DEFAULT_INSTANCE; }
    public static EmptyMessageBuilder newBuilder() { return new EmptyMessageBuilder(); }
    public static EmptyMessageBuilder newBuilder(Actor prototype) { return new EmptyMessageBuilder().mergeFrom(prototype); }
    @Override
  public EmptyMessageBuilder newBuilderForType() { return newBuilder(); }
    @Override
  public EmptyMessageBuilder toBuilder() { return newBuilder(this); }
    @Override
  protected EmptyMessageBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) { return new EmptyMessageBuilder(parent); }
    private static final Parser<Actor> PARSER = new AbstractParser<Actor>() {
      @Override
    public Actor parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        EmptyMessageBuilder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(builder.buildPartial());
      }
      return builder.buildPartial();
    }
  };
    public static Parser<Actor> parser() { return PARSER; }
    @Override
  public Parser<Actor> getParserForType() { return PARSER; }
    public static Actor parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    /**
     * Builder for Actor. Its mergeFrom(Message) takes the field-wise path only for an Actor; an
     * EmptyMessage goes to the library's reflective merge, which rejects it because the
     * descriptors differ.
     */
    public static final class EmptyMessageBuilder extends GeneratedMessage.Builder<EmptyMessageBuilder> {
      private EmptyMessageBuilder() {
    }
      private EmptyMessageBuilder(GeneratedMessage.BuilderParent parent) {
      super(parent);
    }
      @Override
    public Actor getDefaultInstanceForType() { return Actor.getDefaultInstance(); }
      @Override
    public Actor build() { return buildPartial(); }
      @Override
    public Actor buildPartial() {
      Actor result = new Actor(this);
        onBuilt();
      return result;
    }
      @Override
    public EmptyMessageBuilder mergeFrom(Message other) {
      if (other instanceof Actor) { return mergeFrom((Actor) other); }
      super.mergeFrom(other);
      return this;
    }
      public EmptyMessageBuilder mergeFrom(Actor other) {
        onChanged();
      return this;
    }
      @Override
    public EmptyMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
            default:
            if (!input.skipField(tag)) { return this; }
        }
      }
    }
      @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() { return CacheProto.internal_static_Actor_fieldAccessorTable.ensureFieldAccessorsInitialized(Actor.class, EmptyMessageBuilder.class); }
    }
  }
  /**
   * Carried in CacheInfo's field 9 (duration): no fields. Presence costs 2 bytes, tag 74 = 9<<3|2
   * and a zero length; its builder class is PathResponseBuilder.
   */
  public static final class Duration extends GeneratedMessage {
    private Duration(GeneratedMessage.Builder<?> builder) {
    super(builder);
  }
    private Duration() {
  }
    @Override
  public final UnknownFieldSet getUnknownFields() { return UnknownFieldSet.getDefaultInstance(); }
    @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    }
    @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;
    size = 0;
      memoizedSize = size;
    return size;
  }
    /**
     * Bound to PathResponseBuilder, which Duration.newBuilder returns.
     */
    @Override
  protected FieldAccessorTable internalGetFieldAccessorTable() { return CacheProto.internal_static_Duration_fieldAccessorTable.ensureFieldAccessorsInitialized(Duration.class, PathResponseBuilder.class); }
    private static final Duration DEFAULT_INSTANCE = new Duration();
    public static Duration getDefaultInstance() { return DEFAULT_INSTANCE; }
    @Override
  public Duration getDefaultInstanceForType() { return DEFAULT_INSTANCE; }
    public static PathResponseBuilder newBuilder() { return new PathResponseBuilder(); }
    public static PathResponseBuilder newBuilder(Duration prototype) { return new PathResponseBuilder().mergeFrom(prototype); }
    @Override
  public PathResponseBuilder newBuilderForType() { return newBuilder(); }
    @Override
  public PathResponseBuilder toBuilder() { return newBuilder(this); }
    @Override
  protected PathResponseBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) { return new PathResponseBuilder(parent); }
    private static final Parser<Duration> PARSER = new AbstractParser<Duration>() {
      @Override
    public Duration parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        PathResponseBuilder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(builder.buildPartial());
      }
      return builder.buildPartial();
    }
  };
    public static Parser<Duration> parser() { return PARSER; }
    @Override
  public Parser<Duration> getParserForType() { return PARSER; }
    public static Duration parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static final class PathResponseBuilder extends GeneratedMessage.Builder<PathResponseBuilder> {
      private PathResponseBuilder() {
    }
      private PathResponseBuilder(GeneratedMessage.BuilderParent parent) {
      super(parent);
    }
      @Override
    public Duration getDefaultInstanceForType() { return Duration.getDefaultInstance(); }
      @Override
    public Duration build() { return buildPartial(); }
      @Override
    public Duration buildPartial() {
      Duration result = new Duration(this);
        onBuilt();
      return result;
    }
      @Override
    public PathResponseBuilder mergeFrom(Message other) {
      if (other instanceof Duration) { return mergeFrom((Duration) other); }
      super.mergeFrom(other);
      return this;
    }
      public PathResponseBuilder mergeFrom(Duration other) {
        onChanged();
      return this;
    }
      @Override
    public PathResponseBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // Skips every tag.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
            default:
            if (!input.skipField(tag)) { return this; }
        }
      }
    }
      @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() { return CacheProto.internal_static_Duration_fieldAccessorTable.ensureFieldAccessorsInitialized(Duration.class, PathResponseBuilder.class); }
    }
  }
  /**
   * Carried in CacheInfo's field 6 (pathRequest): no fields. Presence costs 2 bytes, tag 50 =
   * 6<<3|2 and a zero length.
   */
  public static final class PathRequest extends GeneratedMessage {
    private PathRequest(GeneratedMessage.Builder<?> builder) {
    super(builder);
  }
    private PathRequest() {
  }
    @Override
  public final UnknownFieldSet getUnknownFields() { return UnknownFieldSet.getDefaultInstance(); }
    @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    }
    @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;
    size = 0;
      memoizedSize = size;
    return size;
  }
    @Override
  protected FieldAccessorTable internalGetFieldAccessorTable() { return CacheProto.internal_static_PathRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(PathRequest.class, PathRequestBuilder.class); }
    private static final PathRequest DEFAULT_INSTANCE = new PathRequest();
    public static PathRequest getDefaultInstance() { return DEFAULT_INSTANCE; }
    @Override
  public PathRequest getDefaultInstanceForType() { return DEFAULT_INSTANCE; }
    public static PathRequestBuilder newBuilder() { return new PathRequestBuilder(); }
    public static PathRequestBuilder newBuilder(PathRequest prototype) { return new PathRequestBuilder().mergeFrom(prototype); }
    @Override
  public PathRequestBuilder newBuilderForType() { return newBuilder(); }
    @Override
  public PathRequestBuilder toBuilder() { return newBuilder(this); }
    @Override
  protected PathRequestBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) { return new PathRequestBuilder(parent); }
    private static final Parser<PathRequest> PARSER = new AbstractParser<PathRequest>() {
      @Override
    public PathRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        PathRequestBuilder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(builder.buildPartial());
      }
      return builder.buildPartial();
    }
  };
    public static Parser<PathRequest> parser() { return PARSER; }
    @Override
  public Parser<PathRequest> getParserForType() { return PARSER; }
    public static PathRequest parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    /**
     * Builder for PathRequest; buildPartial has no state to copy.
     */
    public static final class PathRequestBuilder extends GeneratedMessage.Builder<PathRequestBuilder> {
      private PathRequestBuilder() {
    }
      private PathRequestBuilder(GeneratedMessage.BuilderParent parent) {
      super(parent);
    }
      @Override
    public PathRequest getDefaultInstanceForType() { return PathRequest.getDefaultInstance(); }
      @Override
    public PathRequest build() { return buildPartial(); }
      @Override
    public PathRequest buildPartial() {
      PathRequest result = new PathRequest(this);
        onBuilt();
      return result;
    }
      @Override
    public PathRequestBuilder mergeFrom(Message other) {
      if (other instanceof PathRequest) { return mergeFrom((PathRequest) other); }
      super.mergeFrom(other);
      return this;
    }
      public PathRequestBuilder mergeFrom(PathRequest other) {
        onChanged();
      return this;
    }
      @Override
    public PathRequestBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
            default:
            if (!input.skipField(tag)) { return this; }
        }
      }
    }
      @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() { return CacheProto.internal_static_PathRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(PathRequest.class, PathRequestBuilder.class); }
    }
  }
  /**
   * Carried in CacheInfo's field 27 (player): no fields. Presence costs 3 bytes, the two-byte tag
   * 218 = 27<<3|2 and a zero length.
   */
  public static final class CacheKey extends GeneratedMessage {
    private CacheKey(GeneratedMessage.Builder<?> builder) {
    super(builder);
  }
    private CacheKey() {
  }
    @Override
  public final UnknownFieldSet getUnknownFields() { return UnknownFieldSet.getDefaultInstance(); }
    @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    }
    @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;
    size = 0;
      memoizedSize = size;
    return size;
  }
    @Override
  protected FieldAccessorTable internalGetFieldAccessorTable() { return CacheProto.internal_static_CacheKey_fieldAccessorTable.ensureFieldAccessorsInitialized(CacheKey.class, CacheKeyBuilder.class); }
    private static final CacheKey DEFAULT_INSTANCE = new CacheKey();
    public static CacheKey getDefaultInstance() { return DEFAULT_INSTANCE; }
    @Override
  public CacheKey getDefaultInstanceForType() { return DEFAULT_INSTANCE; }
    public static CacheKeyBuilder newBuilder() { return new CacheKeyBuilder(); }
    public static CacheKeyBuilder newBuilder(CacheKey prototype) { return new CacheKeyBuilder().mergeFrom(prototype); }
    @Override
  public CacheKeyBuilder newBuilderForType() { return newBuilder(); }
    @Override
  public CacheKeyBuilder toBuilder() { return newBuilder(this); }
    @Override
  protected CacheKeyBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) { return new CacheKeyBuilder(parent); }
    private static final Parser<CacheKey> PARSER = new AbstractParser<CacheKey>() {
      @Override
    public CacheKey parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        CacheKeyBuilder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(builder.buildPartial());
      }
      return builder.buildPartial();
    }
  };
    public static Parser<CacheKey> parser() { return PARSER; }
    @Override
  public Parser<CacheKey> getParserForType() { return PARSER; }
    public static CacheKey parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    /**
     * Builder for CacheKey; buildPartial has no state to copy.
     */
    public static final class CacheKeyBuilder extends GeneratedMessage.Builder<CacheKeyBuilder> {
      private CacheKeyBuilder() {
    }
      private CacheKeyBuilder(GeneratedMessage.BuilderParent parent) {
      super(parent);
    }
      @Override
    public CacheKey getDefaultInstanceForType() { return CacheKey.getDefaultInstance(); }
      @Override
    public CacheKey build() { return buildPartial(); }
      @Override
    public CacheKey buildPartial() {
      CacheKey result = new CacheKey(this);
        onBuilt();
      return result;
    }
      @Override
    public CacheKeyBuilder mergeFrom(Message other) {
      if (other instanceof CacheKey) { return mergeFrom((CacheKey) other); }
      super.mergeFrom(other);
      return this;
    }
      public CacheKeyBuilder mergeFrom(CacheKey other) {
        onChanged();
      return this;
    }
      @Override
    public CacheKeyBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
            default:
            if (!input.skipField(tag)) { return this; }
        }
      }
    }
      @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() { return CacheProto.internal_static_CacheKey_fieldAccessorTable.ensureFieldAccessorsInitialized(CacheKey.class, CacheKeyBuilder.class); }
    }
  }
  /**
   * Carried in CacheInfo's field 16 (rights): no fields. Presence costs 3 bytes, the two-byte tag
   * 130 and a zero length.
   */
  public static final class CacheEntry extends GeneratedMessage {
    private CacheEntry(GeneratedMessage.Builder<?> builder) {
    super(builder);
  }
    private CacheEntry() {
  }
    @Override
  public final UnknownFieldSet getUnknownFields() { return UnknownFieldSet.getDefaultInstance(); }
    @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    }
    @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;
    size = 0;
      memoizedSize = size;
    return size;
  }
    @Override
  protected FieldAccessorTable internalGetFieldAccessorTable() { return CacheProto.internal_static_CacheEntry_fieldAccessorTable.ensureFieldAccessorsInitialized(CacheEntry.class, Builder.class); }
    private static final CacheEntry DEFAULT_INSTANCE = new CacheEntry();
    public static CacheEntry getDefaultInstance() { return DEFAULT_INSTANCE; }
    @Override
  public CacheEntry getDefaultInstanceForType() { return DEFAULT_INSTANCE; }
    public static Builder newBuilder() { return new Builder(); }
    public static Builder newBuilder(CacheEntry prototype) { return new Builder().mergeFrom(prototype); }
    @Override
  public Builder newBuilderForType() { return newBuilder(); }
    @Override
  public Builder toBuilder() { return newBuilder(this); }
    @Override
  protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) { return new Builder(parent); }
    private static final Parser<CacheEntry> PARSER = new AbstractParser<CacheEntry>() {
      @Override
    public CacheEntry parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        Builder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(builder.buildPartial());
      }
      return builder.buildPartial();
    }
  };
    public static Parser<CacheEntry> parser() { return PARSER; }
    @Override
  public Parser<CacheEntry> getParserForType() { return PARSER; }
    public static CacheEntry parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static final class Builder extends GeneratedMessage.Builder<Builder> {
      private Builder() {
    }
      private Builder(GeneratedMessage.BuilderParent parent) {
      super(parent);
    }
      @Override
    public CacheEntry getDefaultInstanceForType() { return CacheEntry.getDefaultInstance(); }
      @Override
    public CacheEntry build() { return buildPartial(); }
      @Override
    public CacheEntry buildPartial() {
      CacheEntry result = new CacheEntry(this);
        onBuilt();
      return result;
    }
      @Override
    public Builder mergeFrom(Message other) {
      if (other instanceof CacheEntry) { return mergeFrom((CacheEntry) other); }
      super.mergeFrom(other);
      return this;
    }
      public Builder mergeFrom(CacheEntry other) {
        onChanged();
      return this;
    }
      @Override
    public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
            default:
            if (!input.skipField(tag)) { return this; }
        }
      }
    }
      @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() { return CacheProto.internal_static_CacheEntry_fieldAccessorTable.ensureFieldAccessorsInitialized(CacheEntry.class, Builder.class); }
    }
  }
  /**
   * Carried in CacheInfo's field 15 (image): no fields. Presence costs 2 bytes, tag 122 = 15<<3|2
   * and a zero length; its builder class is TagListBuilder.
   */
  public static final class CacheEntry2 extends GeneratedMessage {
    private CacheEntry2(GeneratedMessage.Builder<?> builder) {
    super(builder);
  }
    private CacheEntry2() {
  }
    @Override
  public final UnknownFieldSet getUnknownFields() { return UnknownFieldSet.getDefaultInstance(); }
    @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    }
    @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;
    size = 0;
      memoizedSize = size;
    return size;
  }
    @Override
  protected FieldAccessorTable internalGetFieldAccessorTable() { return CacheProto.internal_static_CacheEntry2_fieldAccessorTable.ensureFieldAccessorsInitialized(CacheEntry2.class, TagListBuilder.class); }
    private static final CacheEntry2 DEFAULT_INSTANCE = new CacheEntry2();
    public static CacheEntry2 getDefaultInstance() { return DEFAULT_INSTANCE; }
    @Override
  public CacheEntry2 getDefaultInstanceForType() { return DEFAULT_INSTANCE; }
    public static TagListBuilder newBuilder() { return new TagListBuilder(); }
    public static TagListBuilder newBuilder(CacheEntry2 prototype) { return new TagListBuilder().mergeFrom(prototype); }
    @Override
  public TagListBuilder newBuilderForType() { return newBuilder(); }
    @Override
  public TagListBuilder toBuilder() { return newBuilder(this); }
    @Override
  protected TagListBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) { return new TagListBuilder(parent); }
    private static final Parser<CacheEntry2> PARSER = new AbstractParser<CacheEntry2>() {
      @Override
    public CacheEntry2 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        TagListBuilder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(builder.buildPartial());
      }
      return builder.buildPartial();
    }
  };
    public static Parser<CacheEntry2> parser() { return PARSER; }
    @Override
  public Parser<CacheEntry2> getParserForType() { return PARSER; }
    public static CacheEntry2 parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    /**
     * Builder for CacheEntry2; buildPartial has no state to copy.
     */
    public static final class TagListBuilder extends GeneratedMessage.Builder<TagListBuilder> {
      private TagListBuilder() {
    }
      private TagListBuilder(GeneratedMessage.BuilderParent parent) {
      super(parent);
    }
      @Override
    public CacheEntry2 getDefaultInstanceForType() { return CacheEntry2.getDefaultInstance(); }
      @Override
    public CacheEntry2 build() { return buildPartial(); }
      @Override
    public CacheEntry2 buildPartial() {
      CacheEntry2 result = new CacheEntry2(this);
        onBuilt();
      return result;
    }
      @Override
    public TagListBuilder mergeFrom(Message other) {
      if (other instanceof CacheEntry2) { return mergeFrom((CacheEntry2) other); }
      super.mergeFrom(other);
      return this;
    }
      public TagListBuilder mergeFrom(CacheEntry2 other) {
        onChanged();
      return this;
    }
      @Override
    public TagListBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
            default:
            if (!input.skipField(tag)) { return this; }
        }
      }
    }
      @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() { return CacheProto.internal_static_CacheEntry2_fieldAccessorTable.ensureFieldAccessorsInitialized(CacheEntry2.class, TagListBuilder.class); }
    }
  }

  static {
    // Serialized description of the twenty-five message types and their fields. The field numbers
    // and types it declares must stay in step with every writeTo and parse switch above, and the
    // order of its message types fixes the indices used below.
    String[] descriptorData = {
      "\012\020CacheProto.proto\032\016LiveUser.proto\"\314\005\012" +
      "\011CacheInfo\022\017\012\007message\030\001 \001(\011\022\014" +
      "\012\004code\030\002 \001(\011\022\017\012\007traceId\030\003" +
      " \001(\011\022\025\012\005title\030\004 \001(\0132\006.Entry" +
      "\022\023\012\004meta\030\005 \001(\0132\005.Meta\022!\012\013" +
      "pathRequest\030\006 \001(\0132\014.PathRequest\022\036\012\006" +
      "report\030\007 \001(\0132\016.ReportMessage\022\025\012\005c" +
      "over\030\010 \001(\0132\006.Cover\022\033\012\010duration\030" +
      "\011 \001(\0132\011.Duration\022\035\012\006rating\030\012 \001" +
      "(\0132\015.EmptyMessage\022\032\012\004cast\030\013 \001(\013" +
      "2\014.LiveMessage\022\031\012\007episode\030\014 \001(\0132\010" +
      ".Episode\022\025\012\005actor\030\015 \001(\0132\006.Actor\022" +
      " \012\006poster\030\016 \001(\0132\020.CategoryMessage\022\033" +
      "\012\005image\030\017 \001(\0132\014.CacheEntry2\022\033\012" +
      "\006rights\030\020 \001(\0132\013.CacheEntry\022\023\012\004" +
      "link\030\021 \001(\0132\005.Link\022%\012\006season\030\022 " +
      "\001(\0132\025.CacheResponseBuilder\022\031\012\006region\030" +
      "\023 \001(\0132\011.PageInfo\022\034\012\006stream\030\024 \001" +
      "(\0132\014.PageCounter\022\025\012\005genre\030\025 \001(\013" +
      "2\006.Genre\022\033\012\010category\030\026 \001(\0132\011.C" +
      "ategory\022\031\012\012resolution\030\027 \001(\0132\005.Ite" +
      "m\022\021\012\003cdn\030\030 \001(\0132\004.Cdn\022\027\012\006" +
      "banner\030\031 \001(\0132\007.Banner\022\030\012\003tag\030\032" +
      " \001(\0132\013.CacheInfo2\022\031\012\006player\030\033 \001" +
      "(\0132\011.CacheKey\"G\012\005Entry\022\020\012\010authCode\030" +
      "\001 \001(\011\022\022\012\012expireTime\030\002 \001(\003\022" +
      "\030\012\005extra\030\003 \001(\0132\011.LiveUser\"3\012\004" +
      "Meta\022\021\012\011contentId\030\001 \001(\011\022\030\012\005" +
      "extra\030\002 \001(\0132\011.LiveUser\"&\012\017CategoryMess" +
      "age\022\023\012\013stringValue\030\001 \001(\011\"$\012\004L" +
      "ink\022\015\012\005label\030\001 \001(\011\022\015\012\005co" +
      "unt\030\002 \001(\005\"7\012\024CacheResponseBuilder\022\016" +
      "\012\006value2\030\001 \001(\011\022\017\012\007enabled\030\002" +
      " \001(\010\"\025\012\003Cdn\022\016\012\006pageId\030\001 \001" +
      "(\011\"'\012\005Cover\022\015\012\005title\030\001 \001(\011" +
      "\022\017\012\007enabled\030\002 \001(\010\"*\012\012CacheInf" +
      "o2\022\015\012\005total\030\001 \001(\005\022\015\012\005lab" +
      "el\030\002 \001(\011\"0\012\010PageInfo\022\022\012\012pageN" +
      "umber\030\001 \001(\005\022\020\012\010pageSize\030\002 \001" +
      "(\005\"4\012\004Item\022\016\012\006amount\030\001 \001(\005" +
      "\022\015\012\005total\030\002 \001(\005\022\015\012\005label" +
      "\030\003 \001(\011\"S\012\010Category\022\015\012\005limit\030" +
      "\001 \001(\005\022\016\012\006offset\030\002 \001(\005\022\014" +
      "\012\004size\030\003 \001(\005\022\015\012\005token\030\004 " +
      "\001(\011\022\013\012\003url\030\005 \001(\011\"\034\012\013" +
      "PageCounter\022\015\012\005count\030\001 \001(\005\"\025\012" +
      "\005Genre\022\014\012\004name\030\001 \001(\011\",\012\006Ba" +
      "nner\022\017\012\007pageKey\030\001 \001(\011\022\021\012\011" +
      "pageValue\030\002 \001(\011\"\015\012\013LiveMessage\"\011\012" +
      "\007Episode\"\017\012\015ReportMessage\"\016\012\014EmptyMes" +
      "sage\"\007\012\005Actor\"\012\012\010Duration\"\015\012\013P" +
      "athRequest\"\012\012\010CacheKey\"\014\012\012CacheEntry\"\015" +
      "\012\013CacheEntry2b\006proto3"
    };
    // internalBuildGeneratedFileFrom passes the built FileDescriptor to this callback, and storing
    // it is what makes getDescriptor work; returning null registers no extensions.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
          @Override
          public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
            fileDescriptor = root;
            return null;
          }
        };
    // The dependency array holds LiveUserProto's descriptor because Entry and Meta embed
    // LiveUser2; calling LiveUserProto.getDescriptor here first makes the JVM initialize that
    // class.
    Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {LiveUserProto.getDescriptor()}, assigner);
    // Lookups by index must come after the build call, since getDescriptor is null until the
    // callback runs. Index 0 is bound to CacheInfo and each later index to the next type; this
    // assumes the descriptor data lists the types in that same order.
    internal_static_CacheInfo_descriptor = getDescriptor().getMessageTypes().get(0);
    // Twenty-seven names, one per CacheInfo field in order; each is turned into accessor names
    // such as getMessage, setMessage and hasTitle on CacheInfo and its Builder.
    internal_static_CacheInfo_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
        internal_static_CacheInfo_descriptor, new String[] {"Message", "Code", "TraceId", "Title", "Meta", "PathRequest", "Report", "Cover", "Duration", "Rating", "Cast", "Episode", "Actor", "Poster", "Image", "Rights", "Link", "Season", "Region", "Stream", "Genre", "Category", "Resolution", "Cdn", "Banner", "Tag", "Player"});
    // Index 1 is Entry, with accessors AuthCode, ExpireTime and Extra.
    internal_static_Entry_descriptor = getDescriptor().getMessageTypes().get(1);
    internal_static_Entry_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
        internal_static_Entry_descriptor, new String[] {"AuthCode", "ExpireTime", "Extra"});
    // Index 2 is Meta, with ContentId and Extra.
    internal_static_Meta_descriptor = getDescriptor().getMessageTypes().get(2);
    internal_static_Meta_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
        internal_static_Meta_descriptor, new String[] {"ContentId", "Extra"});
    internal_static_CategoryMessage_descriptor = getDescriptor().getMessageTypes().get(3);
    internal_static_CategoryMessage_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
        internal_static_CategoryMessage_descriptor, new String[] {"StringValue"});
    internal_static_Link_descriptor = getDescriptor().getMessageTypes().get(4);
    internal_static_Link_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
        internal_static_Link_descriptor, new String[] {"Label", "Count"});
    // Index 5 is CacheResponseBuilder, whose accessors resolve against HeaderBuilder through its
    // own internalGetFieldAccessorTable.
    internal_static_CacheResponseBuilder_descriptor = getDescriptor().getMessageTypes().get(5);
    internal_static_CacheResponseBuilder_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
        internal_static_CacheResponseBuilder_descriptor, new String[] {"Value2", "Enabled"});
    internal_static_Cdn_descriptor = getDescriptor().getMessageTypes().get(6);
    internal_static_Cdn_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
        internal_static_Cdn_descriptor, new String[] {"PageId"});
    internal_static_Cover_descriptor = getDescriptor().getMessageTypes().get(7);
    internal_static_Cover_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
        internal_static_Cover_descriptor, new String[] {"Title", "Enabled"});
    internal_static_CacheInfo2_descriptor = getDescriptor().getMessageTypes().get(8);
    internal_static_CacheInfo2_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
        internal_static_CacheInfo2_descriptor, new String[] {"Total", "Label"});
    internal_static_PageInfo_descriptor = getDescriptor().getMessageTypes().get(9);
    internal_static_PageInfo_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
        internal_static_PageInfo_descriptor, new String[] {"PageNumber", "PageSize"});
    internal_static_Item_descriptor = getDescriptor().getMessageTypes().get(10);
    internal_static_Item_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
        internal_static_Item_descriptor, new String[] {"Amount", "Total", "Label"});
    internal_static_Category_descriptor = getDescriptor().getMessageTypes().get(11);
    internal_static_Category_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
        internal_static_Category_descriptor, new String[] {"Limit", "Offset", "Size", "Token", "Url"});
    internal_static_PageCounter_descriptor = getDescriptor().getMessageTypes().get(12);
    internal_static_PageCounter_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
        internal_static_PageCounter_descriptor, new String[] {"Count"});
    internal_static_Genre_descriptor = getDescriptor().getMessageTypes().get(13);
    internal_static_Genre_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
        internal_static_Genre_descriptor, new String[] {"Name"});
    internal_static_Banner_descriptor = getDescriptor().getMessageTypes().get(14);
    internal_static_Banner_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
        internal_static_Banner_descriptor, new String[] {"PageKey", "PageValue"});
    // From index 15 onward the types have no fields, so their accessor tables get empty name
    // arrays.
    internal_static_LiveMessage_descriptor = getDescriptor().getMessageTypes().get(15);
    internal_static_LiveMessage_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
        internal_static_LiveMessage_descriptor, new String[] {});
    internal_static_Episode_descriptor = getDescriptor().getMessageTypes().get(16);
    internal_static_Episode_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
        internal_static_Episode_descriptor, new String[] {});
    internal_static_ReportMessage_descriptor = getDescriptor().getMessageTypes().get(17);
    internal_static_ReportMessage_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
        internal_static_ReportMessage_descriptor, new String[] {});
    internal_static_EmptyMessage_descriptor = getDescriptor().getMessageTypes().get(18);
    internal_static_EmptyMessage_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
        internal_static_EmptyMessage_descriptor, new String[] {});
    internal_static_Actor_descriptor = getDescriptor().getMessageTypes().get(19);
    internal_static_Actor_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
        internal_static_Actor_descriptor, new String[] {});
    internal_static_Duration_descriptor = getDescriptor().getMessageTypes().get(20);
    internal_static_Duration_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
        internal_static_Duration_descriptor, new String[] {});
    internal_static_PathRequest_descriptor = getDescriptor().getMessageTypes().get(21);
    internal_static_PathRequest_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
        internal_static_PathRequest_descriptor, new String[] {});
    internal_static_CacheKey_descriptor = getDescriptor().getMessageTypes().get(22);
    internal_static_CacheKey_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
        internal_static_CacheKey_descriptor, new String[] {});
    internal_static_CacheEntry_descriptor = getDescriptor().getMessageTypes().get(23);
    internal_static_CacheEntry_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
        internal_static_CacheEntry_descriptor, new String[] {});
    // Index 24, the last of the twenty-five message types.
    internal_static_CacheEntry2_descriptor = getDescriptor().getMessageTypes().get(24);
    internal_static_CacheEntry2_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
        internal_static_CacheEntry2_descriptor, new String[] {});
  }
}
