/*
 * Adapts AppModule.provideAppDatabase to Dagger's Factory, so a LocalDatabase can be requested on
 * demand. The static helpers let callers use the module method without a factory instance.
 */
package com.zaldetia.motdujour.di;

import android.content.Context;

import com.zaldetia.motdujour.database.LocalDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies LocalDatabase through the module's provideAppDatabase. A Context is pulled from contextProvider on
 * every get() call.
 */
public final class AppModule_ProvideAppDatabaseFactory implements Factory<LocalDatabase> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideAppDatabaseFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalDatabase get() {
    // Nothing is cached, so each call invokes the module again. Any reuse of one database must
    // come from the module method or from how this factory is wrapped.
    return provideAppDatabase(module, contextProvider.get());
  }

  public static AppModule_ProvideAppDatabaseFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideAppDatabaseFactory(module, contextProvider);
  }

  public static LocalDatabase provideAppDatabase(AppModule instance, Context context) {
    // checkNotNullFromProvides throws if the module returns null, so get() never yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideAppDatabase(context));
  }
}
