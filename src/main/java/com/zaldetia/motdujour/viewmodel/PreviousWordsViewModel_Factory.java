/*
 * Builds PreviousWordsViewModel objects from a LocalDatabase provider. The static create method
 * stores the provider. Each get() call reads the database from it and passes it to newInstance,
 * the only code in this class that calls the constructor.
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
public final class PreviousWordsViewModel_Factory implements Factory<PreviousWordsViewModel> {
  private final Provider<LocalDatabase> dbProvider;

  public PreviousWordsViewModel_Factory(Provider<LocalDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public PreviousWordsViewModel get() {
    // Every get() call returns a new view model built from the provider's current database value.
    // Nothing is cached between calls.
    return newInstance(dbProvider.get());
  }

  public static PreviousWordsViewModel_Factory create(Provider<LocalDatabase> dbProvider) {
    return new PreviousWordsViewModel_Factory(dbProvider);
  }

  public static PreviousWordsViewModel newInstance(LocalDatabase db) {
    return new PreviousWordsViewModel(db);
  }
}
