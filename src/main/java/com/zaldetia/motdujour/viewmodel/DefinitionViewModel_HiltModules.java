/*
 * Registers DefinitionViewModel through two Dagger modules that both use its fully qualified class
 * name. BindsModule puts the view model into a ViewModel map under that name. KeyModule adds the
 * same name to a set of strings.
 */
package com.zaldetia.motdujour.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DefinitionViewModel_HiltModules {
  private DefinitionViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key repeats the string from KeyModule.provide, so the map entry and the set entry
     * refer to the same view model.
     */
    @Binds
    @IntoMap
    @StringKey("com.zaldetia.motdujour.viewmodel.DefinitionViewModel")
    public abstract ViewModel binds(DefinitionViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.zaldetia.motdujour.viewmodel.DefinitionViewModel";
    }
  }
}
