/*
 * Implements the SeedDatabase assisted factory by forwarding each create call, with its Context
 * and WorkerParameters, to a SeedDatabase_Factory that adds the SetupManager.
 */
package com.zaldetia.motdujour.jobs;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SeedDatabase_AssistedFactory_Impl implements SeedDatabase_AssistedFactory {
  private final SeedDatabase_Factory delegateFactory;

  SeedDatabase_AssistedFactory_Impl(SeedDatabase_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SeedDatabase create(Context context, WorkerParameters parameters) {
    return delegateFactory.get(context, parameters);
  }

  public static Provider<SeedDatabase_AssistedFactory> create(
      SeedDatabase_Factory delegateFactory) {
    // The Provider returned here gives back this one Impl object on every get, so callers share
    // one delegate.
    return InstanceFactory.create(new SeedDatabase_AssistedFactory_Impl(delegateFactory));
  }
}
