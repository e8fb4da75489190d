/*
 * Defines a protobuf message, LiveHeader, with four int32 fields (numbers 1, 2, 3 and 16) and a
 * string-to-string map at field 18, together with its Builder and the descriptor wiring that
 * reflection needs. Bytes come in through PARSER, which runs the parsing constructor tag by tag.
 * Values go out through writeTo, whose byte count getSerializedSize works out first, and both skip
 * scalars equal to zero. A Builder copies its fields into an immutable LiveHeader in buildPartial,
 * sharing and freezing its map field. The outer static block must fill the descriptor and
 * accessor-table fields before reflection or the map entry holder reads them.
 */
package cn.valrerex.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapField;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.Map;

public final class LiveHeaderProto {

    /**
     * Assigned once, by the assigner in the static block at the end; every other descriptor field
     * below is derived from it.
     */
    private static Descriptors.FileDescriptor
        fileDescriptor;
    private static Descriptors.Descriptor
        internal_static_LiveHeader_descriptor;
    /**
     * Maps the message's fields to accessor methods by property name;
     * ensureFieldAccessorsInitialized binds it to the LiveHeader and Builder classes on first
     * reflective use.
     */
    private static
    GeneratedMessage.FieldAccessorTable
        internal_static_LiveHeader_fieldAccessorTable;
    private static Descriptors.Descriptor
        internal_static_LiveHeader_ExtendEntry_descriptor;
    private static
    GeneratedMessage.FieldAccessorTable
        internal_static_LiveHeader_ExtendEntry_fieldAccessorTable;

    public static Descriptors.FileDescriptor getDescriptor() {
        return fileDescriptor;
    }

    public interface LiveHeaderOrBuilder extends
        MessageOrBuilder {

    }

    /**
     * Protobuf type {@code LiveHeader}
     */
    public static final class LiveHeader extends
        GeneratedMessage implements
        LiveHeaderOrBuilder {
        /**
         * All scalars are zero and extend_ is null, which internalGetExtend reads as an empty map;
         * toBuilder and Builder.mergeFrom compare against it by identity to skip needless work.
         */
        private static final LiveHeader DEFAULT_INSTANCE;
        /**
         * parsePartialFrom builds through the parsing constructor and performs no required-field
         * check, which matters little because the message declares none.
         */
        private static final Parser<LiveHeader>
            PARSER = new AbstractParser<LiveHeader>() {
            @Override
            public LiveHeader parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
                try {
                    return new LiveHeader(input, extensionRegistry);
                } catch (RuntimeException e) {
                    // the parsing constructor wraps protocol errors in a RuntimeException
                    if (e.getCause() instanceof InvalidProtocolBufferException) {
                        // Rethrows the wrapped exception so that callers see the unfinished
                        // message attached by the constructor.
                        throw (InvalidProtocolBufferException) e.getCause();
                    }
                    throw e;
                }
            }
        };

        static {
            // Created in LiveHeader's own static initializer, so newBuilder and getDefaultInstance
            // can use it from the first call.
            DEFAULT_INSTANCE = new LiveHeader();
        }

        private int bitField0;
        private int msgType_;
        private int errorCode_;
        private int priority_;
        private int batchNo_;
        /**
         * Holds the prototype map entry with empty-string key and value; Java initializes the
         * holder only on first use, and reading the outer descriptor field at that point triggers
         * LiveHeaderProto's static block if it has not run yet.
         */
        private static final class ExtendDefaultEntryHolder {
            static final com.google.protobuf.MapEntry<
                String, String> defaultEntry =
                    com.google.protobuf.MapEntry
                    .<String, String>newDefaultInstance(
                        LiveHeaderProto.internal_static_LiveHeader_ExtendEntry_descriptor,
                        com.google.protobuf.WireFormat.FieldType.STRING,
                        "",
                        com.google.protobuf.WireFormat.FieldType.STRING,
                        "");
        }
        /**
         * Stays null until a field-18 entry is parsed or a builder hands over its map; readers go
         * through internalGetExtend rather than this field.
         */
        private com.google.protobuf.MapField<
                String, String> extend_;
        /**
         * Cache for isInitialized: -1 means not yet computed, 1 means true and 0 means false.
         */
        private byte memoizedIsInitialized = -1;

        private LiveHeader() {
            msgType_ = 0;
            errorCode_ = 0;
            priority_ = 0;
            batchNo_ = 0;
        }

        /**
         * Reads tags until readTag returns 0 at end of input or skipField returns false at an
         * end-group tag. Each tag is (field number << 3) | wire type, so 8, 16 and 24 are varints
         * for fields 1–3, 128 is 16 << 3 for batchNo, and 146 is 18 << 3 | 2, a length-delimited
         * map entry. If a scalar tag appears twice, the later value overwrites the earlier one.
         */
        private LiveHeader(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
            this();
            // Bit 0x10 records that extend_ has been allocated, so only the first field-18 entry
            // creates the MapField.
            int mutable_bitField0_ = 0;
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tags for any other field number are skipped and their bytes dropped,
                        // because this message keeps no unknown fields.
                        default: {
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {

                            msgType_ = input.readInt32();
                            break;
                        }
                        case 16: {

                            errorCode_ = input.readInt32();
                            break;
                        }
                        case 24: {

                            priority_ = input.readInt32();
                            break;
                        }
                        case 128: {

                            batchNo_ = input.readInt32();
                            break;
                        }
                        case 146: {
                            if (!((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                                extend_ = com.google.protobuf.MapField.newMapField(
                                        ExtendDefaultEntryHolder.defaultEntry);
                                mutable_bitField0_ |= 0x00000010;
                            }
                            com.google.protobuf.MapEntry<String, String>
                            extend__ = input.readMessage(
                                        ExtendDefaultEntryHolder.defaultEntry.getParserForType(),
                                        extensionRegistry);
                            // A repeated key replaces the earlier value, so the last entry for a
                            // key wins.
                            extend_.getMutableMap().put(
                                    extend__.getKey(), extend__.getValue());
                            break;
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // Wraps the error together with the partly filled message. PARSER unwraps it, and
                // Builder.mergeFrom merges the partial result before rethrowing.
                throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
                // Turns plain I/O failures into the same protocol exception type, keeping the
                // original message text.
                throw new RuntimeException(
                        new com.google.protobuf.InvalidProtocolBufferException(
                                e.getMessage()).setUnfinishedMessage(this));
            } finally {
                // Runs on both success and failure, so the unfinished message handed out is
                // finalized the same way as a complete one.
                makeExtensionsImmutable();
            }
        }

        /**
         * Only sets up the superclass from the builder; buildPartial copies the field values
         * afterwards.
         */
        private LiveHeader(GeneratedMessage.Builder<?> builder) {
            super(builder);
        }

        public static Builder newBuilder(LiveHeader prototype) {
            // Merging leaves any zero field of the prototype at the builder's default, which is
            // also zero, so the copy matches.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static LiveHeader getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static com.google.protobuf.Parser<LiveHeader> parser() {
            return PARSER;
        }

        private com.google.protobuf.MapField<String, String>
        internalGetExtend() {
            // Returns a shared empty MapField when nothing was set, so size, write and merge code
            // can iterate without a null check.
            return extend_ == null
                    ? com.google.protobuf.MapField.<String, String>emptyMapField(
                        ExtendDefaultEntryHolder.defaultEntry)
                    : extend_;
        }

        /**
         * <code>optional int32 msgType = 1;</code>
         */
        public int getMsgType() {
            return msgType_;
        }

        /**
         * <code>optional int32 errorCode = 2;</code>
         */
        public int getErrorCode() {
            return errorCode_;
        }

        /**
         * <code>optional int32 priority = 3;</code>
         */
        public int getPriority() {
            return priority_;
        }

        /**
         * <code>optional int32 batchNo = 16;</code>
         */
        public int getBatchNo() {
            return batchNo_;
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            // The default instance has nothing to copy, so a plain new Builder is enough.
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Parser<LiveHeader> getParserForType() {
            return PARSER;
        }

        @Override
        public int getSerializedSize() {
            // memoizedSize is the inherited size cache, -1 until first computed; caching holds
            // because the message does not change after it is built.
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            // Zero scalars are omitted, as proto3 does. For example, msgType_ = 5 adds 2 bytes,
            // one for the tag and one for the value; batchNo_ = 1 adds 3 bytes because tag 128
            // needs a two-byte varint; any negative int32 takes a 10-byte value.
            if (msgType_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(1, msgType_);
            }
            if (errorCode_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(2, errorCode_);
            }
            if (priority_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(3, priority_);
            }
            if (batchNo_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(16, batchNo_);
            }
            // Each map pair is sized as a nested entry message under field 18. Key "a" with value
            // "b" gives an entry body of 6 bytes (tag, length and one char for each field), plus 1
            // length byte and 2 tag bytes, for 9 in all.
            for (Map.Entry<String, String> entry
                 : internalGetExtend().getMap().entrySet()) {
                com.google.protobuf.MapEntry<String, String>
                extend__ = ExtendDefaultEntryHolder.defaultEntry.newBuilderForType()
                        .setKey(entry.getKey())
                        .setValue(entry.getValue())
                        .build();
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(18, extend__);
            }
            memoizedSize = size;
            return size;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            // Always empty, which matches the parsing constructor dropping skipped fields.
            return UnknownFieldSet.getDefaultInstance();
        }

        @Override
        protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return LiveHeaderProto.internal_static_LiveHeader_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            LiveHeader.class, Builder.class);
        }

        @SuppressWarnings({"rawtypes"})
        @Override
        protected MapField internalGetMapField(int number) {
            // Reflection hook: field 18 is the only map field, and any other number is a caller
            // error.
            switch (number) {
                case 18:
                    return internalGetExtend();
                default:
                    throw new RuntimeException(
                            "Invalid map field number: " + number);
            }
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            // No field is required, so the first check succeeds and is cached as 1; the 0 branch
            // above is never reached through this method.
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public LiveHeader getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            return new Builder(parent);
        }

        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                                throws java.io.IOException {
            // Writes in the same field order and with the same zero skipping as getSerializedSize,
            // so the bytes written match the cached size.
            if (msgType_ != 0) {
                output.writeInt32(1, msgType_);
            }
            if (errorCode_ != 0) {
                output.writeInt32(2, errorCode_);
            }
            if (priority_ != 0) {
                output.writeInt32(3, priority_);
            }
            if (batchNo_ != 0) {
                output.writeInt32(16, batchNo_);
            }
            for (Map.Entry<String, String> entry
                 : internalGetExtend().getMap().entrySet()) {
                com.google.protobuf.MapEntry<String, String>
                extend__ = ExtendDefaultEntryHolder.defaultEntry.newBuilderForType()
                        .setKey(entry.getKey())
                        .setValue(entry.getValue())
                        .build();
                output.writeMessage(18, extend__);
            }
        }

        /**
         * Protobuf type {@code LiveHeader}
         */
        public static final class Builder extends
            GeneratedMessage.Builder<Builder> implements
            LiveHeaderOrBuilder {
            /**
             * Mirror the message's fields; extend_ may be shared with a message already built, in
             * which case it is immutable.
             */
            private int bitField0;
            private int msgType_;
            private int errorCode_;
            private int priority_;
            private int batchNo_;
            private MapField<String, String> extend_;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (alwaysUseFieldBuilders) {
                }
            }

            /**
             * Read-only access that neither allocates nor calls onChanged.
             */
            private com.google.protobuf.MapField<String, String>
            internalGetExtend() {
                if (extend_ == null) {
                    return com.google.protobuf.MapField.emptyMapField(
                            ExtendDefaultEntryHolder.defaultEntry);
                }
                return extend_;
            }
            private com.google.protobuf.MapField<String, String>
            internalGetMutableExtend() {
                // Notifies the parent builder, creates the map on first use and copies it if
                // buildPartial froze it, so messages already built keep their own entries.
                onChanged();;
                if (extend_ == null) {
                    extend_ = com.google.protobuf.MapField.newMapField(
                            ExtendDefaultEntryHolder.defaultEntry);
                }
                if (!extend_.isMutable()) {
                    extend_ = extend_.copy();
                }
                return extend_;
            }

            @Override
            public Builder clear() {
                // Clears the map through the mutable accessor, which copies a frozen map first, so
                // a built message that shares the old map is not emptied.
                super.clear();
                msgType_ = 0;
                errorCode_ = 0;
                priority_ = 0;
                batchNo_ = 0;
                internalGetMutableExtend().clear();
                return this;
            }

            /**
             * <code>optional int32 msgType = 1;</code>
             */
            public Builder setMsgType(int value) {

                msgType_ = value;
                // onChanged lets a parent builder know this nested builder changed.
                onChanged();
                return this;
            }

            /**
             * <code>optional int32 msgType = 1;</code>
             */
            public int getMsgType() {
                return msgType_;
            }

            /**
             * <code>optional int32 msgType = 1;</code>
             */
            public Builder clearMsgType() {

                msgType_ = 0;
                onChanged();
                return this;
            }

            public Builder mergeFrom(LiveHeader other) {
                // The default instance is skipped by identity because it holds no values. Only
                // non-zero scalars are copied, so a zero in other never resets a value: with this
                // msgType 7 and other msgType 0, the result stays 7. Map entries from other
                // replace equal keys here.
                if (other != LiveHeader.getDefaultInstance()) {
                    if (other.getMsgType() != 0) {
                        setMsgType(other.getMsgType());
                    }
                    if (other.getErrorCode() != 0) {
                        setErrorCode(other.getErrorCode());
                    }
                    if (other.getPriority() != 0) {
                        setPriority(other.getPriority());
                    }
                    if (other.getBatchNo() != 0) {
                        setBatchNo(other.getBatchNo());
                    }
                    internalGetMutableExtend().mergeFrom(other.internalGetExtend());
                    onChanged();
                }
                return this;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                LiveHeader parsedMessage = null;
                try {
                    // The parser throws a checked protocol exception rather than the
                    // RuntimeException used inside the constructor.
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // keep whatever was read before the error
                    parsedMessage = (LiveHeader) e.getUnfinishedMessage();
                    // Rethrown after the finally block has merged whatever was read, so the
                    // builder keeps those fields even though the caller sees the failure.
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public Builder mergeFrom(Message other) {
                // A LiveHeader takes the typed merge; any other message falls back to the
                // superclass's descriptor-driven merge.
                if (other instanceof LiveHeader) {
                    return mergeFrom((LiveHeader) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            @Override
            public final Builder setUnknownFields(
                    final com.google.protobuf.UnknownFieldSet unknownFields) {
                // Unknown fields are not stored, which matches the message always reporting an
                // empty set.
                return this;
            }

            /**
             * <code>map&lt;string, string&gt; extend = 18;</code>
             */
            public Builder putAllExtend(
                    java.util.Map<String, String> values) {
                // Goes through the mutable accessor, so a map frozen by an earlier build is copied
                // before the new pairs are added.
                internalGetMutableExtend().getMutableMap()
                        .putAll(values);
                return this;
            }

            /**
             * <code>optional int32 errorCode = 2;</code>
             */
            public Builder setErrorCode(int value) {

                errorCode_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional int32 errorCode = 2;</code>
             */
            public int getErrorCode() {
                return errorCode_;
            }

            /**
             * <code>optional int32 errorCode = 2;</code>
             */
            public Builder clearErrorCode() {

                errorCode_ = 0;
                onChanged();
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(
                    final com.google.protobuf.UnknownFieldSet unknownFields) {
                // Ignored for the same reason as setUnknownFields.
                return this;
            }

            @Override
            public LiveHeader getDefaultInstanceForType() {
                return LiveHeader.getDefaultInstance();
            }

            /**
             * <code>optional int32 priority = 3;</code>
             */
            public Builder setPriority(int value) {

                priority_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional int32 priority = 3;</code>
             */
            public int getPriority() {
                return priority_;
            }

            /**
             * <code>optional int32 priority = 3;</code>
             */
            public Builder clearPriority() {

                priority_ = 0;
                onChanged();
                return this;
            }

            @Override
            public LiveHeader build() {
                LiveHeader result = buildPartial();
                // isInitialized is always true for this message, so in practice build behaves like
                // buildPartial.
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * <code>optional int32 batchNo = 16;</code>
             */
            public Builder setBatchNo(int value) {

                batchNo_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional int32 batchNo = 16;</code>
             */
            public int getBatchNo() {
                return batchNo_;
            }

            /**
             * <code>optional int32 batchNo = 16;</code>
             */
            public Builder clearBatchNo() {

                batchNo_ = 0;
                onChanged();
                return this;
            }

            @Override
            public LiveHeader buildPartial() {
                // Copies the scalars, then hands over the builder's MapField and freezes it. A
                // later edit on this builder copies the map first through
                // internalGetMutableExtend, so the built message never changes afterwards.
                LiveHeader result = new LiveHeader(this);
                int fromBitField0 = bitField0;
                result.msgType_ = msgType_;
                result.errorCode_ = errorCode_;
                result.priority_ = priority_;
                result.batchNo_ = batchNo_;
                result.extend_ = internalGetExtend();
                result.extend_.makeImmutable();
                result.bitField0 = 0;
                // Resets the builder's change tracking now that a message has been produced.
                onBuilt();
                return result;
            }

            /**
             * <code>map&lt;string, string&gt; extend = 18;</code>
             */
            public java.util.Map<String, String>
            getMutableExtend() {
                // Returns the live map, so edits go straight into this builder; onChanged fires
                // only when this method is called, not on each later edit.
                return internalGetMutableExtend().getMutableMap();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return LiveHeaderProto.internal_static_LiveHeader_descriptor;
            }

            @Override
            protected GeneratedMessage.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return LiveHeaderProto.internal_static_LiveHeader_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                LiveHeader.class, Builder.class);
            }

            @SuppressWarnings({"rawtypes"})
            @Override
            protected MapField internalGetMapField(int number) {
                switch (number) {
                    case 18:
                        return internalGetExtend();
                    default:
                        throw new RuntimeException(
                                "Invalid map field number: " + number);
                }
            }
            @SuppressWarnings({"rawtypes"})
            @Override
            protected MapField internalGetMutableMapField(int number) {
                // Writable counterpart of internalGetMapField for reflective setters, again only
                // for field 18.
                switch (number) {
                    case 18:
                        return internalGetMutableExtend();
                    default:
                        throw new RuntimeException(
                                "Invalid map field number: " + number);
                }
            }

            @Override
            public final boolean isInitialized() {
                // No field is required, so a builder is always complete.
                return true;
            }
        }

    }

    static {
        // Serialized descriptor of the .proto file, split into string pieces that
        // internalBuildGeneratedFileFrom joins and parses.
        String[] descriptorData = {
            "\n\020LiveHeader.proto\"\253\001\n\nLiveHeader\022\017\n\007ms" +
            "gType\030\001 \001(\005\022\021\n\terrorCode\030\002 \001(\005\022\020\n\010prior" +
            "ity\030\003 \001(\005\022\017\n\007batchNo\030\020 \001(\005\022\'\n\006extend\030\022 " +
            "\003(\0132\027.LiveHeader.ExtendEntry\032-\n\013ExtendE" +
            "ntry\022\013\n\003key\030\001 \001(\t\022\r\n\005value\030\002 \001(\t:\0028\001B\021B\017" +
            "LiveHeaderProtob\006proto3"
        };
        // Captures the built descriptor into fileDescriptor; returning null means there is no
        // extension registry to fill.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
            new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(
                Descriptors.FileDescriptor root) {
                fileDescriptor = root;
                return null;
            }
        };
        // The empty array means this descriptor depends on no other file.
        Descriptors.FileDescriptor
            .internalBuildGeneratedFileFrom(descriptorData,
            new Descriptors.FileDescriptor[] {
            }, assigner);
    // Index 0 is the file's only top-level message, LiveHeader.
    internal_static_LiveHeader_descriptor = getDescriptor().getMessageTypes().get(0);
    // Property names are matched by position to the descriptor's fields and resolved to getX and
    // setX methods, so their order must follow the field order.
    internal_static_LiveHeader_fieldAccessorTable = new
        GeneratedMessage.FieldAccessorTable(internal_static_LiveHeader_descriptor,
            new String[] { "MsgType", "ErrorCode", "Priority", "BatchNo", "Extend",
        });
    // The map's entry type is generated as the first nested type of LiveHeader; the entry holder
    // reads this field when it is first used.
    internal_static_LiveHeader_ExtendEntry_descriptor = internal_static_LiveHeader_descriptor.getNestedTypes().get(0);
    internal_static_LiveHeader_ExtendEntry_fieldAccessorTable = new
        GeneratedMessage.FieldAccessorTable(internal_static_LiveHeader_ExtendEntry_descriptor,
            new String[] { "Key", "Value" });
    }
}
