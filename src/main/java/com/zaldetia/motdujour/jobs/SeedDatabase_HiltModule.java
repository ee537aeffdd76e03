/*
 * Adds the SeedDatabase assisted factory to a string-keyed map of worker factories; the key must
 * equal the worker's fully qualified class name for lookup to find it.
 */
package com.zaldetia.motdujour.jobs;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface SeedDatabase_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.zaldetia.motdujour.jobs.SeedDatabase")
  WorkerAssistedFactory<? extends ListenableWorker> bind(SeedDatabase_AssistedFactory factory);
}
