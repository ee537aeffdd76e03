package com.zaldetia.motdujour.application;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of MotDuJourApplication. It holds the root component, built once from this
 * application's context, and injects the application's fields in onCreate before the subclass
 * continues.
 */
public abstract class Hilt_MotDuJourApplication extends Application implements GeneratedComponentManagerHolder {
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerMotDuJourApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_MotDuJourApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Safe only because MotDuJourApplication extends this class.
    ((MotDuJourApplication_GeneratedInjector) generatedComponent()).injectMotDuJourApplication(UnsafeCasts.<MotDuJourApplication>unsafeCast(this));
    super.onCreate();
  }
}
