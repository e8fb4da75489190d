package cn.valrerex.proto;

import cn.valrerex.proto.LiveUserProto.LiveUser2;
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

public final class MetaOrBuilder {
    private static Descriptors.FileDescriptor fileDescriptor;
    private static Descriptors.Descriptor messageDescriptor;
    private static GeneratedMessage.FieldAccessorTable fieldAccessorTable;

    static {
        // Serialized descriptor of LiveSysNotify.proto
        String[] descriptorData = new String[]{"\n\u0013LiveSysNotify.proto\u001a\u000eLiveUser.proto\"\u00ac\u0001\n\rLiveSysNotify\u0012\f\n\u0004name\u0018\u0010 \u0001(\t\u0012\n\n\u0002id\u0018\u0011 \u0001(\t\u0012\f\n\u0004time\u0018\u0012 \u0001(\u0003\u0012\u000e\n\u0006notify\u0018\u0013 \u0001(\t\u0012\f\n\u0004type\u0018\u0014 \u0001(\u0005\u0012\u0010\n\bplaytime\u0018\u0015 \u0001(\u0003\u0012\u000f\n\u0007profile\u0018\u0016 \u0001(\t\u0012\u0017\n\u0004user\u0018\u0017 \u0001(\u000b2\t.LiveUser\u0012\u0019\n\u0006caller\u0018\u0018 \u0001(\u000b2\t.LiveUserB\u0014B\u0012LiveSysNotifyProtob\u0006proto3"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                MetaOrBuilder.fileDescriptor = root;
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom((String[])descriptorData, (Descriptors.FileDescriptor[])(new Descriptors.FileDescriptor[]{LiveUserProto.getDescriptor()}), (Descriptors.FileDescriptor.InternalDescriptorAssigner)assigner);
        messageDescriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(0);
        fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(messageDescriptor, new String[]{"Name", "Id", "Time", "Notify", "Type", "Playtime", "Profile", "User", "Caller"});
        LiveUserProto.getDescriptor();
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return fileDescriptor;
    }

    public interface LiveSysNotifyOrBuilder extends MessageOrBuilder {
    }

    public static final class LiveSysNotify extends GeneratedMessage implements LiveSysNotifyOrBuilder {
        private volatile Object name;
        private volatile Object id;
        private long time;
        private volatile Object notify;
        private int type;
        private long playtime;
        private volatile Object profile;
        private LiveUser2 user;
        private LiveUser2 caller;
        private byte memoizedIsInitialized;
        private static final LiveSysNotify DEFAULT_INSTANCE = new LiveSysNotify();
        private static final Parser<LiveSysNotify> PARSER = new AbstractParser() {
            public LiveSysNotify parse(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                try {
                    return new LiveSysNotify(input, extensionRegistry);
                } catch (RuntimeException e) {
                    if (e.getCause() instanceof InvalidProtocolBufferException) {
                        throw (InvalidProtocolBufferException)e.getCause();
                    } else {
                        throw e;
                    }
                }
            }

            @Override
            public Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return this.parse(input, extensionRegistry);
            }
        };

        private LiveSysNotify(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private LiveSysNotify() {
            this.memoizedIsInitialized = -1;
            this.name = "";
            this.id = "";
            this.time = 0L;
            this.notify = "";
            this.type = 0;
            this.playtime = 0L;
            this.profile = "";
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        private LiveSysNotify(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            this();

            try {
                boolean done = false;

                while(!done) {
                    // Tags are (field number << 3) | wire type
                    int tag = input.readTag();
                    LiveUser2.LiveUserBuilder subBuilder;
                    switch(tag) {
                        case 0:
                            done = true;
                            break;
                        case 130:
                            this.name = input.readStringRequireUtf8();
                            break;
                        case 138:
                            this.id = input.readStringRequireUtf8();
                            break;
                        case 144:
                            this.time = input.readInt64();
                            break;
                        case 154:
                            this.notify = input.readStringRequireUtf8();
                            break;
                        case 160:
                            this.type = input.readInt32();
                            break;
                        case 168:
                            this.playtime = input.readInt64();
                            break;
                        case 178:
                            this.profile = input.readStringRequireUtf8();
                            break;
                        case 186:
                            subBuilder = null;
                            if (this.user != null) {
                                subBuilder = this.user.toBuilder();
                            }

                            this.user = (LiveUser2)input.readMessage(LiveUser2.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.user);
                                this.user = subBuilder.buildPartial();
                            }
                            break;
                        case 194:
                            subBuilder = null;
                            if (this.caller != null) {
                                subBuilder = this.caller.toBuilder();
                            }

                            this.caller = (LiveUser2)input.readMessage(LiveUser2.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.caller);
                                this.caller = subBuilder.buildPartial();
                            }
                            break;
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
                throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
            } finally {
                this.makeExtensionsImmutable();
            }

        }

        @Override
        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return MetaOrBuilder.fieldAccessorTable.ensureFieldAccessorsInitialized(LiveSysNotify.class, Builder.class);
        }

        public String getName() {
            Object ref = this.name;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.name = s;
                return s;
            }
        }

        public ByteString getNameBytes() {
            Object ref = this.name;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.name = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        public String getId() {
            Object ref = this.id;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.id = s;
                return s;
            }
        }

        public ByteString getIdBytes() {
            Object ref = this.id;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.id = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        public long getTime() {
            return this.time;
        }

        public String getNotify() {
            Object ref = this.notify;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.notify = s;
                return s;
            }
        }

        public ByteString getNotifyBytes() {
            Object ref = this.notify;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.notify = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        public int getType() {
            return this.type;
        }

        public long getPlaytime() {
            return this.playtime;
        }

        public String getProfile() {
            Object ref = this.profile;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.profile = s;
                return s;
            }
        }

        public ByteString getProfileBytes() {
            Object ref = this.profile;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.profile = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        public boolean hasUser() {
            return this.user != null;
        }

        public LiveUser2 getUser() {
            return this.user == null ? LiveUser2.getDefaultInstance() : this.user;
        }

        public boolean hasCaller() {
            return this.caller != null;
        }

        public LiveUser2 getCaller() {
            return this.caller == null ? LiveUser2.getDefaultInstance() : this.caller;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!this.getNameBytes().isEmpty()) {
                writeString(output, 16, this.name);
            }

            if (!this.getIdBytes().isEmpty()) {
                writeString(output, 17, this.id);
            }

            if (this.time != 0L) {
                output.writeInt64(18, this.time);
            }

            if (!this.getNotifyBytes().isEmpty()) {
                writeString(output, 19, this.notify);
            }

            if (this.type != 0) {
                output.writeInt32(20, this.type);
            }

            if (this.playtime != 0L) {
                output.writeInt64(21, this.playtime);
            }

            if (!this.getProfileBytes().isEmpty()) {
                writeString(output, 22, this.profile);
            }

            if (this.user != null) {
                output.writeMessage(23, this.getUser());
            }

            if (this.caller != null) {
                output.writeMessage(24, this.getCaller());
            }

        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (!this.getNameBytes().isEmpty()) {
                    size += computeStringSize(16, this.name);
                }

                if (!this.getIdBytes().isEmpty()) {
                    size += computeStringSize(17, this.id);
                }

                if (this.time != 0L) {
                    size += CodedOutputStream.computeInt64Size(18, this.time);
                }

                if (!this.getNotifyBytes().isEmpty()) {
                    size += computeStringSize(19, this.notify);
                }

                if (this.type != 0) {
                    size += CodedOutputStream.computeInt32Size(20, this.type);
                }

                if (this.playtime != 0L) {
                    size += CodedOutputStream.computeInt64Size(21, this.playtime);
                }

                if (!this.getProfileBytes().isEmpty()) {
                    size += computeStringSize(22, this.profile);
                }

                if (this.user != null) {
                    size += CodedOutputStream.computeMessageSize(23, this.getUser());
                }

                if (this.caller != null) {
                    size += CodedOutputStream.computeMessageSize(24, this.getCaller());
                }

                this.memoizedSize = size;
                return size;
            }
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeNotify(this);
        }

        protected Builder createBuilder(GeneratedMessage.BuilderParent parent) {
            return new Builder(parent);
        }

        @Override
        protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            return createBuilder(parent);
        }

        public static LiveSysNotify getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<LiveSysNotify> parser() {
            return PARSER;
        }

        @Override
        public Parser<LiveSysNotify> getParserForType() {
            return PARSER;
        }

        @Override
        public LiveSysNotify getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements LiveSysNotifyOrBuilder {
            private Object name;
            private Object id;
            private long time;
            private Object notify;
            private int type;
            private long playtime;
            private Object profile;
            private LiveUser2 user;
            private SingleFieldBuilder<LiveUser2, LiveUser2.LiveUserBuilder, LiveUserOrBuilder> userBuilder;
            private LiveUser2 caller;
            private SingleFieldBuilder<LiveUser2, LiveUser2.LiveUserBuilder, LiveUserOrBuilder> callerBuilder;

            @Override
            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return MetaOrBuilder.fieldAccessorTable.ensureFieldAccessorsInitialized(LiveSysNotify.class, Builder.class);
            }

            private Builder() {
                this.name = "";
                this.id = "";
                this.notify = "";
                this.profile = "";
                this.user = null;
                this.caller = null;
                this.initFieldBuilders();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                this.name = "";
                this.id = "";
                this.notify = "";
                this.profile = "";
                this.user = null;
                this.caller = null;
                this.initFieldBuilders();
            }

            private void initFieldBuilders() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                }

            }

            @Override
            public Builder clear() {
                super.clear();
                this.name = "";
                this.id = "";
                this.time = 0L;
                this.notify = "";
                this.type = 0;
                this.playtime = 0L;
                this.profile = "";
                if (this.userBuilder == null) {
                    this.user = null;
                } else {
                    this.user = null;
                    this.userBuilder = null;
                }

                if (this.callerBuilder == null) {
                    this.caller = null;
                } else {
                    this.caller = null;
                    this.callerBuilder = null;
                }

                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return MetaOrBuilder.messageDescriptor;
            }

            @Override
            public LiveSysNotify getDefaultInstanceForType() {
                return LiveSysNotify.getDefaultInstance();
            }

            @Override
            public LiveSysNotify build() {
                LiveSysNotify result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            @Override
            public LiveSysNotify buildPartial() {
                LiveSysNotify result = new LiveSysNotify(this);
                LiveSysNotify result2 = result;
                result.name = this.name;
                result2.id = this.id;
                result2.time = this.time;
                result2.notify = this.notify;
                result2.type = this.type;
                result2.playtime = this.playtime;
                result2.profile = this.profile;
                if (this.userBuilder == null) {
                    result2.user = this.user;
                } else {
                    result2.user = (LiveUser2)this.userBuilder.build();
                }

                if (this.callerBuilder == null) {
                    result2.caller = this.caller;
                } else {
                    result2.caller = (LiveUser2)this.callerBuilder.build();
                }

                this.onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                return other instanceof LiveSysNotify ? this.mergeNotify((LiveSysNotify)other) : (Builder)super.mergeFrom(other);
            }

            public Builder mergeNotify(LiveSysNotify other) {
                if (other == LiveSysNotify.getDefaultInstance()) {
                    return this;
                } else {
                    if (!other.getName().isEmpty()) {
                        this.name = other.name;
                        this.onChanged();
                    }

                    if (!other.getId().isEmpty()) {
                        this.id = other.id;
                        this.onChanged();
                    }

                    if (other.getTime() != 0L) {
                        this.setTime(other.getTime());
                    }

                    if (!other.getNotify().isEmpty()) {
                        this.notify = other.notify;
                        this.onChanged();
                    }

                    if (other.getType() != 0) {
                        this.setType(other.getType());
                    }

                    if (other.getPlaytime() != 0L) {
                        this.setPlaytime(other.getPlaytime());
                    }

                    if (!other.getProfile().isEmpty()) {
                        this.profile = other.profile;
                        this.onChanged();
                    }

                    if (other.hasUser()) {
                        this.mergeUser(other.getUser());
                    }

                    if (other.hasCaller()) {
                        this.mergeCaller(other.getCaller());
                    }

                    this.onChanged();
                    return this;
                }
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                LiveSysNotify parsedMessage = null;

                try {
                    parsedMessage = (LiveSysNotify)LiveSysNotify.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (LiveSysNotify)e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        this.mergeNotify(parsedMessage);
                    }

                }

                return this;
            }

            public Builder setType(int value) {
                this.type = value;
                this.onChanged();
                return this;
            }

            public Builder setTime(long value) {
                this.time = value;
                this.onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }

            public Builder setPlaytime(long value) {
                this.playtime = value;
                this.onChanged();
                return this;
            }

            public Builder mergeUser(LiveUser2 value) {
                if (this.userBuilder == null) {
                    if (this.user != null) {
                        this.user = LiveUser2.newBuilder(this.user).mergeFrom(value).buildPartial();
                    } else {
                        this.user = value;
                    }

                    this.onChanged();
                } else {
                    this.userBuilder.mergeFrom(value);
                }

                return this;
            }

            public Builder mergeCaller(LiveUser2 value) {
                if (this.callerBuilder == null) {
                    if (this.caller != null) {
                        this.caller = LiveUser2.newBuilder(this.caller).mergeFrom(value).buildPartial();
                    } else {
                        this.caller = value;
                    }

                    this.onChanged();
                } else {
                    this.callerBuilder.mergeFrom(value);
                }

                return this;
            }
            public String getName() {
                Object ref = this.name;
                return ref instanceof String ? (String) ref : ((ByteString) ref).toStringUtf8();
            }
            public ByteString getNameBytes() {
                Object ref = this.name;
                return ref instanceof String ? ByteString.copyFromUtf8((String) ref) : (ByteString) ref;
            }
            public Builder setName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.name = value;
                this.onChanged();
                return this;
            }
            public Builder setNameBytes(ByteString value) {
                return this.setName(value.toStringUtf8());
            }
            public Builder clearName() {
                return this.setName("");
            }
            public String getId() {
                Object ref = this.id;
                return ref instanceof String ? (String) ref : ((ByteString) ref).toStringUtf8();
            }
            public ByteString getIdBytes() {
                Object ref = this.id;
                return ref instanceof String ? ByteString.copyFromUtf8((String) ref) : (ByteString) ref;
            }
            public Builder setId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.id = value;
                this.onChanged();
                return this;
            }
            public Builder setIdBytes(ByteString value) {
                return this.setId(value.toStringUtf8());
            }
            public Builder clearId() {
                return this.setId("");
            }
            public String getNotify() {
                Object ref = this.notify;
                return ref instanceof String ? (String) ref : ((ByteString) ref).toStringUtf8();
            }
            public ByteString getNotifyBytes() {
                Object ref = this.notify;
                return ref instanceof String ? ByteString.copyFromUtf8((String) ref) : (ByteString) ref;
            }
            public Builder setNotify(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.notify = value;
                this.onChanged();
                return this;
            }
            public Builder setNotifyBytes(ByteString value) {
                return this.setNotify(value.toStringUtf8());
            }
            public Builder clearNotify() {
                return this.setNotify("");
            }
            public String getProfile() {
                Object ref = this.profile;
                return ref instanceof String ? (String) ref : ((ByteString) ref).toStringUtf8();
            }
            public ByteString getProfileBytes() {
                Object ref = this.profile;
                return ref instanceof String ? ByteString.copyFromUtf8((String) ref) : (ByteString) ref;
            }
            public Builder setProfile(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.profile = value;
                this.onChanged();
                return this;
            }
            public Builder setProfileBytes(ByteString value) {
                return this.setProfile(value.toStringUtf8());
            }
            public Builder clearProfile() {
                return this.setProfile("");
            }
            public long getTime() {
                return this.time;
            }
            public Builder clearTime() {
                return this.setTime(0L);
            }
            public int getType() {
                return this.type;
            }
            public Builder clearType() {
                return this.setType(0);
            }
            public long getPlaytime() {
                return this.playtime;
            }
            public Builder clearPlaytime() {
                return this.setPlaytime(0L);
            }
            public boolean hasUser() {
                return this.userBuilder != null || this.user != null;
            }
            public LiveUser2 getUser() {
                if (this.userBuilder == null) {
                    return this.user == null ? LiveUser2.getDefaultInstance() : this.user;
                } else {
                    return this.userBuilder.getMessage();
                }
            }
            public Builder setUser(LiveUser2 value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                if (this.userBuilder == null) {
                    this.user = value;
                    this.onChanged();
                } else {
                    this.userBuilder.setMessage(value);
                }
                return this;
            }
            public Builder clearUser() {
                this.user = null;
                this.userBuilder = null;
                this.onChanged();
                return this;
            }
            public LiveUser2.LiveUserBuilder getUserBuilder() {
                if (this.userBuilder == null) {
                    this.userBuilder = new SingleFieldBuilder<LiveUser2, LiveUser2.LiveUserBuilder, LiveUserOrBuilder>(
                            this.getUser(), this.getParentForChildren(), this.isClean());
                    this.user = null;
                }
                this.onChanged();
                return this.userBuilder.getBuilder();
            }
            public boolean hasCaller() {
                return this.callerBuilder != null || this.caller != null;
            }
            public LiveUser2 getCaller() {
                if (this.callerBuilder == null) {
                    return this.caller == null ? LiveUser2.getDefaultInstance() : this.caller;
                } else {
                    return this.callerBuilder.getMessage();
                }
            }
            public Builder setCaller(LiveUser2 value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                if (this.callerBuilder == null) {
                    this.caller = value;
                    this.onChanged();
                } else {
                    this.callerBuilder.setMessage(value);
                }
                return this;
            }
            public Builder clearCaller() {
                this.caller = null;
                this.callerBuilder = null;
                this.onChanged();
                return this;
            }
            public LiveUser2.LiveUserBuilder getCallerBuilder() {
                if (this.callerBuilder == null) {
                    this.callerBuilder = new SingleFieldBuilder<LiveUser2, LiveUser2.LiveUserBuilder, LiveUserOrBuilder>(
                            this.getCaller(), this.getParentForChildren(), this.isClean());
                    this.caller = null;
                }
                this.onChanged();
                return this.callerBuilder.getBuilder();
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }
        }
    }
}
