/*
 * Implements the InstallWordPack assisted factory by forwarding each create call, with its Context
 * and WorkerParameters, to an InstallWordPack_Factory that adds the LocalDatabase.
 */
package com.zaldetia.motdujour.jobs;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class InstallWordPack_AssistedFactory_Impl implements InstallWordPack_AssistedFactory {
  private final InstallWordPack_Factory delegateFactory;

  InstallWordPack_AssistedFactory_Impl(InstallWordPack_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public InstallWordPack create(Context context, WorkerParameters parameters) {
    return delegateFactory.get(context, parameters);
  }

  public static Provider<InstallWordPack_AssistedFactory> create(
      InstallWordPack_Factory delegateFactory) {
    // The Provider returned here gives back this one Impl object on every get, so callers share
    // one delegate.
    return InstanceFactory.create(new InstallWordPack_AssistedFactory_Impl(delegateFactory));
  }
}
