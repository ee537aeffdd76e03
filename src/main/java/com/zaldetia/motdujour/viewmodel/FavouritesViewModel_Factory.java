/*
 * Builds FavouritesViewModel objects from a LocalDatabase provider. The static create method
 * stores the provider. Each get() call reads the database from it and passes it to newInstance,
 * the one place that calls the constructor.
 */
package com.zaldetia.motdujour.viewmodel;

import com.zaldetia.motdujour.database.LocalDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class FavouritesViewModel_Factory implements Factory<FavouritesViewModel> {
  private final Provider<LocalDatabase> dbProvider;

  public FavouritesViewModel_Factory(Provider<LocalDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public FavouritesViewModel get() {
    // Every get() call returns a new view model. The database it receives is whatever the provider
    // returns on that call.
    return newInstance(dbProvider.get());
  }

  public static FavouritesViewModel_Factory create(Provider<LocalDatabase> dbProvider) {
    return new FavouritesViewModel_Factory(dbProvider);
  }

  public static FavouritesViewModel newInstance(LocalDatabase db) {
    return new FavouritesViewModel(db);
  }
}
