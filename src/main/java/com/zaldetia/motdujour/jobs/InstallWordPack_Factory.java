/*
 * Builds InstallWordPack objects from a caller-supplied Context and WorkerParameters plus a
 * LocalDatabase taken from its provider.
 */
package com.zaldetia.motdujour.jobs;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.zaldetia.motdujour.database.LocalDatabase;

import javax.inject.Provider;

public final class InstallWordPack_Factory {
  private final Provider<LocalDatabase> databaseProvider;

  public InstallWordPack_Factory(Provider<LocalDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public InstallWordPack get(Context appContext, WorkerParameters workerParams) {
    // The database provider is asked on each call, so this factory keeps no LocalDatabase of its
    // own.
    return newInstance(appContext, workerParams, databaseProvider.get());
  }

  public static InstallWordPack_Factory create(Provider<LocalDatabase> databaseProvider) {
    return new InstallWordPack_Factory(databaseProvider);
  }

  /**
   * Arguments go to the constructor as context, parameters, database; the order must match the
   * constructor.
   */
  public static InstallWordPack newInstance(Context appContext, WorkerParameters workerParams,
      LocalDatabase database) {
    return new InstallWordPack(appContext, workerParams, database);
  }
}
