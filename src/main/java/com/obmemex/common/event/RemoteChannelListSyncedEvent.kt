/*
 * Marker event with no state; only its type carries meaning.
 */
package com.obmemex.common.event

class RemoteChannelListSyncedEvent
