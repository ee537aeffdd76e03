/*
 * Builds TranslateWord objects from a caller-supplied Context and WorkerParameters plus
 * SharedPreferences and a LocalDatabase drawn from providers; get gathers the dependencies and
 * newInstance calls the constructor.
 */
package com.zaldetia.motdujour.jobs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.WorkerParameters;

import com.zaldetia.motdujour.database.LocalDatabase;

import javax.inject.Provider;

public final class TranslateWord_Factory {
  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<LocalDatabase> databaseProvider;

  public TranslateWord_Factory(Provider<SharedPreferences> prefsProvider,
      Provider<LocalDatabase> databaseProvider) {
    this.prefsProvider = prefsProvider;
    this.databaseProvider = databaseProvider;
  }

  public TranslateWord get(Context appContext, WorkerParameters workerParams) {
    // Both providers are asked anew on each call, preferences before database, so this factory
    // holds neither between calls.
    return newInstance(appContext, workerParams, prefsProvider.get(), databaseProvider.get());
  }

  public static TranslateWord_Factory create(Provider<SharedPreferences> prefsProvider,
      Provider<LocalDatabase> databaseProvider) {
    return new TranslateWord_Factory(prefsProvider, databaseProvider);
  }

  /**
   * Arguments go to the constructor as context, parameters, preferences, database; preferences
   * come before the database here, and the order must match the constructor.
   */
  public static TranslateWord newInstance(Context appContext, WorkerParameters workerParams,
      SharedPreferences prefs, LocalDatabase database) {
    return new TranslateWord(appContext, workerParams, prefs, database);
  }
}
