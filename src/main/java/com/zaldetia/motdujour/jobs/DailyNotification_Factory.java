/*
 * Builds DailyNotification objects from a caller-supplied Context and WorkerParameters plus a
 * LocalDatabase, SharedPreferences and Settings drawn from providers; get gathers those
 * dependencies and newInstance calls the constructor with all five values.
 */
package com.zaldetia.motdujour.jobs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.WorkerParameters;

import com.zaldetia.motdujour.database.LocalDatabase;
import com.zaldetia.motdujour.ext.Settings;

import javax.inject.Provider;

public final class DailyNotification_Factory {
  private final Provider<LocalDatabase> dbProvider;

  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<Settings> settingsProvider;

  public DailyNotification_Factory(Provider<LocalDatabase> dbProvider,
      Provider<SharedPreferences> prefsProvider, Provider<Settings> settingsProvider) {
    this.dbProvider = dbProvider;
    this.prefsProvider = prefsProvider;
    this.settingsProvider = settingsProvider;
  }

  public DailyNotification get(Context appContext, WorkerParameters workerParams) {
    // Each call asks all three providers anew, so every DailyNotification receives whatever
    // instance each provider yields at that moment; the providers are resolved database first,
    // then preferences, then settings.
    return newInstance(appContext, workerParams, dbProvider.get(), prefsProvider.get(), settingsProvider.get());
  }

  public static DailyNotification_Factory create(Provider<LocalDatabase> dbProvider,
      Provider<SharedPreferences> prefsProvider, Provider<Settings> settingsProvider) {
    return new DailyNotification_Factory(dbProvider, prefsProvider, settingsProvider);
  }

  /**
   * Arguments reach the constructor in this exact order: context, parameters, database,
   * preferences, settings; changing the constructor's parameter order requires matching this call.
   */
  public static DailyNotification newInstance(Context appContext, WorkerParameters workerParams,
      LocalDatabase db, SharedPreferences prefs, Settings settings) {
    return new DailyNotification(appContext, workerParams, db, prefs, settings);
  }
}
