/*
 * Supplies a SetupManager to the Dagger graph: get resolves a Context and a Settings from their
 * providers and passes them, with the held AppModule, to provideSetupManager, which calls the
 * module method and refuses a null result.
 */
package com.zaldetia.motdujour.di;

import android.content.Context;

import com.zaldetia.motdujour.ext.Settings;
import com.zaldetia.motdujour.manager.SetupManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSetupManagerFactory implements Factory<SetupManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Settings> settingsProvider;

  public AppModule_ProvideSetupManagerFactory(AppModule module, Provider<Context> contextProvider,
      Provider<Settings> settingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public SetupManager get() {
    // The Context provider is asked before the Settings provider, and both are asked again on
    // every get, so any reuse of instances depends on those providers, not on this class.
    return provideSetupManager(module, contextProvider.get(), settingsProvider.get());
  }

  public static AppModule_ProvideSetupManagerFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<Settings> settingsProvider) {
    return new AppModule_ProvideSetupManagerFactory(module, contextProvider, settingsProvider);
  }

  public static SetupManager provideSetupManager(AppModule instance, Context context,
      Settings settings) {
    // Throws if the module returns null, so callers never receive a null SetupManager.
    return Preconditions.checkNotNullFromProvides(instance.provideSetupManager(context, settings));
  }
}
