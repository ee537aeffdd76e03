/*
 * Implements the DailyNotification assisted factory by forwarding each create call, with its
 * Context and WorkerParameters, to a DailyNotification_Factory that adds the injected
 * dependencies.
 */
package com.zaldetia.motdujour.jobs;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class DailyNotification_AssistedFactory_Impl implements DailyNotification_AssistedFactory {
  private final DailyNotification_Factory delegateFactory;

  DailyNotification_AssistedFactory_Impl(DailyNotification_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DailyNotification create(Context context, WorkerParameters parameters) {
    return delegateFactory.get(context, parameters);
  }

  public static Provider<DailyNotification_AssistedFactory> create(
      DailyNotification_Factory delegateFactory) {
    // The Provider returned here hands back this single Impl object on every get, so all callers
    // share one delegate factory.
    return InstanceFactory.create(new DailyNotification_AssistedFactory_Impl(delegateFactory));
  }
}
