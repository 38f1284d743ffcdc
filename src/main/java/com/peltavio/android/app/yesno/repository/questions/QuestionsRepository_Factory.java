/*
 * Builds a QuestionsRepository from providers of the remote and local sources. get() asks each
 * provider for an instance on every call and passes remote first and local second, as the
 * constructor expects.
 */
package com.peltavio.android.app.yesno.repository.questions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuestionsRepository_Factory
        implements Factory<QuestionsRepository> {
  private final Provider<RemoteDataSource> remoteDataSourceProvider;
  private final Provider<LocalDataSource> localDataSourceProvider;

  public QuestionsRepository_Factory(Provider<RemoteDataSource> remoteDataSourceProvider, Provider<LocalDataSource> localDataSourceProvider) {  
    // These assertions run only when the JVM has assertions enabled; otherwise null providers are
    // stored and fail later in get().
    assert remoteDataSourceProvider != null;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    assert localDataSourceProvider != null;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public QuestionsRepository get() {  
    return new QuestionsRepository(remoteDataSourceProvider.get(), localDataSourceProvider.get());
  }

  public static Factory<QuestionsRepository> create(Provider<RemoteDataSource> remoteDataSourceProvider, Provider<LocalDataSource> localDataSourceProvider) {  
    return new QuestionsRepository_Factory(remoteDataSourceProvider, localDataSourceProvider);
  }

  /**
   * Takes plain Objects and casts them, so arguments of the wrong type throw ClassCastException.
   */
  public static QuestionsRepository newQuestionsRepository(Object remoteDataSource, Object localDataSource) {  
    return new QuestionsRepository((RemoteDataSource) remoteDataSource, (LocalDataSource) localDataSource);
  }
}
