/*
 * Implements the DownloadMLTranslator assisted factory by passing each create call, with its
 * Context and WorkerParameters, to a DownloadMLTranslator_Factory that supplies the injected
 * Settings.
 */
package com.zaldetia.motdujour.jobs;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class DownloadMLTranslator_AssistedFactory_Impl implements DownloadMLTranslator_AssistedFactory {
  private final DownloadMLTranslator_Factory delegateFactory;

  DownloadMLTranslator_AssistedFactory_Impl(DownloadMLTranslator_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DownloadMLTranslator create(Context context, WorkerParameters parameters) {
    return delegateFactory.get(context, parameters);
  }

  public static Provider<DownloadMLTranslator_AssistedFactory> create(
      DownloadMLTranslator_Factory delegateFactory) {
    // The Provider returned here yields this same Impl object on every get, so callers share one
    // delegate factory.
    return InstanceFactory.create(new DownloadMLTranslator_AssistedFactory_Impl(delegateFactory));
  }
}
