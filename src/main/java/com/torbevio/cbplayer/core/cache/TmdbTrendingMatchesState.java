package com.torbevio.cbplayer.core.cache;

import app.ui.TmdbTrendingMatchesStateBuilder;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class TmdbTrendingMatchesState extends GeneratedMessageLite<TmdbTrendingMatchesState, TmdbTrendingMatchesStateBuilder> implements MessageLiteOrBuilder {
  public static final int ACCOUNT_ID_FIELD_NUMBER = 2;
  public static final int LAST_FULL_SYNC_AT_MS_FIELD_NUMBER = 3;
  public static final int SERVER_URL_FIELD_NUMBER = 1;
  public static final int TRENDING_ALL_FIELD_NUMBER = 12;
  public static final int TRENDING_MOVIES_FIELD_NUMBER = 10;
  public static final int TRENDING_SERIES_FIELD_NUMBER = 11;
  public static final int UPDATED_AT_MS_FIELD_NUMBER = 20;
  private static final TmdbTrendingMatchesState DEFAULT_INSTANCE;
  private static volatile Parser<TmdbTrendingMatchesState> PARSER;
  private long lastFullSyncAtMs_;
  private long updatedAtMs_;
  private String serverUrl_ = "";
  private String accountId_ = "";
  private Internal.ProtobufList<TmdbTrendingMatchedItem> trendingMovies_ = emptyProtobufList();
  private Internal.ProtobufList<TmdbTrendingMatchedItem> trendingSeries_ = emptyProtobufList();
  private Internal.ProtobufList<TmdbTrendingMatchedItem> trendingAll_ = emptyProtobufList();

  private TmdbTrendingMatchesState() {
  }

  public static TmdbTrendingMatchesState getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * @throws InvalidProtocolBufferException if the input is not a valid protocol buffer
   */
  public static TmdbTrendingMatchesState parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  /**
   * @throws InvalidProtocolBufferException if the input is not a valid protocol buffer
   */
  public static TmdbTrendingMatchesState parseFrom(ByteString data,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  /**
   * @throws InvalidProtocolBufferException if the input is not a valid protocol buffer
   */
  public static TmdbTrendingMatchesState parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  /**
   * @throws InvalidProtocolBufferException if the input is not a valid protocol buffer
   */
  public static TmdbTrendingMatchesState parseFrom(byte[] data,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  /**
   * @throws InvalidProtocolBufferException if the input is not a valid protocol buffer
   */
  public static TmdbTrendingMatchesState parseFrom(InputStream input) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  /**
   * @throws InvalidProtocolBufferException if the input is not a valid protocol buffer
   */
  public static TmdbTrendingMatchesState parseFrom(InputStream input,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  /**
   * @throws InvalidProtocolBufferException if the input is not a valid protocol buffer
   */
  public static TmdbTrendingMatchesState parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  /**
   * @throws InvalidProtocolBufferException if the input is not a valid protocol buffer
   */
  public static TmdbTrendingMatchesState parseFrom(CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  /**
   * @throws InvalidProtocolBufferException if the input is not a valid protocol buffer
   */
  public static TmdbTrendingMatchesState parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  /**
   * @throws InvalidProtocolBufferException if the input is not a valid protocol buffer
   */
  public static TmdbTrendingMatchesState parseDelimitedFrom(InputStream input,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  /**
   * @throws InvalidProtocolBufferException if the input is not a valid protocol buffer
   */
  public static TmdbTrendingMatchesState parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  /**
   * @throws InvalidProtocolBufferException if the input is not a valid protocol buffer
   */
  public static TmdbTrendingMatchesState parseFrom(ByteBuffer data,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static TmdbTrendingMatchesStateBuilder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static TmdbTrendingMatchesStateBuilder newBuilder(TmdbTrendingMatchesState prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static Parser<TmdbTrendingMatchesState> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  public String getServerUrl() {
    return serverUrl_;
  }

  public ByteString getServerUrlBytes() {
    return ByteString.copyFromUtf8(serverUrl_);
  }

  public String getAccountId() {
    return accountId_;
  }

  public ByteString getAccountIdBytes() {
    return ByteString.copyFromUtf8(accountId_);
  }

  public long getLastFullSyncAtMs() {
    return lastFullSyncAtMs_;
  }

  public java.util.List<TmdbTrendingMatchedItem> getTrendingMoviesList() {
    return trendingMovies_;
  }

  public java.util.List<? extends TmdbTrendingMatchedItemOrBuilder>
      getTrendingMoviesOrBuilderList() {
    return trendingMovies_;
  }

  public int getTrendingMoviesCount() {
    return trendingMovies_.size();
  }

  public TmdbTrendingMatchedItem getTrendingMovies(int index) {
    return trendingMovies_.get(index);
  }

  public TmdbTrendingMatchedItemOrBuilder getTrendingMoviesOrBuilder(
      int index) {
    return trendingMovies_.get(index);
  }

  public java.util.List<TmdbTrendingMatchedItem> getTrendingSeriesList() {
    return trendingSeries_;
  }

  public java.util.List<? extends TmdbTrendingMatchedItemOrBuilder>
      getTrendingSeriesOrBuilderList() {
    return trendingSeries_;
  }

  public int getTrendingSeriesCount() {
    return trendingSeries_.size();
  }

  public TmdbTrendingMatchedItem getTrendingSeries(int index) {
    return trendingSeries_.get(index);
  }

  public TmdbTrendingMatchedItemOrBuilder getTrendingSeriesOrBuilder(
      int index) {
    return trendingSeries_.get(index);
  }

  public java.util.List<TmdbTrendingMatchedItem> getTrendingAllList() {
    return trendingAll_;
  }

  public java.util.List<? extends TmdbTrendingMatchedItemOrBuilder>
      getTrendingAllOrBuilderList() {
    return trendingAll_;
  }

  public int getTrendingAllCount() {
    return trendingAll_.size();
  }

  public TmdbTrendingMatchedItem getTrendingAll(int index) {
    return trendingAll_.get(index);
  }

  public TmdbTrendingMatchedItemOrBuilder getTrendingAllOrBuilder(
      int index) {
    return trendingAll_.get(index);
  }

  public long getUpdatedAtMs() {
    return updatedAtMs_;
  }

  public final void setServerUrl(String value) {
    value.getClass();

    serverUrl_ = value;
  }

  private void clearServerUrl() {
    serverUrl_ = getDefaultInstance().getServerUrl();
  }

  private void setServerUrlBytes(ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    serverUrl_ = value.toStringUtf8();
  }

  public final void setAccountId(String value) {
    value.getClass();

    accountId_ = value;
  }

  private void clearAccountId() {
    accountId_ = getDefaultInstance().getAccountId();
  }

  private void setAccountIdBytes(ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    accountId_ = value.toStringUtf8();
  }

  public final void setLastFullSyncAtMs(long value) {
    lastFullSyncAtMs_ = value;
  }

  private void clearLastFullSyncAtMs() {
    lastFullSyncAtMs_ = 0L;
  }

  private void ensureTrendingMoviesIsMutable() {
    Internal.ProtobufList<TmdbTrendingMatchedItem> tmp = trendingMovies_;
    if (!tmp.isModifiable()) {
      trendingMovies_ =
          GeneratedMessageLite.mutableCopy(tmp);
    }
  }

  private void setTrendingMovies(
      int index, TmdbTrendingMatchedItem value) {
    value.getClass();
  ensureTrendingMoviesIsMutable();
    trendingMovies_.set(index, value);
  }

  private void addTrendingMovies(TmdbTrendingMatchedItem value) {
    value.getClass();
  ensureTrendingMoviesIsMutable();
    trendingMovies_.add(value);
  }

  private void addTrendingMovies(
      int index, TmdbTrendingMatchedItem value) {
    value.getClass();
  ensureTrendingMoviesIsMutable();
    trendingMovies_.add(index, value);
  }

  public final void addAllTrendingMovies(
      Iterable<? extends TmdbTrendingMatchedItem> values) {
    ensureTrendingMoviesIsMutable();
    AbstractMessageLite.addAll(
        values, trendingMovies_);
  }

  private void clearTrendingMovies() {
    trendingMovies_ = emptyProtobufList();
  }

  private void removeTrendingMovies(int index) {
    ensureTrendingMoviesIsMutable();
    trendingMovies_.remove(index);
  }

  private void ensureTrendingSeriesIsMutable() {
    Internal.ProtobufList<TmdbTrendingMatchedItem> tmp = trendingSeries_;
    if (!tmp.isModifiable()) {
      trendingSeries_ =
          GeneratedMessageLite.mutableCopy(tmp);
    }
  }

  private void setTrendingSeries(
      int index, TmdbTrendingMatchedItem value) {
    value.getClass();
  ensureTrendingSeriesIsMutable();
    trendingSeries_.set(index, value);
  }

  private void addTrendingSeries(TmdbTrendingMatchedItem value) {
    value.getClass();
  ensureTrendingSeriesIsMutable();
    trendingSeries_.add(value);
  }

  private void addTrendingSeries(
      int index, TmdbTrendingMatchedItem value) {
    value.getClass();
  ensureTrendingSeriesIsMutable();
    trendingSeries_.add(index, value);
  }

  public final void addAllTrendingSeries(
      Iterable<? extends TmdbTrendingMatchedItem> values) {
    ensureTrendingSeriesIsMutable();
    AbstractMessageLite.addAll(
        values, trendingSeries_);
  }

  private void clearTrendingSeries() {
    trendingSeries_ = emptyProtobufList();
  }

  private void removeTrendingSeries(int index) {
    ensureTrendingSeriesIsMutable();
    trendingSeries_.remove(index);
  }

  private void ensureTrendingAllIsMutable() {
    Internal.ProtobufList<TmdbTrendingMatchedItem> tmp = trendingAll_;
    if (!tmp.isModifiable()) {
      trendingAll_ =
          GeneratedMessageLite.mutableCopy(tmp);
    }
  }

  private void setTrendingAll(
      int index, TmdbTrendingMatchedItem value) {
    value.getClass();
  ensureTrendingAllIsMutable();
    trendingAll_.set(index, value);
  }

  private void addTrendingAll(TmdbTrendingMatchedItem value) {
    value.getClass();
  ensureTrendingAllIsMutable();
    trendingAll_.add(value);
  }

  private void addTrendingAll(
      int index, TmdbTrendingMatchedItem value) {
    value.getClass();
  ensureTrendingAllIsMutable();
    trendingAll_.add(index, value);
  }

  public final void addAllTrendingAll(
      Iterable<? extends TmdbTrendingMatchedItem> values) {
    ensureTrendingAllIsMutable();
    AbstractMessageLite.addAll(
        values, trendingAll_);
  }

  private void clearTrendingAll() {
    trendingAll_ = emptyProtobufList();
  }

  private void removeTrendingAll(int index) {
    ensureTrendingAllIsMutable();
    trendingAll_.remove(index);
  }

  public final void setUpdatedAtMs(long value) {
    updatedAtMs_ = value;
  }

  private void clearUpdatedAtMs() {
    updatedAtMs_ = 0L;
  }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new TmdbTrendingMatchesState();
      }
      case NEW_BUILDER: {
        return new app.ui.TmdbTrendingMatchesStateBuilder(DEFAULT_INSTANCE);
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "serverUrl_",
            "accountId_",
            "lastFullSyncAtMs_",
            "trendingMovies_",
            TmdbTrendingMatchedItem.class,
            "trendingSeries_",
            TmdbTrendingMatchedItem.class,
            "trendingAll_",
            TmdbTrendingMatchedItem.class,
            "updatedAtMs_",
          };
          String info =
              "\u0000\u0007\u0000\u0000\u0001\u0014\u0007\u0000\u0003\u0000\u0001\u0208\u0002" +
              "\u0208\u0003\u0002\n\u001b\u000b\u001b\f\u001b\u0014\u0002";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<TmdbTrendingMatchesState> parser = PARSER;
        if (parser == null) {
          synchronized (TmdbTrendingMatchesState.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new DefaultInstanceBasedParser<TmdbTrendingMatchesState>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  static {
    DEFAULT_INSTANCE = new TmdbTrendingMatchesState();
    GeneratedMessageLite.registerDefaultInstance(TmdbTrendingMatchesState.class, DEFAULT_INSTANCE);
  }

}
