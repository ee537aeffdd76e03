/*
 * Declares the assisted factory type that builds a DownloadMLTranslator from a Context and
 * WorkerParameters.
 */
package com.zaldetia.motdujour.jobs;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface DownloadMLTranslator_AssistedFactory extends WorkerAssistedFactory<DownloadMLTranslator> {
}
