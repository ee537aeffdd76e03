/*
 * Adapts AppModule.provideSettings to Dagger's Factory, so Settings can be requested on demand.
 * create and the static provideSettings let callers work without holding a factory instance.
 */
package com.zaldetia.motdujour.di;

import android.content.Context;

import com.zaldetia.motdujour.ext.Settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies Settings through the module's provideSettings. A Context is pulled from contextProvider on
 * every get() call.
 */
public final class AppModule_ProvideSettingsFactory implements Factory<Settings> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideSettingsFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Settings get() {
    // No instance is kept here, so each call asks the module for Settings again.
    return provideSettings(module, contextProvider.get());
  }

  public static AppModule_ProvideSettingsFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideSettingsFactory(module, contextProvider);
  }

  public static Settings provideSettings(AppModule instance, Context context) {
    // A null from the module makes checkNotNullFromProvides throw, so callers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideSettings(context));
  }
}
