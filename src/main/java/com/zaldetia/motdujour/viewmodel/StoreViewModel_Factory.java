/*
 * Builds StoreViewModel objects from two injected providers, the LocalDatabase and the
 * WorkManager, plus a BillingClient passed in by the caller. The class does not implement Factory,
 * because get() needs that BillingClient argument. StoreViewModel_AssistedFactory_Impl forwards
 * its create calls to get().
 */
package com.zaldetia.motdujour.viewmodel;

import androidx.work.WorkManager;

import com.android.billingclient.api.BillingClient;
import com.zaldetia.motdujour.database.LocalDatabase;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class StoreViewModel_Factory {
  private final Provider<LocalDatabase> databaseProvider;

  private final Provider<WorkManager> workManagerProvider;

  public StoreViewModel_Factory(Provider<LocalDatabase> databaseProvider,
      Provider<WorkManager> workManagerProvider) {
    this.databaseProvider = databaseProvider;
    this.workManagerProvider = workManagerProvider;
  }

  public StoreViewModel get(BillingClient billingClient) {
    // Each call reads both providers again and builds a new view model. The BillingClient is used
    // exactly as given.
    return newInstance(databaseProvider.get(), workManagerProvider.get(), billingClient);
  }

  public static StoreViewModel_Factory create(Provider<LocalDatabase> databaseProvider,
      Provider<WorkManager> workManagerProvider) {
    return new StoreViewModel_Factory(databaseProvider, workManagerProvider);
  }

  // The arguments must stay in the constructor's order: database, WorkManager, BillingClient. The
  // method is static, so callers that already hold all three values can build the view model
  // without providers.
  public static StoreViewModel newInstance(LocalDatabase database, WorkManager workManager,
      BillingClient billingClient) {
    return new StoreViewModel(database, workManager, billingClient);
  }
}
