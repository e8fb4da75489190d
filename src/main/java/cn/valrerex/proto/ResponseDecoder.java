/*
 * Defines a protobuf message whose two optional fields each nest another message: a LiveHeader and
 * a CacheInfo. A field is present when its reference is non-null, and getters fall back to the
 * nested type's default instance when it is absent. Builder collects the fields through set and
 * merge calls or from wire bytes, and buildPartial copies both references into a new
 * DecodedResponse. The static block builds this file's descriptor on top of the descriptors of
 * LiveHeaderProto and CacheProto, so those two classes are initialized first.
 */
package cn.valrerex.proto;

import cn.valrerex.proto.LiveHeaderProto.LiveHeader;
import cn.valrerex.proto.CacheProto.CacheInfo;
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
 * Chat request envelope (LiveRequest.proto): the header with command and batch number, and the body.
 */
public final class ResponseDecoder {
  /**
   * Stays null until the assigner in the static block stores the built descriptor.
   */
  private static Descriptors.FileDescriptor fileDescriptor;

  public static Descriptors.FileDescriptor getDescriptor() { return fileDescriptor; }

  /**
   * Both are set once in the static block, and internalGetFieldAccessorTable in the message and
   * the builder reads the accessor table.
   */
  private static final Descriptors.Descriptor internal_static_DecodedResponse_descriptor;
  private static final GeneratedMessage.FieldAccessorTable internal_static_DecodedResponse_fieldAccessorTable;
  /**
   * Immutable after construction, because header_ and cacheInfo_ are assigned only by buildPartial
   * on a fresh instance.
   */
  public static final class DecodedResponse extends GeneratedMessage {
    private DecodedResponse(GeneratedMessage.Builder<?> builder) {
    super(builder);
  }
    private DecodedResponse() {
  }
    /**
     * Always reports an empty set, because unknown tags are skipped during parsing rather than
     * kept.
     */
    @Override
  public final UnknownFieldSet getUnknownFields() { return UnknownFieldSet.getDefaultInstance(); }
    private LiveHeader header_;
    public boolean hasHeader() { return header_ != null; }
    /**
     * Returns a default instance when the field is absent, so only hasHeader can tell an absent
     * header from an empty one.
     */
    public LiveHeader getHeader() { return header_ == null ? LiveHeader.getDefaultInstance() : header_; }
    private CacheInfo cacheInfo_;
    public boolean hasCacheInfo() { return cacheInfo_ != null; }
    public CacheInfo getCacheInfo() { return cacheInfo_ == null ? CacheInfo.getDefaultInstance() : cacheInfo_; }
    @Override
  public void writeTo(CodedOutputStream output) throws IOException {
      // A present nested message is written even if it is empty. An empty header still costs 2
      // bytes: tag 10 followed by length 0.
      if (header_ != null) {
      output.writeMessage(1, header_);
    }
      if (cacheInfo_ != null) {
      output.writeMessage(2, cacheInfo_);
    }
    }
    @Override
  public int getSerializedSize() {
    // A memoizedSize of -1 means not yet computed; the cache stays valid because both references
    // are fixed after construction.
    int size = memoizedSize;
    if (size != -1) return size;
    size = 0;
      if (header_ != null) {
      size += CodedOutputStream.computeMessageSize(1, header_);
    }
      if (cacheInfo_ != null) {
      size += CodedOutputStream.computeMessageSize(2, cacheInfo_);
    }
      memoizedSize = size;
    return size;
  }
    @Override
  protected FieldAccessorTable internalGetFieldAccessorTable() { return ResponseDecoder.internal_static_DecodedResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(DecodedResponse.class, Builder.class); }
    private static final DecodedResponse DEFAULT_INSTANCE = new DecodedResponse();
    public static DecodedResponse getDefaultInstance() { return DEFAULT_INSTANCE; }
    @Override
  public DecodedResponse getDefaultInstanceForType() { return DEFAULT_INSTANCE; }
    public static Builder newBuilder() { return new Builder(); }
    /**
     * Copies through mergeFrom, which merges both nested messages into a builder that starts with
     * neither field present.
     */
    public static Builder newBuilder(DecodedResponse prototype) { return new Builder().mergeFrom(prototype); }
    @Override
  public Builder newBuilderForType() { return newBuilder(); }
    @Override
  public Builder toBuilder() { return newBuilder(this); }
    @Override
  protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) { return new Builder(parent); }
    private static final Parser<DecodedResponse> PARSER = new AbstractParser<DecodedResponse>() {
      @Override
    public DecodedResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        // Parsing always goes through a fresh builder, and a decoding error carries the partially
        // built message.
        Builder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (IOException e) {
        // Non-protobuf I/O errors are wrapped so that callers see only
        // InvalidProtocolBufferException.
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(builder.buildPartial());
      }
      return builder.buildPartial();
    }
  };
    public static Parser<DecodedResponse> parser() { return PARSER; }
    @Override
  public Parser<DecodedResponse> getParserForType() { return PARSER; }
    public static DecodedResponse parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    /**
     * Holds the two nested-message references that buildPartial copies into a new DecodedResponse.
     */
    public static final class Builder extends GeneratedMessage.Builder<Builder> {
      private Builder() {
    }
      private Builder(GeneratedMessage.BuilderParent parent) {
      super(parent);
    }
      private LiveHeader header_;
      public boolean hasHeader() { return header_ != null; }
      public LiveHeader getHeader() { return header_ == null ? LiveHeader.getDefaultInstance() : header_; }
      /**
       * Replaces any existing header outright instead of merging into it.
       */
      public Builder setHeader(LiveHeader value) {
      if (value == null) throw new NullPointerException();
      header_ = value;
      onChanged();
      return this;
    }
      public Builder mergeHeader(LiveHeader value) {
      // With no current header, the value is taken as it is. Otherwise a new LiveHeader is built
      // by merging the value over the current one, and that new header replaces the old one.
      header_ = header_ == null ? value : LiveHeader.newBuilder(header_).mergeFrom(value).buildPartial();
      onChanged();
      return this;
    }
      /**
       * Setting the reference back to null makes hasHeader return false again.
       */
      public Builder clearHeader() {
      header_ = null;
      onChanged();
      return this;
    }
      public LiveHeader.Builder getHeaderBuilder() {
      throw new UnsupportedOperationException();
    }
      private CacheInfo cacheInfo_;
      public boolean hasCacheInfo() { return cacheInfo_ != null; }
      public CacheInfo getCacheInfo() { return cacheInfo_ == null ? CacheInfo.getDefaultInstance() : cacheInfo_; }
      public Builder setCacheInfo(CacheInfo value) {
      if (value == null) throw new NullPointerException();
      cacheInfo_ = value;
      onChanged();
      return this;
    }
      public Builder mergeCacheInfo(CacheInfo value) {
      // Follows the same rule as mergeHeader: it takes the value when cacheInfo_ is absent, and
      // otherwise builds a merged copy.
      cacheInfo_ = cacheInfo_ == null ? value : CacheInfo.newBuilder(cacheInfo_).mergeFrom(value).buildPartial();
      onChanged();
      return this;
    }
      public Builder clearCacheInfo() {
      cacheInfo_ = null;
      onChanged();
      return this;
    }
      public CacheInfo.Builder getCacheInfoBuilder() {
      throw new UnsupportedOperationException();
    }
      @Override
    public DecodedResponse getDefaultInstanceForType() { return DecodedResponse.getDefaultInstance(); }
      @Override
    public DecodedResponse build() { return buildPartial(); }
      @Override
    public DecodedResponse buildPartial() {
      // Only the references are copied, which is enough because the nested messages are immutable.
      DecodedResponse result = new DecodedResponse(this);
        result.header_ = header_;
        result.cacheInfo_ = cacheInfo_;
        onBuilt();
      return result;
    }
      @Override
    public Builder mergeFrom(Message other) {
      // A message of any other type falls back to the superclass's descriptor-based merge.
      if (other instanceof DecodedResponse) { return mergeFrom((DecodedResponse) other); }
      super.mergeFrom(other);
      return this;
    }
      /**
       * An absent field in other leaves this builder unchanged, while a present one is merged into
       * the current value rather than replacing it.
       */
      public Builder mergeFrom(DecodedResponse other) {
        if (other.hasHeader()) {
        mergeHeader(other.getHeader());
      }
        if (other.hasCacheInfo()) {
        mergeCacheInfo(other.getCacheInfo());
      }
        onChanged();
      return this;
    }
      @Override
    public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // Reads tags until 0 marks the end of input. Tag 10 is field 1 and tag 18 is field 2, both
      // length-delimited.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
            case 10:
            // Parses the length-delimited bytes with LiveHeader's parser and merges the result, so
            // a header that appears twice on the wire is combined field by field.
            mergeHeader(input.readMessage(LiveHeader.parser(), extensionRegistry));
            break;
            case 18:
            mergeCacheInfo(input.readMessage(CacheInfo.parser(), extensionRegistry));
            break;
            default:
            // skipField drops unknown fields; it returns false on an end-group tag, which ends
            // this merge.
            if (!input.skipField(tag)) { return this; }
        }
      }
    }
      @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() { return ResponseDecoder.internal_static_DecodedResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(DecodedResponse.class, Builder.class); }
    }
  }

  static {
    // The type names and field numbers in this serialized descriptor must stay consistent with the
    // tags in writeTo and mergeFrom and with the accessor names below.
    String[] descriptorData = {
      "\012\021LiveRequest.proto\032\020LiveHeader.proto\032\020Cac" +
      "heProto.proto\"M\012\017DecodedResponse\022\033\012\006heade" +
      "r\030\001 \001(\0132\013.LiveHeader\022\035\012\011cacheInfo" +
      "\030\002 \001(\0132\012.CacheInfob\006proto3"
    };
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
          @Override
          public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
            fileDescriptor = root;
            return null;
          }
        };
    // Calling getDescriptor on the two dependency classes initializes them first, so their
    // descriptors exist before this one is built against them.
    Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {LiveHeaderProto.getDescriptor(), CacheProto.getDescriptor()}, assigner);
    internal_static_DecodedResponse_descriptor = getDescriptor().getMessageTypes().get(0);
    // The accessor names are matched by position to the descriptor's two fields.
    internal_static_DecodedResponse_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
        internal_static_DecodedResponse_descriptor, new String[] {"Header", "CacheInfo"});
  }
}
