/*
 * Builds DefinitionViewModel objects from five providers: the database, shared preferences,
 * analytics, settings and WorkManager. The static create method stores the providers in the
 * instance. Each get() call pulls one value from every provider and passes the five values to
 * newInstance. newInstance is the only place in this class that calls the view model's
 * constructor.
 */
package com.zaldetia.motdujour.viewmodel;

import android.content.SharedPreferences;

import androidx.work.WorkManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zaldetia.motdujour.database.LocalDatabase;
import com.zaldetia.motdujour.ext.Settings;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DefinitionViewModel_Factory implements Factory<DefinitionViewModel> {
  private final Provider<LocalDatabase> dbProvider;

  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<FirebaseAnalytics> analyticsProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<WorkManager> workManagerProvider;

  public DefinitionViewModel_Factory(Provider<LocalDatabase> dbProvider,
      Provider<SharedPreferences> prefsProvider, Provider<FirebaseAnalytics> analyticsProvider,
      Provider<Settings> settingsProvider, Provider<WorkManager> workManagerProvider) {
    this.dbProvider = dbProvider;
    this.prefsProvider = prefsProvider;
    this.analyticsProvider = analyticsProvider;
    this.settingsProvider = settingsProvider;
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public DefinitionViewModel get() {
    // Every call builds a new view model, and the providers are read in the constructor's
    // parameter order. Adding a dependency means changing this call, the fields, both constructors
    // and newInstance together.
    return newInstance(dbProvider.get(), prefsProvider.get(), analyticsProvider.get(), settingsProvider.get(), workManagerProvider.get());
  }

  public static DefinitionViewModel_Factory create(Provider<LocalDatabase> dbProvider,
      Provider<SharedPreferences> prefsProvider, Provider<FirebaseAnalytics> analyticsProvider,
      Provider<Settings> settingsProvider, Provider<WorkManager> workManagerProvider) {
    return new DefinitionViewModel_Factory(dbProvider, prefsProvider, analyticsProvider, settingsProvider, workManagerProvider);
  }

  // The method is static, so code that already holds all five dependencies can build the view
  // model without any providers. The argument order must match DefinitionViewModel's constructor.
  public static DefinitionViewModel newInstance(LocalDatabase db, SharedPreferences prefs,
      FirebaseAnalytics analytics, Settings settings, WorkManager workManager) {
    return new DefinitionViewModel(db, prefs, analytics, settings, workManager);
  }
}
