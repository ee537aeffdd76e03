/*
 * Builds DownloadMLTranslator objects from a caller-supplied Context and WorkerParameters plus a
 * Settings taken from its provider.
 */
package com.zaldetia.motdujour.jobs;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.zaldetia.motdujour.ext.Settings;

import javax.inject.Provider;

public final class DownloadMLTranslator_Factory {
  private final Provider<Settings> settingsProvider;

  public DownloadMLTranslator_Factory(Provider<Settings> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public DownloadMLTranslator get(Context appContext, WorkerParameters workerParams) {
    // The Settings provider is asked on each call, so this factory holds no Settings between
    // calls.
    return newInstance(appContext, workerParams, settingsProvider.get());
  }

  public static DownloadMLTranslator_Factory create(Provider<Settings> settingsProvider) {
    return new DownloadMLTranslator_Factory(settingsProvider);
  }

  /**
   * Arguments go to the constructor as context, parameters, settings; the order must match the
   * constructor.
   */
  public static DownloadMLTranslator newInstance(Context appContext, WorkerParameters workerParams,
      Settings settings) {
    return new DownloadMLTranslator(appContext, workerParams, settings);
  }
}
