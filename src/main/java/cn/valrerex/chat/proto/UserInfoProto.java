/*
 * Defines the UserInfo message of seven fields (four strings, three ints), together with its
 * Builder, its PARSER and the static block that builds its descriptor. Bytes come in through
 * PARSER or parseFrom, which run Builder.mergeFrom(CodedInputStream) and then buildPartial. Values
 * go out through writeTo, which getSerializedSize mirrors field by field. Both directions leave
 * out any field holding its default, so an empty string or a zero reads back the same as an absent
 * field. Reflective access goes through internalGetFieldAccessorTable, which relies on the table
 * the static block creates.
 */
package cn.valrerex.chat.proto;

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
 * A user in a chat broadcast (UserInfo.proto).
 */
public final class UserInfoProto {
  /**
   * Set only by the assigner callback in the static block, which is why the descriptor lookups
   * there come after the build call; getDescriptor returns whatever is stored here.
   */
  private static Descriptors.FileDescriptor fileDescriptor;

  public static Descriptors.FileDescriptor getDescriptor() { return fileDescriptor; }

  private static final Descriptors.Descriptor internal_static_UserInfo_descriptor;
  private static final GeneratedMessage.FieldAccessorTable internal_static_UserInfo_fieldAccessorTable;
  public static final class UserInfo extends GeneratedMessage {
    private UserInfo(GeneratedMessage.Builder<?> builder) {
    super(builder);
  }
    private UserInfo() {
  }
    /**
     * Unknown fields are not kept: the parse loop skips any tag it does not recognise, and this
     * override always reports an empty set, so writeTo cannot re-emit them after a round trip.
     */
    @Override
  public final UnknownFieldSet getUnknownFields() { return UnknownFieldSet.getDefaultInstance(); }
    /**
     * Starts as the empty string, and no path into the Builder can store null (setId rejects it,
     * parsing and merging only copy non-null strings), so writeTo and getSerializedSize can call
     * isEmpty without a check.
     */
    private String id_ = "";
    public String getId() { return id_; }
    /**
     * Encodes the string to UTF-8 on every call instead of caching the bytes.
     */
    public ByteString getIdBytes() { return ByteString.copyFromUtf8(id_); }
    private String name_ = "";
    public String getName() { return name_; }
    public ByteString getNameBytes() { return ByteString.copyFromUtf8(name_); }
    private int level_ = 0;
    public int getLevel() { return level_; }
    private String profile_ = "";
    public String getProfile() { return profile_; }
    public ByteString getProfileBytes() { return ByteString.copyFromUtf8(profile_); }
    private int type_ = 0;
    public int getType() { return type_; }
    private String phone_ = "";
    public String getPhone() { return phone_; }
    public ByteString getPhoneBytes() { return ByteString.copyFromUtf8(phone_); }
    private int state_ = 0;
    public int getState() { return state_; }
    /**
     * Fields are written in ascending field-number order and each is skipped while it holds its
     * default, so a UserInfo built with nothing set serializes to zero bytes.
     */
    @Override
  public void writeTo(CodedOutputStream output) throws IOException {
      if (!id_.isEmpty()) {
      output.writeString(1, id_);
    }
      if (!name_.isEmpty()) {
      output.writeString(2, name_);
    }
      if (level_ != 0) {
      output.writeInt32(3, level_);
    }
      if (!profile_.isEmpty()) {
      output.writeString(4, profile_);
    }
      if (type_ != 0) {
      output.writeInt32(5, type_);
    }
      if (!phone_.isEmpty()) {
      output.writeString(6, phone_);
    }
      if (state_ != 0) {
      output.writeInt32(7, state_);
    }
    }
    /**
     * Must add up exactly what writeTo emits, because callers size buffers from it. Worked
     * example: id "abc" and level 300, all else default: id costs 1 tag byte + 1 length byte + 3 =
     * 5, level costs 1 tag byte + 2 varint bytes = 3, total 8. A negative int32 such as level -1
     * is sign-extended and costs 1 + 10 = 11. The total is cached in memoizedSize, which starts at
     * -1; caching holds because a built UserInfo has no setters.
     */
    @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;
    size = 0;
      if (!id_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(1, id_);
    }
      if (!name_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(2, name_);
    }
      if (level_ != 0) {
      size += CodedOutputStream.computeInt32Size(3, level_);
    }
      if (!profile_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(4, profile_);
    }
      if (type_ != 0) {
      size += CodedOutputStream.computeInt32Size(5, type_);
    }
      if (!phone_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(6, phone_);
    }
      if (state_ != 0) {
      size += CodedOutputStream.computeInt32Size(7, state_);
    }
      memoizedSize = size;
    return size;
  }
    /**
     * Returns the table the static block built; ensureFieldAccessorsInitialized resolves the
     * accessor methods on UserInfo and Builder the first time it is used.
     */
    @Override
  protected FieldAccessorTable internalGetFieldAccessorTable() { return UserInfoProto.internal_static_UserInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(UserInfo.class, Builder.class); }
    private static final UserInfo DEFAULT_INSTANCE = new UserInfo();
    public static UserInfo getDefaultInstance() { return DEFAULT_INSTANCE; }
    @Override
  public UserInfo getDefaultInstanceForType() { return DEFAULT_INSTANCE; }
    public static Builder newBuilder() { return new Builder(); }
    public static Builder newBuilder(UserInfo prototype) { return new Builder().mergeFrom(prototype); }
    @Override
  public Builder newBuilderForType() { return newBuilder(); }
    @Override
  public Builder toBuilder() { return newBuilder(this); }
    @Override
  protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) { return new Builder(parent); }
    /**
     * Parses by filling a fresh Builder and finishing with buildPartial. On failure the exception
     * carries the fields read before the error, through setUnfinishedMessage; a plain IOException
     * is first wrapped, so callers only see InvalidProtocolBufferException.
     */
    private static final Parser<UserInfo> PARSER = new AbstractParser<UserInfo>() {
      @Override
    public UserInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
    public static Parser<UserInfo> parser() { return PARSER; }
    @Override
  public Parser<UserInfo> getParserForType() { return PARSER; }
    public static UserInfo parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static final class Builder extends GeneratedMessage.Builder<Builder> {
      private Builder() {
    }
      private Builder(GeneratedMessage.BuilderParent parent) {
      super(parent);
    }
      private String id_ = "";
      public String getId() { return id_; }
      /**
       * Rejects null to keep the never-null rule that writeTo, getSerializedSize and mergeFrom
       * rely on when they call isEmpty.
       */
      public Builder setId(String value) {
      if (value == null) throw new NullPointerException();
      id_ = value;
      onChanged();
      return this;
    }
      public Builder clearId() {
      id_ = "";
      onChanged();
      return this;
    }
      public ByteString getIdBytes() { return ByteString.copyFromUtf8(id_); }
      /**
       * Decodes through toStringUtf8 before delegating, so a null ByteString fails on that call
       * rather than in setId's null check.
       */
      public Builder setIdBytes(ByteString value) { return setId(value.toStringUtf8()); }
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
      private int level_ = 0;
      public int getLevel() { return level_; }
      public Builder setLevel(int value) {
      level_ = value;
      onChanged();
      return this;
    }
      public Builder clearLevel() {
      level_ = 0;
      onChanged();
      return this;
    }
      private String profile_ = "";
      public String getProfile() { return profile_; }
      public Builder setProfile(String value) {
      if (value == null) throw new NullPointerException();
      profile_ = value;
      onChanged();
      return this;
    }
      public Builder clearProfile() {
      profile_ = "";
      onChanged();
      return this;
    }
      public ByteString getProfileBytes() { return ByteString.copyFromUtf8(profile_); }
      public Builder setProfileBytes(ByteString value) { return setProfile(value.toStringUtf8()); }
      private int type_ = 0;
      public int getType() { return type_; }
      public Builder setType(int value) {
      type_ = value;
      onChanged();
      return this;
    }
      public Builder clearType() {
      type_ = 0;
      onChanged();
      return this;
    }
      private String phone_ = "";
      public String getPhone() { return phone_; }
      public Builder setPhone(String value) {
      if (value == null) throw new NullPointerException();
      phone_ = value;
      onChanged();
      return this;
    }
      public Builder clearPhone() {
      phone_ = "";
      onChanged();
      return this;
    }
      public ByteString getPhoneBytes() { return ByteString.copyFromUtf8(phone_); }
      public Builder setPhoneBytes(ByteString value) { return setPhone(value.toStringUtf8()); }
      private int state_ = 0;
      public int getState() { return state_; }
      public Builder setState(int value) {
      state_ = value;
      onChanged();
      return this;
    }
      public Builder clearState() {
      state_ = 0;
      onChanged();
      return this;
    }
      @Override
    public UserInfo getDefaultInstanceForType() { return UserInfo.getDefaultInstance(); }
      /**
       * No initialization check is made; build and buildPartial return the same result.
       */
      @Override
    public UserInfo build() { return buildPartial(); }
      @Override
    public UserInfo buildPartial() {
      UserInfo result = new UserInfo(this);
        result.id_ = id_;
        result.name_ = name_;
        result.level_ = level_;
        result.profile_ = profile_;
        result.type_ = type_;
        result.phone_ = phone_;
        result.state_ = state_;
        onBuilt();
      return result;
    }
      @Override
    public Builder mergeFrom(Message other) {
      if (other instanceof UserInfo) { return mergeFrom((UserInfo) other); }
      super.mergeFrom(other);
      return this;
    }
      /**
       * Copies only the fields of other that hold non-default values, so a merge can never clear a
       * field. Example: this builder has level 5 and name "a"; other has level 0 and name "b";
       * afterwards level stays 5 and name becomes "b".
       */
      public Builder mergeFrom(UserInfo other) {
        if (!other.id_.isEmpty()) {
        id_ = other.id_;
      }
        if (!other.name_.isEmpty()) {
        name_ = other.name_;
      }
        if (other.level_ != 0) {
        level_ = other.level_;
      }
        if (!other.profile_.isEmpty()) {
        profile_ = other.profile_;
      }
        if (other.type_ != 0) {
        type_ = other.type_;
      }
        if (!other.phone_.isEmpty()) {
        phone_ = other.phone_;
      }
        if (other.state_ != 0) {
        state_ = other.state_;
      }
        onChanged();
      return this;
    }
      @Override
    public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // Reads tags until readTag returns 0 at end of input. Each tag is the field number shifted
      // left three bits, ORed with the wire type: 10 = 1<<3|2 (id, length-delimited), 24 = 3<<3|0
      // (level, varint), 56 = 7<<3|0 (state). A field seen twice keeps the last value.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
            case 10:
            id_ = input.readStringRequireUtf8();
            break;
            case 18:
            name_ = input.readStringRequireUtf8();
            break;
            case 24:
            level_ = input.readInt32();
            break;
            case 34:
            profile_ = input.readStringRequireUtf8();
            break;
            case 40:
            type_ = input.readInt32();
            break;
            case 50:
            phone_ = input.readStringRequireUtf8();
            break;
            case 56:
            state_ = input.readInt32();
            break;
            // Unrecognised tags, and known field numbers arriving with an unexpected wire type,
            // are skipped; skipField returns false on an end-group tag, which ends this message.
            default:
            if (!input.skipField(tag)) { return this; }
        }
      }
    }
      @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() { return UserInfoProto.internal_static_UserInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(UserInfo.class, Builder.class); }
    }
  }

  static {
    // Serialized description of the message and field layout; the field numbers and types it
    // declares must stay in step with writeTo and the tag cases in the parse loop.
    String[] descriptorData = {
      "\012\016UserInfo.proto\"p\012\010UserInfo\022\012\012\002id\030" +
      "\001 \001(\011\022\014\012\004name\030\002 \001(\011\022\015" +
      "\012\005level\030\003 \001(\005\022\017\012\007profile\030\004" +
      " \001(\011\022\014\012\004type\030\005 \001(\005\022\015\012" +
      "\005phone\030\006 \001(\011\022\015\012\005state\030\007 \001" +
      "(\005b\006proto3"
    };
    // internalBuildGeneratedFileFrom calls back here with the built FileDescriptor; storing it is
    // what makes getDescriptor work. Returning null registers no extensions.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
          @Override
          public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
            fileDescriptor = root;
            return null;
          }
        };
    // The empty array means this descriptor depends on no other descriptor files.
    Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {}, assigner);
    // UserInfo is taken as message type 0; this must run after the build call, since getDescriptor
    // is null until the callback has fired.
    internal_static_UserInfo_descriptor = getDescriptor().getMessageTypes().get(0);
    // The names are matched in order to the seven fields and turned into accessor method names
    // such as getId and setId on UserInfo and its Builder, resolved when
    // ensureFieldAccessorsInitialized first runs.
    internal_static_UserInfo_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
        internal_static_UserInfo_descriptor, new String[] {"Id", "Name", "Level", "Profile", "Type", "Phone", "State"});
  }
}
