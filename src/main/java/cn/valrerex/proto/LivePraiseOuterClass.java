/*
 * Defines the LivePraise message: five scalar fields and an optional nested LiveUser2 under field
 * numbers 16 to 21, with wire-format parsing, serialization and a mutable Builder. The outer
 * class's static block builds the file descriptor from the embedded descriptor data and the
 * LiveUserProto descriptor, then derives the message descriptor and the reflection accessor table
 * that both LivePraise and its Builder use. Parsing runs through PARSER into a private constructor
 * that reads tags until end of input. Building copies Builder state into a new immutable
 * LivePraise. Unknown fields are skipped on parse and never kept, so they are not written back
 * out.
 */
package cn.valrerex.proto;

import cn.valrerex.proto.LiveUserProto.LiveUser2;
import cn.valrerex.proto.LiveUserProto.LiveUser2.LiveUserBuilder;
import cn.valrerex.proto.LiveUserProto.LiveUserOrBuilder;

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

public final class LivePraiseOuterClass {
  /**
   * Descriptor of the LivePraise message type; the static block sets it only after fileDescriptor
   * has been assigned.
   */
  private static final Descriptors.Descriptor descriptor;
  private static final GeneratedMessage.FieldAccessorTable fieldAccessorTable;
  /**
   * Not final because it is written from inside the assigner callback during static initialization
   * rather than by a direct assignment.
   */
  private static Descriptors.FileDescriptor fileDescriptor;

  public static Descriptors.FileDescriptor getDescriptor() {
    return fileDescriptor;
  }

  public interface LivePraiseOrBuilder extends
      MessageOrBuilder {

  }
  /**
   * Protobuf type {@code LivePraise}
   */
  public  static final class LivePraise extends
      GeneratedMessage implements
      LivePraiseOrBuilder {
    // Use LivePraise.newBuilder() to construct.
    private LivePraise(GeneratedMessage.Builder<?> builder) {
      super(builder);
    }
    /**
     * Sets the proto3 defaults, which are empty strings and zero numbers; user_ stays null,
     * meaning absent. Both DEFAULT_INSTANCE and the parsing constructor start from this state.
     */
    private LivePraise() {
      name_ = "";
      id_ = "";
      time_ = 0L;
      count_ = 0;
      playtime_ = 0L;
    }

    /**
     * Always returns the empty set, since parsing skips unrecognized tags instead of storing them.
     */
    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return UnknownFieldSet.getDefaultInstance();
    }
    private LivePraise(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry) {
      // Runs the default constructor first, so any field missing from the input keeps its default
      // value.
      this();
      boolean done = false;
      try {
        while (!done) {
          // Each tag is (field number << 3) | wire type.
          int tag = input.readTag();
          // Worked example: name is field 16 and length-delimited (wire type 2), so its tag is
          // (16<<3)|2 = 130. time is field 18 as a varint (wire type 0), giving (18<<3)|0 = 144.
          // Tag 0 means end of input.
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // skipField returns false on an end-group tag, which also ends this message; any
              // other unknown tag is skipped and dropped.
              if (!input.skipField(tag)) {
                done = true;
              }
              break;
            }
            case 130: {

              name_ = input.readStringRequireUtf8();
              break;
            }
            case 138: {

              id_ = input.readStringRequireUtf8();
              break;
            }
            case 144: {

              time_ = input.readInt64();
              break;
            }
            case 152: {

              count_ = input.readInt32();
              break;
            }
            case 160: {

              playtime_ = input.readInt64();
              break;
            }
            case 170: {
              LiveUserBuilder subBuilder = null;
              // If field 21 appears more than once in the input, each later occurrence is merged
              // into the earlier value instead of replacing it.
              if (user_ != null) {
                subBuilder = user_.toBuilder();
              }
              user_ = input.readMessage(LiveUser2.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(user_);
                user_ = subBuilder.buildPartial();
              }

              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // A constructor cannot throw the checked exception, so it is wrapped here; PARSER unwraps
        // it again. The partly filled message rides along as the unfinished message.
        throw new RuntimeException(e.setUnfinishedMessage(this));
      } catch (IOException e) {
        throw new RuntimeException(
            new InvalidProtocolBufferException(
                e.getMessage()).setUnfinishedMessage(this));
      } finally {
        // Runs even when parsing fails, so a partially parsed message is left in the same final
        // state as a complete one.
        makeExtensionsImmutable();
      }
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return LivePraiseOuterClass.fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              LivePraise.class, Builder.class);
    }

    /**
     * Holds either a String or the UTF-8 ByteString read from the wire; the two getters convert
     * between the forms and cache the result. The field is volatile so a cached conversion is seen
     * by other threads.
     */
    private volatile Object name_;
    /**
     * <code>string name = 16;</code>
     */
    public String getName() {
      // Decodes a ByteString once and stores the String back, so later calls return it directly.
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
     * <code>string name = 16;</code>
     */
    public ByteString
        getNameBytes() {
      // Encodes a String once and caches the ByteString; writeTo and getSerializedSize call this,
      // so serializing swaps the cached form.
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

    /**
     * Same String-or-ByteString caching scheme as name_, used by getId and getIdBytes.
     */
    private volatile Object id_;
    /**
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
     * <code>int64 time = 18;</code>
     */
    public long getTime() {
      return time_;
    }

    private int count_;
    /**
     * <code>int32 count = 19;</code>
     */
    public int getCount() {
      return count_;
    }

    private long playtime_;
    /**
     * <code>int64 playtime = 20;</code>
     */
    public long getPlaytime() {
      return playtime_;
    }

    /**
     * null means field 21 was never set; hasUser tests exactly this.
     */
    private LiveUser2 user_;
    /**
     * <code>optional .LiveUser user = 21;</code>
     */
    public boolean hasUser() {
      return user_ != null;
    }
    /**
     * <code>optional .LiveUser user = 21;</code>
     */
    public LiveUser2 getUser() {
      // Never returns null: an absent user reads as the LiveUser2 default instance.
      return user_ == null ? LiveUser2.getDefaultInstance() : user_;
    }

    /**
     * -1 means not yet computed and 1 means initialized. No field is checked, so the first call
     * stores 1 and returns true.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Fields are written in ascending field number. Any field holding its default (empty string,
      // zero, or null user) is omitted entirely, which is proto3 behaviour.
      if (!getNameBytes().isEmpty()) {
        GeneratedMessage.writeString(output, 16, name_);
      }
      if (!getIdBytes().isEmpty()) {
        GeneratedMessage.writeString(output, 17, id_);
      }
      if (time_ != 0L) {
        output.writeInt64(18, time_);
      }
      if (count_ != 0) {
        output.writeInt32(19, count_);
      }
      if (playtime_ != 0L) {
        output.writeInt64(20, playtime_);
      }
      if (user_ != null) {
        output.writeMessage(21, getUser());
      }
    }

    @Override
    public int getSerializedSize() {
      // memoizedSize is -1 until the first computation. The cached size relies on the message
      // being immutable after it is built.
      int size = memoizedSize;
      if (size != -1) return size;

      // Mirrors writeTo field for field; the two must skip exactly the same defaults, or the size
      // will not match the bytes written.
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
      if (count_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(19, count_);
      }
      if (playtime_ != 0L) {
        size += CodedOutputStream
          .computeInt64Size(20, playtime_);
      }
      if (user_ != null) {
        size += CodedOutputStream
          .computeMessageSize(21, getUser());
      }
      memoizedSize = size;
      return size;
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // Going through toBuilder on DEFAULT_INSTANCE yields a fresh, empty Builder.
      return DEFAULT_INSTANCE.toBuilder();
    }
    @Override
    public Builder toBuilder() {
      // The default instance needs no merge. Any other message is copied into a new Builder
      // through mergeLivePraise, which copies only non-default fields and so loses nothing.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeLivePraise(this);
    }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code LivePraise}
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder> implements
        LivePraiseOrBuilder {
      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return LivePraiseOuterClass.fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                LivePraise.class, Builder.class);
      }

      // Construct using LivePraise.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (LivePraise.alwaysUseFieldBuilders) {
        }
      }
      @Override
      public Builder clear() {
        // Resets every field to the values the default LivePraise constructor uses and drops any
        // nested user builder.
        super.clear();
        name_ = "";

        id_ = "";

        time_ = 0L;

        count_ = 0;

        playtime_ = 0L;

        if (userBuilder_ == null) {
          user_ = null;
        } else {
          user_ = null;
          userBuilder_ = null;
        }
        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return LivePraiseOuterClass.descriptor;
      }

      @Override
      public LivePraise getDefaultInstanceForType() {
        return LivePraise.getDefaultInstance();
      }

      @Override
      public LivePraise build() {
        // isInitialized always returns true here, so in practice build behaves like buildPartial.
        LivePraise result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public LivePraise buildPartial() {
        // Passing this lets the base class link the message to the builder. Scalar and string
        // fields are then copied by reference.
        LivePraise result = new LivePraise(this);
        result.name_ = name_;
        result.id_ = id_;
        result.time_ = time_;
        result.count_ = count_;
        result.playtime_ = playtime_;
        // When a nested builder is active it holds the current user value and user_ is null, so
        // the message is built from the nested builder.
        if (userBuilder_ == null) {
          result.user_ = user_;
        } else {
          result.user_ = userBuilder_.build();
        }
        onBuilt();
        return result;
      }

      @Override
      public Builder mergeFrom(Message other) {
        // Messages of any other type fall back to the reflection-based merge in the base class.
        if (other instanceof LivePraise) {
          return mergeLivePraise((LivePraise)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeLivePraise(LivePraise other) {
        // Merging the default instance changes nothing, so it returns at once without firing
        // onChanged.
        if (other == LivePraise.getDefaultInstance()) return this;
        // Proto3 merge: only non-default values overwrite this builder. Example: other has name ""
        // and id "a", so name stays as it is and id becomes "a".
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
        if (other.getCount() != 0) {
          setCount(other.getCount());
        }
        if (other.getPlaytime() != 0L) {
          setPlaytime(other.getPlaytime());
        }
        if (other.hasUser()) {
          // The nested user is merged field by field, not replaced; see mergeUser.
          mergeUser(other.getUser());
        }
        onChanged();
        return this;
      }

      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        // Unknown fields are discarded here as well, matching the message that never stores them.
        return this;
      }

      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return this;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // If parsing fails partway, the finally block still merges whatever was read before the
        // exception propagates.
        LivePraise parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // Recovers the partly parsed message attached by the parsing constructor so the finally
          // block can merge it.
          parsedMessage = (LivePraise) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeLivePraise(parsedMessage);
          }
        }
        return this;
      }

      /**
       * Same String-or-ByteString slot as the message's name_, but these getters convert on every
       * call instead of caching.
       */
      private Object name_ = "";
      public String getName() {
        Object ref = name_;
        return ref instanceof String ? (String) ref : ((ByteString) ref).toStringUtf8();
      }
      public ByteString getNameBytes() {
        Object ref = name_;
        return ref instanceof String ? ByteString.copyFromUtf8((String) ref) : (ByteString) ref;
      }
      public Builder setName(String value) {
        // Null is rejected; clearing is done by setting the empty string, as clearName does.
        if (value == null) {
          throw new NullPointerException();
        }
        name_ = value;
        onChanged();
        return this;
      }
      public Builder setNameBytes(ByteString value) {
        // Stores the decoded String instead of the bytes. A null value fails on the toStringUtf8
        // call.
        return setName(value.toStringUtf8());
      }
      public Builder clearName() {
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
      public Builder setId(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        id_ = value;
        onChanged();
        return this;
      }
      public Builder setIdBytes(ByteString value) {
        return setId(value.toStringUtf8());
      }
      public Builder clearId() {
        return setId("");
      }

      /**
       * Builder copy of time; zero is the default and is left out on serialization.
       */
      private long time_ ;
      /**
       * <code>int64 time = 18;</code>
       */
      public Builder setTime(long value) {
        
        time_ = value;
        onChanged();
        return this;
      }
      public long getTime() {
        return time_;
      }
      public Builder clearTime() {
        return setTime(0L);
      }

      /**
       * Builder copy of count; zero is the default and is left out on serialization.
       */
      private int count_ ;
      /**
       * <code>int32 count = 19;</code>
       */
      public Builder setCount(int value) {
        
        count_ = value;
        onChanged();
        return this;
      }
      public int getCount() {
        return count_;
      }
      public Builder clearCount() {
        return setCount(0);
      }

      /**
       * Builder copy of playtime; zero is the default and is left out on serialization.
       */
      private long playtime_ ;
      /**
       * <code>int64 playtime = 20;</code>
       */
      public Builder setPlaytime(long value) {
        
        playtime_ = value;
        onChanged();
        return this;
      }
      public long getPlaytime() {
        return playtime_;
      }
      public Builder clearPlaytime() {
        return setPlaytime(0L);
      }

      /**
       * Unused while userBuilder_ is non-null; at any time exactly one of the two holds the
       * current user value.
       */
      private LiveUser2 user_ = null;
      private SingleFieldBuilder<
          LiveUser2, LiveUserBuilder, LiveUserOrBuilder> userBuilder_;
      /**
       * <code>optional .LiveUser user = 21;</code>
       */
      public Builder mergeUser(LiveUser2 value) {
        // With an existing user_, the two are merged into a new message; with none, value is
        // adopted as is. With an active nested builder, the merge goes into that builder instead.
        if (userBuilder_ == null) {
          if (user_ != null) {
            user_ =
              LiveUser2.newBuilder(user_).mergeFrom(value).buildPartial();
          } else {
            user_ = value;
          }
          onChanged();
        } else {
          userBuilder_.mergeFrom(value);
        }

        return this;
      }
      public boolean hasUser() {
        // Counts a nested builder as present even if nothing was set on it.
        return userBuilder_ != null || user_ != null;
      }
      public LiveUser2 getUser() {
        if (userBuilder_ == null) {
          return user_ == null ? LiveUser2.getDefaultInstance() : user_;
        } else {
          return userBuilder_.getMessage();
        }
      }
      /**
       * Replaces the value outright, unlike mergeUser. Null is rejected; clearUser is the way to
       * remove it.
       */
      public Builder setUser(LiveUser2 value) {
        if (value == null) {
          throw new NullPointerException();
        }
        if (userBuilder_ == null) {
          user_ = value;
          onChanged();
        } else {
          userBuilder_.setMessage(value);
        }
        return this;
      }
      public Builder clearUser() {
        user_ = null;
        userBuilder_ = null;
        onChanged();
        return this;
      }
      public LiveUserBuilder getUserBuilder() {
        if (userBuilder_ == null) {
          // Switches to nested-builder mode, seeded with the current user or the default instance.
          // user_ is nulled so the nested builder becomes the single source of the value.
          userBuilder_ = new SingleFieldBuilder<LiveUser2, LiveUserBuilder, LiveUserOrBuilder>(
              getUser(), getParentForChildren(), isClean());
          user_ = null;
        }
        // Fires even when the builder already existed, since the caller is expected to modify the
        // returned builder.
        onChanged();
        return userBuilder_.getBuilder();
      }
      @Override
      public final boolean isInitialized() {
        return true;
      }

    }

    private static final LivePraise DEFAULT_INSTANCE;
    static {
      // Built with the no-argument constructor, so every field has its default value and user is
      // absent.
      DEFAULT_INSTANCE = new LivePraise();
    }

    public static LivePraise getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final Parser<LivePraise>
        PARSER = new AbstractParser<LivePraise>() {
      @Override
      public LivePraise parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        try {
          // The constructor wraps parse errors in RuntimeException; they are turned back into the
          // checked exception here. Other runtime failures are rethrown unchanged.
          return new LivePraise(input, extensionRegistry);
        } catch (RuntimeException e) {
          if (e.getCause() instanceof
              InvalidProtocolBufferException) {
            throw (InvalidProtocolBufferException)
                e.getCause();
          }
          throw e;
        }
      }
    };

    public static Parser<LivePraise> parser() {
      return PARSER;
    }

    @Override
    public Parser<LivePraise> getParserForType() {
      return PARSER;
    }

    @Override
    public LivePraise getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  static {
    // Serialized descriptor for the message file, passed unchanged to the descriptor builder
    // below.
    String[] descriptorData = {
      "\n\020LivePraise.proto\032\016LiveUser.proto\"n\n\nLi" +
      "vePraise\022\014\n\004name\030\020 \001(\t\022\n\n\002id\030\021 \001(\t\022\014\n\004t" +
      "ime\030\022 \001(\003\022\r\n\005count\030\023 \001(\005\022\020\n\010playtime\030\024 " +
      "\001(\003\022\027\n\004user\030\025 \001(\0132\t.LiveUserB\021B\017LivePra" +
      "iseProtob\006proto3"
    };
    // The descriptor library calls this back with the built root descriptor, which is the only
    // place fileDescriptor is assigned.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.    InternalDescriptorAssigner() {
          @Override
          public ExtensionRegistry assignDescriptors(
              Descriptors.FileDescriptor root) {
            fileDescriptor = root;
            return null;
          }
        };
    // LiveUserProto's descriptor is passed as the dependency, so its message type can be resolved
    // for the user field.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
          LiveUserProto.getDescriptor(),
        }, assigner);
    // Takes the first message type of the file; the descriptor and fieldAccessorTable fields above
    // depend on this running after fileDescriptor is set.
    descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Each name is paired with the matching getter and setter by reflection. The list must follow
    // the field order in the descriptor, from name through user.
    fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        descriptor,
        new String[] { "Name", "Id", "Time", "Count", "Playtime", "User", });
    // Called again after setup; its return value is ignored.
    LiveUserProto.getDescriptor();
  }

}
