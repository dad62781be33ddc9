/*
 * Binds the assisted factory of ItemCaptionSyncWorker into a Dagger map keyed by the worker's
 * class name, where Hilt's WorkManager factory looks workers up.
 */
package com.obmemex.librarywidget.repositories;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface ItemCaptionSyncWorker_HiltModule {
  /**
   * The string key must equal the worker's fully qualified class name, or Hilt finds no factory
   * for that worker.
   */
  @Binds
  @IntoMap
  @StringKey("com.obmemex.librarywidget.repositories.ItemCaptionSyncWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      ItemCaptionSyncWorker_AssistedFactory factory);
}
