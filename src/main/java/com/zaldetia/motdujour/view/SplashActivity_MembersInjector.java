/*
 * Sets the setupManager field of a SplashActivity for Dagger. The static create method wraps a
 * SetupManager provider. Each injectMembers call takes one value from that provider and hands it
 * to the static injectSetupManager, which assigns the field with no checks.
 */
package com.zaldetia.motdujour.view;

import com.zaldetia.motdujour.manager.SetupManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SetupManager> setupManagerProvider;

  public SplashActivity_MembersInjector(Provider<SetupManager> setupManagerProvider) {
    this.setupManagerProvider = setupManagerProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<SetupManager> setupManagerProvider) {
    return new SplashActivity_MembersInjector(setupManagerProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // The provider is read on each call, not cached here. Whether activities share one
    // SetupManager therefore depends on what the provider returns.
    injectSetupManager(instance, setupManagerProvider.get());
  }

  public static void injectSetupManager(SplashActivity instance, SetupManager setupManager) {
    instance.setupManager = setupManager;
  }
}
