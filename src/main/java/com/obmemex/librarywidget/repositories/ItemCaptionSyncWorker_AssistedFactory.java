/*
 * Assisted factory that lets the worker factory build ItemCaptionSyncWorker from a context and
 * WorkerParameters.
 */
package com.obmemex.librarywidget.repositories;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface ItemCaptionSyncWorker_AssistedFactory extends WorkerAssistedFactory<ItemCaptionSyncWorker> {}
