/*
 * Fills the two injected fields of MotDuJourApplication. injectMembers pulls one value from each
 * provider and hands it to the static setters, which assign the fields directly. Construction
 * through create only stores the providers; nothing is fetched until injectMembers runs.
 */
package com.zaldetia.motdujour.application;

import androidx.hilt.work.HiltWorkerFactory;

import com.zaldetia.motdujour.manager.SetupManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MotDuJourApplication_MembersInjector implements MembersInjector<MotDuJourApplication> {
  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  private final Provider<SetupManager> setupManagerProvider;

  public MotDuJourApplication_MembersInjector(Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<SetupManager> setupManagerProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
    this.setupManagerProvider = setupManagerProvider;
  }

  public static MembersInjector<MotDuJourApplication> create(
      Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<SetupManager> setupManagerProvider) {
    return new MotDuJourApplication_MembersInjector(workerFactoryProvider, setupManagerProvider);
  }

  @Override
  public void injectMembers(MotDuJourApplication instance) {
    // get() is called at each injection, so whether the value is new or shared depends on the
    // provider. The worker factory is assigned before the setup manager.
    injectWorkerFactory(instance, workerFactoryProvider.get());
    injectSetupManager(instance, setupManagerProvider.get());
  }

  /**
   * Static so a caller that already holds a value can set just this field; it writes the field
   * directly, which needs the field visible from this package.
   */
  public static void injectWorkerFactory(MotDuJourApplication instance,
      HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }

  public static void injectSetupManager(MotDuJourApplication instance, SetupManager setupManager) {
    instance.setupManager = setupManager;
  }
}
