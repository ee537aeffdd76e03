/*
 * Injects a StoreFragment with a StoreViewModel.AssistedFactory and not with a view model. The
 * fragment must still call the factory's create method with a BillingClient to get its
 * StoreViewModel. The static create method wraps the provider, and injectMembers passes one
 * factory from it to injectStoreViewModelFactory, which writes the field.
 */
package com.zaldetia.motdujour.view;

import com.zaldetia.motdujour.viewmodel.StoreViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class StoreFragment_MembersInjector implements MembersInjector<StoreFragment> {
  private final Provider<StoreViewModel.AssistedFactory> storeViewModelFactoryProvider;

  public StoreFragment_MembersInjector(
      Provider<StoreViewModel.AssistedFactory> storeViewModelFactoryProvider) {
    this.storeViewModelFactoryProvider = storeViewModelFactoryProvider;
  }

  public static MembersInjector<StoreFragment> create(
      Provider<StoreViewModel.AssistedFactory> storeViewModelFactoryProvider) {
    return new StoreFragment_MembersInjector(storeViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(StoreFragment instance) {
    // One factory is taken from the provider for each injection.
    // StoreViewModel_AssistedFactory_Impl.create wraps a single Impl object in that provider.
    injectStoreViewModelFactory(instance, storeViewModelFactoryProvider.get());
  }

  public static void injectStoreViewModelFactory(StoreFragment instance,
      StoreViewModel.AssistedFactory storeViewModelFactory) {
    instance.storeViewModelFactory = storeViewModelFactory;
  }
}
