/*
 * Supplies FirebaseAnalytics to the Dagger graph: get pulls a Context from its provider and passes
 * it, with the held AppModule, to provideAnalytics, which calls the module method and refuses a
 * null result.
 */
package com.zaldetia.motdujour.di;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideAnalyticsFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    return provideAnalytics(module, contextProvider.get());
  }

  public static AppModule_ProvideAnalyticsFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideAnalyticsFactory(module, contextProvider);
  }

  public static FirebaseAnalytics provideAnalytics(AppModule instance, Context context) {
    // checkNotNullFromProvides throws when the module returns null, so injected code never sees
    // null; this class keeps no value, so every get reaches the module again.
    return Preconditions.checkNotNullFromProvides(instance.provideAnalytics(context));
  }
}
