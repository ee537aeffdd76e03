/*
 * Adds the DownloadMLTranslator assisted factory to a string-keyed map of worker factories; the
 * key must equal the worker's fully qualified class name or lookup by that name finds nothing.
 */
package com.zaldetia.motdujour.jobs;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface DownloadMLTranslator_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.zaldetia.motdujour.jobs.DownloadMLTranslator")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      DownloadMLTranslator_AssistedFactory factory);
}
