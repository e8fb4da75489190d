/*
 * Holds ChatMsg, a message with three strings, two int64 values and one optional nested UserInfo,
 * together with its Builder, parser and wire encoding. Parsing runs a fresh Builder's tag loop and
 * then buildPartial, while building goes through setters, and writeTo emits the non-default fields
 * in field-number order. Unlike the scalars, the user field tracks presence through null, so an
 * empty UserInfo that is set is still written and an absent one is not. The static initializer
 * links this descriptor to UserInfoProto's before creating the accessor table.
 */
package cn.valrerex.chat.proto;

import cn.valrerex.chat.proto.UserInfoProto.UserInfo;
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
 * A chat line in a chat broadcast (ChatMsg.proto).
 */
public final class ChatMsgProto {
  private static Descriptors.FileDescriptor fileDescriptor;

  public static Descriptors.FileDescriptor getDescriptor() { return fileDescriptor; }

  private static final Descriptors.Descriptor internal_static_ChatMsg_descriptor;
  private static final GeneratedMessage.FieldAccessorTable internal_static_ChatMsg_fieldAccessorTable;
  /**
   * Immutable once buildPartial returns it, with user_ left null when no user is present.
   */
  public static final class ChatMsg extends GeneratedMessage {
    private ChatMsg(GeneratedMessage.Builder<?> builder) {
    super(builder);
  }
    private ChatMsg() {
  }
    /**
     * Unknown fields are skipped during parsing, so none survive a parse-and-write round trip.
     */
    @Override
  public final UnknownFieldSet getUnknownFields() { return UnknownFieldSet.getDefaultInstance(); }
    /**
     * Fields 1 to 3 are strings, and the empty string is both their default and "not sent".
     */
    private String cid_ = "";
    public String getCid() { return cid_; }
    public ByteString getCidBytes() { return ByteString.copyFromUtf8(cid_); }
    private String msg_ = "";
    public String getMsg() { return msg_; }
    public ByteString getMsgBytes() { return ByteString.copyFromUtf8(msg_); }
    private String name_ = "";
    public String getName() { return name_; }
    public ByteString getNameBytes() { return ByteString.copyFromUtf8(name_); }
    /**
     * Fields 4 and 5 are int64 values that are left out of the output when they are 0.
     */
    private long time_ = 0L;
    public long getTime() { return time_; }
    private long playtime_ = 0L;
    public long getPlaytime() { return playtime_; }
    /**
     * Null means absent. This is the only field in the message whose presence is tracked.
     */
    private UserInfo user_;
    public boolean hasUser() { return user_ != null; }
    /**
     * Never returns null, since an absent user yields the shared default instance; use hasUser to
     * tell an absent user from an empty one.
     */
    public UserInfo getUser() { return user_ == null ? UserInfo.getDefaultInstance() : user_; }
    @Override
  public void writeTo(CodedOutputStream output) throws IOException {
      if (!cid_.isEmpty()) {
      output.writeString(1, cid_);
    }
      if (!msg_.isEmpty()) {
      output.writeString(2, msg_);
    }
      if (!name_.isEmpty()) {
      output.writeString(3, name_);
    }
      if (time_ != 0L) {
      output.writeInt64(4, time_);
    }
      if (playtime_ != 0L) {
      output.writeInt64(5, playtime_);
    }
      // Written whenever a user is present, even if all its fields are default. In that case it
      // costs two bytes: tag 50 and length 0.
      if (user_ != null) {
      output.writeMessage(6, user_);
    }
    }
    /**
     * Caches the result in memoizedSize, which is -1 until computed, and must count exactly the
     * bytes writeTo writes.
     */
    @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;
    size = 0;
      // For example, cid_ "ab" costs one tag byte, one length byte and two data bytes, 4 bytes in
      // total.
      if (!cid_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(1, cid_);
    }
      if (!msg_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(2, msg_);
    }
      if (!name_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(3, name_);
    }
      if (time_ != 0L) {
      size += CodedOutputStream.computeInt64Size(4, time_);
    }
      if (playtime_ != 0L) {
      size += CodedOutputStream.computeInt64Size(5, playtime_);
    }
      if (user_ != null) {
      size += CodedOutputStream.computeMessageSize(6, user_);
    }
      memoizedSize = size;
    return size;
  }
    @Override
  protected FieldAccessorTable internalGetFieldAccessorTable() { return ChatMsgProto.internal_static_ChatMsg_fieldAccessorTable.ensureFieldAccessorsInitialized(ChatMsg.class, Builder.class); }
    private static final ChatMsg DEFAULT_INSTANCE = new ChatMsg();
    public static ChatMsg getDefaultInstance() { return DEFAULT_INSTANCE; }
    @Override
  public ChatMsg getDefaultInstanceForType() { return DEFAULT_INSTANCE; }
    public static Builder newBuilder() { return new Builder(); }
    public static Builder newBuilder(ChatMsg prototype) { return new Builder().mergeFrom(prototype); }
    @Override
  public Builder newBuilderForType() { return newBuilder(); }
    @Override
  public Builder toBuilder() { return newBuilder(this); }
    @Override
  protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) { return new Builder(parent); }
    /**
     * On failure, the partly read message is attached to the InvalidProtocolBufferException, and
     * plain I/O errors are wrapped into that type.
     */
    private static final Parser<ChatMsg> PARSER = new AbstractParser<ChatMsg>() {
      @Override
    public ChatMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
    public static Parser<ChatMsg> parser() { return PARSER; }
    @Override
  public Parser<ChatMsg> getParserForType() { return PARSER; }
    public static ChatMsg parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    /**
     * Mutable builder in which every mutator calls onChanged and returns this for chaining.
     */
    public static final class Builder extends GeneratedMessage.Builder<Builder> {
      private Builder() {
    }
      private Builder(GeneratedMessage.BuilderParent parent) {
      super(parent);
    }
      private String cid_ = "";
      public String getCid() { return cid_; }
      public Builder setCid(String value) {
      // Null is rejected; clearCid is the way back to the empty string.
      if (value == null) throw new NullPointerException();
      cid_ = value;
      onChanged();
      return this;
    }
      public Builder clearCid() {
      cid_ = "";
      onChanged();
      return this;
    }
      public ByteString getCidBytes() { return ByteString.copyFromUtf8(cid_); }
      public Builder setCidBytes(ByteString value) { return setCid(value.toStringUtf8()); }
      private String msg_ = "";
      public String getMsg() { return msg_; }
      public Builder setMsg(String value) {
      if (value == null) throw new NullPointerException();
      msg_ = value;
      onChanged();
      return this;
    }
      public Builder clearMsg() {
      msg_ = "";
      onChanged();
      return this;
    }
      public ByteString getMsgBytes() { return ByteString.copyFromUtf8(msg_); }
      public Builder setMsgBytes(ByteString value) { return setMsg(value.toStringUtf8()); }
      private String name_ = "";
      public String getName() { return name_; }
      public Builder setName(String value) {
      if (value == null) throw new NullPointerException();
      name_ = value;
      onChanged();
      return this;
    }
      public Builder clearName() {
      name_ = "";
      onChanged();
      return this;
    }
      public ByteString getNameBytes() { return ByteString.copyFromUtf8(name_); }
      public Builder setNameBytes(ByteString value) { return setName(value.toStringUtf8()); }
      private long time_ = 0L;
      public long getTime() { return time_; }
      public Builder setTime(long value) {
      time_ = value;
      onChanged();
      return this;
    }
      public Builder clearTime() {
      time_ = 0L;
      onChanged();
      return this;
    }
      private long playtime_ = 0L;
      public long getPlaytime() { return playtime_; }
      public Builder setPlaytime(long value) {
      playtime_ = value;
      onChanged();
      return this;
    }
      public Builder clearPlaytime() {
      playtime_ = 0L;
      onChanged();
      return this;
    }
      private UserInfo user_;
      public boolean hasUser() { return user_ != null; }
      public UserInfo getUser() { return user_ == null ? UserInfo.getDefaultInstance() : user_; }
      /**
       * Replaces any current user outright, whereas mergeUser combines the two.
       */
      public Builder setUser(UserInfo value) {
      if (value == null) throw new NullPointerException();
      user_ = value;
      onChanged();
      return this;
    }
      /**
       * With no user set, the value is taken as is, so a null value leaves the user absent.
       * Otherwise the value is merged field by field into a copy of the current user, and the
       * stored instance is not modified.
       */
      public Builder mergeUser(UserInfo value) {
      user_ = user_ == null ? value : UserInfo.newBuilder(user_).mergeFrom(value).buildPartial();
      onChanged();
      return this;
    }
      public Builder clearUser() {
      user_ = null;
      onChanged();
      return this;
    }
      /**
       * Always throws, so the user can only be changed through setUser or mergeUser.
       */
      public UserInfo.Builder getUserBuilder() {
      throw new UnsupportedOperationException();
    }
      @Override
    public ChatMsg getDefaultInstanceForType() { return ChatMsg.getDefaultInstance(); }
      @Override
    public ChatMsg build() { return buildPartial(); }
      /**
       * Copies every field across. The user reference is shared with the builder rather than
       * copied.
       */
      @Override
    public ChatMsg buildPartial() {
      ChatMsg result = new ChatMsg(this);
        result.cid_ = cid_;
        result.msg_ = msg_;
        result.name_ = name_;
        result.time_ = time_;
        result.playtime_ = playtime_;
        result.user_ = user_;
        onBuilt();
      return result;
    }
      @Override
    public Builder mergeFrom(Message other) {
      if (other instanceof ChatMsg) { return mergeFrom((ChatMsg) other); }
      super.mergeFrom(other);
      return this;
    }
      /**
       * Non-default scalars overwrite the builder's values, and a present user is merged into the
       * current one rather than replacing it. For example, if the builder has time_ 5 and other
       * has time_ 0, time_ stays 5.
       */
      public Builder mergeFrom(ChatMsg other) {
        if (!other.cid_.isEmpty()) {
        cid_ = other.cid_;
      }
        if (!other.msg_.isEmpty()) {
        msg_ = other.msg_;
      }
        if (!other.name_.isEmpty()) {
        name_ = other.name_;
      }
        if (other.time_ != 0L) {
        time_ = other.time_;
      }
        if (other.playtime_ != 0L) {
        playtime_ = other.playtime_;
      }
        if (other.hasUser()) {
        mergeUser(other.getUser());
      }
        onChanged();
      return this;
    }
      /**
       * Tags are (field << 3) | wire type. 10, 18 and 26 are the length-delimited fields 1 to 3,
       * 32 and 40 are the varint fields 4 and 5, and 50 is field 6.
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
            cid_ = input.readStringRequireUtf8();
            break;
            case 18:
            msg_ = input.readStringRequireUtf8();
            break;
            case 26:
            name_ = input.readStringRequireUtf8();
            break;
            case 32:
            time_ = input.readInt64();
            break;
            case 40:
            playtime_ = input.readInt64();
            break;
            // Repeated occurrences of field 6 are merged into one user instead of the last one
            // winning.
            case 50:
            mergeUser(input.readMessage(UserInfo.parser(), extensionRegistry));
            break;
            // Unknown fields are dropped, and an end-group tag makes skipField return false, which
            // ends this message.
            default:
            if (!input.skipField(tag)) { return this; }
        }
      }
    }
      @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() { return ChatMsgProto.internal_static_ChatMsg_fieldAccessorTable.ensureFieldAccessorsInitialized(ChatMsg.class, Builder.class); }
    }
  }

  static {
    // Serialized descriptor passed to the runtime unchanged. It must agree with the field numbers
    // and names used above.
    String[] descriptorData = {
      "\012\015ChatMsg.proto\032\016UserInfo.proto\"j\012\007ChatMs" +
      "g\022\013\012\003cid\030\001 \001(\011\022\013\012\003msg\030" +
      "\002 \001(\011\022\014\012\004name\030\003 \001(\011\022\014" +
      "\012\004time\030\004 \001(\003\022\020\012\010playtime\030\005" +
      " \001(\003\022\027\012\004user\030\006 \001(\0132\011.UserIn" +
      "fob\006proto3"
    };
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
          @Override
          public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
            fileDescriptor = root;
            return null;
          }
        };
    // UserInfoProto.getDescriptor() initializes that class first, so its descriptor exists before
    // this file is linked against it.
    Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {UserInfoProto.getDescriptor()}, assigner);
    internal_static_ChatMsg_descriptor = getDescriptor().getMessageTypes().get(0);
    // Property names are in field-number order, 1 to 6, and the runtime derives the accessor
    // method names from them.
    internal_static_ChatMsg_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
        internal_static_ChatMsg_descriptor, new String[] {"Cid", "Msg", "Name", "Time", "Playtime", "User"});
  }
}
