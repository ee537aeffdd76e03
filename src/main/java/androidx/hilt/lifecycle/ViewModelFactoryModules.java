package androidx.hilt.lifecycle;

import dagger.Module;

/**
 * Modules that the activity and fragment components install for view model factories. The
 * view model factory itself comes from Hilt's DefaultViewModelFactories, so these add no bindings.
 */
public final class ViewModelFactoryModules {
  private ViewModelFactoryModules() {
  }

  @Module
  public abstract static class ActivityModule {
    private ActivityModule() {
    }
  }

  @Module
  public abstract static class FragmentModule {
    private FragmentModule() {
    }
  }
}
