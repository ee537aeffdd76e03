/*
 * Declares the assisted factory type that builds a ProcessPurchase from a Context and
 * WorkerParameters.
 */
package com.zaldetia.motdujour.jobs;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface ProcessPurchase_AssistedFactory extends WorkerAssistedFactory<ProcessPurchase> {
}
