/*
 * Builds ProcessPurchase objects from a caller-supplied Context and WorkerParameters plus a
 * LocalDatabase taken from its provider.
 */
package com.zaldetia.motdujour.jobs;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.zaldetia.motdujour.database.LocalDatabase;

import javax.inject.Provider;

public final class ProcessPurchase_Factory {
  private final Provider<LocalDatabase> databaseProvider;

  public ProcessPurchase_Factory(Provider<LocalDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public ProcessPurchase get(Context appContext, WorkerParameters workerParams) {
    // The database provider is asked on each call, so this factory keeps no LocalDatabase of its
    // own.
    return newInstance(appContext, workerParams, databaseProvider.get());
  }

  public static ProcessPurchase_Factory create(Provider<LocalDatabase> databaseProvider) {
    return new ProcessPurchase_Factory(databaseProvider);
  }

  /**
   * Arguments go to the constructor as context, parameters, database; the order must match the
   * constructor.
   */
  public static ProcessPurchase newInstance(Context appContext, WorkerParameters workerParams,
      LocalDatabase database) {
    return new ProcessPurchase(appContext, workerParams, database);
  }
}
