/*
 * Wires a ChatRepositoryImpl to its single ChatRemoteSource dependency for Dagger. The provider is
 * stored unread until get(), which fetches a ChatRemoteSource and passes it to newInstance(). The
 * field keeps its firebase-based name even though its type is ChatRemoteSource.
 */
package com.elveno.app.data.repository;

import app.sync.ChatRemoteSource;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ChatRepositoryImpl_Factory implements Factory<ChatRepositoryImpl> {
  private final Provider<ChatRemoteSource> firebaseChatRepositoryProvider;

  public ChatRepositoryImpl_Factory(
      Provider<ChatRemoteSource> firebaseChatRepositoryProvider) {
    this.firebaseChatRepositoryProvider = firebaseChatRepositoryProvider;
  }

  @Override
  public ChatRepositoryImpl get() {
    return newInstance(firebaseChatRepositoryProvider.get());
  }

  public static ChatRepositoryImpl_Factory create(
      Provider<ChatRemoteSource> firebaseChatRepositoryProvider) {
    return new ChatRepositoryImpl_Factory(firebaseChatRepositoryProvider);
  }

  public static ChatRepositoryImpl newInstance(
      ChatRemoteSource firebaseChatRepository) {
    return new ChatRepositoryImpl(firebaseChatRepository);
  }
}
