/*
 * Defines a chat user as a protobuf message with seven scalar fields: five strings and two ints.
 * LiveUser2 is the immutable message and LiveUserBuilder is its mutable builder, and
 * LiveUserOrBuilder marks both of them. A builder collects values through its setters, from
 * another message via mergeFrom, or from wire bytes via the CodedInputStream mergeFrom.
 * buildPartial then copies those values into a new LiveUser2. The static block must run before
 * reflection is used, because it builds the file descriptor and the field accessor table that both
 * classes read through internalGetFieldAccessorTable.
 */
package cn.valrerex.proto;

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
 * Chat user (LiveUser.proto): the user carried by the Live* messages, by create and enter room requests, and
 * the user a websocket enters its room as.
 */
public final class LiveUserProto {
  /**
   * Stays null until the assigner in the static block stores the built descriptor, so
   * getDescriptor returns null if it is reached before that block has finished.
   */
  private static Descriptors.FileDescriptor fileDescriptor;

  public static Descriptors.FileDescriptor getDescriptor() { return fileDescriptor; }

  /**
   * Declares no methods of its own, so it only gives LiveUser2 and its builder a common
   * MessageOrBuilder type.
   */
  public interface LiveUserOrBuilder extends MessageOrBuilder {
  }

  /**
   * Set once in the static block to the first message type of the file descriptor, and then used
   * to build the accessor table below.
   */
  private static final Descriptors.Descriptor internal_static_LiveUser_descriptor;
  private static final GeneratedMessage.FieldAccessorTable internal_static_LiveUser_fieldAccessorTable;
  /**
   * Immutable after construction, because its fields are assigned only by buildPartial on a fresh
   * instance.
   */
  public static final class LiveUser2 extends GeneratedMessage implements
      LiveUserOrBuilder {
    private LiveUser2(GeneratedMessage.Builder<?> builder) {
    super(builder);
  }
    private LiveUser2() {
  }
    /**
     * Always reports an empty set, because mergeFrom skips unknown tags rather than storing them,
     * so re-serializing a parsed message writes only the seven known fields.
     */
    @Override
  public final UnknownFieldSet getUnknownFields() { return UnknownFieldSet.getDefaultInstance(); }
    /**
     * The string fields start as "" and cannot become null, because every builder setter rejects
     * null; an empty string counts as unset and is left out of the wire form.
     */
    private String userId_ = "";
    public String getUserId() { return userId_; }
    /**
     * Encodes the string to UTF-8 again on every call instead of caching the bytes.
     */
    public ByteString getUserIdBytes() { return ByteString.copyFromUtf8(userId_); }
    private String userName_ = "";
    public String getUserName() { return userName_; }
    public ByteString getUserNameBytes() { return ByteString.copyFromUtf8(userName_); }
    private int level_ = 0;
    public int getLevel() { return level_; }
    private String profile_ = "";
    public String getProfile() { return profile_; }
    public ByteString getProfileBytes() { return ByteString.copyFromUtf8(profile_); }
    private String phoneNo_ = "";
    public String getPhoneNo() { return phoneNo_; }
    public ByteString getPhoneNoBytes() { return ByteString.copyFromUtf8(phoneNo_); }
    private String extend_ = "";
    public String getExtend() { return extend_; }
    public ByteString getExtendBytes() { return ByteString.copyFromUtf8(extend_); }
    private int userType_ = 0;
    public int getUserType() { return userType_; }
    /**
     * Proto3 leaves out default values, so a field is written only when it is non-empty or
     * non-zero, in ascending field order. A message with every field at its default writes zero
     * bytes.
     */
    @Override
  public void writeTo(CodedOutputStream output) throws IOException {
      if (!userId_.isEmpty()) {
      output.writeString(1, userId_);
    }
      if (!userName_.isEmpty()) {
      output.writeString(2, userName_);
    }
      if (level_ != 0) {
      output.writeInt32(3, level_);
    }
      if (!profile_.isEmpty()) {
      output.writeString(4, profile_);
    }
      if (!phoneNo_.isEmpty()) {
      output.writeString(5, phoneNo_);
    }
      if (!extend_.isEmpty()) {
      output.writeString(6, extend_);
    }
      if (userType_ != 0) {
      output.writeInt32(7, userType_);
    }
    }
    @Override
  public int getSerializedSize() {
    // A memoizedSize of -1 means not yet computed; the cached value stays correct because the
    // fields never change after buildPartial.
    int size = memoizedSize;
    if (size != -1) return size;
    // For example, userId "abc" adds 1 tag byte, 1 length byte and 3 data bytes, which is 5, and
    // level 5 adds 1 tag byte and 1 value byte, which is 2, for a total of 7.
    size = 0;
      if (!userId_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(1, userId_);
    }
      if (!userName_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(2, userName_);
    }
      if (level_ != 0) {
      // A negative int32 is sign-extended to a 10-byte varint, so a level of -1 costs 11 bytes
      // including the tag.
      size += CodedOutputStream.computeInt32Size(3, level_);
    }
      if (!profile_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(4, profile_);
    }
      if (!phoneNo_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(5, phoneNo_);
    }
      if (!extend_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(6, extend_);
    }
      if (userType_ != 0) {
      size += CodedOutputStream.computeInt32Size(7, userType_);
    }
      memoizedSize = size;
    return size;
  }
    @Override
  protected FieldAccessorTable internalGetFieldAccessorTable() { return LiveUserProto.internal_static_LiveUser_fieldAccessorTable.ensureFieldAccessorsInitialized(LiveUser2.class, LiveUserBuilder.class); }
    /**
     * Has every field at "" or 0, so it serializes to zero bytes.
     */
    private static final LiveUser2 DEFAULT_INSTANCE = new LiveUser2();
    public static LiveUser2 getDefaultInstance() { return DEFAULT_INSTANCE; }
    @Override
  public LiveUser2 getDefaultInstanceForType() { return DEFAULT_INSTANCE; }
    public static LiveUserBuilder newBuilder() { return new LiveUserBuilder(); }
    /**
     * Copying through mergeFrom keeps only the non-default fields, which is still a full copy
     * because a new builder starts at the defaults.
     */
    public static LiveUserBuilder newBuilder(LiveUser2 prototype) { return new LiveUserBuilder().mergeFrom(prototype); }
    @Override
  public LiveUserBuilder newBuilderForType() { return newBuilder(); }
    @Override
  public LiveUserBuilder toBuilder() { return newBuilder(this); }
    @Override
  protected LiveUserBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) { return new LiveUserBuilder(parent); }
    private static final Parser<LiveUser2> PARSER = new AbstractParser<LiveUser2>() {
      @Override
    public LiveUser2 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        // Parsing always goes through a fresh builder, and this parser returns the result of
        // buildPartial.
        LiveUserBuilder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // Attaches whatever was read before the error, so the caller can see the fields that had
        // already been decoded.
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (IOException e) {
        // Other I/O failures are wrapped so that callers only ever see
        // InvalidProtocolBufferException, again with the partial message attached.
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(builder.buildPartial());
      }
      return builder.buildPartial();
    }
  };
    public static Parser<LiveUser2> parser() { return PARSER; }
    @Override
  public Parser<LiveUser2> getParserForType() { return PARSER; }
    public static LiveUser2 parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    /**
     * Holds mutable copies of the same seven fields. Each setter and clear method calls onChanged
     * so that a parent builder, when there is one, is told of the change.
     */
    public static final class LiveUserBuilder extends GeneratedMessage.Builder<LiveUserBuilder> implements
      LiveUserOrBuilder {
      private LiveUserBuilder() {
    }
      private LiveUserBuilder(GeneratedMessage.BuilderParent parent) {
      super(parent);
    }
      private String userId_ = "";
      public String getUserId() { return userId_; }
      /**
       * Rejects null so that the built message's non-null invariant holds.
       */
      public LiveUserBuilder setUserId(String value) {
      if (value == null) throw new NullPointerException();
      userId_ = value;
      onChanged();
      return this;
    }
      public LiveUserBuilder clearUserId() {
      userId_ = "";
      onChanged();
      return this;
    }
      public ByteString getUserIdBytes() { return ByteString.copyFromUtf8(userId_); }
      /**
       * Decodes the bytes as UTF-8 and passes the result through setUserId; a null ByteString
       * throws NullPointerException on the toStringUtf8 call.
       */
      public LiveUserBuilder setUserIdBytes(ByteString value) { return setUserId(value.toStringUtf8()); }
      private String userName_ = "";
      public String getUserName() { return userName_; }
      public LiveUserBuilder setUserName(String value) {
      if (value == null) throw new NullPointerException();
      userName_ = value;
      onChanged();
      return this;
    }
      public LiveUserBuilder clearUserName() {
      userName_ = "";
      onChanged();
      return this;
    }
      public ByteString getUserNameBytes() { return ByteString.copyFromUtf8(userName_); }
      public LiveUserBuilder setUserNameBytes(ByteString value) { return setUserName(value.toStringUtf8()); }
      private int level_ = 0;
      public int getLevel() { return level_; }
      /**
       * Accepts any int, including negative values, which writeTo then encodes as 10-byte varints.
       */
      public LiveUserBuilder setLevel(int value) {
      level_ = value;
      onChanged();
      return this;
    }
      public LiveUserBuilder clearLevel() {
      level_ = 0;
      onChanged();
      return this;
    }
      private String profile_ = "";
      public String getProfile() { return profile_; }
      public LiveUserBuilder setProfile(String value) {
      if (value == null) throw new NullPointerException();
      profile_ = value;
      onChanged();
      return this;
    }
      public LiveUserBuilder clearProfile() {
      profile_ = "";
      onChanged();
      return this;
    }
      public ByteString getProfileBytes() { return ByteString.copyFromUtf8(profile_); }
      public LiveUserBuilder setProfileBytes(ByteString value) { return setProfile(value.toStringUtf8()); }
      private String phoneNo_ = "";
      public String getPhoneNo() { return phoneNo_; }
      public LiveUserBuilder setPhoneNo(String value) {
      if (value == null) throw new NullPointerException();
      phoneNo_ = value;
      onChanged();
      return this;
    }
      public LiveUserBuilder clearPhoneNo() {
      phoneNo_ = "";
      onChanged();
      return this;
    }
      public ByteString getPhoneNoBytes() { return ByteString.copyFromUtf8(phoneNo_); }
      public LiveUserBuilder setPhoneNoBytes(ByteString value) { return setPhoneNo(value.toStringUtf8()); }
      private String extend_ = "";
      public String getExtend() { return extend_; }
      public LiveUserBuilder setExtend(String value) {
      if (value == null) throw new NullPointerException();
      extend_ = value;
      onChanged();
      return this;
    }
      public LiveUserBuilder clearExtend() {
      extend_ = "";
      onChanged();
      return this;
    }
      public ByteString getExtendBytes() { return ByteString.copyFromUtf8(extend_); }
      public LiveUserBuilder setExtendBytes(ByteString value) { return setExtend(value.toStringUtf8()); }
      private int userType_ = 0;
      public int getUserType() { return userType_; }
      public LiveUserBuilder setUserType(int value) {
      userType_ = value;
      onChanged();
      return this;
    }
      public LiveUserBuilder clearUserType() {
      userType_ = 0;
      onChanged();
      return this;
    }
      @Override
    public LiveUser2 getDefaultInstanceForType() { return LiveUser2.getDefaultInstance(); }
      /**
       * Does no missing-field check, so build and buildPartial return the same result.
       */
      @Override
    public LiveUser2 build() { return buildPartial(); }
      @Override
    public LiveUser2 buildPartial() {
      // The result is constructed from this builder and then every field is copied across; the
      // builder stays usable afterwards.
      LiveUser2 result = new LiveUser2(this);
        result.userId_ = userId_;
        result.userName_ = userName_;
        result.level_ = level_;
        result.profile_ = profile_;
        result.phoneNo_ = phoneNo_;
        result.extend_ = extend_;
        result.userType_ = userType_;
        onBuilt();
      return result;
    }
      @Override
    public LiveUserBuilder mergeFrom(Message other) {
      // A message of any other type falls back to the superclass's descriptor-based merge.
      if (other instanceof LiveUser2) { return mergeFrom((LiveUser2) other); }
      super.mergeFrom(other);
      return this;
    }
      /**
       * Only non-default fields of other overwrite this builder, so a merge can never reset a
       * field to "" or 0. For example, a builder with userName "a" merged with userName "" still
       * has "a".
       */
      public LiveUserBuilder mergeFrom(LiveUser2 other) {
        if (!other.userId_.isEmpty()) {
        userId_ = other.userId_;
      }
        if (!other.userName_.isEmpty()) {
        userName_ = other.userName_;
      }
        if (other.level_ != 0) {
        level_ = other.level_;
      }
        if (!other.profile_.isEmpty()) {
        profile_ = other.profile_;
      }
        if (!other.phoneNo_.isEmpty()) {
        phoneNo_ = other.phoneNo_;
      }
        if (!other.extend_.isEmpty()) {
        extend_ = other.extend_;
      }
        if (other.userType_ != 0) {
        userType_ = other.userType_;
      }
        onChanged();
      return this;
    }
      @Override
    public LiveUserBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // Reads tags until readTag returns 0 at the end of input. Each tag is the field number
      // shifted left by 3, ORed with the wire type: 10 is field 1 length-delimited, and 24 is
      // field 3 varint.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
            case 10:
            // When a field appears more than once, the later value overwrites the earlier one.
            // Invalid UTF-8 throws InvalidProtocolBufferException.
            userId_ = input.readStringRequireUtf8();
            break;
            case 18:
            userName_ = input.readStringRequireUtf8();
            break;
            case 24:
            level_ = input.readInt32();
            break;
            case 34:
            profile_ = input.readStringRequireUtf8();
            break;
            case 42:
            phoneNo_ = input.readStringRequireUtf8();
            break;
            case 50:
            extend_ = input.readStringRequireUtf8();
            break;
            case 56:
            userType_ = input.readInt32();
            break;
            default:
            // skipField drops unknown fields; it returns false on an end-group tag, which ends
            // this merge.
            if (!input.skipField(tag)) { return this; }
        }
      }
    }
      @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() { return LiveUserProto.internal_static_LiveUser_fieldAccessorTable.ensureFieldAccessorsInitialized(LiveUser2.class, LiveUserBuilder.class); }
    }
  }

  static {
    // The field numbers and names in this serialized descriptor must stay consistent with the tag
    // numbers in writeTo and mergeFrom and with the accessor names below.
    String[] descriptorData = {
      "\012\016LiveUser.proto\"\177\012\010LiveUser\022\016\012\006" +
      "userId\030\001 \001(\011\022\020\012\010userName\030\002 \001" +
      "(\011\022\015\012\005level\030\003 \001(\005\022\017\012\007" +
      "profile\030\004 \001(\011\022\017\012\007phoneNo\030\005 \001" +
      "(\011\022\016\012\006extend\030\006 \001(\011\022\020\012\010" +
      "userType\030\007 \001(\005b\006proto3"
    };
    // Only records the built descriptor root; returning null means no extensions are registered.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
          @Override
          public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
            fileDescriptor = root;
            return null;
          }
        };
    // Takes an empty dependency array because this file imports no other proto file.
    Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {}, assigner);
    // Must come after the build call above, because getDescriptor returns null until the assigner
    // has run.
    internal_static_LiveUser_descriptor = getDescriptor().getMessageTypes().get(0);
    // The names are matched by position to the descriptor's fields, and reflection uses them to
    // find the matching getter and setter methods, such as getUserId and setUserId.
    internal_static_LiveUser_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
        internal_static_LiveUser_descriptor, new String[] {"UserId", "UserName", "Level", "Profile", "PhoneNo", "Extend", "UserType"});
  }
}
