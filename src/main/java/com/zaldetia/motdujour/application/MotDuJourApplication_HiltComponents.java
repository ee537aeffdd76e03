/*
 * Defines the dependency-injection component tree, with SingletonC as the root. Each builder
 * module a component lists in its modules makes the named class a child of that component. That
 * gives the chain SingletonC to ActivityRetainedC and ServiceC, ActivityRetainedC to ActivityC and
 * ViewModelC, ActivityC to FragmentC and ViewC, and FragmentC to ViewWithFragmentC. A child sees
 * every binding of its ancestors, so modules installed high, such as AppModule and the job modules
 * on SingletonC, reach all lower components. Each nested Builder is bound to the matching generic
 * builder type, so entry points can create children without naming these classes.
 */
package com.zaldetia.motdujour.application;

import androidx.hilt.lifecycle.ViewModelFactoryModules;
import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import com.zaldetia.motdujour.di.AppModule;
import com.zaldetia.motdujour.jobs.DailyNotification_HiltModule;
import com.zaldetia.motdujour.jobs.DownloadMLTranslator_HiltModule;
import com.zaldetia.motdujour.jobs.InstallWordPack_HiltModule;
import com.zaldetia.motdujour.jobs.ProcessPurchase_HiltModule;
import com.zaldetia.motdujour.jobs.SeedDatabase_HiltModule;
import com.zaldetia.motdujour.jobs.TranslateWord_HiltModule;
import com.zaldetia.motdujour.view.DefinitionFragment_GeneratedInjector;
import com.zaldetia.motdujour.view.FavouritesFragment_GeneratedInjector;
import com.zaldetia.motdujour.view.NavigationActivity_GeneratedInjector;
import com.zaldetia.motdujour.view.PreviousWordsFragment_GeneratedInjector;
import com.zaldetia.motdujour.view.SettingsFragment_GeneratedInjector;
import com.zaldetia.motdujour.view.SplashActivity_GeneratedInjector;
import com.zaldetia.motdujour.view.StoreFragment_GeneratedInjector;
import com.zaldetia.motdujour.viewmodel.DefinitionViewModel_HiltModules;
import com.zaldetia.motdujour.viewmodel.FavouritesViewModel_HiltModules;
import com.zaldetia.motdujour.viewmodel.PreviousWordsViewModel_HiltModules;
import com.zaldetia.motdujour.viewmodel.SettingsViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class MotDuJourApplication_HiltComponents {
  /**
   * Private so the holder cannot be instantiated from outside; it only groups the nested component
   * and module types.
   */
  private MotDuJourApplication_HiltComponents() { }

  /**
   * Leaf of the tree, created through FragmentC's ViewWithFragmentCBuilderModule. It installs no
   * modules, so it resolves everything from its fragment, activity, retained and singleton
   * ancestors.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Dagger implements this builder for the subcomponent, and ViewWithFragmentCBuilderModule
     * exposes it under the generic ViewWithFragmentComponentBuilder type.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Fragment-level component. Implementing each fragment's injector interface gives it one
   * injection method per fragment. Listing ViewWithFragmentCBuilderModule makes ViewWithFragmentC
   * its child. The entry-point interfaces expose the default view-model factories and the
   * ViewWithFragmentC builder to code that holds this component.
   */
  @Subcomponent(
      modules = {
          ViewWithFragmentCBuilderModule.class,
          ViewModelFactoryModules.FragmentModule.class
      }
  )
  public abstract static class FragmentC implements DefinitionFragment_GeneratedInjector, FavouritesFragment_GeneratedInjector, PreviousWordsFragment_GeneratedInjector, SettingsFragment_GeneratedInjector, StoreFragment_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Child of ActivityC, built through ViewCBuilderModule; it has no modules of its own and
   * resolves all bindings from its ancestors.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Created beneath ActivityRetainedC. Each view-model's BindsModule is installed here while its
   * KeyModule sits on ActivityRetainedC, so the two modules for one view-model live at different
   * levels. All four view-models follow this split, so a new one would list its modules in both
   * places the same way.
   */
  @Subcomponent(
      modules = {
          DefinitionViewModel_HiltModules.BindsModule.class,
          FavouritesViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          PreviousWordsViewModel_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Per-activity component. Implementing the NavigationActivity and SplashActivity injector
   * interfaces gives one injection method for each. FragmentCBuilderModule and ViewCBuilderModule
   * make FragmentC and ViewC its children.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          ViewModelFactoryModules.ActivityModule.class
      }
  )
  public abstract static class ActivityC implements NavigationActivity_GeneratedInjector, SplashActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Sits between SingletonC and ActivityC. Because it holds ActivityCBuilderModule and
   * ViewModelCBuilderModule, both activity components and view-model components are created as its
   * children and share whatever it binds.
   */
  @Subcomponent(
      modules = {
          DefinitionViewModel_HiltModules.KeyModule.class,
          FavouritesViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          PreviousWordsViewModel_HiltModules.KeyModule.class,
          SettingsViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Child of SingletonC reached through ServiceCBuilderModule; with no modules of its own, it
   * takes every binding from the root.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          AppModule.class,
          ApplicationContextModule.class,
          DailyNotification_HiltModule.class,
          DownloadMLTranslator_HiltModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          InstallWordPack_HiltModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          ProcessPurchase_HiltModule.class,
          SeedDatabase_HiltModule.class,
          TranslateWord_HiltModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements MotDuJourApplication_GeneratedInjector, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }

  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  @dagger.Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  @dagger.Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  @dagger.Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  @dagger.Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Installed on SingletonC, which makes ServiceC a direct child of the root rather than of any
     * activity-level component.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
