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
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

@SuppressWarnings("all")
public final class LiveGiftProto {
  public interface LiveGiftOrBuilder extends
      MessageOrBuilder {
  }
  /**
   * Protobuf type {@code LiveGift}
   */
  public  static final class LiveGift extends
      GeneratedMessage implements LiveGiftOrBuilder {
    private static final LiveGift DEFAULT_INSTANCE = new LiveGift();

    private static final Parser<LiveGift> PARSER = new AbstractParser<LiveGift>() {
      public LiveGift parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        try {
          return new LiveGift(input, extensionRegistry);
        } catch (RuntimeException e) {
          // the parsing constructor wraps protocol errors in a RuntimeException
          if (e.getCause() instanceof InvalidProtocolBufferException) {
            throw (InvalidProtocolBufferException) e.getCause();
          }
          throw e;
        }
      }
    };

    // Use LiveGift.newBuilder() to construct.
    private LiveGift(GeneratedMessage.Builder<?> builder) {
      super(builder);
    }
    private LiveGift() {
      name_ = "";
      id_ = "";
      time_ = 0L;
      giftId_ = "";
      playtime_ = 0L;
      profile_ = "";
      extendInfo_ = "";
      ticketNum_ = 0;
      giftNum_ = 0;
      moneyNum_ = 0;
    }
    private LiveGift(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry) {
      this();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!input.skipField(tag)) {
                done = true;
              }
              break;
            }
            case 130: {
              String s = input.readStringRequireUtf8();

              name_ = s;
              break;
            }
            case 138: {
              String s = input.readStringRequireUtf8();

              id_ = s;
              break;
            }
            case 144: {

              time_ = input.readInt64();
              break;
            }
            case 154: {
              String s = input.readStringRequireUtf8();

              giftId_ = s;
              break;
            }
            case 160: {

              playtime_ = input.readInt64();
              break;
            }
            case 170: {
              String s = input.readStringRequireUtf8();

              profile_ = s;
              break;
            }
            case 178: {
              String s = input.readStringRequireUtf8();

              extendInfo_ = s;
              break;
            }
            case 184: {

              ticketNum_ = input.readInt32();
              break;
            }
            case 192: {

              giftNum_ = input.readInt32();
              break;
            }
            case 202: {
              LiveUserProto.LiveUser2.LiveUserBuilder subBuilder = null;
              if (user_ != null) {
                subBuilder = user_.toBuilder();
              }
              user_ = input.readMessage(LiveUserProto.LiveUser2.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(user_);
                user_ = subBuilder.buildPartial();
              }

              break;
            }
            case 208: {

              moneyNum_ = input.readInt32();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw new RuntimeException(e.setUnfinishedMessage(this));
      } catch (IOException e) {
        throw new RuntimeException(
            new InvalidProtocolBufferException(
                e.getMessage()).setUnfinishedMessage(this));
      } finally {
        makeExtensionsImmutable();
      }
    }

    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return LiveGiftProto.fieldAccessorTable.ensureFieldAccessorsInitialized(
          LiveGift.class, LiveGiftBuilder.class);
    }

    private volatile Object name_;
    /**
     * <pre>
     * 名称
     * </pre>
     *
     * <code>string name = 16;</code>
     */
    public String getName() {
      Object ref = name_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        name_ = s;
        return s;
      }
    }
    /**
     * <pre>
     * 名称
     * </pre>
     *
     * <code>string name = 16;</code>
     */
    public ByteString
        getNameBytes() {
      Object ref = name_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        name_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    private volatile Object id_;
    /**
     * <pre>
     * id
     * </pre>
     *
     * <code>string id = 17;</code>
     */
    public String getId() {
      Object ref = id_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        id_ = s;
        return s;
      }
    }
    /**
     * <pre>
     * id
     * </pre>
     *
     * <code>string id = 17;</code>
     */
    public ByteString
        getIdBytes() {
      Object ref = id_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        id_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    private long time_;
    /**
     * <pre>
     * 时间
     * </pre>
     *
     * <code>int64 time = 18;</code>
     */
    public long getTime() {
      return time_;
    }

    private volatile Object giftId_;
    /**
     * <pre>
     * 礼物id
     * </pre>
     *
     * <code>string giftId = 19;</code>
     */
    public String getGiftId() {
      Object ref = giftId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        giftId_ = s;
        return s;
      }
    }
    /**
     * <pre>
     * 礼物id
     * </pre>
     *
     * <code>string giftId = 19;</code>
     */
    public ByteString
        getGiftIdBytes() {
      Object ref = giftId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        giftId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    private long playtime_;
    /**
     * <code>int64 playtime = 20;</code>
     */
    public long getPlaytime() {
      return playtime_;
    }

    private volatile Object profile_;
    /**
     * <code>string profile = 21;</code>
     */
    public String getProfile() {
      Object ref = profile_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        profile_ = s;
        return s;
      }
    }
    /**
     * <code>string profile = 21;</code>
     */
    public ByteString
        getProfileBytes() {
      Object ref = profile_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        profile_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    private volatile Object extendInfo_;
    /**
     * <code>string extendInfo = 22;</code>
     */
    public String getExtendInfo() {
      Object ref = extendInfo_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        extendInfo_ = s;
        return s;
      }
    }
    /**
     * <code>string extendInfo = 22;</code>
     */
    public ByteString
        getExtendInfoBytes() {
      Object ref = extendInfo_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        extendInfo_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    private int ticketNum_;
    /**
     * <pre>
     * 票挝数
     * </pre>
     *
     * <code>int32 ticketNum = 23;</code>
     */
    public int getTicketNum() {
      return ticketNum_;
    }

    private int giftNum_;
    /**
     * <pre>
     * 礼物数量
     * </pre>
     *
     * <code>int32 giftNum = 24;</code>
     */
    public int getGiftNum() {
      return giftNum_;
    }

    private LiveUserProto.LiveUser2 user_;
    /**
     * <pre>
     * 用户信息
     * </pre>
     *
     * <code>.LiveUser user = 25;</code>
     */
    public boolean hasUser() {
      return user_ != null;
    }
    /**
     * <pre>
     * 用户信息
     * </pre>
     *
     * <code>.LiveUser user = 25;</code>
     */
    public LiveUserProto.LiveUser2 getUser() {
      return user_ == null ? LiveUserProto.LiveUser2.getDefaultInstance() : user_;
    }

    private int moneyNum_;
    /**
     * <pre>
     * 货币数量
     * </pre>
     *
     * <code>int32 moneyNum = 26;</code>
     */
    public int getMoneyNum() {
      return moneyNum_;
    }

    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (!getNameBytes().isEmpty()) {
        GeneratedMessage.writeString(output, 16, name_);
      }
      if (!getIdBytes().isEmpty()) {
        GeneratedMessage.writeString(output, 17, id_);
      }
      if (time_ != 0L) {
        output.writeInt64(18, time_);
      }
      if (!getGiftIdBytes().isEmpty()) {
        GeneratedMessage.writeString(output, 19, giftId_);
      }
      if (playtime_ != 0L) {
        output.writeInt64(20, playtime_);
      }
      if (!getProfileBytes().isEmpty()) {
        GeneratedMessage.writeString(output, 21, profile_);
      }
      if (!getExtendInfoBytes().isEmpty()) {
        GeneratedMessage.writeString(output, 22, extendInfo_);
      }
      if (ticketNum_ != 0) {
        output.writeInt32(23, ticketNum_);
      }
      if (giftNum_ != 0) {
        output.writeInt32(24, giftNum_);
      }
      if (user_ != null) {
        output.writeMessage(25, getUser());
      }
      if (moneyNum_ != 0) {
        output.writeInt32(26, moneyNum_);
      }
    }

    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (!getNameBytes().isEmpty()) {
        size += GeneratedMessage.computeStringSize(16, name_);
      }
      if (!getIdBytes().isEmpty()) {
        size += GeneratedMessage.computeStringSize(17, id_);
      }
      if (time_ != 0L) {
        size += CodedOutputStream
          .computeInt64Size(18, time_);
      }
      if (!getGiftIdBytes().isEmpty()) {
        size += GeneratedMessage.computeStringSize(19, giftId_);
      }
      if (playtime_ != 0L) {
        size += CodedOutputStream
          .computeInt64Size(20, playtime_);
      }
      if (!getProfileBytes().isEmpty()) {
        size += GeneratedMessage.computeStringSize(21, profile_);
      }
      if (!getExtendInfoBytes().isEmpty()) {
        size += GeneratedMessage.computeStringSize(22, extendInfo_);
      }
      if (ticketNum_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(23, ticketNum_);
      }
      if (giftNum_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(24, giftNum_);
      }
      if (user_ != null) {
        size += CodedOutputStream
          .computeMessageSize(25, getUser());
      }
      if (moneyNum_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(26, moneyNum_);
      }
      memoizedSize = size;
      return size;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
      return UnknownFieldSet.getDefaultInstance();
    }

    public LiveGiftBuilder newBuilderForType() { return newBuilder(); }
    public static LiveGiftBuilder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public LiveGiftBuilder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new LiveGiftBuilder() : new LiveGiftBuilder().mergeGift(this);
    }

    @Override
    protected LiveGiftBuilder newBuilderForType(
        BuilderParent parent) {
      LiveGiftBuilder builder = new LiveGiftBuilder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code LiveGift}
     */
    public  static final class LiveGiftBuilder extends
        GeneratedMessage.Builder<LiveGiftBuilder> implements
        LiveGiftOrBuilder {

      private LiveGiftBuilder() {
        maybeForceBuilderInitialization();
      }

      private LiveGiftBuilder(
          GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
        if (LiveGift.alwaysUseFieldBuilders) {
        }
      }

      @Override
      public LiveGiftBuilder clear() {
        super.clear();
        name_ = "";
        id_ = "";
        time_ = 0L;
        giftId_ = "";
        playtime_ = 0L;
        profile_ = "";
        extendInfo_ = "";
        ticketNum_ = 0;
        giftNum_ = 0;
        if (userBuilder == null) {
          user_ = null;
        } else {
          user_ = null;
          userBuilder = null;
        }
        moneyNum_ = 0;
        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return LiveGiftProto.messageDescriptor;
      }

      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return LiveGiftProto.fieldAccessorTable.ensureFieldAccessorsInitialized(
            LiveGift.class, LiveGiftBuilder.class);
      }

      @Override
      public LiveGift getDefaultInstanceForType() {
        return LiveGift.getDefaultInstance();
      }

      @Override
      public LiveGift build() {
        LiveGift result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public LiveGift buildPartial() {
        LiveGift result = new LiveGift(this);
        result.name_ = name_;
        result.id_ = id_;
        result.time_ = time_;
        result.giftId_ = giftId_;
        result.playtime_ = playtime_;
        result.profile_ = profile_;
        result.extendInfo_ = extendInfo_;
        result.ticketNum_ = ticketNum_;
        result.giftNum_ = giftNum_;
        if (userBuilder == null) {
          result.user_ = user_;
        } else {
          result.user_ = userBuilder.build();
        }
        result.moneyNum_ = moneyNum_;
        onBuilt();
        return result;
      }

      @Override
      public LiveGiftBuilder mergeFrom(Message other) {
        if (other instanceof LiveGift) {
          return mergeGift((LiveGift) other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public LiveGiftBuilder mergeGift(LiveGift other) {
        if (other != LiveGift.getDefaultInstance()) {
          if (!other.getName().isEmpty()) {
            name_ = other.name_;
            onChanged();
          }
          if (!other.getId().isEmpty()) {
            id_ = other.id_;
            onChanged();
          }
          if (other.getTime() != 0L) {
            setTime(other.getTime());
          }
          if (!other.getGiftId().isEmpty()) {
            giftId_ = other.giftId_;
            onChanged();
          }
          if (other.getPlaytime() != 0L) {
            setPlaytime(other.getPlaytime());
          }
          if (!other.getProfile().isEmpty()) {
            profile_ = other.profile_;
            onChanged();
          }
          if (!other.getExtendInfo().isEmpty()) {
            extendInfo_ = other.extendInfo_;
            onChanged();
          }
          if (other.getTicketNum() != 0) {
            setTicketNum(other.getTicketNum());
          }
          if (other.getGiftNum() != 0) {
            setGiftNum(other.getGiftNum());
          }
          if (other.hasUser()) {
            mergeUser(other.getUser());
          }
          if (other.getMoneyNum() != 0) {
            setMoneyNum(other.getMoneyNum());
          }
          onChanged();
        }
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public LiveGiftBuilder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        LiveGift parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (LiveGift) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeGift(parsedMessage);
          }
        }
        return this;
      }

      private Object name_ = "";
      public String getName() {
        Object ref = name_;
        return ref instanceof String ? (String) ref : ((ByteString) ref).toStringUtf8();
      }
      public ByteString getNameBytes() {
        Object ref = name_;
        return ref instanceof String ? ByteString.copyFromUtf8((String) ref) : (ByteString) ref;
      }
      public LiveGiftBuilder setName(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        name_ = value;
        onChanged();
        return this;
      }
      public LiveGiftBuilder setNameBytes(ByteString value) {
        return setName(value.toStringUtf8());
      }
      public LiveGiftBuilder clearName() {
        return setName("");
      }

      private Object id_ = "";
      public String getId() {
        Object ref = id_;
        return ref instanceof String ? (String) ref : ((ByteString) ref).toStringUtf8();
      }
      public ByteString getIdBytes() {
        Object ref = id_;
        return ref instanceof String ? ByteString.copyFromUtf8((String) ref) : (ByteString) ref;
      }
      public LiveGiftBuilder setId(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        id_ = value;
        onChanged();
        return this;
      }
      public LiveGiftBuilder setIdBytes(ByteString value) {
        return setId(value.toStringUtf8());
      }
      public LiveGiftBuilder clearId() {
        return setId("");
      }

      private long time_ ;
      /**
       * <pre>
       * 时间
       * </pre>
       *
       * <code>int64 time = 18;</code>
       */
      public LiveGiftBuilder setTime(long value) {
        
        time_ = value;
        onChanged();
        return this;
      }
      public long getTime() {
        return time_;
      }
      public LiveGiftBuilder clearTime() {
        return setTime(0L);
      }

      private Object giftId_ = "";
      public String getGiftId() {
        Object ref = giftId_;
        return ref instanceof String ? (String) ref : ((ByteString) ref).toStringUtf8();
      }
      public ByteString getGiftIdBytes() {
        Object ref = giftId_;
        return ref instanceof String ? ByteString.copyFromUtf8((String) ref) : (ByteString) ref;
      }
      public LiveGiftBuilder setGiftId(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        giftId_ = value;
        onChanged();
        return this;
      }
      public LiveGiftBuilder setGiftIdBytes(ByteString value) {
        return setGiftId(value.toStringUtf8());
      }
      public LiveGiftBuilder clearGiftId() {
        return setGiftId("");
      }

      private long playtime_ ;
      /**
       * <code>int64 playtime = 20;</code>
       */
      public LiveGiftBuilder setPlaytime(long value) {
        
        playtime_ = value;
        onChanged();
        return this;
      }
      public long getPlaytime() {
        return playtime_;
      }
      public LiveGiftBuilder clearPlaytime() {
        return setPlaytime(0L);
      }

      private Object profile_ = "";
      public String getProfile() {
        Object ref = profile_;
        return ref instanceof String ? (String) ref : ((ByteString) ref).toStringUtf8();
      }
      public ByteString getProfileBytes() {
        Object ref = profile_;
        return ref instanceof String ? ByteString.copyFromUtf8((String) ref) : (ByteString) ref;
      }
      public LiveGiftBuilder setProfile(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        profile_ = value;
        onChanged();
        return this;
      }
      public LiveGiftBuilder setProfileBytes(ByteString value) {
        return setProfile(value.toStringUtf8());
      }
      public LiveGiftBuilder clearProfile() {
        return setProfile("");
      }

      private Object extendInfo_ = "";
      public String getExtendInfo() {
        Object ref = extendInfo_;
        return ref instanceof String ? (String) ref : ((ByteString) ref).toStringUtf8();
      }
      public ByteString getExtendInfoBytes() {
        Object ref = extendInfo_;
        return ref instanceof String ? ByteString.copyFromUtf8((String) ref) : (ByteString) ref;
      }
      public LiveGiftBuilder setExtendInfo(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        extendInfo_ = value;
        onChanged();
        return this;
      }
      public LiveGiftBuilder setExtendInfoBytes(ByteString value) {
        return setExtendInfo(value.toStringUtf8());
      }
      public LiveGiftBuilder clearExtendInfo() {
        return setExtendInfo("");
      }

      private int ticketNum_ ;
      /**
       * <pre>
       * 票挝数
       * </pre>
       *
       * <code>int32 ticketNum = 23;</code>
       */
      public LiveGiftBuilder setTicketNum(int value) {
        
        ticketNum_ = value;
        onChanged();
        return this;
      }
      public int getTicketNum() {
        return ticketNum_;
      }
      public LiveGiftBuilder clearTicketNum() {
        return setTicketNum(0);
      }

      private int giftNum_ ;
      /**
       * <pre>
       * 礼物数量
       * </pre>
       *
       * <code>int32 giftNum = 24;</code>
       */
      public LiveGiftBuilder setGiftNum(int value) {
        
        giftNum_ = value;
        onChanged();
        return this;
      }
      public int getGiftNum() {
        return giftNum_;
      }
      public LiveGiftBuilder clearGiftNum() {
        return setGiftNum(0);
      }

      private LiveUserProto.LiveUser2 user_ = null;
      private SingleFieldBuilder<
          LiveUserProto.LiveUser2, LiveUserProto.LiveUser2.LiveUserBuilder, LiveUserProto.LiveUserOrBuilder> userBuilder;
      /**
       * <pre>
       * 用户信息
       * </pre>
       *
       * <code>.LiveUser user = 25;</code>
       */
      public LiveGiftBuilder mergeUser(LiveUserProto.LiveUser2 value) {
        if (userBuilder == null) {
          if (user_ != null) {
            user_ =
              LiveUserProto.LiveUser2.newBuilder(user_).mergeFrom(value).buildPartial();
          } else {
            user_ = value;
          }
          onChanged();
        } else {
          userBuilder.mergeFrom(value);
        }

        return this;
      }
      public boolean hasUser() {
        return userBuilder != null || user_ != null;
      }
      public LiveUserProto.LiveUser2 getUser() {
        if (userBuilder == null) {
          return user_ == null ? LiveUserProto.LiveUser2.getDefaultInstance() : user_;
        } else {
          return userBuilder.getMessage();
        }
      }
      public LiveGiftBuilder setUser(LiveUserProto.LiveUser2 value) {
        if (value == null) {
          throw new NullPointerException();
        }
        if (userBuilder == null) {
          user_ = value;
          onChanged();
        } else {
          userBuilder.setMessage(value);
        }
        return this;
      }
      public LiveGiftBuilder clearUser() {
        user_ = null;
        userBuilder = null;
        onChanged();
        return this;
      }
      public LiveUserProto.LiveUser2.LiveUserBuilder getUserBuilder() {
        if (userBuilder == null) {
          userBuilder = new SingleFieldBuilder<LiveUserProto.LiveUser2, LiveUserProto.LiveUser2.LiveUserBuilder, LiveUserProto.LiveUserOrBuilder>(
              getUser(), getParentForChildren(), isClean());
          user_ = null;
        }
        onChanged();
        return userBuilder.getBuilder();
      }

      private int moneyNum_ ;
      /**
       * <pre>
       * 货币数量
       * </pre>
       *
       * <code>int32 moneyNum = 26;</code>
       */
      public LiveGiftBuilder setMoneyNum(int value) {
        
        moneyNum_ = value;
        onChanged();
        return this;
      }
      public int getMoneyNum() {
        return moneyNum_;
      }
      public LiveGiftBuilder clearMoneyNum() {
        return setMoneyNum(0);
      }
      public final LiveGiftBuilder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return this;
      }

      public final LiveGiftBuilder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return this;
      }
    }

    public static LiveGift getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Parser<LiveGift> parser() {
      return PARSER;
    }

    @Override
    public Parser<LiveGift> getParserForType() {
      return PARSER;
    }

    @Override
    public LiveGift getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  public static Descriptors.FileDescriptor
      getDescriptor() {
    return fileDescriptor;
  }

  private static final Descriptors.Descriptor
    messageDescriptor;
  private static final
    GeneratedMessage.FieldAccessorTable fieldAccessorTable;
  private static  Descriptors.FileDescriptor
      fileDescriptor;
  static {
    String[] descriptorData = {
      "\n\u000eLiveGift.proto\u001a\u000eLiveUser.proto\"\u00c8\u0001\n\bLiveGift\u0012\f\n\u0004name\u0018\u0010 \u0001(\t\u0012\n\n\u0002id\u0018\u0011 \u0001(\t\u0012\f\n\u0004time\u0018\u0012 \u0001(\u0003\u0012\u000e\n\u0006giftId\u0018\u0013 \u0001(\t\u0012\u0010\n\bplaytime\u0018\u0014 \u0001(\u0003\u0012\u000f\n\u0007profile\u0018\u0015 \u0001(\t\u0012\u0012\n\nextendInfo\u0018\u0016 \u0001(\t\u0012\u0011\n\tticketNum\u0018\u0017 \u0001(\u0005\u0012\u000f\n\u0007giftNum\u0018\u0018 \u0001(\u0005\u0012\u0017\n\u0004user\u0018\u0019 \u0001(\u000b2\t.LiveUser\u0012\u0010\n\bmoneyNum\u0018\u001a \u0001(\u0005B\u000fB\rLiveGiftProtob\u0006proto3"
    };
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.   InternalDescriptorAssigner() {
          public ExtensionRegistry assignDescriptors(
              Descriptors.FileDescriptor root) {
            fileDescriptor = root;
            return null;
          }
        };
    Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
          LiveUserProto.getDescriptor(),
        }, assigner);
    messageDescriptor =
      getDescriptor().getMessageTypes().get(0);
    fieldAccessorTable = new
        GeneratedMessage.FieldAccessorTable(
        messageDescriptor,
        new String[] { "Name", "Id", "Time", "GiftId", "Playtime", "Profile", "ExtendInfo", "TicketNum", "GiftNum", "User", "MoneyNum", });
    LiveUserProto.getDescriptor();
  }
}
