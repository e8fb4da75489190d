/*
 * Holds the BroadcastMsg message type, which carries an immutable set of room counters plus five
 * repeated lists of nested messages, together with its Builder and its wire encoding in both
 * directions. Bytes become a message through parseFrom or parser(), which create a fresh Builder,
 * run its tag loop and call buildPartial. In the other direction, callers fill a Builder with
 * setters and add calls, build it, then call getSerializedSize and writeTo. The static initializer
 * must run before any reflective access, because it links the file descriptor to the five imported
 * message files and then creates the field accessor table. Scalars equal to zero and empty strings
 * are never written, so on the wire they cannot be told apart from unset values.
 */
package cn.valrerex.chat.proto;

import cn.valrerex.chat.proto.UserInfoProto.UserInfo;
import cn.valrerex.chat.proto.SysNtfProto.SysNtf;
import cn.valrerex.chat.proto.PraiseMsgProto.PraiseMsg;
import cn.valrerex.chat.proto.ChatMsgProto.ChatMsg;
import cn.valrerex.chat.proto.GiftMsgProto.GiftMsg;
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
 * A chat broadcast pushed over the websocket (BroadcastMsg.proto): room totals and the new notices,
 * praises, chat lines, gifts or audience.
 */
public final class BroadcastMsgProto {
  /**
   * Assigned only by the assigner callback in the static initializer, and null until that callback
   * has run.
   */
  private static Descriptors.FileDescriptor fileDescriptor;

  /**
   * Other generated classes reach this descriptor through this method, and calling it forces this
   * class's static initializer to run first.
   */
  public static Descriptors.FileDescriptor getDescriptor() { return fileDescriptor; }

  /**
   * The only message type in the descriptor, taken at index 0 during static initialization.
   */
  private static final Descriptors.Descriptor internal_static_BroadcastMsg_descriptor;
  /**
   * Built last in the static initializer, it maps the sixteen property names to accessor methods
   * for reflective access.
   */
  private static final GeneratedMessage.FieldAccessorTable internal_static_BroadcastMsg_fieldAccessorTable;
  /**
   * Immutable once buildPartial returns it, because fields are assigned only there and the lists
   * are unmodifiable copies. Repeated-field getters return those lists directly.
   */
  public static final class BroadcastMsg extends GeneratedMessage {
    /**
     * The field values are copied in afterwards by buildPartial, not by this constructor.
     */
    private BroadcastMsg(GeneratedMessage.Builder<?> builder) {
    super(builder);
  }
    /**
     * Used only for DEFAULT_INSTANCE, whose fields keep their zero and empty defaults.
     */
    private BroadcastMsg() {
  }
    /**
     * The Builder's tag loop skips unknown fields instead of storing them, so this always returns
     * the empty default set and such fields are lost on re-serialization.
     */
    @Override
  public final UnknownFieldSet getUnknownFields() { return UnknownFieldSet.getDefaultInstance(); }
    /**
     * Field 1 is written as an int32 varint. Under standard protobuf encoding a negative value is
     * sign-extended and takes ten bytes.
     */
    private int msgType_ = 0;
    public int getMsgType() { return msgType_; }
    private String extInfo_ = "";
    public String getExtInfo() { return extInfo_; }
    /**
     * Encodes the string to UTF-8 anew on every call rather than caching the bytes.
     */
    public ByteString getExtInfoBytes() { return ByteString.copyFromUtf8(extInfo_); }
    /**
     * Fields 3 to 10 are int64 counters, and 0 serves both as the default and as "not sent".
     */
    private long audienceTotal_ = 0L;
    public long getAudienceTotal() { return audienceTotal_; }
    private long audienceLive_ = 0L;
    public long getAudienceLive() { return audienceLive_; }
    private long praiseTotal_ = 0L;
    public long getPraiseTotal() { return praiseTotal_; }
    private long msgTotal_ = 0L;
    public long getMsgTotal() { return msgTotal_; }
    private long todayTicketTotal_ = 0L;
    public long getTodayTicketTotal() { return todayTicketTotal_; }
    private long ticketTotal_ = 0L;
    public long getTicketTotal() { return ticketTotal_; }
    private long moneyTotal_ = 0L;
    public long getMoneyTotal() { return moneyTotal_; }
    private long todayMoneyTotal_ = 0L;
    public long getTodayMoneyTotal() { return todayMoneyTotal_; }
    private String countSummary_ = "";
    public String getCountSummary() { return countSummary_; }
    public ByteString getCountSummaryBytes() { return ByteString.copyFromUtf8(countSummary_); }
    /**
     * Repeated fields 12 to 16 start as the shared immutable empty list, and buildPartial replaces
     * them with unmodifiable copies, so trying to add to a returned list throws.
     */
    private List<SysNtf> sysNtf_ = Collections.emptyList();
    public List<SysNtf> getSysNtfList() { return sysNtf_; }
    public int getSysNtfCount() { return sysNtf_.size(); }
    /**
     * Throws IndexOutOfBoundsException for any index outside 0 to count-1, as List.get does.
     */
    public SysNtf getSysNtf(int index) { return sysNtf_.get(index); }
    private List<PraiseMsg> praise_ = Collections.emptyList();
    public List<PraiseMsg> getPraiseList() { return praise_; }
    public int getPraiseCount() { return praise_.size(); }
    public PraiseMsg getPraise(int index) { return praise_.get(index); }
    private List<ChatMsg> chatMsg_ = Collections.emptyList();
    public List<ChatMsg> getChatMsgList() { return chatMsg_; }
    public int getChatMsgCount() { return chatMsg_.size(); }
    public ChatMsg getChatMsg(int index) { return chatMsg_.get(index); }
    private List<GiftMsg> gift_ = Collections.emptyList();
    public List<GiftMsg> getGiftList() { return gift_; }
    public int getGiftCount() { return gift_.size(); }
    public GiftMsg getGift(int index) { return gift_.get(index); }
    private List<UserInfo> userInfo_ = Collections.emptyList();
    public List<UserInfo> getUserInfoList() { return userInfo_; }
    public int getUserInfoCount() { return userInfo_.size(); }
    public UserInfo getUserInfo(int index) { return userInfo_.get(index); }
    /**
     * Writes fields in field-number order and skips each scalar that holds its default. Each
     * repeated element goes out as a separate record in list order. The byte count must match
     * getSerializedSize, since buffers are sized from it.
     */
    @Override
  public void writeTo(CodedOutputStream output) throws IOException {
      // Zero is the proto3 default, so it is left out and a reader gets 0 back anyway.
      if (msgType_ != 0) {
      output.writeInt32(1, msgType_);
    }
      if (!extInfo_.isEmpty()) {
      output.writeString(2, extInfo_);
    }
      if (audienceTotal_ != 0L) {
      output.writeInt64(3, audienceTotal_);
    }
      if (audienceLive_ != 0L) {
      output.writeInt64(4, audienceLive_);
    }
      if (praiseTotal_ != 0L) {
      output.writeInt64(5, praiseTotal_);
    }
      if (msgTotal_ != 0L) {
      output.writeInt64(6, msgTotal_);
    }
      if (todayTicketTotal_ != 0L) {
      output.writeInt64(7, todayTicketTotal_);
    }
      if (ticketTotal_ != 0L) {
      output.writeInt64(8, ticketTotal_);
    }
      if (moneyTotal_ != 0L) {
      output.writeInt64(9, moneyTotal_);
    }
      if (todayMoneyTotal_ != 0L) {
      output.writeInt64(10, todayMoneyTotal_);
    }
      if (!countSummary_.isEmpty()) {
      output.writeString(11, countSummary_);
    }
      // Each element becomes a separate length-delimited record under the same field number. Its
      // tag is (12 << 3) | 2 = 98, which matches case 98 in the Builder's parse loop.
      for (int i = 0; i < sysNtf_.size(); i++) {
      output.writeMessage(12, sysNtf_.get(i));
    }
      for (int i = 0; i < praise_.size(); i++) {
      output.writeMessage(13, praise_.get(i));
    }
      for (int i = 0; i < chatMsg_.size(); i++) {
      output.writeMessage(14, chatMsg_.get(i));
    }
      for (int i = 0; i < gift_.size(); i++) {
      output.writeMessage(15, gift_.get(i));
    }
      // Field 16's tag is (16 << 3) | 2 = 130, and because that is at least 128 it takes two
      // varint bytes per element.
      for (int i = 0; i < userInfo_.size(); i++) {
      output.writeMessage(16, userInfo_.get(i));
    }
    }
    /**
     * Computes the exact byte count writeTo will produce and caches it in memoizedSize. The cache
     * stays valid because message fields are not reassigned after buildPartial.
     */
    @Override
  public int getSerializedSize() {
    // memoizedSize is -1 until the first computation finishes.
    int size = memoizedSize;
    if (size != -1) return size;
    size = 0;
      if (msgType_ != 0) {
      size += CodedOutputStream.computeInt32Size(1, msgType_);
    }
      if (!extInfo_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(2, extInfo_);
    }
      // For example, audienceTotal_ = 300 costs one tag byte plus a two-byte varint, 3 bytes in
      // total.
      if (audienceTotal_ != 0L) {
      size += CodedOutputStream.computeInt64Size(3, audienceTotal_);
    }
      if (audienceLive_ != 0L) {
      size += CodedOutputStream.computeInt64Size(4, audienceLive_);
    }
      if (praiseTotal_ != 0L) {
      size += CodedOutputStream.computeInt64Size(5, praiseTotal_);
    }
      if (msgTotal_ != 0L) {
      size += CodedOutputStream.computeInt64Size(6, msgTotal_);
    }
      if (todayTicketTotal_ != 0L) {
      size += CodedOutputStream.computeInt64Size(7, todayTicketTotal_);
    }
      if (ticketTotal_ != 0L) {
      size += CodedOutputStream.computeInt64Size(8, ticketTotal_);
    }
      if (moneyTotal_ != 0L) {
      size += CodedOutputStream.computeInt64Size(9, moneyTotal_);
    }
      if (todayMoneyTotal_ != 0L) {
      size += CodedOutputStream.computeInt64Size(10, todayMoneyTotal_);
    }
      if (!countSummary_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(11, countSummary_);
    }
      for (int i = 0; i < sysNtf_.size(); i++) {
      // computeMessageSize adds the tag, the length prefix and the nested message's own size, so
      // sizing recurses into each element.
      size += CodedOutputStream.computeMessageSize(12, sysNtf_.get(i));
    }
      for (int i = 0; i < praise_.size(); i++) {
      size += CodedOutputStream.computeMessageSize(13, praise_.get(i));
    }
      for (int i = 0; i < chatMsg_.size(); i++) {
      size += CodedOutputStream.computeMessageSize(14, chatMsg_.get(i));
    }
      for (int i = 0; i < gift_.size(); i++) {
      size += CodedOutputStream.computeMessageSize(15, gift_.get(i));
    }
      for (int i = 0; i < userInfo_.size(); i++) {
      size += CodedOutputStream.computeMessageSize(16, userInfo_.get(i));
    }
      memoizedSize = size;
    return size;
  }
    /**
     * Lazily binds the shared accessor table to this class and its Builder, which is what the
     * generic mergeFrom(Message) path relies on.
     */
    @Override
  protected FieldAccessorTable internalGetFieldAccessorTable() { return BroadcastMsgProto.internal_static_BroadcastMsg_fieldAccessorTable.ensureFieldAccessorsInitialized(BroadcastMsg.class, Builder.class); }
    /**
     * Every scalar in this shared instance is at its default and every list is empty.
     */
    private static final BroadcastMsg DEFAULT_INSTANCE = new BroadcastMsg();
    public static BroadcastMsg getDefaultInstance() { return DEFAULT_INSTANCE; }
    @Override
  public BroadcastMsg getDefaultInstanceForType() { return DEFAULT_INSTANCE; }
    public static Builder newBuilder() { return new Builder(); }
    /**
     * Merges the prototype into an empty builder. Scalars the prototype leaves at zero stay at the
     * builder's zero defaults, so the result equals the prototype.
     */
    public static Builder newBuilder(BroadcastMsg prototype) { return new Builder().mergeFrom(prototype); }
    @Override
  public Builder newBuilderForType() { return newBuilder(); }
    @Override
  public Builder toBuilder() { return newBuilder(this); }
    /**
     * Used by the superclass when this builder is nested under a parent builder.
     */
    @Override
  protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) { return new Builder(parent); }
    /**
     * Merges the input into a fresh Builder. On any failure, the partly filled message is attached
     * to the exception before it is thrown.
     */
    private static final Parser<BroadcastMsg> PARSER = new AbstractParser<BroadcastMsg>() {
      @Override
    public BroadcastMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        Builder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (IOException e) {
        // Plain I/O errors are rewrapped so that callers see only InvalidProtocolBufferException,
        // which keeps the original error text.
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(builder.buildPartial());
      }
      // buildPartial is enough because proto3 has no required fields to check.
      return builder.buildPartial();
    }
  };
    public static Parser<BroadcastMsg> parser() { return PARSER; }
    @Override
  public Parser<BroadcastMsg> getParserForType() { return PARSER; }
    /**
     * Delegates to PARSER, so malformed input or invalid UTF-8 in a string field ends in
     * InvalidProtocolBufferException.
     */
    public static BroadcastMsg parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    /**
     * Mutable counterpart of the message, holding the same scalars plus five ArrayLists. Every
     * mutator calls onChanged, so a parent builder is notified, and returns this for chaining.
     */
    public static final class Builder extends GeneratedMessage.Builder<Builder> {
      private Builder() {
    }
      private Builder(GeneratedMessage.BuilderParent parent) {
      super(parent);
    }
      private int msgType_ = 0;
      public int getMsgType() { return msgType_; }
      /**
       * Any int is accepted, and setting 0 has the same effect on output as clearMsgType because 0
       * is never written.
       */
      public Builder setMsgType(int value) {
      msgType_ = value;
      onChanged();
      return this;
    }
      public Builder clearMsgType() {
      msgType_ = 0;
      onChanged();
      return this;
    }
      private String extInfo_ = "";
      public String getExtInfo() { return extInfo_; }
      public Builder setExtInfo(String value) {
      // Null is rejected; use clearExtInfo to go back to the empty string.
      if (value == null) throw new NullPointerException();
      extInfo_ = value;
      onChanged();
      return this;
    }
      public Builder clearExtInfo() {
      extInfo_ = "";
      onChanged();
      return this;
    }
      public ByteString getExtInfoBytes() { return ByteString.copyFromUtf8(extInfo_); }
      /**
       * Decodes the bytes as UTF-8 and then goes through setExtInfo and its null check.
       */
      public Builder setExtInfoBytes(ByteString value) { return setExtInfo(value.toStringUtf8()); }
      private long audienceTotal_ = 0L;
      public long getAudienceTotal() { return audienceTotal_; }
      public Builder setAudienceTotal(long value) {
      audienceTotal_ = value;
      onChanged();
      return this;
    }
      public Builder clearAudienceTotal() {
      audienceTotal_ = 0L;
      onChanged();
      return this;
    }
      private long audienceLive_ = 0L;
      public long getAudienceLive() { return audienceLive_; }
      public Builder setAudienceLive(long value) {
      audienceLive_ = value;
      onChanged();
      return this;
    }
      public Builder clearAudienceLive() {
      audienceLive_ = 0L;
      onChanged();
      return this;
    }
      private long praiseTotal_ = 0L;
      public long getPraiseTotal() { return praiseTotal_; }
      public Builder setPraiseTotal(long value) {
      praiseTotal_ = value;
      onChanged();
      return this;
    }
      public Builder clearPraiseTotal() {
      praiseTotal_ = 0L;
      onChanged();
      return this;
    }
      private long msgTotal_ = 0L;
      public long getMsgTotal() { return msgTotal_; }
      public Builder setMsgTotal(long value) {
      msgTotal_ = value;
      onChanged();
      return this;
    }
      public Builder clearMsgTotal() {
      msgTotal_ = 0L;
      onChanged();
      return this;
    }
      private long todayTicketTotal_ = 0L;
      public long getTodayTicketTotal() { return todayTicketTotal_; }
      public Builder setTodayTicketTotal(long value) {
      todayTicketTotal_ = value;
      onChanged();
      return this;
    }
      public Builder clearTodayTicketTotal() {
      todayTicketTotal_ = 0L;
      onChanged();
      return this;
    }
      private long ticketTotal_ = 0L;
      public long getTicketTotal() { return ticketTotal_; }
      public Builder setTicketTotal(long value) {
      ticketTotal_ = value;
      onChanged();
      return this;
    }
      public Builder clearTicketTotal() {
      ticketTotal_ = 0L;
      onChanged();
      return this;
    }
      private long moneyTotal_ = 0L;
      public long getMoneyTotal() { return moneyTotal_; }
      public Builder setMoneyTotal(long value) {
      moneyTotal_ = value;
      onChanged();
      return this;
    }
      public Builder clearMoneyTotal() {
      moneyTotal_ = 0L;
      onChanged();
      return this;
    }
      private long todayMoneyTotal_ = 0L;
      public long getTodayMoneyTotal() { return todayMoneyTotal_; }
      public Builder setTodayMoneyTotal(long value) {
      todayMoneyTotal_ = value;
      onChanged();
      return this;
    }
      public Builder clearTodayMoneyTotal() {
      todayMoneyTotal_ = 0L;
      onChanged();
      return this;
    }
      private String countSummary_ = "";
      public String getCountSummary() { return countSummary_; }
      public Builder setCountSummary(String value) {
      if (value == null) throw new NullPointerException();
      countSummary_ = value;
      onChanged();
      return this;
    }
      public Builder clearCountSummary() {
      countSummary_ = "";
      onChanged();
      return this;
    }
      public ByteString getCountSummaryBytes() { return ByteString.copyFromUtf8(countSummary_); }
      public Builder setCountSummaryBytes(ByteString value) { return setCountSummary(value.toStringUtf8()); }
      /**
       * Builder lists start as fresh mutable ArrayLists, unlike the message's shared empty list.
       */
      private List<SysNtf> sysNtf_ = new ArrayList<SysNtf>();
      /**
       * Returns a read-only view of the current list. clearSysNtf swaps in a new list, so a view
       * taken before that call keeps showing the old entries.
       */
      public List<SysNtf> getSysNtfList() { return Collections.unmodifiableList(sysNtf_); }
      public int getSysNtfCount() { return sysNtf_.size(); }
      public SysNtf getSysNtf(int index) { return sysNtf_.get(index); }
      /**
       * Replaces an entry in place; the index must be in 0 to count-1 or ArrayList.set throws.
       */
      public Builder setSysNtf(int index, SysNtf value) {
      if (value == null) throw new NullPointerException();
      sysNtf_.set(index, value);
      onChanged();
      return this;
    }
      /**
       * Appends without checking for equal entries, so duplicates are kept.
       */
      public Builder addSysNtf(SysNtf value) {
      if (value == null) throw new NullPointerException();
      sysNtf_.add(value);
      onChanged();
      return this;
    }
      /**
       * Swaps in a new list instead of calling clear(), which leaves earlier views and the lists
       * already copied into built messages untouched.
       */
      public Builder clearSysNtf() {
      sysNtf_ = new ArrayList<SysNtf>();
      onChanged();
      return this;
    }
      /**
       * Always throws, so a nested entry can only be changed by passing a complete replacement
       * message to setSysNtf.
       */
      public SysNtf.Builder getSysNtfBuilder(int index) {
      throw new UnsupportedOperationException();
    }
      private List<PraiseMsg> praise_ = new ArrayList<PraiseMsg>();
      public List<PraiseMsg> getPraiseList() { return Collections.unmodifiableList(praise_); }
      public int getPraiseCount() { return praise_.size(); }
      public PraiseMsg getPraise(int index) { return praise_.get(index); }
      public Builder setPraise(int index, PraiseMsg value) {
      if (value == null) throw new NullPointerException();
      praise_.set(index, value);
      onChanged();
      return this;
    }
      public Builder addPraise(PraiseMsg value) {
      if (value == null) throw new NullPointerException();
      praise_.add(value);
      onChanged();
      return this;
    }
      public Builder clearPraise() {
      praise_ = new ArrayList<PraiseMsg>();
      onChanged();
      return this;
    }
      public PraiseMsg.Builder getPraiseBuilder(int index) {
      throw new UnsupportedOperationException();
    }
      private List<ChatMsg> chatMsg_ = new ArrayList<ChatMsg>();
      public List<ChatMsg> getChatMsgList() { return Collections.unmodifiableList(chatMsg_); }
      public int getChatMsgCount() { return chatMsg_.size(); }
      public ChatMsg getChatMsg(int index) { return chatMsg_.get(index); }
      public Builder setChatMsg(int index, ChatMsg value) {
      if (value == null) throw new NullPointerException();
      chatMsg_.set(index, value);
      onChanged();
      return this;
    }
      public Builder addChatMsg(ChatMsg value) {
      if (value == null) throw new NullPointerException();
      chatMsg_.add(value);
      onChanged();
      return this;
    }
      public Builder clearChatMsg() {
      chatMsg_ = new ArrayList<ChatMsg>();
      onChanged();
      return this;
    }
      public ChatMsg.Builder getChatMsgBuilder(int index) {
      throw new UnsupportedOperationException();
    }
      private List<GiftMsg> gift_ = new ArrayList<GiftMsg>();
      public List<GiftMsg> getGiftList() { return Collections.unmodifiableList(gift_); }
      public int getGiftCount() { return gift_.size(); }
      public GiftMsg getGift(int index) { return gift_.get(index); }
      public Builder setGift(int index, GiftMsg value) {
      if (value == null) throw new NullPointerException();
      gift_.set(index, value);
      onChanged();
      return this;
    }
      public Builder addGift(GiftMsg value) {
      if (value == null) throw new NullPointerException();
      gift_.add(value);
      onChanged();
      return this;
    }
      public Builder clearGift() {
      gift_ = new ArrayList<GiftMsg>();
      onChanged();
      return this;
    }
      public GiftMsg.Builder getGiftBuilder(int index) {
      throw new UnsupportedOperationException();
    }
      private List<UserInfo> userInfo_ = new ArrayList<UserInfo>();
      public List<UserInfo> getUserInfoList() { return Collections.unmodifiableList(userInfo_); }
      public int getUserInfoCount() { return userInfo_.size(); }
      public UserInfo getUserInfo(int index) { return userInfo_.get(index); }
      public Builder setUserInfo(int index, UserInfo value) {
      if (value == null) throw new NullPointerException();
      userInfo_.set(index, value);
      onChanged();
      return this;
    }
      public Builder addUserInfo(UserInfo value) {
      if (value == null) throw new NullPointerException();
      userInfo_.add(value);
      onChanged();
      return this;
    }
      public Builder clearUserInfo() {
      userInfo_ = new ArrayList<UserInfo>();
      onChanged();
      return this;
    }
      public UserInfo.Builder getUserInfoBuilder(int index) {
      throw new UnsupportedOperationException();
    }
      @Override
    public BroadcastMsg getDefaultInstanceForType() { return BroadcastMsg.getDefaultInstance(); }
      /**
       * No required-field check is made, so build and buildPartial return the same result.
       */
      @Override
    public BroadcastMsg build() { return buildPartial(); }
      /**
       * Copies each list into a new ArrayList before wrapping it. Later adds on this builder
       * therefore do not show up in the returned message, and the builder stays usable.
       */
      @Override
    public BroadcastMsg buildPartial() {
      BroadcastMsg result = new BroadcastMsg(this);
        result.msgType_ = msgType_;
        result.extInfo_ = extInfo_;
        result.audienceTotal_ = audienceTotal_;
        result.audienceLive_ = audienceLive_;
        result.praiseTotal_ = praiseTotal_;
        result.msgTotal_ = msgTotal_;
        result.todayTicketTotal_ = todayTicketTotal_;
        result.ticketTotal_ = ticketTotal_;
        result.moneyTotal_ = moneyTotal_;
        result.todayMoneyTotal_ = todayMoneyTotal_;
        result.countSummary_ = countSummary_;
        result.sysNtf_ = Collections.unmodifiableList(new ArrayList<SysNtf>(sysNtf_));
        result.praise_ = Collections.unmodifiableList(new ArrayList<PraiseMsg>(praise_));
        result.chatMsg_ = Collections.unmodifiableList(new ArrayList<ChatMsg>(chatMsg_));
        result.gift_ = Collections.unmodifiableList(new ArrayList<GiftMsg>(gift_));
        result.userInfo_ = Collections.unmodifiableList(new ArrayList<UserInfo>(userInfo_));
        onBuilt();
      return result;
    }
      /**
       * Takes the typed path when given a BroadcastMsg. Any other message falls back to the
       * superclass's generic merge, which works through the field accessor table.
       */
      @Override
    public Builder mergeFrom(Message other) {
      if (other instanceof BroadcastMsg) { return mergeFrom((BroadcastMsg) other); }
      super.mergeFrom(other);
      return this;
    }
      /**
       * Scalars from other overwrite this builder's values only when they are non-default, and
       * lists are appended. For example, if the builder has msgType_ 3 and other has msgType_ 0
       * and one chatMsg, msgType_ stays 3 and the chatMsg count grows by one.
       */
      public Builder mergeFrom(BroadcastMsg other) {
        if (other.msgType_ != 0) {
        msgType_ = other.msgType_;
      }
        if (!other.extInfo_.isEmpty()) {
        extInfo_ = other.extInfo_;
      }
        if (other.audienceTotal_ != 0L) {
        audienceTotal_ = other.audienceTotal_;
      }
        if (other.audienceLive_ != 0L) {
        audienceLive_ = other.audienceLive_;
      }
        if (other.praiseTotal_ != 0L) {
        praiseTotal_ = other.praiseTotal_;
      }
        if (other.msgTotal_ != 0L) {
        msgTotal_ = other.msgTotal_;
      }
        if (other.todayTicketTotal_ != 0L) {
        todayTicketTotal_ = other.todayTicketTotal_;
      }
        if (other.ticketTotal_ != 0L) {
        ticketTotal_ = other.ticketTotal_;
      }
        if (other.moneyTotal_ != 0L) {
        moneyTotal_ = other.moneyTotal_;
      }
        if (other.todayMoneyTotal_ != 0L) {
        todayMoneyTotal_ = other.todayMoneyTotal_;
      }
        if (!other.countSummary_.isEmpty()) {
        countSummary_ = other.countSummary_;
      }
        // Existing entries stay first, so merging the same message twice doubles every list.
        sysNtf_.addAll(other.sysNtf_);
        praise_.addAll(other.praise_);
        chatMsg_.addAll(other.chatMsg_);
        gift_.addAll(other.gift_);
        userInfo_.addAll(other.userInfo_);
        onChanged();
      return this;
    }
      /**
       * Reads tags until the input ends. Each tag is (field number << 3) | wire type, so a varint
       * field's tag is field×8 and a length-delimited field's tag is field×8+2.
       */
      @Override
    public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // readTag returns 0 at the end of input, which is the normal exit from the loop.
          case 0:
            return this;
            // 8 is field 1 with wire type 0 (varint).
            case 8:
            msgType_ = input.readInt32();
            break;
            // 18 is field 2 with wire type 2. readStringRequireUtf8 throws if the bytes are not
            // valid UTF-8.
            case 18:
            extInfo_ = input.readStringRequireUtf8();
            break;
            // If a scalar field appears more than once, each read overwrites the last, so the
            // final value wins.
            case 24:
            audienceTotal_ = input.readInt64();
            break;
            case 32:
            audienceLive_ = input.readInt64();
            break;
            case 40:
            praiseTotal_ = input.readInt64();
            break;
            case 48:
            msgTotal_ = input.readInt64();
            break;
            case 56:
            todayTicketTotal_ = input.readInt64();
            break;
            case 64:
            ticketTotal_ = input.readInt64();
            break;
            case 72:
            moneyTotal_ = input.readInt64();
            break;
            case 80:
            todayMoneyTotal_ = input.readInt64();
            break;
            case 90:
            countSummary_ = input.readStringRequireUtf8();
            break;
            // Every occurrence is parsed separately and appended through addSysNtf, so repeated
            // messages accumulate in wire order.
            case 98:
            addSysNtf(input.readMessage(SysNtf.parser(), extensionRegistry));
            break;
            case 106:
            addPraise(input.readMessage(PraiseMsg.parser(), extensionRegistry));
            break;
            case 114:
            addChatMsg(input.readMessage(ChatMsg.parser(), extensionRegistry));
            break;
            case 122:
            addGift(input.readMessage(GiftMsg.parser(), extensionRegistry));
            break;
            // 130 is (16 << 3) | 2, which the stream reads as a two-byte varint.
            case 130:
            addUserInfo(input.readMessage(UserInfo.parser(), extensionRegistry));
            break;
            // Unknown field numbers and wire types are skipped and dropped. skipField returns
            // false on an end-group tag, which also ends this message.
            default:
            if (!input.skipField(tag)) { return this; }
        }
      }
    }
      /**
       * Returns the same table as the message class, so the message and its builder share one
       * accessor table.
       */
      @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() { return BroadcastMsgProto.internal_static_BroadcastMsg_fieldAccessorTable.ensureFieldAccessorsInitialized(BroadcastMsg.class, Builder.class); }
    }
  }

  static {
    // The serialized file descriptor, handed to the protobuf runtime unchanged. It must stay in
    // step with the field numbers, types and names used in the code above.
    String[] descriptorData = {
      "\012\022BroadcastMsg.proto\032\016UserInfo.proto\032\014SysN" +
      "tf.proto\032\017PraiseMsg.proto\032\015ChatMsg.proto\032\015" +
      "GiftMsg.proto\"\373\002\012\014BroadcastMsg\022\017\012\007m" +
      "sgType\030\001 \001(\005\022\017\012\007extInfo\030\002 \001" +
      "(\011\022\025\012\015audienceTotal\030\003 \001(\003\022\024" +
      "\012\014audienceLive\030\004 \001(\003\022\023\012\013praise" +
      "Total\030\005 \001(\003\022\020\012\010msgTotal\030\006 \001" +
      "(\003\022\030\012\020todayTicketTotal\030\007 \001(\003\022\023" +
      "\012\013ticketTotal\030\010 \001(\003\022\022\012\012moneyTo" +
      "tal\030\011 \001(\003\022\027\012\017todayMoneyTotal\030\012" +
      " \001(\003\022\024\012\014countSummary\030\013 \001(\011\022" +
      "\027\012\006sysNtf\030\014 \003(\0132\007.SysNtf\022\032\012" +
      "\006praise\030\015 \003(\0132\012.PraiseMsg\022\031\012\007c" +
      "hatMsg\030\016 \003(\0132\010.ChatMsg\022\026\012\004gift\030" +
      "\017 \003(\0132\010.GiftMsg\022\033\012\010userInfo\030\020 " +
      "\003(\0132\011.UserInfob\006proto3"
    };
    // The runtime calls this once with the built root descriptor. getDescriptor depends on the
    // store into fileDescriptor having happened.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
          @Override
          public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
            fileDescriptor = root;
            return null;
          }
        };
    // Calling each imported class's getDescriptor initializes those classes first, so their
    // descriptors already exist when this file is linked against them.
    Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {UserInfoProto.getDescriptor(), SysNtfProto.getDescriptor(), PraiseMsgProto.getDescriptor(), ChatMsgProto.getDescriptor(), GiftMsgProto.getDescriptor()}, assigner);
    // This has to come after the build call, because getDescriptor still returns null until the
    // assigner has run.
    internal_static_BroadcastMsg_descriptor = getDescriptor().getMessageTypes().get(0);
    // Property names are listed in field-number order, 1 to 16, and the runtime derives accessor
    // method names such as getMsgType and setMsgType from them.
    internal_static_BroadcastMsg_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
        internal_static_BroadcastMsg_descriptor, new String[] {"MsgType", "ExtInfo", "AudienceTotal", "AudienceLive", "PraiseTotal", "MsgTotal", "TodayTicketTotal", "TicketTotal", "MoneyTotal", "TodayMoneyTotal", "CountSummary", "SysNtf", "Praise", "ChatMsg", "Gift", "UserInfo"});
  }
}
