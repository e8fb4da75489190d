/*
 * Models a nine-field message (four strings, one int, two longs and two nested UserInfo values,
 * user and caller) with a builder and a parser for the protobuf wire format. Builders gather the
 * values, and buildPartial copies them into an immutable SysNtf. Serialisation writes fields 1 to
 * 9 in order and omits any that hold 0, "" or null. Parsing creates a Builder, reads tag by tag
 * until end of input while merging repeated nested fields, and returns the partial result. The two
 * nested fields are handled independently, each with its own presence check, merge method and tag.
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
 * A system notice in a chat broadcast (SysNtf.proto).
 */
public final class SysNtfProto {
  /**
   * Null until the static block's assigner stores the built descriptor.
   */
  private static Descriptors.FileDescriptor fileDescriptor;

  public static Descriptors.FileDescriptor getDescriptor() { return fileDescriptor; }

  private static final Descriptors.Descriptor internal_static_SysNtf_descriptor;
  /**
   * Created in the static block, but bound to SysNtf and Builder only by the first
   * internalGetFieldAccessorTable call.
   */
  private static final GeneratedMessage.FieldAccessorTable internal_static_SysNtf_fieldAccessorTable;
  public static final class SysNtf extends GeneratedMessage {
    private SysNtf(GeneratedMessage.Builder<?> builder) {
    super(builder);
  }
    private SysNtf() {
  }
    @Override
  public final UnknownFieldSet getUnknownFields() { return UnknownFieldSet.getDefaultInstance(); }
    private String id_ = "";
    public String getId() { return id_; }
    public ByteString getIdBytes() { return ByteString.copyFromUtf8(id_); }
    private String name_ = "";
    public String getName() { return name_; }
    public ByteString getNameBytes() { return ByteString.copyFromUtf8(name_); }
    private String notify_ = "";
    public String getNotify() { return notify_; }
    public ByteString getNotifyBytes() { return ByteString.copyFromUtf8(notify_); }
    /**
     * Stored and sent as int32; a value of 0 is never written, so a receiver cannot tell 0 from
     * absent.
     */
    private int subType_ = 0;
    public int getSubType() { return subType_; }
    private long time_ = 0L;
    public long getTime() { return time_; }
    private long playtime_ = 0L;
    public long getPlaytime() { return playtime_; }
    private String profile_ = "";
    public String getProfile() { return profile_; }
    public ByteString getProfileBytes() { return ByteString.copyFromUtf8(profile_); }
    private UserInfo user_;
    public boolean hasUser() { return user_ != null; }
    public UserInfo getUser() { return user_ == null ? UserInfo.getDefaultInstance() : user_; }
    /**
     * Follows the same presence rule as user_: null means absent, and getCaller returns the
     * default UserInfo in that case. The two fields are independent, so either, both or neither
     * may be set.
     */
    private UserInfo caller_;
    public boolean hasCaller() { return caller_ != null; }
    public UserInfo getCaller() { return caller_ == null ? UserInfo.getDefaultInstance() : caller_; }
    @Override
  public void writeTo(CodedOutputStream output) throws IOException {
      if (!id_.isEmpty()) {
      output.writeString(1, id_);
    }
      if (!name_.isEmpty()) {
      output.writeString(2, name_);
    }
      if (!notify_.isEmpty()) {
      output.writeString(3, notify_);
    }
      if (subType_ != 0) {
      output.writeInt32(4, subType_);
    }
      if (time_ != 0L) {
      output.writeInt64(5, time_);
    }
      if (playtime_ != 0L) {
      output.writeInt64(6, playtime_);
    }
      if (!profile_.isEmpty()) {
      output.writeString(7, profile_);
    }
      if (user_ != null) {
      output.writeMessage(8, user_);
    }
      // caller is written after user as field 9, so parsing the output meets them in that order
      // too.
      if (caller_ != null) {
      output.writeMessage(9, caller_);
    }
    }
    @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    // Returns the cached value once it has been computed; -1 is the unset marker.
    if (size != -1) return size;
    size = 0;
      if (!id_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(1, id_);
    }
      if (!name_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(2, name_);
    }
      if (!notify_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(3, notify_);
    }
      if (subType_ != 0) {
      size += CodedOutputStream.computeInt32Size(4, subType_);
    }
      if (time_ != 0L) {
      size += CodedOutputStream.computeInt64Size(5, time_);
    }
      if (playtime_ != 0L) {
      size += CodedOutputStream.computeInt64Size(6, playtime_);
    }
      if (!profile_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(7, profile_);
    }
      if (user_ != null) {
      // Each nested size covers its tag, its length prefix and the nested message's own serialized
      // size.
      size += CodedOutputStream.computeMessageSize(8, user_);
    }
      if (caller_ != null) {
      size += CodedOutputStream.computeMessageSize(9, caller_);
    }
      memoizedSize = size;
    return size;
  }
    @Override
  protected FieldAccessorTable internalGetFieldAccessorTable() { return SysNtfProto.internal_static_SysNtf_fieldAccessorTable.ensureFieldAccessorsInitialized(SysNtf.class, Builder.class); }
    /**
     * All fields are at their defaults and both UserInfo references are null; this is the object
     * seen when nothing was set.
     */
    private static final SysNtf DEFAULT_INSTANCE = new SysNtf();
    public static SysNtf getDefaultInstance() { return DEFAULT_INSTANCE; }
    @Override
  public SysNtf getDefaultInstanceForType() { return DEFAULT_INSTANCE; }
    public static Builder newBuilder() { return new Builder(); }
    /**
     * Copies through mergeFrom(SysNtf): non-default fields are taken, and both nested fields merge
     * into an empty builder, so they are taken as they are.
     */
    public static Builder newBuilder(SysNtf prototype) { return new Builder().mergeFrom(prototype); }
    @Override
  public Builder newBuilderForType() { return newBuilder(); }
    @Override
  public Builder toBuilder() { return newBuilder(this); }
    @Override
  protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) { return new Builder(parent); }
    /**
     * Turns both decoding errors and stream I/O errors into InvalidProtocolBufferException,
     * carrying the partially built SysNtf.
     */
    private static final Parser<SysNtf> PARSER = new AbstractParser<SysNtf>() {
      @Override
    public SysNtf parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
    public static Parser<SysNtf> parser() { return PARSER; }
    @Override
  public Parser<SysNtf> getParserForType() { return PARSER; }
    /**
     * Decodes a whole byte array; a truncated or malformed array raises
     * InvalidProtocolBufferException.
     */
    public static SysNtf parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    /**
     * Each setter returns this so calls can be chained, and each calls onChanged to notify a
     * parent builder if one exists.
     */
    public static final class Builder extends GeneratedMessage.Builder<Builder> {
      private Builder() {
    }
      private Builder(GeneratedMessage.BuilderParent parent) {
      super(parent);
    }
      private String id_ = "";
      public String getId() { return id_; }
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
       * Decodes the bytes as UTF-8, replacing invalid sequences, and then stores the result
       * through setId, which also applies the null check.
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
      private String notify_ = "";
      public String getNotify() { return notify_; }
      public Builder setNotify(String value) {
      if (value == null) throw new NullPointerException();
      notify_ = value;
      onChanged();
      return this;
    }
      public Builder clearNotify() {
      notify_ = "";
      onChanged();
      return this;
    }
      public ByteString getNotifyBytes() { return ByteString.copyFromUtf8(notify_); }
      public Builder setNotifyBytes(ByteString value) { return setNotify(value.toStringUtf8()); }
      private int subType_ = 0;
      public int getSubType() { return subType_; }
      /**
       * Setting 0 has the same effect on the output as clearSubType, since both serialise to
       * nothing.
       */
      public Builder setSubType(int value) {
      subType_ = value;
      onChanged();
      return this;
    }
      public Builder clearSubType() {
      subType_ = 0;
      onChanged();
      return this;
    }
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
      private UserInfo user_;
      public boolean hasUser() { return user_ != null; }
      public UserInfo getUser() { return user_ == null ? UserInfo.getDefaultInstance() : user_; }
      public Builder setUser(UserInfo value) {
      if (value == null) throw new NullPointerException();
      user_ = value;
      onChanged();
      return this;
    }
      public Builder mergeUser(UserInfo value) {
      // When user_ is unset, the argument is stored directly; otherwise the two are merged through
      // a UserInfo builder, and the merged copy replaces the old reference.
      user_ = user_ == null ? value : UserInfo.newBuilder(user_).mergeFrom(value).buildPartial();
      onChanged();
      return this;
    }
      public Builder clearUser() {
      user_ = null;
      onChanged();
      return this;
    }
      public UserInfo.Builder getUserBuilder() {
      throw new UnsupportedOperationException();
    }
      private UserInfo caller_;
      public boolean hasCaller() { return caller_ != null; }
      public UserInfo getCaller() { return caller_ == null ? UserInfo.getDefaultInstance() : caller_; }
      public Builder setCaller(UserInfo value) {
      if (value == null) throw new NullPointerException();
      caller_ = value;
      onChanged();
      return this;
    }
      public Builder mergeCaller(UserInfo value) {
      // Mirrors mergeUser, but for caller; neither method touches the other's field.
      caller_ = caller_ == null ? value : UserInfo.newBuilder(caller_).mergeFrom(value).buildPartial();
      onChanged();
      return this;
    }
      public Builder clearCaller() {
      caller_ = null;
      onChanged();
      return this;
    }
      public UserInfo.Builder getCallerBuilder() {
      throw new UnsupportedOperationException();
    }
      @Override
    public SysNtf getDefaultInstanceForType() { return SysNtf.getDefaultInstance(); }
      /**
       * No required fields exist, so build makes no check and defers to buildPartial.
       */
      @Override
    public SysNtf build() { return buildPartial(); }
      @Override
    public SysNtf buildPartial() {
      // Field values are assigned after construction, one line per field; a field added to the
      // builder must also be copied here, or it is lost on build.
      SysNtf result = new SysNtf(this);
        result.id_ = id_;
        result.name_ = name_;
        result.notify_ = notify_;
        result.subType_ = subType_;
        result.time_ = time_;
        result.playtime_ = playtime_;
        result.profile_ = profile_;
        result.user_ = user_;
        result.caller_ = caller_;
        onBuilt();
      return result;
    }
      @Override
    public Builder mergeFrom(Message other) {
      // A SysNtf uses the typed merge below; other message types are merged reflectively by the
      // superclass.
      if (other instanceof SysNtf) { return mergeFrom((SysNtf) other); }
      super.mergeFrom(other);
      return this;
    }
      public Builder mergeFrom(SysNtf other) {
        // Only set values in other win: an empty string or a 0 in other never overwrites. For
        // example, merging {subType 0, notify "n"} into {subType 2} gives subType 2 and notify
        // "n". user and caller are merged, not replaced.
        if (!other.id_.isEmpty()) {
        id_ = other.id_;
      }
        if (!other.name_.isEmpty()) {
        name_ = other.name_;
      }
        if (!other.notify_.isEmpty()) {
        notify_ = other.notify_;
      }
        if (other.subType_ != 0) {
        subType_ = other.subType_;
      }
        if (other.time_ != 0L) {
        time_ = other.time_;
      }
        if (other.playtime_ != 0L) {
        playtime_ = other.playtime_;
      }
        if (!other.profile_.isEmpty()) {
        profile_ = other.profile_;
      }
        if (other.hasUser()) {
        mergeUser(other.getUser());
      }
        if (other.hasCaller()) {
        mergeCaller(other.getCaller());
      }
        onChanged();
      return this;
    }
      @Override
    public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      while (true) {
        // Tags combine field number and wire type as (n<<3)|type, where strings and messages use
        // type 2 and numbers use type 0. So profile is (7<<3)|2 = 58, playtime is (6<<3)|0 = 48
        // and caller is (9<<3)|2 = 74.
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
            case 26:
            notify_ = input.readStringRequireUtf8();
            break;
            case 32:
            subType_ = input.readInt32();
            break;
            case 40:
            time_ = input.readInt64();
            break;
            case 48:
            playtime_ = input.readInt64();
            break;
            case 58:
            profile_ = input.readStringRequireUtf8();
            break;
            case 66:
            // A second occurrence of field 8 or 9 merges into the value already read instead of
            // replacing it.
            mergeUser(input.readMessage(UserInfo.parser(), extensionRegistry));
            break;
            case 74:
            mergeCaller(input.readMessage(UserInfo.parser(), extensionRegistry));
            break;
            default:
            // Unknown fields are skipped and discarded; skipField returns false on an end-group
            // tag, which ends the message.
            if (!input.skipField(tag)) { return this; }
        }
      }
    }
      @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() { return SysNtfProto.internal_static_SysNtf_fieldAccessorTable.ensureFieldAccessorsInitialized(SysNtf.class, Builder.class); }
    }
  }

  static {
    // Encoded descriptor handed unchanged to the protobuf runtime; its field list must line up
    // with the accessor names in the array below.
    String[] descriptorData = {
      "\012\014SysNtf.proto\032\016UserInfo.proto\"\250\001\012\006" +
      "SysNtf\022\012\012\002id\030\001 \001(\011\022\014\012\004na" +
      "me\030\002 \001(\011\022\016\012\006notify\030\003 \001(\011" +
      "\022\017\012\007subType\030\004 \001(\005\022\014\012\004tim" +
      "e\030\005 \001(\003\022\020\012\010playtime\030\006 \001(\003" +
      "\022\017\012\007profile\030\007 \001(\011\022\027\012\004use" +
      "r\030\010 \001(\0132\011.UserInfo\022\031\012\006caller\030\011" +
      " \001(\0132\011.UserInfob\006proto3"
    };
    // Called back by the runtime with the finished descriptor, which it stores; returning null
    // means there are no extensions to register.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
          @Override
          public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
            fileDescriptor = root;
            return null;
          }
        };
    // Passing UserInfoProto's descriptor makes that class initialise first, so the nested field
    // type can be resolved.
    Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {UserInfoProto.getDescriptor()}, assigner);
    // The only message type in the file, at index 0.
    internal_static_SysNtf_descriptor = getDescriptor().getMessageTypes().get(0);
    // The nine names correspond by position to fields 1 through 9, and each must match a getX and
    // setX pair; for example, "Caller" goes with getCaller and setCaller.
    internal_static_SysNtf_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
        internal_static_SysNtf_descriptor, new String[] {"Id", "Name", "Notify", "SubType", "Time", "Playtime", "Profile", "User", "Caller"});
  }
}
