/*
 * Supplies SharedPreferences to the Dagger graph: get takes a Context from its provider and hands
 * it, with the held AppModule, to providePreferences, which calls the module method and refuses a
 * null result.
 */
package com.zaldetia.motdujour.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidePreferencesFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvidePreferencesFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return providePreferences(module, contextProvider.get());
  }

  public static AppModule_ProvidePreferencesFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvidePreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences providePreferences(AppModule instance, Context context) {
    // A null from the module throws here instead of reaching injected code; nothing is stored in
    // this class, so each get calls the module once more.
    return Preconditions.checkNotNullFromProvides(instance.providePreferences(context));
  }
}
