/*
 * Implements the ProcessPurchase assisted factory by forwarding each create call, with its Context
 * and WorkerParameters, to a ProcessPurchase_Factory that adds the LocalDatabase.
 */
package com.zaldetia.motdujour.jobs;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ProcessPurchase_AssistedFactory_Impl implements ProcessPurchase_AssistedFactory {
  private final ProcessPurchase_Factory delegateFactory;

  ProcessPurchase_AssistedFactory_Impl(ProcessPurchase_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ProcessPurchase create(Context context, WorkerParameters parameters) {
    return delegateFactory.get(context, parameters);
  }

  public static Provider<ProcessPurchase_AssistedFactory> create(
      ProcessPurchase_Factory delegateFactory) {
    // The Provider returned here gives back this one Impl object on every get, so callers share
    // one delegate.
    return InstanceFactory.create(new ProcessPurchase_AssistedFactory_Impl(delegateFactory));
  }
}
