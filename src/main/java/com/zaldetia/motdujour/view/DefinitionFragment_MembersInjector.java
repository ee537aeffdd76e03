/*
 * Fills the setupManager field of a DefinitionFragment for Dagger. The static create method wraps
 * a SetupManager provider in an injector. Each injectMembers call then takes one SetupManager from
 * that provider and passes it to the static injectSetupManager, which writes the field directly.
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
public final class DefinitionFragment_MembersInjector implements MembersInjector<DefinitionFragment> {
  private final Provider<SetupManager> setupManagerProvider;

  public DefinitionFragment_MembersInjector(Provider<SetupManager> setupManagerProvider) {
    this.setupManagerProvider = setupManagerProvider;
  }

  public static MembersInjector<DefinitionFragment> create(
      Provider<SetupManager> setupManagerProvider) {
    return new DefinitionFragment_MembersInjector(setupManagerProvider);
  }

  @Override
  public void injectMembers(DefinitionFragment instance) {
    // The provider is asked again on every call, so each injected fragment gets whatever get()
    // returns at that moment.
    injectSetupManager(instance, setupManagerProvider.get());
  }

  // The method is static and takes a ready SetupManager, so a caller can set the field without
  // going through a provider.
  public static void injectSetupManager(DefinitionFragment instance,
      SetupManager setupManager) {
    instance.setupManager = setupManager;
  }
}
