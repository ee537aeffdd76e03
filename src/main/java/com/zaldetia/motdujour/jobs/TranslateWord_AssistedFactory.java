/*
 * Declares the assisted factory type that builds a TranslateWord from a Context and
 * WorkerParameters.
 */
package com.zaldetia.motdujour.jobs;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface TranslateWord_AssistedFactory extends WorkerAssistedFactory<TranslateWord> {
}
