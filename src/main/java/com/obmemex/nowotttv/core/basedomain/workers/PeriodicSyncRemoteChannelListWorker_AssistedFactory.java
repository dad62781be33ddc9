/*
 * Assisted factory type that creates PeriodicSyncRemoteChannelListWorker from a Context and
 * WorkerParameters supplied at call time.
 */
package com.obmemex.nowotttv.core.basedomain.workers;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface PeriodicSyncRemoteChannelListWorker_AssistedFactory
    extends WorkerAssistedFactory<PeriodicSyncRemoteChannelListWorker> {
}
