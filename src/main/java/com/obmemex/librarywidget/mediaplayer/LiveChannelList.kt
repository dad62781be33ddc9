/*
 * Builds a ring of playable channels and walks it to find the previous or next subscribed channel.
 * init runs on the injected default dispatcher, fetches the list from EntitledChannelListUtils and
 * sorts it by numeric ID. It then stores one container per channel in channelItemMap, holding the
 * IDs of its neighbours, with the last channel pointing back to the first. The lookups read only
 * that map and firstItemContainer, so before the first init, or on an empty list, they return
 * null. hasInitialized turns repeated init calls into no-ops until needToBeInitialized(true),
 * setCanBeInitialized or init(refresh = true) clears it.
 */
package com.obmemex.librarywidget.mediaplayer

import android.util.Log

import com.obmemex.common.model.domain.EntitledChannelListResponse
import com.obmemex.librarywidget.utils.EntitledChannelListUtils
import com.obmemex.nowotttv.core.basekotlin.di.DefaultDispatcher

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

private const val TAG = "LiveChannelList"

// Live channel list sorted by numeric channel ID and linked as a circular list
// Each channel is kept only once in the list
// The list can be rebuilt with refresh
@Singleton
class LiveChannelList @Inject constructor(
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher
) {
    /**
     * Set to true only at the end of a completed init; while it is true, init returns at once
     * without fetching again.
     */
    internal var hasInitialized: Boolean = false
    /**
     * Keyed by channel ID; after init, the previousId and nextId links form a closed ring when
     * there are two or more channels.
     */
    internal val channelItemMap: MutableMap<String, ChannelItemContainer> = LinkedHashMap()
    /**
     * Container of the lowest-ID channel; the lookups fall back to its ID whenever they cannot
     * navigate.
     */
    internal var firstItemContainer: ChannelItemContainer? = null

    /**
     * Passing forced clears the flag first, so the call returns true and the next init rebuilds
     * the list.
     */
    fun needToBeInitialized(forced: Boolean = false): Boolean {
        if (forced) {
            hasInitialized = false
        }
        return !hasInitialized
    }

    /**
     * Clears only the flag; the map stays as it is, so lookups keep working until the next init
     * rebuilds it.
     */
    fun setCanBeInitialized() {
        hasInitialized = false
    }

    suspend fun init(refresh: Boolean = false) = withContext(defaultDispatcher) {
        if (refresh) {
            hasInitialized = false
        }

        if (hasInitialized) return@withContext

        // Cleared before the fetch, so lookups made while a rebuild is running see an empty list.
        channelItemMap.clear()
        firstItemContainer = null

        // Get Channel List
        val channelList =
            EntitledChannelListUtils.getAppPlayableChannelList()
        Log.d(TAG, "Channel list size before initialized: ${channelList.size}")

        // Reorder item for linked list
        var firstItem: ChannelItemContainer? = null
        var lastItem: ChannelItemContainer? = null
        var tempLastItem: ChannelItemContainer? = null

        channelList.takeIf {
            it.size > 1
        }?.let {
            // A non-numeric ID makes toInt throw NumberFormatException; the map is then left empty
            // and hasInitialized stays false.
            it.sortBy { item ->
                item.id.toInt()
            }
        }

        // Each item after the first writes the previous container into the map with nextId set.
        // The final item is left out of the map here and is added after the loop.
        channelList.forEach { item ->
            val previousItem = lastItem
            if (previousItem != null) {
                // This is true only on the second item, when it gives the local firstItem its
                // nextId.
                firstItem?.takeIf {
                    it.nextId.isNullOrEmpty()
                }?.let {
                    firstItem = it.copy(nextId = item.id)
                }

                channelItemMap[previousItem.channelItem.id] = previousItem.copy(nextId = item.id)
                tempLastItem =
                    ChannelItemContainer(
                        channelItem = item,
                        previousId = previousItem.channelItem.id
                    )
                lastItem = tempLastItem
            } else {
                // The first item is not stored here; it is stored after the loop, once its
                // previousId is known.
                lastItem = ChannelItemContainer(item).also {
                    firstItemContainer = it
                    firstItem = it
                }
            }
        }

        // Close the circle between the last and the first item
        firstItem?.let { first ->
            channelItemMap[first.channelItem.id] = first
            // Runs only when there are at least two items; a single channel stays in the map with
            // no links, so both lookups from it return its own ID.
            tempLastItem?.let { last ->
                if (last.nextId.isNullOrEmpty()) {
                    channelItemMap[last.channelItem.id] = last.copy(nextId = first.channelItem.id)
                }

                // Example: IDs 3, 1, 2 sort to 1, 2, 3 and end as 1{prev 3, next 2}, 2{prev 1,
                // next 3}, 3{prev 2, next 1}.
                firstItemContainer =
                    first.copy(previousId = last.channelItem.id)
                channelItemMap[first.channelItem.id] = firstItemContainer!!
            }
        }

        Log.d(TAG, "Channel list size after initialized: ${channelItemMap.size}")

        // Set init done
        hasInitialized = true
    }

    fun getChannelItemById(channelId: String): EntitledChannelListResponse.ChannelItem? {
        Log.d(TAG, "Channel list size: ${channelItemMap.size}")

        return if (channelItemMap.containsKey(channelId)) {
            channelItemMap[channelId]?.channelItem
        } else null
    }

    /**
     * Unknown IDs, broken links and rings with no subscribed channel all fall back to the first
     * item's ID, even when that channel is not subscribed.
     */
    fun getPreviousChannelIdById(currentId: String): String? {
        var itemId = currentId
        // Caps the walk at the ring size; the last step of a full circle reaches currentId itself,
        // so that ID is returned when it is the only subscribed channel.
        val maxLoop = channelItemMap.size
        var i = 0
        if (channelItemMap.containsKey(itemId)) {
            var channelItemContainer = channelItemMap[itemId]
            // Walk backwards until a subscribed channel is found
            while (i < maxLoop) {
                itemId = channelItemContainer?.previousId?.takeIf { it.isNotBlank() }
                    ?: return firstItemContainer?.channelItem?.id

                channelItemContainer = channelItemMap[itemId] ?: return firstItemContainer?.channelItem?.id
                Log.d(TAG, "Previous channel id: ${channelItemContainer.channelItem.id}; isSub: ${channelItemContainer.channelItem.isIsSub}")
                if (channelItemContainer.channelItem.isIsSub) {
                    return channelItemContainer.channelItem.id
                }
                i++
            }
        } else {
            return firstItemContainer?.channelItem?.id
        }

        return firstItemContainer?.channelItem?.id
    }

    /**
     * Follows nextId the same way; for example, in the ring 1→2→3→1 with only 1 subscribed, a walk
     * from 1 checks 2, then 3, then returns 1.
     */
    fun getNextChannelIdById(currentId: String): String? {
        var itemId = currentId
        val maxLoop = channelItemMap.size
        var i = 0
        if (channelItemMap.containsKey(itemId)) {
            var channelItemContainer = channelItemMap[itemId]
            // Walk forwards until a subscribed channel is found
            while (i < maxLoop) {
                itemId = channelItemContainer?.nextId?.takeIf { it.isNotBlank() }
                    ?: return firstItemContainer?.channelItem?.id
                channelItemContainer = channelItemMap[itemId] ?: return firstItemContainer?.channelItem?.id
                Log.d(TAG, "Next channel id: ${channelItemContainer.channelItem.id}; isSub: ${channelItemContainer.channelItem.isIsSub}")
                if (channelItemContainer.channelItem.isIsSub) {
                    return channelItemContainer.channelItem.id
                }
                i++
            }
        } else {
            return firstItemContainer?.channelItem?.id
        }

        return firstItemContainer?.channelItem?.id
    }

    /**
     * Immutable, so every link change is made with copy and written back into channelItemMap.
     */
    internal data class ChannelItemContainer(
        val channelItem: EntitledChannelListResponse.ChannelItem,
        val previousId: String? = null,
        val nextId: String? = null
    )
}
