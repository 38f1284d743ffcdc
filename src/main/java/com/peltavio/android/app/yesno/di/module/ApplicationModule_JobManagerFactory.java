/*
 * Wraps ApplicationModule.jobManager as a factory. Every get() runs the full queue configuration,
 * including the injector that hands each BaseJob the app component.
 */
package com.peltavio.android.app.yesno.di.module;

import com.birbit.android.jobqueue.JobManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() builds a new JobManager with its own queue; DaggerAppComponent keeps the first.
 */
public final class ApplicationModule_JobManagerFactory implements Factory<JobManager> {
  private final ApplicationModule module;

  public ApplicationModule_JobManagerFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public JobManager get() {
    // A null from the module throws NullPointerException here, so callers never receive a null
    // manager.
    return Preconditions.checkNotNull(
        module.jobManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<JobManager> create(ApplicationModule module) {
    return new ApplicationModule_JobManagerFactory(module);
  }
}
