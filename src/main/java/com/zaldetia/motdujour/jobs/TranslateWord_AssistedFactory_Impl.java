/*
 * Implements the TranslateWord assisted factory by forwarding each create call, with its Context
 * and WorkerParameters, to a TranslateWord_Factory that adds preferences and database.
 */
package com.zaldetia.motdujour.jobs;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class TranslateWord_AssistedFactory_Impl implements TranslateWord_AssistedFactory {
  private final TranslateWord_Factory delegateFactory;

  TranslateWord_AssistedFactory_Impl(TranslateWord_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public TranslateWord create(Context context, WorkerParameters parameters) {
    return delegateFactory.get(context, parameters);
  }

  public static Provider<TranslateWord_AssistedFactory> create(
      TranslateWord_Factory delegateFactory) {
    // The Provider returned here gives back this one Impl object on every get, so callers share
    // one delegate.
    return InstanceFactory.create(new TranslateWord_AssistedFactory_Impl(delegateFactory));
  }
}
