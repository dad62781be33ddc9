/*
 * Puts SyncRemoteChannelListWorker's assisted factory into the map of worker factories.
 */
package com.obmemex.nowotttv.core.basedomain.workers;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface SyncRemoteChannelListWorker_HiltModule {
  /**
   * The key must equal the worker's fully qualified class name, or a lookup by that name misses
   * this factory once the class is renamed or moved.
   */
  @Binds
  @IntoMap
  @StringKey("com.obmemex.nowotttv.core.basedomain.workers.SyncRemoteChannelListWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      SyncRemoteChannelListWorker_AssistedFactory factory);
}
