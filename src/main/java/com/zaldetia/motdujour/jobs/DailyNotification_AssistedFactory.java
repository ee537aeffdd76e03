/*
 * Declares the assisted factory type that builds a DailyNotification from a Context and
 * WorkerParameters.
 */
package com.zaldetia.motdujour.jobs;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface DailyNotification_AssistedFactory extends WorkerAssistedFactory<DailyNotification> {
}
