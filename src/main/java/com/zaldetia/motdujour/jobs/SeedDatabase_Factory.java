/*
 * Builds SeedDatabase objects from a caller-supplied Context and WorkerParameters plus a
 * SetupManager taken from its provider.
 */
package com.zaldetia.motdujour.jobs;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.zaldetia.motdujour.manager.SetupManager;

import javax.inject.Provider;

public final class SeedDatabase_Factory {
  private final Provider<SetupManager> setupManagerProvider;

  public SeedDatabase_Factory(Provider<SetupManager> setupManagerProvider) {
    this.setupManagerProvider = setupManagerProvider;
  }

  public SeedDatabase get(Context appContext, WorkerParameters workerParams) {
    // The SetupManager provider is asked on each call, so this factory keeps no SetupManager of
    // its own.
    return newInstance(appContext, workerParams, setupManagerProvider.get());
  }

  public static SeedDatabase_Factory create(Provider<SetupManager> setupManagerProvider) {
    return new SeedDatabase_Factory(setupManagerProvider);
  }

  /**
   * Arguments go to the constructor as context, parameters, setup manager; the order must match
   * the constructor.
   */
  public static SeedDatabase newInstance(Context appContext, WorkerParameters workerParams,
      SetupManager setupManager) {
    return new SeedDatabase(appContext, workerParams, setupManager);
  }
}
