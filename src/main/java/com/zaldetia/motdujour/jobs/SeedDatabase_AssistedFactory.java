/*
 * Declares the assisted factory type that builds a SeedDatabase from a Context and
 * WorkerParameters.
 */
package com.zaldetia.motdujour.jobs;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface SeedDatabase_AssistedFactory extends WorkerAssistedFactory<SeedDatabase> {
}
