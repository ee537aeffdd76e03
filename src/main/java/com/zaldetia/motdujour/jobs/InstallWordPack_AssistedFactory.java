/*
 * Declares the assisted factory type that builds an InstallWordPack from a Context and
 * WorkerParameters.
 */
package com.zaldetia.motdujour.jobs;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface InstallWordPack_AssistedFactory extends WorkerAssistedFactory<InstallWordPack> {
}
