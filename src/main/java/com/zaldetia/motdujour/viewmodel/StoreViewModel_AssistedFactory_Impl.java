/*
 * Implements StoreViewModel.AssistedFactory by forwarding to StoreViewModel_Factory. The caller
 * supplies a BillingClient at call time, and the delegate adds the injected dependencies. The
 * static create method wraps one Impl in a Provider for injection.
 */
package com.zaldetia.motdujour.viewmodel;

import com.android.billingclient.api.BillingClient;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class StoreViewModel_AssistedFactory_Impl implements StoreViewModel.AssistedFactory {
  private final StoreViewModel_Factory delegateFactory;

  StoreViewModel_AssistedFactory_Impl(StoreViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public StoreViewModel create(BillingClient billingClient) {
    // The BillingClient passes straight through to the delegate. The delegate supplies the
    // database and WorkManager from its own providers.
    return delegateFactory.get(billingClient);
  }

  public static Provider<StoreViewModel.AssistedFactory> create(
      StoreViewModel_Factory delegateFactory) {
    // InstanceFactory returns the same Impl object on every get() call, so every injection site
    // shares one factory.
    return InstanceFactory.create(new StoreViewModel_AssistedFactory_Impl(delegateFactory));
  }
}
