/*
 * Wires the application's object graph. A root container lazily builds six shared objects from
 * AppModule and the application Context: database, preferences, settings, setup manager, work
 * manager and analytics. Nested containers for retained activity state, activities, fragments,
 * views, view models and services reach back to it for those objects. Each nested container keeps
 * references to all of its parents, so a fragment's container can hand out root objects and also
 * reuse its activity's view-model factory. Background workers are created through a map from
 * worker class name to assisted factory, which is installed in the application as a
 * HiltWorkerFactory by injectMotDuJourApplication. The root must be made through Builder with an
 * ApplicationContextModule before any other method is used.
 */
package com.zaldetia.motdujour.application;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.android.billingclient.api.BillingClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zaldetia.motdujour.database.LocalDatabase;
import com.zaldetia.motdujour.di.AppModule;
import com.zaldetia.motdujour.di.AppModule_ProvideAnalyticsFactory;
import com.zaldetia.motdujour.di.AppModule_ProvideAppDatabaseFactory;
import com.zaldetia.motdujour.di.AppModule_ProvidePreferencesFactory;
import com.zaldetia.motdujour.di.AppModule_ProvideSettingsFactory;
import com.zaldetia.motdujour.di.AppModule_ProvideSetupManagerFactory;
import com.zaldetia.motdujour.di.AppModule_ProvideWorkManagerFactory;
import com.zaldetia.motdujour.ext.Settings;
import com.zaldetia.motdujour.jobs.DailyNotification;
import com.zaldetia.motdujour.jobs.DailyNotification_AssistedFactory;
import com.zaldetia.motdujour.jobs.DownloadMLTranslator;
import com.zaldetia.motdujour.jobs.DownloadMLTranslator_AssistedFactory;
import com.zaldetia.motdujour.jobs.InstallWordPack;
import com.zaldetia.motdujour.jobs.InstallWordPack_AssistedFactory;
import com.zaldetia.motdujour.jobs.ProcessPurchase;
import com.zaldetia.motdujour.jobs.ProcessPurchase_AssistedFactory;
import com.zaldetia.motdujour.jobs.SeedDatabase;
import com.zaldetia.motdujour.jobs.SeedDatabase_AssistedFactory;
import com.zaldetia.motdujour.jobs.TranslateWord;
import com.zaldetia.motdujour.jobs.TranslateWord_AssistedFactory;
import com.zaldetia.motdujour.manager.SetupManager;
import com.zaldetia.motdujour.view.DefinitionFragment;
import com.zaldetia.motdujour.view.DefinitionFragment_MembersInjector;
import com.zaldetia.motdujour.view.FavouritesFragment;
import com.zaldetia.motdujour.view.NavigationActivity;
import com.zaldetia.motdujour.view.PreviousWordsFragment;
import com.zaldetia.motdujour.view.SettingsFragment;
import com.zaldetia.motdujour.view.SplashActivity;
import com.zaldetia.motdujour.view.SplashActivity_MembersInjector;
import com.zaldetia.motdujour.view.StoreFragment;
import com.zaldetia.motdujour.view.StoreFragment_MembersInjector;
import com.zaldetia.motdujour.viewmodel.DefinitionViewModel;
import com.zaldetia.motdujour.viewmodel.DefinitionViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zaldetia.motdujour.viewmodel.FavouritesViewModel;
import com.zaldetia.motdujour.viewmodel.FavouritesViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zaldetia.motdujour.viewmodel.PreviousWordsViewModel;
import com.zaldetia.motdujour.viewmodel.PreviousWordsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zaldetia.motdujour.viewmodel.SettingsViewModel;
import com.zaldetia.motdujour.viewmodel.SettingsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zaldetia.motdujour.viewmodel.StoreViewModel;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Root container: it holds the two modules every shared object is made from, memoizes those
 * objects, and creates the retained-activity and service containers through fresh builders.
 */
public final class DaggerMotDuJourApplication_HiltComponents_SingletonC extends MotDuJourApplication_HiltComponents.SingletonC {
  /**
   * Supplies the application Context passed into every AppModule provision below, and also the
   * Application handed to view-model factories; Builder.build refuses to run without it.
   */
  private final ApplicationContextModule applicationContextModule;

  /**
   * When the builder was given none, this is a new AppModule created in Builder.build.
   */
  private final AppModule appModule;

  /**
   * Self-reference handed to nested builders, SwitchingProviders and anonymous factories so they
   * can call back into this container's private provision methods.
   */
  private final DaggerMotDuJourApplication_HiltComponents_SingletonC singletonC = this;

  /**
   * Stays null until dailyNotification_AssistedFactoryProvider first runs, which happens when the
   * worker map is built. The five provider fields below follow the same pattern with ids 1 to 5.
   */
  private volatile Provider<DailyNotification_AssistedFactory> dailyNotification_AssistedFactoryProvider;

  private volatile Provider<DownloadMLTranslator_AssistedFactory> downloadMLTranslator_AssistedFactoryProvider;

  private volatile Provider<InstallWordPack_AssistedFactory> installWordPack_AssistedFactoryProvider;

  private volatile Provider<ProcessPurchase_AssistedFactory> processPurchase_AssistedFactoryProvider;

  private volatile Provider<SeedDatabase_AssistedFactory> seedDatabase_AssistedFactoryProvider;

  private volatile Provider<TranslateWord_AssistedFactory> translateWord_AssistedFactoryProvider;

  /**
   * Private, so instances come only from Builder.build, which has already made sure both modules
   * are non-null.
   */
  private DaggerMotDuJourApplication_HiltComponents_SingletonC(AppModule appModuleParam,
      ApplicationContextModule applicationContextModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
    this.appModule = appModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The application calls this on itself. It delegates so that the injection steps live in one
   * private method that also returns the instance.
   */
  @Override
  public void injectMotDuJourApplication(MotDuJourApplication motDuJourApplication) {
    injectMotDuJourApplication2(motDuJourApplication);
  }

  /**
   * Each call returns a new builder, so every caller gets its own retained container and none is
   * shared.
   */
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder(singletonC);
  }

  /**
   * Also a new builder on each call; service(...) must be called on it before build().
   */
  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder(singletonC);
  }

  /**
   * One class serves all six worker-factory bindings and picks its target by the integer id fixed
   * at construction, so no provider class is needed per binding.
   */
  private static final class SwitchingProvider<T> implements Provider<T> {
    private final DaggerMotDuJourApplication_HiltComponents_SingletonC singletonC;

    /**
     * Valid values are 0 to 5, matching the switch cases in get(); any other value reaches the
     * AssertionError.
     */
    private final int id;

    SwitchingProvider(DaggerMotDuJourApplication_HiltComponents_SingletonC singletonC, int id) {
      this.singletonC = singletonC;
      this.id = id;
    }

    @Override
    public T get() {
      // Nothing is cached here: each call builds a new assisted factory. For example, a provider
      // with id 4 returns a fresh SeedDatabase factory, and that factory's create() calls
      // seedDatabase(...).
      switch (id) {
        case 0: // androidx.hilt.work.WorkerAssistedFactory<com.zaldetia.motdujour.jobs.DailyNotification>
        return (T) singletonC.dailyNotification_AssistedFactory();

        case 1: // androidx.hilt.work.WorkerAssistedFactory<com.zaldetia.motdujour.jobs.DownloadMLTranslator>
        return (T) singletonC.downloadMLTranslator_AssistedFactory();

        case 2: // androidx.hilt.work.WorkerAssistedFactory<com.zaldetia.motdujour.jobs.InstallWordPack>
        return (T) singletonC.installWordPack_AssistedFactory();

        case 3: // androidx.hilt.work.WorkerAssistedFactory<com.zaldetia.motdujour.jobs.ProcessPurchase>
        return (T) singletonC.processPurchase_AssistedFactory();

        case 4: // androidx.hilt.work.WorkerAssistedFactory<com.zaldetia.motdujour.jobs.SeedDatabase>
        return (T) singletonC.seedDatabase_AssistedFactory();

        case 5: // androidx.hilt.work.WorkerAssistedFactory<com.zaldetia.motdujour.jobs.TranslateWord>
        return (T) singletonC.translateWord_AssistedFactory();

        // Reached only for an id outside 0 to 5. The six provider methods below pass only 0 to 5.
        default: throw new AssertionError(id);
      }
    }
  }

  /**
   * Building the worker factory only collects providers and creates no worker. The setup manager
   * step, however, creates SetupManager on first use, and Settings along with it.
   */
  private MotDuJourApplication injectMotDuJourApplication2(MotDuJourApplication instance) {
    MotDuJourApplication_MembersInjector.injectWorkerFactory(instance, hiltWorkerFactory());
    MotDuJourApplication_MembersInjector.injectSetupManager(instance, setupManager());
    return instance;
  }

  /**
   * Needs no input from the caller, so build() works without any setter being called.
   */
  private static final class ActivityRetainedCBuilder implements MotDuJourApplication_HiltComponents.ActivityRetainedC.Builder {
    private final DaggerMotDuJourApplication_HiltComponents_SingletonC singletonC;

    private ActivityRetainedCBuilder(DaggerMotDuJourApplication_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public MotDuJourApplication_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonC);
    }
  }

  private static final class ServiceCBuilder implements MotDuJourApplication_HiltComponents.ServiceC.Builder {
    private final DaggerMotDuJourApplication_HiltComponents_SingletonC singletonC;

    /**
     * Set by service(...). build() rejects a builder on which it was never set.
     */
    private Service service;

    private ServiceCBuilder(DaggerMotDuJourApplication_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // checkNotNull throws NullPointerException, so a null service fails here rather than at
      // build().
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public MotDuJourApplication_HiltComponents.ServiceC build() {
      // Throws IllegalStateException if service(...) was never called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonC, service);
    }
  }

  /**
   * Container tied to one activity's retained state. It owns a single lifecycle object and creates
   * activity and view-model containers that all point back to it.
   */
  private static final class ActivityRetainedCImpl extends MotDuJourApplication_HiltComponents.ActivityRetainedC {
    private final DaggerMotDuJourApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Starts as a sentinel so lifecycle() can tell "not yet created" apart from any real value.
     * The sentinel object is also the lock used while the value is created.
     */
    private volatile Object lifecycle = new MemoizedSentinel();

    private ActivityRetainedCImpl(DaggerMotDuJourApplication_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonC, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return (ActivityRetainedLifecycle) lifecycle();
    }

    /**
     * Double-checked creation. The unlocked read skips the lock once the value exists. Inside the
     * lock the field is read again, because another thread may have finished creating it while
     * this one waited. Locking on the sentinel gives each field its own lock, and that lock stops
     * being used once the field is replaced.
     */
    private Object lifecycle() {
      Object local = lifecycle;
      if (local instanceof MemoizedSentinel) {
        synchronized (local) {
          local = lifecycle;
          if (local instanceof MemoizedSentinel) {
            local = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
            // reentrantCheck throws if the field was set to a different object while newInstance
            // ran, and it returns the value to store.
            lifecycle = DoubleCheck.reentrantCheck(lifecycle, local);
          }
        }
      }
      // On the fast path, local is already the stored object. On the slow path it is either the
      // new instance or the one another thread stored first.
      return (Object) local;
    }

    /**
     * Activity containers made by this builder share the retained container that created the
     * builder, and through it the same lifecycle object.
     */
    private static final class ActivityCBuilder implements MotDuJourApplication_HiltComponents.ActivityC.Builder {
      private final DaggerMotDuJourApplication_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private Activity activity;

      private ActivityCBuilder(DaggerMotDuJourApplication_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
      }

      @Override
      public ActivityCBuilder activity(Activity activity) {
        this.activity = Preconditions.checkNotNull(activity);
        return this;
      }

      @Override
      public MotDuJourApplication_HiltComponents.ActivityC build() {
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityCImpl(singletonC, activityRetainedCImpl, activity);
      }
    }

    /**
     * Makes one view-model container per SavedStateHandle. Activities and fragments reach it
     * through getHiltInternalFactoryFactory or getViewModelComponentBuilder.
     */
    private static final class ViewModelCBuilder implements MotDuJourApplication_HiltComponents.ViewModelC.Builder {
      private final DaggerMotDuJourApplication_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private SavedStateHandle savedStateHandle;

      private ViewModelCBuilder(DaggerMotDuJourApplication_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
      }

      @Override
      public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        return this;
      }

      @Override
      public MotDuJourApplication_HiltComponents.ViewModelC build() {
        // build() without a handle throws IllegalStateException. A null handle was already
        // rejected in savedStateHandle(...).
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        return new ViewModelCImpl(singletonC, activityRetainedCImpl, savedStateHandle);
      }
    }

    /**
     * Provides four view models keyed by class name. Each get() on their providers builds a new
     * instance, while the database, preferences, analytics, settings and work manager passed in
     * are the root's single shared copies.
     */
    private static final class ViewModelCImpl extends MotDuJourApplication_HiltComponents.ViewModelC {
      private final DaggerMotDuJourApplication_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl = this;

      /**
       * Filled lazily by definitionViewModelProvider(). The three fields below work the same way
       * with ids 1 to 3.
       */
      private volatile Provider<DefinitionViewModel> definitionViewModelProvider;

      private volatile Provider<FavouritesViewModel> favouritesViewModelProvider;

      private volatile Provider<PreviousWordsViewModel> previousWordsViewModelProvider;

      private volatile Provider<SettingsViewModel> settingsViewModelProvider;

      private ViewModelCImpl(DaggerMotDuJourApplication_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;


      }

      @Override
      public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        // Keys are fully qualified class names, so a lookup under any other string, such as one
        // for StoreViewModel, finds no entry. Building the map constructs no view model; it only
        // fetches or creates the four providers.
        return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(4).put("com.zaldetia.motdujour.viewmodel.DefinitionViewModel", ((Provider) definitionViewModelProvider())).put("com.zaldetia.motdujour.viewmodel.FavouritesViewModel", ((Provider) favouritesViewModelProvider())).put("com.zaldetia.motdujour.viewmodel.PreviousWordsViewModel", ((Provider) previousWordsViewModelProvider())).put("com.zaldetia.motdujour.viewmodel.SettingsViewModel", ((Provider) settingsViewModelProvider())).build();
      }

      /**
       * Same id-switch scheme as the root's SwitchingProvider, applied to this container's four
       * view models.
       */
      private static final class SwitchingProvider<T> implements Provider<T> {
        private final DaggerMotDuJourApplication_HiltComponents_SingletonC singletonC;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ViewModelCImpl viewModelCImpl;

        private final int id;

        SwitchingProvider(DaggerMotDuJourApplication_HiltComponents_SingletonC singletonC,
            ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
          // The two ancestor references are kept alongside the view-model container, matching the
          // other nested containers, even though get() only calls into viewModelCImpl.
          this.singletonC = singletonC;
          this.activityRetainedCImpl = activityRetainedCImpl;
          this.viewModelCImpl = viewModelCImpl;
          this.id = id;
        }

        @Override
        public T get() {
          switch (id) {
            // Each case returns a new view model on every call. Keeping one instance per screen is
            // left to whatever store calls the provider.
            case 0: // com.zaldetia.motdujour.viewmodel.DefinitionViewModel
            return (T) viewModelCImpl.definitionViewModel();

            case 1: // com.zaldetia.motdujour.viewmodel.FavouritesViewModel
            return (T) viewModelCImpl.favouritesViewModel();

            case 2: // com.zaldetia.motdujour.viewmodel.PreviousWordsViewModel
            return (T) viewModelCImpl.previousWordsViewModel();

            case 3: // com.zaldetia.motdujour.viewmodel.SettingsViewModel
            return (T) viewModelCImpl.settingsViewModel();

            default: throw new AssertionError(id);
          }
        }
      }

      /**
       * Takes five root objects. The first call may be what creates any of them, for example the
       * database through AppModule.
       */
      private DefinitionViewModel definitionViewModel() {
        return new DefinitionViewModel(singletonC.localDatabase(), singletonC.sharedPreferences(), singletonC.firebaseAnalytics(), singletonC.settings(), singletonC.workManager());
      }

      private FavouritesViewModel favouritesViewModel() {
        return new FavouritesViewModel(singletonC.localDatabase());
      }

      private PreviousWordsViewModel previousWordsViewModel() {
        return new PreviousWordsViewModel(singletonC.localDatabase());
      }

      private SettingsViewModel settingsViewModel() {
        return new SettingsViewModel(singletonC.settings());
      }

      /**
       * No lock is taken. Two threads may each create a SwitchingProvider and one may overwrite
       * the other, but both carry the same id and container, so either returns the same kind of
       * object.
       */
      private Provider<DefinitionViewModel> definitionViewModelProvider() {
        Provider<DefinitionViewModel> provider = definitionViewModelProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 0);
          definitionViewModelProvider = provider;
        }
        return (Provider<DefinitionViewModel>) provider;
      }

      private Provider<FavouritesViewModel> favouritesViewModelProvider() {
        Provider<FavouritesViewModel> provider = favouritesViewModelProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 1);
          favouritesViewModelProvider = provider;
        }
        return (Provider<FavouritesViewModel>) provider;
      }

      private Provider<PreviousWordsViewModel> previousWordsViewModelProvider() {
        Provider<PreviousWordsViewModel> provider = previousWordsViewModelProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 2);
          previousWordsViewModelProvider = provider;
        }
        return (Provider<PreviousWordsViewModel>) provider;
      }

      private Provider<SettingsViewModel> settingsViewModelProvider() {
        Provider<SettingsViewModel> provider = settingsViewModelProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 3);
          settingsViewModelProvider = provider;
        }
        return (Provider<SettingsViewModel>) provider;
      }
    }
  }

  /**
   * Service container with no bindings of its own. It keeps only the root reference.
   */
  private static final class ServiceCImpl extends MotDuJourApplication_HiltComponents.ServiceC {
    private final DaggerMotDuJourApplication_HiltComponents_SingletonC singletonC;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(DaggerMotDuJourApplication_HiltComponents_SingletonC singletonC,
        Service serviceParam) {
      this.singletonC = singletonC;


    }
  }

  /**
   * Per-activity container. It injects activity members, hands out view-model factories, and
   * creates fragment and view containers that share this activity's retained container.
   */
  private static final class ActivityCImpl extends MotDuJourApplication_HiltComponents.ActivityC {
    private final DaggerMotDuJourApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(DaggerMotDuJourApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public void injectSplashActivity(SplashActivity splashActivity) {
      injectSplashActivity2(splashActivity);
    }

    /**
     * Empty: this container writes no members into NavigationActivity.
     */
    @Override
    public void injectNavigationActivity(NavigationActivity navigationActivity) {
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Combines the Application from the context module, the set of view-model keys, and a new
      // view-model container builder into the factory that this activity's view-model lookups go
      // through. A new factory object is made on every call.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), getViewModelKeys(), new ActivityRetainedCImpl.ViewModelCBuilder(singletonC, activityRetainedCImpl));
    }

    @Override
    public Set<String> getViewModelKeys() {
      // Holds four keys, one per view model in getHiltViewModelMap. The set is rebuilt on every
      // call.
      return SetBuilder.<String>newSetBuilder(4).add(DefinitionViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(FavouritesViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PreviousWordsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SettingsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).build();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Returns a new builder on each call, tied to this activity's retained container, so view
      // models created through it share that retained lifecycle.
      return new ActivityRetainedCImpl.ViewModelCBuilder(singletonC, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Gives the splash activity the root's single SetupManager, creating it (and Settings) on
     * first use.
     */
    private SplashActivity injectSplashActivity2(SplashActivity instance) {
      SplashActivity_MembersInjector.injectSetupManager(instance, singletonC.setupManager());
      return instance;
    }

    /**
     * Builds view containers for this activity; build() requires view(...) to have been called
     * first.
     */
    private static final class ViewCBuilder implements MotDuJourApplication_HiltComponents.ViewC.Builder {
      private final DaggerMotDuJourApplication_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private View view;

      private ViewCBuilder(DaggerMotDuJourApplication_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
      }

      @Override
      public ViewCBuilder view(View view) {
        this.view = Preconditions.checkNotNull(view);
        return this;
      }

      @Override
      public MotDuJourApplication_HiltComponents.ViewC build() {
        Preconditions.checkBuilderRequirement(view, View.class);
        return new ViewCI(singletonC, activityRetainedCImpl, activityCImpl, view);
      }
    }

    /**
     * Builds per-fragment containers that keep this activity container and its retained container
     * as parents.
     */
    private static final class FragmentCBuilder implements MotDuJourApplication_HiltComponents.FragmentC.Builder {
      private final DaggerMotDuJourApplication_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private Fragment fragment;

      private FragmentCBuilder(DaggerMotDuJourApplication_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
      }

      @Override
      public FragmentCBuilder fragment(Fragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
        return this;
      }

      @Override
      public MotDuJourApplication_HiltComponents.FragmentC build() {
        Preconditions.checkBuilderRequirement(fragment, Fragment.class);
        return new FragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragment);
      }
    }

    /**
     * For views hosted inside a fragment. It carries the fragment container as well as every
     * ancestor.
     */
    private static final class ViewWithFragmentCBuilder implements MotDuJourApplication_HiltComponents.ViewWithFragmentC.Builder {
      private final DaggerMotDuJourApplication_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final FragmentCImpl fragmentCImpl;

      private View view;

      private ViewWithFragmentCBuilder(DaggerMotDuJourApplication_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
          FragmentCImpl fragmentCImpl) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.fragmentCImpl = fragmentCImpl;
      }

      @Override
      public ViewWithFragmentCBuilder view(View view) {
        this.view = Preconditions.checkNotNull(view);
        return this;
      }

      @Override
      public MotDuJourApplication_HiltComponents.ViewWithFragmentC build() {
        Preconditions.checkBuilderRequirement(view, View.class);
        return new ViewWithFragmentCI(singletonC, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
      }
    }

    /**
     * Per-fragment container. Two of its five inject methods write members and the other three do
     * nothing; view-model factories come from the enclosing activity container.
     */
    private static final class FragmentCImpl extends MotDuJourApplication_HiltComponents.FragmentC {
      private final DaggerMotDuJourApplication_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final FragmentCImpl fragmentCImpl = this;

      private FragmentCImpl(DaggerMotDuJourApplication_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
          Fragment fragmentParam) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;


      }

      @Override
      public void injectDefinitionFragment(DefinitionFragment definitionFragment) {
        injectDefinitionFragment2(definitionFragment);
      }

      /**
       * Empty, like the next two inject methods: these fragments receive no members from this
       * container.
       */
      @Override
      public void injectFavouritesFragment(FavouritesFragment favouritesFragment) {
      }

      @Override
      public void injectPreviousWordsFragment(PreviousWordsFragment previousWordsFragment) {
      }

      @Override
      public void injectSettingsFragment(SettingsFragment settingsFragment) {
      }

      @Override
      public void injectStoreFragment(StoreFragment storeFragment) {
        injectStoreFragment2(storeFragment);
      }

      @Override
      public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Delegates so a fragment and its activity build factories from the same keys and retained
        // container. Each call still makes a new factory object.
        return activityCImpl.getHiltInternalFactoryFactory();
      }

      @Override
      public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
        return new ViewWithFragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl, fragmentCImpl);
      }

      /**
       * DefinitionFragment receives the same SetupManager instance as the application and the
       * splash activity.
       */
      private DefinitionFragment injectDefinitionFragment2(DefinitionFragment instance) {
        DefinitionFragment_MembersInjector.injectSetupManager(instance, singletonC.setupManager());
        return instance;
      }

      /**
       * Not shared: every call makes a new StoreViewModel from the given BillingClient plus the
       * root's database and work manager.
       */
      private StoreViewModel storeViewModel(BillingClient billingClient) {
        return new StoreViewModel(singletonC.localDatabase(), singletonC.workManager(), billingClient);
      }

      /**
       * Assisted factory: the fragment supplies a BillingClient at runtime, which this container
       * cannot provide, and the factory fills in the rest. StoreViewModel has no entry in the
       * view-model map, so in this container this factory is the only way to build one.
       */
      private StoreViewModel.AssistedFactory assistedFactory() {
        return new StoreViewModel.AssistedFactory() {
          @Override
          public StoreViewModel create(BillingClient billingClient) {
            return fragmentCImpl.storeViewModel(billingClient);
          }
        };
      }

      private StoreFragment injectStoreFragment2(StoreFragment instance) {
        // Each injected fragment gets a new factory object. No view model exists until the
        // fragment calls create().
        StoreFragment_MembersInjector.injectStoreViewModelFactory(instance, assistedFactory());
        return instance;
      }
    }

    /**
     * View container with no bindings; it only keeps references to its ancestors.
     */
    private static final class ViewCI extends MotDuJourApplication_HiltComponents.ViewC {
      private final DaggerMotDuJourApplication_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final ViewCI viewCI = this;

      private ViewCI(DaggerMotDuJourApplication_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
          View viewParam) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;


      }
    }

    /**
     * Container for views inside a fragment. It has no bindings and only keeps references to its
     * four ancestors.
     */
    private static final class ViewWithFragmentCI extends MotDuJourApplication_HiltComponents.ViewWithFragmentC {
      private final DaggerMotDuJourApplication_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final FragmentCImpl fragmentCImpl;

      private final ViewWithFragmentCI viewWithFragmentCI = this;

      private ViewWithFragmentCI(DaggerMotDuJourApplication_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
          FragmentCImpl fragmentCImpl, View viewParam) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.fragmentCImpl = fragmentCImpl;


      }
    }
  }

  /**
   * Collects the two modules before the root is created; only applicationContextModule is
   * mandatory.
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private AppModule appModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // Null is rejected immediately with NullPointerException instead of failing later in
      // build().
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Optional: when it is never called, build() falls back to a new AppModule.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }


    /**
     * Null-checks the module but stores nothing. The worker factory comes instead from the static
     * provideFactory call in hiltWorkerFactory().
     */
    @Deprecated
    public Builder hiltWrapper_WorkerFactoryModule(
        HiltWrapper_WorkerFactoryModule hiltWrapper_WorkerFactoryModule) {
      Preconditions.checkNotNull(hiltWrapper_WorkerFactoryModule);
      return this;
    }

    /**
     * Example: Builder with only applicationContextModule(m) set builds a root with a default
     * AppModule. Builder().build() with nothing set throws IllegalStateException, because the
     * context module is missing.
     */
    public MotDuJourApplication_HiltComponents.SingletonC build() {
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new DaggerMotDuJourApplication_HiltComponents_SingletonC(appModule, applicationContextModule);
    }
  }

  /**
   * HiltWorkerFactory looks up a worker by its fully qualified class name in this map, so a worker
   * class that is absent here, or renamed without its entry changing, finds nothing. Example:
   * "com.zaldetia.motdujour.jobs.SeedDatabase" leads to the provider with id 4, then to
   * seedDatabase_AssistedFactory(), whose create(context, params) builds a SeedDatabase holding
   * the shared SetupManager.
   */
  private Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOf(
      ) {
    return MapBuilder.<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>>newMapBuilder(6).put("com.zaldetia.motdujour.jobs.DailyNotification", ((Provider) dailyNotification_AssistedFactoryProvider())).put("com.zaldetia.motdujour.jobs.DownloadMLTranslator", ((Provider) downloadMLTranslator_AssistedFactoryProvider())).put("com.zaldetia.motdujour.jobs.InstallWordPack", ((Provider) installWordPack_AssistedFactoryProvider())).put("com.zaldetia.motdujour.jobs.ProcessPurchase", ((Provider) processPurchase_AssistedFactoryProvider())).put("com.zaldetia.motdujour.jobs.SeedDatabase", ((Provider) seedDatabase_AssistedFactoryProvider())).put("com.zaldetia.motdujour.jobs.TranslateWord", ((Provider) translateWord_AssistedFactoryProvider())).build();
  }

  /**
   * Lazy, unlocked fill of the provider field. A race can create two providers with id 0, and
   * either gives the same result. The five methods below repeat this with ids 1 to 5.
   */
  private Provider<DailyNotification_AssistedFactory> dailyNotification_AssistedFactoryProvider() {
    Provider<DailyNotification_AssistedFactory> result = dailyNotification_AssistedFactoryProvider;
    if (result == null) {
      result = new SwitchingProvider<>(singletonC, 0);
      dailyNotification_AssistedFactoryProvider = result;
    }
    return result;
  }

  private Provider<DownloadMLTranslator_AssistedFactory> downloadMLTranslator_AssistedFactoryProvider(
      ) {
    Provider<DownloadMLTranslator_AssistedFactory> result = downloadMLTranslator_AssistedFactoryProvider;
    if (result == null) {
      result = new SwitchingProvider<>(singletonC, 1);
      downloadMLTranslator_AssistedFactoryProvider = result;
    }
    return result;
  }

  private Provider<InstallWordPack_AssistedFactory> installWordPack_AssistedFactoryProvider() {
    Provider<InstallWordPack_AssistedFactory> result = installWordPack_AssistedFactoryProvider;
    if (result == null) {
      result = new SwitchingProvider<>(singletonC, 2);
      installWordPack_AssistedFactoryProvider = result;
    }
    return result;
  }

  private Provider<ProcessPurchase_AssistedFactory> processPurchase_AssistedFactoryProvider() {
    Provider<ProcessPurchase_AssistedFactory> result = processPurchase_AssistedFactoryProvider;
    if (result == null) {
      result = new SwitchingProvider<>(singletonC, 3);
      processPurchase_AssistedFactoryProvider = result;
    }
    return result;
  }

  private Provider<SeedDatabase_AssistedFactory> seedDatabase_AssistedFactoryProvider() {
    Provider<SeedDatabase_AssistedFactory> result = seedDatabase_AssistedFactoryProvider;
    if (result == null) {
      result = new SwitchingProvider<>(singletonC, 4);
      seedDatabase_AssistedFactoryProvider = result;
    }
    return result;
  }

  private Provider<TranslateWord_AssistedFactory> translateWord_AssistedFactoryProvider() {
    Provider<TranslateWord_AssistedFactory> result = translateWord_AssistedFactoryProvider;
    if (result == null) {
      result = new SwitchingProvider<>(singletonC, 5);
      translateWord_AssistedFactoryProvider = result;
    }
    return result;
  }

  /**
   * Builds a new map and HiltWorkerFactory on each call; injectMotDuJourApplication2 calls it once
   * per injection.
   */
  private HiltWorkerFactory hiltWorkerFactory() {
    return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOf());
  }

  /**
   * Workers are never shared: each create() builds a new one from the per-run Context and
   * WorkerParameters plus root objects, here the database, preferences and settings.
   */
  private DailyNotification dailyNotification(Context appContext, WorkerParameters params) {
    return new DailyNotification(appContext, params, localDatabase(), sharedPreferences(), settings());
  }

  /**
   * Each call returns a new anonymous factory. Its create() routes back through singletonC, so the
   * worker receives this container's shared objects.
   */
  private DailyNotification_AssistedFactory dailyNotification_AssistedFactory() {
    return new DailyNotification_AssistedFactory() {
      @Override
      public DailyNotification create(Context appContext, WorkerParameters params) {
        return singletonC.dailyNotification(appContext, params);
      }
    };
  }

  /**
   * Of the shared objects, only Settings is needed, so running this worker alone does not open the
   * database.
   */
  private DownloadMLTranslator downloadMLTranslator(Context appContext, WorkerParameters params) {
    return new DownloadMLTranslator(appContext, params, settings());
  }

  private DownloadMLTranslator_AssistedFactory downloadMLTranslator_AssistedFactory() {
    return new DownloadMLTranslator_AssistedFactory() {
      @Override
      public DownloadMLTranslator create(Context appContext, WorkerParameters params) {
        return singletonC.downloadMLTranslator(appContext, params);
      }
    };
  }

  /**
   * Needs only the shared database; ProcessPurchase below has the same single dependency.
   */
  private InstallWordPack installWordPack(Context appContext, WorkerParameters params) {
    return new InstallWordPack(appContext, params, localDatabase());
  }

  private InstallWordPack_AssistedFactory installWordPack_AssistedFactory() {
    return new InstallWordPack_AssistedFactory() {
      @Override
      public InstallWordPack create(Context appContext, WorkerParameters params) {
        return singletonC.installWordPack(appContext, params);
      }
    };
  }

  private ProcessPurchase processPurchase(Context appContext, WorkerParameters params) {
    return new ProcessPurchase(appContext, params, localDatabase());
  }

  private ProcessPurchase_AssistedFactory processPurchase_AssistedFactory() {
    return new ProcessPurchase_AssistedFactory() {
      @Override
      public ProcessPurchase create(Context appContext, WorkerParameters params) {
        return singletonC.processPurchase(appContext, params);
      }
    };
  }

  /**
   * Depends on SetupManager, so if this worker runs first it creates SetupManager and, through it,
   * Settings.
   */
  private SeedDatabase seedDatabase(Context appContext, WorkerParameters params) {
    return new SeedDatabase(appContext, params, setupManager());
  }

  private SeedDatabase_AssistedFactory seedDatabase_AssistedFactory() {
    return new SeedDatabase_AssistedFactory() {
      @Override
      public SeedDatabase create(Context appContext, WorkerParameters params) {
        return singletonC.seedDatabase(appContext, params);
      }
    };
  }

  /**
   * Preferences and database are each created here if no earlier caller has made them. Argument
   * order follows the TranslateWord constructor, with preferences before the database.
   */
  private TranslateWord translateWord(Context appContext, WorkerParameters params) {
    return new TranslateWord(appContext, params, sharedPreferences(), localDatabase());
  }

  private TranslateWord_AssistedFactory translateWord_AssistedFactory() {
    return new TranslateWord_AssistedFactory() {
      @Override
      public TranslateWord create(Context appContext, WorkerParameters params) {
        return singletonC.translateWord(appContext, params);
      }
    };
  }

  /**
   * Holds a sentinel until the first localDatabase() call, then the single LocalDatabase for this
   * container. Every shared-object field below has its own sentinel, which also serves as its
   * lock.
   */
  private volatile Object localDatabase = new MemoizedSentinel();

  /**
   * Same double-checked scheme as lifecycle(): unlocked read, lock on the sentinel, re-read,
   * create through AppModule with the application Context, then store. Every later caller receives
   * the same object.
   */
  private LocalDatabase localDatabase() {
    Object result = localDatabase;
    if (result instanceof MemoizedSentinel) {
      synchronized (result) {
        result = localDatabase;
        if (result instanceof MemoizedSentinel) {
          result = AppModule_ProvideAppDatabaseFactory.provideAppDatabase(appModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          // reentrantCheck returns the value to keep, and throws if a different instance was
          // stored while provideAppDatabase ran.
          localDatabase = DoubleCheck.reentrantCheck(localDatabase, result);
        }
      }
    }
    return (LocalDatabase) result;
  }

  private volatile Object sharedPreferences = new MemoizedSentinel();

  private SharedPreferences sharedPreferences() {
    Object result = sharedPreferences;
    if (result instanceof MemoizedSentinel) {
      synchronized (result) {
        result = sharedPreferences;
        if (result instanceof MemoizedSentinel) {
          result = AppModule_ProvidePreferencesFactory.providePreferences(appModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          sharedPreferences = DoubleCheck.reentrantCheck(sharedPreferences, result);
        }
      }
    }
    return (SharedPreferences) result;
  }

  /**
   * The settings field is declared below this method, but as an instance field initializer it is
   * set during construction, so the sentinel is in place before any call can reach here.
   */
  private Settings settings() {
    Object result = settings;
    if (result instanceof MemoizedSentinel) {
      synchronized (result) {
        result = settings;
        if (result instanceof MemoizedSentinel) {
          result = AppModule_ProvideSettingsFactory.provideSettings(appModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          settings = DoubleCheck.reentrantCheck(settings, result);
        }
      }
    }
    return (Settings) result;
  }

  private volatile Object settings = new MemoizedSentinel();

  private volatile Object setupManager = new MemoizedSentinel();

  /**
   * Calls settings() while holding the setupManager sentinel's lock. The two use different locks
   * and settings() takes no SetupManager, so Settings is always created before SetupManager.
   */
  private SetupManager setupManager() {
    Object result = setupManager;
    if (result instanceof MemoizedSentinel) {
      synchronized (result) {
        result = setupManager;
        if (result instanceof MemoizedSentinel) {
          result = AppModule_ProvideSetupManagerFactory.provideSetupManager(appModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), settings());
          setupManager = DoubleCheck.reentrantCheck(setupManager, result);
        }
      }
    }
    return (SetupManager) result;
  }

  /**
   * One WorkManager shared by DefinitionViewModel and StoreViewModel. Workers receive their
   * Context through WorkerParameters creation instead of from this object.
   */
  private volatile Object workManager = new MemoizedSentinel();

  private WorkManager workManager() {
    Object result = workManager;
    if (result instanceof MemoizedSentinel) {
      synchronized (result) {
        result = workManager;
        if (result instanceof MemoizedSentinel) {
          result = AppModule_ProvideWorkManagerFactory.provideWorkManager(appModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          workManager = DoubleCheck.reentrantCheck(workManager, result);
        }
      }
    }
    return (WorkManager) result;
  }

  private volatile Object firebaseAnalytics = new MemoizedSentinel();

  /**
   * In this container only DefinitionViewModel receives FirebaseAnalytics, so it is created the
   * first time one of those view models is built.
   */
  private FirebaseAnalytics firebaseAnalytics() {
    Object result = firebaseAnalytics;
    if (result instanceof MemoizedSentinel) {
      synchronized (result) {
        result = firebaseAnalytics;
        if (result instanceof MemoizedSentinel) {
          result = AppModule_ProvideAnalyticsFactory.provideAnalytics(appModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          firebaseAnalytics = DoubleCheck.reentrantCheck(firebaseAnalytics, result);
        }
      }
    }
    return (FirebaseAnalytics) result;
  }
}
