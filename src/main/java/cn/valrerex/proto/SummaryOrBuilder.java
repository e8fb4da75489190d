/*
 * Defines a protobuf message with three UTF-8 string fields, two 64-bit integer fields and one
 * nested LiveUser2 message, along with its builder, its wire parser and the static descriptor
 * setup that reflection needs. Bytes are read by the private stream constructor, which
 * LiveMsg.parser() and Builder.mergeFrom(CodedInputStream) both drive. writeTo and
 * getSerializedSize emit the same fields and skip any that hold their default. A Builder collects
 * values, and buildPartial copies them into a new LiveMsg; toBuilder and mergeLiveMsg go the other
 * way. The static initializer needs LiveUserProto's descriptor and must finish before any
 * descriptor-based call such as internalGetFieldAccessorTable.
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
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Outer holder for the message class, its builder and the shared descriptor statics; it has no
 * instance state of its own.
 */
@SuppressWarnings({"WeakerAccess", "unchecked"})
public final class SummaryOrBuilder {

    /**
     * Protobuf type {@code LiveMsg}
     */
    public static final class LiveMsg extends GeneratedMessage implements LiveMsgOrBuilder {
        // Use LiveMsg.newBuilder() to construct.
        private LiveMsg(GeneratedMessage.Builder<?> builder) {
            // Only Builder.buildPartial calls this, and it assigns every field right after this
            // call returns.
            super(builder);
        }

        /**
         * Parses one message from the stream, assigning each known field as its tag arrives, so a
         * later occurrence of a string or number field overwrites an earlier one; the loop ends at
         * tag 0, which readTag returns at end of input.
         */
        private LiveMsg(CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry) {
            // Starts from the defaults set by the no-arg constructor, so fields absent from the
            // input stay empty strings or zero and user stays null.
            this();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Unknown tags are skipped and dropped; skipField returns false on an
                        // end-group tag, which also ends this message.
                        default: {
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Each tag is the field number times eight plus the wire type: 130 is
                        // 16*8+2, a length-delimited string for name, and 144 is 18*8+0, a varint
                        // for time.
                        case 130: {
                            // Bytes that are not valid UTF-8 raise InvalidProtocolBufferException,
                            // which is handled below.
                            name = input.readStringRequireUtf8();
                            break;
                        }
                        case 138: {
                            id = input.readStringRequireUtf8();
                            break;
                        }
                        case 144: {
                            time = input.readInt64();
                            break;
                        }
                        case 154: {
                            msg = input.readStringRequireUtf8();
                            break;
                        }
                        case 160: {
                            playtime = input.readInt64();
                            break;
                        }
                        case 170: {
                            // A repeated field 21 (tag 170 = 21*8+2) is merged into the earlier
                            // value instead of replacing it: the earlier user becomes a builder,
                            // the new one is merged on top, and the result is rebuilt.
                            LiveUserProto.LiveUser2.LiveUserBuilder subBuilder = null;
                            if (user != null) {
                                subBuilder = user.toBuilder();
                            }
                            user = input.readMessage(LiveUserProto.LiveUser2.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(user);
                                user = subBuilder.buildPartial();
                            }

                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Parse errors leave as a RuntimeException whose cause carries this partly filled
                // message; PARSER unwraps that cause, and Builder.mergeFrom merges the partial
                // result before rethrowing.
                throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
                // Plain I/O failures are turned into InvalidProtocolBufferException first, so
                // callers see one exception type.
                throw new RuntimeException(
                        new InvalidProtocolBufferException(
                                e.getMessage()).setUnfinishedMessage(this));
            } finally {
                makeExtensionsImmutable();
            }
        }

        /**
         * Shared empty message returned by getDefaultInstance; toBuilder and mergeLiveMsg compare
         * against it by identity.
         */
        private static final LiveMsg defaultInstance = new LiveMsg();
        /**
         * Parser shared by all callers; parsePartialFrom delegates to parse, which does no
         * separate initialization check.
         */
        private static final Parser<LiveMsg> PARSER = new AbstractParser<LiveMsg>() {

            public LiveMsg parse(CodedInputStream input,
                                 ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                try {
                    return new LiveMsg(input, extensionRegistry);
                } catch (RuntimeException e) {
                    // Only the wrapper built by the parsing constructor is unwrapped; any other
                    // runtime exception passes through unchanged.
                    if (e.getCause() instanceof InvalidProtocolBufferException) {
                        throw (InvalidProtocolBufferException) e.getCause();
                    }
                    throw e;
                }
            }

            @Override
            public LiveMsg parsePartialFrom(CodedInputStream input,
                                            ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return parse(input, extensionRegistry);
            }
        };
        /**
         * <code>optional string name = 16;</code>
         */
        private volatile Object name;
        /**
         * <code>optional string id = 17;</code>
         */
        private volatile Object id;
        /**
         * <code>optional int64 time = 18;</code>
         */
        private long time;
        /**
         * <code>optional string msg = 19;</code>
         */
        private volatile Object msg;
        /**
         * <code>optional int64 playtime = 20 ;</code>
         */
        private long playtime;
        /**
         * <code>optional .LiveUser user = 21 ;</code>
         */
        private LiveUserProto.LiveUser2 user;
        /**
         * Cache for isInitialized: -1 means not yet computed, 0 means false, 1 means true.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * Sets proto3 defaults; user is left null, which hasUser reports as absent.
         */
        private LiveMsg() {
            name = "";
            id = "";
            time = 0L;
            msg = "";
            playtime = 0L;
        }

        public static LiveMsg getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Goes through toBuilder on the default instance, which yields a fresh empty Builder
         * without copying anything.
         */
        public static Builder newBuilder() {
            return defaultInstance.toBuilder();
        }

        public static Parser<LiveMsg> parser() {
            return PARSER;
        }

        /**
         * Creates a builder attached to a parent builder so its edits can notify that parent;
         * newBuilderForType(BuilderParent) calls this.
         */
        protected Builder newBuilderInstance(
                BuilderParent parent) {
            return new Builder(parent);
        }

        /**
         * <code>optional string name = 16;</code>
         */
        public String getName() {
            // name holds either a String or the ByteString cached by getNameBytes; a ByteString is
            // decoded as UTF-8 and the String is stored back, so the two getters can swap the
            // cached form back and forth.
            Object ref = name;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                return (String) (name = bs.toStringUtf8());
            }
        }

        /**
         * <code>optional string name = 16;</code>
         */
        public ByteString
        getNameBytes() {
            // Reverse of getName: a String is encoded to UTF-8 and the ByteString is kept in name,
            // so writeTo and getSerializedSize, which call this first, then pass bytes on.
            Object ref = name;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                return (ByteString) (name = b);
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>optional string id = 17;</code>
         */
        public String getId() {
            // Same String/ByteString caching as getName, applied to id.
            Object ref = id;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                return (String) (id = bs.toStringUtf8());
            }
        }

        /**
         * <code>optional string id = 17;</code>
         */
        public ByteString
        getIdBytes() {
            // Same caching as getNameBytes, applied to id.
            Object ref = id;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                return (ByteString) (id = b);
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>optional int64 time = 18;</code>
         */
        public long getTime() {
            return time;
        }

        /**
         * <code>optional string msg = 19;</code>
         */
        public String getMsg() {
            // Same caching as getName, applied to msg.
            Object ref = msg;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                return (String) (msg = bs.toStringUtf8());
            }
        }

        /**
         * <code>optional string msg = 19;</code>
         */
        public ByteString
        getMsgBytes() {
            // Same caching as getNameBytes, applied to msg.
            Object ref = msg;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                return (ByteString) (msg = b);
            } else {
                return (ByteString) ref;
            }
        }

        public Parser<LiveMsg> getParserForType() {
            return PARSER;
        }

        /**
         * Computes the encoded length once and keeps it in the inherited memoizedSize, where -1
         * means not yet computed. Fields at their default add nothing; for example, with only time
         * = 5 set, the tag 144 needs two varint bytes and the value one, giving 3.
         */
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            // Calling getNameBytes here also caches name as a ByteString before computeStringSize
            // reads the field.
            if (!getNameBytes().isEmpty()) {
                size += GeneratedMessage.computeStringSize(16, name);
            }
            if (!getIdBytes().isEmpty()) {
                size += GeneratedMessage.computeStringSize(17, id);
            }
            if (time != 0) {
                size += CodedOutputStream.computeInt64Size(18, time);
            }
            if (!getMsgBytes().isEmpty()) {
                size += GeneratedMessage.computeStringSize(19, msg);
            }
            if (playtime != 0) {
                size += CodedOutputStream.computeInt64Size(20, playtime);
            }
            // A user set to an empty LiveUser2 still counts, because presence depends on a
            // non-null reference, not on content.
            if (user != null) {
                size += CodedOutputStream
                        .computeMessageSize(21, getUser());
            }
            memoizedSize = size;
            return size;
        }

        /**
         * Always the empty set: the parsing constructor drops unknown fields, and the builder's
         * unknown-field methods ignore their argument, so nothing unknown is kept or written.
         */
        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        /**
         * <code>optional int64 playtime = 20 ;</code>
         */
        public long getPlaytime() {
            return playtime;
        }

        /**
         * <code>optional .LiveUser user = 21 ;</code>
         */
        public boolean hasUser() {
            // Only the nested message tracks presence; the string and number fields have no
            // has-method and read as empty or zero when unset.
            return user != null;
        }

        /**
         * Binds reflection accessors the first time they are needed; it relies on the static
         * initializer having built fieldAccessorTable.
         */
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return SummaryOrBuilder.fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            LiveMsg.class, Builder.class);
        }

        /**
         * No field here is required, so the first call stores 1 and every later call returns true
         * from the cache.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * <code>optional .LiveUser user = 21 ;</code>
         */
        public LiveUserProto.LiveUser2 getUser() {
            // Never returns null: an unset user reads as LiveUser2's default instance, so hasUser
            // is the way to tell the two cases apart.
            return user == null ? LiveUserProto.LiveUser2.getDefaultInstance() : user;
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Copies this message into a new Builder through mergeLiveMsg; the default instance skips
         * the copy because all its fields are already defaults.
         */
        public Builder toBuilder() {
            return this == defaultInstance
                    ? new Builder() : new Builder().mergeLiveMsg(this);
        }

        /**
         * Builder for a LiveMsg nested inside a parent builder.
         */
        protected Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = newBuilderInstance(parent);
            return builder;
        }

        public LiveMsg getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Writes fields in field-number order, using the same default-skipping tests as
         * getSerializedSize, so the bytes written agree with the computed size.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (!getNameBytes().isEmpty()) {
                GeneratedMessage.writeString(output, 16, name);
            }
            if (!getIdBytes().isEmpty()) {
                GeneratedMessage.writeString(output, 17, id);
            }
            if (time != 0) {
                output.writeInt64(18, time);
            }
            if (!getMsgBytes().isEmpty()) {
                GeneratedMessage.writeString(output, 19, msg);
            }
            if (playtime != 0) {
                output.writeInt64(20, playtime);
            }
            if (user != null) {
                output.writeMessage(21, getUser());
            }
        }

        /**
         * Protobuf type {@code LiveMsg}
         */
        public static final class Builder extends
                GeneratedMessage.Builder<Builder> implements LiveMsgOrBuilder {
            /**
             * <code>optional string name = 16;</code>
             */
            private Object name = "";
            /**
             * <code>optional string id = 17;</code>
             */
            private Object id = "";
            /**
             * <code>optional int64 time = 18;</code>
             */
            private long time;
            /**
             * <code>optional string msg = 19;</code>
             */
            private Object msg = "";
            /**
             * <code>optional int64 playtime = 20 ;</code>
             */
            private long playtime;
            /**
             * <code>optional .LiveUser user = 21 ;</code>
             */
            private LiveUserProto.LiveUser2 user = null;
            /**
             * After getUserBuilder has been called, this holds the nested value and user is kept
             * null; every user accessor checks this first to decide which of the two holds the
             * current value.
             */
            private SingleFieldBuilder<
                    LiveUserProto.LiveUser2, LiveUserProto.LiveUser2.LiveUserBuilder, LiveUserProto.LiveUserOrBuilder> userBuilder;

            // Construct using LiveMsg.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                }
            }

            /**
             * Resets every field to its default and drops any nested user builder, so a following
             * buildPartial gives a message whose content equals the default instance.
             */
            public Builder clear() {
                super.clear();
                name = "";

                id = "";

                time = 0L;

                msg = "";

                playtime = 0L;

                if (userBuilder == null) {
                    user = null;
                } else {
                    user = null;
                    userBuilder = null;
                }
                return this;
            }

            /**
             * <code>optional int64 time = 18;</code>
             */
            public Builder setTime(long value) {

                time = value;
                onChanged();
                return this;
            }

            /**
             * Copies only the fields of other that are not at their default, so a merge can never
             * reset a value: with this builder's name "a" and other.name "", name stays "a".
             * String fields take other's raw reference, which may be a cached String or
             * ByteString. The nested user is merged field by field through mergeUser.
             */
            public Builder mergeLiveMsg(LiveMsg other) {
                // Identity check against the default instance, whose fields are all defaults, so
                // the merge would change nothing.
                if (other == LiveMsg.getDefaultInstance()) return this;
                if (!other.getName().isEmpty()) {
                    name = other.name;
                    onChanged();
                }
                if (!other.getId().isEmpty()) {
                    id = other.id;
                    onChanged();
                }
                if (other.getTime() != 0L) {
                    setTime(other.getTime());
                }
                if (!other.getMsg().isEmpty()) {
                    msg = other.msg;
                    onChanged();
                }
                if (other.getPlaytime() != 0L) {
                    setPlaytime(other.getPlaytime());
                }
                if (other.hasUser()) {
                    mergeUser(other.getUser());
                }
                onChanged();
                return this;
            }

            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return this;
            }

            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return this;
            }

            /**
             * On a parse error, the finally block still merges the partly read message before the
             * exception propagates, so the builder keeps every field read before the failure.
             */
            public Builder mergeFrom(CodedInputStream input,
                                     ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                LiveMsg parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (LiveMsg) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeLiveMsg(parsedMessage);
                    }
                }
                return this;
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return SummaryOrBuilder.descriptor;
            }

            /**
             * <code>optional int64 playtime = 20 ;</code>
             */
            public Builder setPlaytime(long value) {

                playtime = value;
                onChanged();
                return this;
            }

            public LiveMsg getDefaultInstanceForType() {
                return LiveMsg.getDefaultInstance();
            }

            /**
             * LiveMsg.isInitialized never reports false here, so build returns the same result as
             * buildPartial.
             */
            public LiveMsg build() {
                LiveMsg result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return SummaryOrBuilder.fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                LiveMsg.class, Builder.class);
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Copies the current values into a new message; string fields share the builder's
             * reference, and a nested builder, if one exists, is built into the user field.
             */
            public LiveMsg buildPartial() {
                LiveMsg result = new LiveMsg(this);
                result.name = name;
                result.id = id;
                result.time = time;
                result.msg = msg;
                result.playtime = playtime;
                if (userBuilder == null) {
                    result.user = user;
                } else {
                    result.user = userBuilder.build();
                }
                onBuilt();
                return result;
            }

            /**
             * Takes the typed path for another LiveMsg; any other message goes through the
             * superclass's generic descriptor-based merge.
             */
            public Builder mergeFrom(Message other) {
                if (other instanceof LiveMsg) {
                    return mergeLiveMsg((LiveMsg) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * <code>optional .LiveUser user = 21 ;</code>
             */
            public Builder mergeUser(LiveUserProto.LiveUser2 value) {
                // Without a nested builder, an existing user is merged with value into a new
                // LiveUser2, while an unset user simply takes value; with a nested builder, the
                // merge goes to that builder instead.
                if (userBuilder == null) {
                    if (user != null) {
                        user = LiveUserProto.LiveUser2.newBuilder(user).mergeFrom(value).buildPartial();
                    } else {
                        user = value;
                    }
                    onChanged();
                } else {
                    userBuilder.mergeFrom(value);
                }
                return this;

            }
            /**
             * Unlike the message's getters, the builder's getters convert without storing the
             * result, so name keeps whatever form it was set or merged in.
             */
            public String getName() {
                Object ref = name;
                return ref instanceof String ? (String) ref : ((ByteString) ref).toStringUtf8();
            }
            public ByteString getNameBytes() {
                Object ref = name;
                return ref instanceof String ? ByteString.copyFromUtf8((String) ref) : (ByteString) ref;
            }
            /**
             * Null is rejected up front; the String is stored as given.
             */
            public Builder setName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                name = value;
                onChanged();
                return this;
            }
            /**
             * Decodes the bytes as UTF-8 and stores the resulting String through setName; a null
             * value fails when toStringUtf8 is called.
             */
            public Builder setNameBytes(ByteString value) {
                return setName(value.toStringUtf8());
            }
            /**
             * Clearing is the same as setting the empty string, which writeTo then leaves out.
             */
            public Builder clearName() {
                return setName("");
            }
            /**
             * id and msg below follow the same getter, setter and clear pattern as name.
             */
            public String getId() {
                Object ref = id;
                return ref instanceof String ? (String) ref : ((ByteString) ref).toStringUtf8();
            }
            public ByteString getIdBytes() {
                Object ref = id;
                return ref instanceof String ? ByteString.copyFromUtf8((String) ref) : (ByteString) ref;
            }
            public Builder setId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                id = value;
                onChanged();
                return this;
            }
            public Builder setIdBytes(ByteString value) {
                return setId(value.toStringUtf8());
            }
            public Builder clearId() {
                return setId("");
            }
            public String getMsg() {
                Object ref = msg;
                return ref instanceof String ? (String) ref : ((ByteString) ref).toStringUtf8();
            }
            public ByteString getMsgBytes() {
                Object ref = msg;
                return ref instanceof String ? ByteString.copyFromUtf8((String) ref) : (ByteString) ref;
            }
            public Builder setMsg(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg = value;
                onChanged();
                return this;
            }
            public Builder setMsgBytes(ByteString value) {
                return setMsg(value.toStringUtf8());
            }
            public Builder clearMsg() {
                return setMsg("");
            }
            public long getTime() {
                return time;
            }
            /**
             * Zero is the default, so a cleared time is left out of the encoding.
             */
            public Builder clearTime() {
                return setTime(0L);
            }
            public long getPlaytime() {
                return playtime;
            }
            public Builder clearPlaytime() {
                return setPlaytime(0L);
            }
            /**
             * Returns true as soon as getUserBuilder has been called, even if no nested field was
             * set.
             */
            public boolean hasUser() {
                return userBuilder != null || user != null;
            }
            /**
             * Reads from whichever of user or userBuilder currently holds the value, and falls
             * back to LiveUser2's default instance.
             */
            public LiveUserProto.LiveUser2 getUser() {
                if (userBuilder == null) {
                    return user == null ? LiveUserProto.LiveUser2.getDefaultInstance() : user;
                } else {
                    return userBuilder.getMessage();
                }
            }
            /**
             * Replaces the whole nested message, unlike mergeUser; null is rejected.
             */
            public Builder setUser(LiveUserProto.LiveUser2 value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                if (userBuilder == null) {
                    user = value;
                    onChanged();
                } else {
                    userBuilder.setMessage(value);
                }
                return this;
            }
            /**
             * Drops both holders, so a later getUserBuilder starts again from the default
             * instance.
             */
            public Builder clearUser() {
                user = null;
                userBuilder = null;
                onChanged();
                return this;
            }
            /**
             * The first call moves the current user into a SingleFieldBuilder and nulls user,
             * leaving userBuilder as the only holder; later calls reuse it. Edits made through the
             * returned builder appear in buildPartial.
             */
            public LiveUserProto.LiveUser2.LiveUserBuilder getUserBuilder() {
                if (userBuilder == null) {
                    userBuilder = new SingleFieldBuilder<LiveUserProto.LiveUser2, LiveUserProto.LiveUser2.LiveUserBuilder, LiveUserProto.LiveUserOrBuilder>(
                            getUser(), getParentForChildren(), isClean());
                    user = null;
                }
                onChanged();
                return userBuilder.getBuilder();
            }
        }
    }

    // Shared by LiveMsg and its Builder; it declares no accessors of its own, only those inherited
    // from MessageOrBuilder.
    public interface LiveMsgOrBuilder extends
            MessageOrBuilder {
    }

    // Descriptor for LiveMsg, taken as the first message type of fileDescriptor in the static
    // initializer.
    private static Descriptors.Descriptor
            descriptor;
    // Reflection accessor table; the message and builder bind it lazily through
    // ensureFieldAccessorsInitialized.
    private static GeneratedMessage.FieldAccessorTable
            fieldAccessorTable;
    // Set by the assigner callback while the static initializer runs.
    private static Descriptors.FileDescriptor
            fileDescriptor;

    public static Descriptors.FileDescriptor getDescriptor() {
        return SummaryOrBuilder.fileDescriptor;
    }

    static {
        // Serialized file descriptor consumed by the protobuf runtime; it must stay consistent
        // with the field numbers and types used by the parse and write code above.
        String[] descriptorData = {
                "\n\rLiveMsg.proto\032\016LiveUser.proto\"i\n\007LiveMs" +
                        "g\022\014\n\004name\030\020 \001(\t\022\n\n\002id\030\021 \001(\t\022\014\n\004time\030\022 \001(" +
                        "\003\022\013\n\003msg\030\023 \001(\t\022\020\n\010playtime\030\024 \001(\003\022\027\n\004use" +
                        "r\030\025 \001(\0132\t.LiveUserB\016B\014LiveMsgProtob\006prot" +
                        "o3"
        };
        // The runtime passes the built FileDescriptor to this callback, which stores it; returning
        // null supplies no extension registry.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        fileDescriptor = root;
                        return null;
                    }
                };
        // LiveUserProto's descriptor is passed as a dependency because the type of user comes from
        // there.
        Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[]{
                                LiveUserProto.getDescriptor(),
                        }, assigner);
        // Valid only after the call above has run the assigner; index 0 selects the first message
        // type.
        descriptor =
                getDescriptor().getMessageTypes().get(0);
        // Names are listed in field-number order and must match the accessor names that the
        // reflection layer looks up on LiveMsg and Builder, such as getName and setName.
        fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                descriptor,
                new String[]{"Name", "Id", "Time", "Msg", "Playtime", "User",});
        LiveUserProto.getDescriptor();
    }
}
