/*
 * Defines a six-field message (id, count, name, time, playtime and a nested UserInfo) together
 * with its builder and a parser for the protobuf binary format. Values flow from the Builder
 * setters into buildPartial, which produces the immutable PraiseMsg. writeTo and getSerializedSize
 * then walk the same fields in number order and skip the defaults. Decoding goes through PARSER,
 * which feeds a fresh Builder from the stream and returns whatever it built. The static block
 * registers the descriptor, which depends on UserInfoProto, and sets up the table that reflective
 * field access reads.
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
 * A praise in a chat broadcast (PraiseMsg.proto).
 */
public final class PraiseMsgProto {
  /**
   * Assigned by the assigner callback in the static block; until then getDescriptor returns null.
   */
  private static Descriptors.FileDescriptor fileDescriptor;

  public static Descriptors.FileDescriptor getDescriptor() { return fileDescriptor; }

  private static final Descriptors.Descriptor internal_static_PraiseMsg_descriptor;
  /**
   * Initialised lazily on the first call of internalGetFieldAccessorTable, after which generic
   * reflection-based code can read and set fields by name.
   */
  private static final GeneratedMessage.FieldAccessorTable internal_static_PraiseMsg_fieldAccessorTable;
  public static final class PraiseMsg extends GeneratedMessage {
    private PraiseMsg(GeneratedMessage.Builder<?> builder) {
    super(builder);
  }
    private PraiseMsg() {
  }
    @Override
  public final UnknownFieldSet getUnknownFields() { return UnknownFieldSet.getDefaultInstance(); }
    private String id_ = "";
    public String getId() { return id_; }
    public ByteString getIdBytes() { return ByteString.copyFromUtf8(id_); }
    private int count_ = 0;
    public int getCount() { return count_; }
    private String name_ = "";
    public String getName() { return name_; }
    public ByteString getNameBytes() { return ByteString.copyFromUtf8(name_); }
    private long time_ = 0L;
    public long getTime() { return time_; }
    private long playtime_ = 0L;
    public long getPlaytime() { return playtime_; }
    /**
     * user is the only field with explicit presence: null means absent, and getUser substitutes
     * UserInfo's default so callers never see null.
     */
    private UserInfo user_;
    public boolean hasUser() { return user_ != null; }
    public UserInfo getUser() { return user_ == null ? UserInfo.getDefaultInstance() : user_; }
    @Override
  public void writeTo(CodedOutputStream output) throws IOException {
      if (!id_.isEmpty()) {
      output.writeString(1, id_);
    }
      if (count_ != 0) {
      output.writeInt32(2, count_);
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
      if (user_ != null) {
      output.writeMessage(6, user_);
    }
    }
    @Override
  public int getSerializedSize() {
    // Returns the cached size after the first call; -1 marks it as not yet computed.
    int size = memoizedSize;
    if (size != -1) return size;
    size = 0;
      if (!id_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(1, id_);
    }
      if (count_ != 0) {
      size += CodedOutputStream.computeInt32Size(2, count_);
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
      // Includes the length prefix that writeMessage puts before the nested bytes.
      if (user_ != null) {
      size += CodedOutputStream.computeMessageSize(6, user_);
    }
      memoizedSize = size;
    return size;
  }
    @Override
  protected FieldAccessorTable internalGetFieldAccessorTable() { return PraiseMsgProto.internal_static_PraiseMsg_fieldAccessorTable.ensureFieldAccessorsInitialized(PraiseMsg.class, Builder.class); }
    /**
     * Every field is at its default, so it serialises to zero bytes; it is what
     * getDefaultInstanceForType returns for both the message and its builder.
     */
    private static final PraiseMsg DEFAULT_INSTANCE = new PraiseMsg();
    public static PraiseMsg getDefaultInstance() { return DEFAULT_INSTANCE; }
    @Override
  public PraiseMsg getDefaultInstanceForType() { return DEFAULT_INSTANCE; }
    public static Builder newBuilder() { return new Builder(); }
    /**
     * Starts from an empty builder and merges the prototype in, which for these fields gives the
     * same values as a full copy.
     */
    public static Builder newBuilder(PraiseMsg prototype) { return new Builder().mergeFrom(prototype); }
    @Override
  public Builder newBuilderForType() { return newBuilder(); }
    @Override
  public Builder toBuilder() { return newBuilder(this); }
    @Override
  protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) { return new Builder(parent); }
    /**
     * Every error path keeps the same contract: the partially filled message is attached to the
     * exception, so a caller can inspect what was decoded before the failure.
     */
    private static final Parser<PraiseMsg> PARSER = new AbstractParser<PraiseMsg>() {
      @Override
    public PraiseMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
    public static Parser<PraiseMsg> parser() { return PARSER; }
    @Override
  public Parser<PraiseMsg> getParserForType() { return PARSER; }
    public static PraiseMsg parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    /**
     * Holds its own field variables; setters reassign them, so a message already built is not
     * affected by later changes here.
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
      // Rejecting null keeps string fields non-null, which writeTo, getSerializedSize and
      // mergeFrom rely on when they call isEmpty.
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
      public Builder setIdBytes(ByteString value) { return setId(value.toStringUtf8()); }
      private int count_ = 0;
      public int getCount() { return count_; }
      /**
       * Any int is accepted, including 0, which is indistinguishable from unset on the wire.
       */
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
      public Builder setUser(UserInfo value) {
      if (value == null) throw new NullPointerException();
      user_ = value;
      onChanged();
      return this;
    }
      public Builder mergeUser(UserInfo value) {
      // Merges rather than overwrites when a user is already present; setUser replaces it
      // outright.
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
      @Override
    public PraiseMsg getDefaultInstanceForType() { return PraiseMsg.getDefaultInstance(); }
      @Override
    public PraiseMsg build() { return buildPartial(); }
      @Override
    public PraiseMsg buildPartial() {
      PraiseMsg result = new PraiseMsg(this);
        // Values are copied by reference; later builder setters reassign the builder's own fields,
        // so those changes do not reach this result.
        result.id_ = id_;
        result.count_ = count_;
        result.name_ = name_;
        result.time_ = time_;
        result.playtime_ = playtime_;
        result.user_ = user_;
        onBuilt();
      return result;
    }
      @Override
    public Builder mergeFrom(Message other) {
      // Only a PraiseMsg takes the typed path below; other messages go through the superclass's
      // descriptor-based merge.
      if (other instanceof PraiseMsg) { return mergeFrom((PraiseMsg) other); }
      super.mergeFrom(other);
      return this;
    }
      public Builder mergeFrom(PraiseMsg other) {
        // Fields holding 0 or "" in other count as unset and leave this builder's values alone.
        // For example, merging {count 0, name "x"} into {count 3} gives count 3 and name "x".
        if (!other.id_.isEmpty()) {
        id_ = other.id_;
      }
        if (other.count_ != 0) {
        count_ = other.count_;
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
      @Override
    public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      while (true) {
        // Tags for this message are 10 id, 16 count, 26 name, 32 time, 40 playtime and 50 user.
        // For example, user is field 6 with wire type 2, giving (6<<3)|2 = 50.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
            case 10:
            id_ = input.readStringRequireUtf8();
            break;
            case 16:
            count_ = input.readInt32();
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
            case 50:
            // readMessage reads the length prefix and parses that many bytes as a UserInfo, and
            // mergeUser then combines the result with any user already present.
            mergeUser(input.readMessage(UserInfo.parser(), extensionRegistry));
            break;
            default:
            // An end-group tag makes skipField return false and stops reading; every other unknown
            // field is consumed and discarded.
            if (!input.skipField(tag)) { return this; }
        }
      }
    }
      @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() { return PraiseMsgProto.internal_static_PraiseMsg_fieldAccessorTable.ensureFieldAccessorsInitialized(PraiseMsg.class, Builder.class); }
    }
  }

  static {
    // Encoded descriptor for the message, which the runtime parses and links to the dependency
    // array passed below.
    String[] descriptorData = {
      "\012\017PraiseMsg.proto\032\016UserInfo.proto\"m\012\011Prai" +
      "seMsg\022\012\012\002id\030\001 \001(\011\022\015\012\005cou" +
      "nt\030\002 \001(\005\022\014\012\004name\030\003 \001(\011\022" +
      "\014\012\004time\030\004 \001(\003\022\020\012\010playtime\030" +
      "\005 \001(\003\022\027\012\004user\030\006 \001(\0132\011.Us" +
      "erInfob\006proto3"
    };
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
          @Override
          public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
            // Runs during internalBuildGeneratedFileFrom, and is the only place fileDescriptor is
            // set.
            fileDescriptor = root;
            return null;
          }
        };
    Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {UserInfoProto.getDescriptor()}, assigner);
    // The file declares one message type, so it sits at index 0.
    internal_static_PraiseMsg_descriptor = getDescriptor().getMessageTypes().get(0);
    // Names pair by position with the descriptor's fields, and each must match getX and setX
    // methods on PraiseMsg and its Builder.
    internal_static_PraiseMsg_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
        internal_static_PraiseMsg_descriptor, new String[] {"Id", "Count", "Name", "Time", "Playtime", "User"});
  }
}
