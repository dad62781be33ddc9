/*
 * Keeps a bounded, insertion-ordered cache that maps a product id and a type to a session id and
 * tracking id, and copies those pairs onto outgoing request models. Models extending
 * NMAFContentWiseItemModel record their pair through trackItem(), which calls addTrackingItem on
 * the framework-registered instance. Later, forceAllocateTracker or
 * NMAFContentWiseInputModel.allocateTracker looks the pair up by the same pid and type and writes
 * it into the model's public trackId and sessionId fields. Once the cache holds MAPSIZE entries,
 * the oldest insert is dropped to make room, and clearTrackingItems empties it.
 */
package com.obmemex.nowtv.nmaf.utilities;

import com.obmemex.nowtv.nmaf.core.NMAFBaseModule;
import com.obmemex.nowtv.nmaf.core.NMAFFramework;
import com.obmemex.nowtv.nmaf.networking.WebTVAPIModels;

import java.util.LinkedHashMap;

public class NMAFContentWiseTrackIdManager extends NMAFBaseModule {
    static private final String LOGTAG = NMAFContentWiseTrackIdManager.class.getSimpleName();
    /**
     * Upper bound on cached entries; once it is reached, each new key evicts the entry at the head
     * of the map.
     */
    private static final int MAPSIZE = 40;
    public static final String DEFAULT_TYPE = "generic";

    static public class NMAFContentWiseTrackItem {
        public String sessionId;
        public String trackingId;

        public NMAFContentWiseTrackItem(String sessionId, String trackId) {
            this.sessionId = sessionId;
            this.trackingId = trackId;
        }
    }

    /**
     * A default LinkedHashMap iterates in insertion order, so the first key from its iterator is
     * the oldest entry; the constructor argument is only the initial capacity, and the bound
     * itself is enforced by addTrackingItem.
     */
    private LinkedHashMap<String, NMAFContentWiseTrackItem> trackingIdMap = new LinkedHashMap<>(MAPSIZE);
    private String sessionId = null;

    public static NMAFContentWiseTrackIdManager getSharedInstance() {
        return NMAFFramework.getModuleInstance(NMAFContentWiseTrackIdManager.class);
    }

    public void addTrackingItem(String pid, String sessionId, String trackId) {
        addTrackingItem(pid, DEFAULT_TYPE, sessionId, trackId);
    }
    public void addTrackingItem(String pid, String type, String sessionId, String trackId) {
        // Make sure it doesn't exist in the list
        String key = pid + "\t" + type;
        // Removing first moves a re-added key to the end, making it the newest; it also frees a
        // slot, so re-adding an existing key never evicts another entry.
        trackingIdMap.remove(key);
        // Keep the size fixed
        if (trackingIdMap.size() >= MAPSIZE) {
            trackingIdMap.remove(trackingIdMap.keySet().iterator().next());
        }
        trackingIdMap.put(key, new NMAFContentWiseTrackItem(sessionId, trackId));
    }
    public NMAFContentWiseTrackItem getTrackingItem(String pid) {
        return getTrackingItem(pid, DEFAULT_TYPE);
    }
    /**
     * Returns null when the pair was never added, has been evicted, or was cleared.
     */
    public NMAFContentWiseTrackItem getTrackingItem(String pid, String type) {
        String key = pid + "\t" + type;
        return trackingIdMap.get(key);
    }

    /**
     * Also resets the module's session id along with every cached pair.
     */
    public void clearTrackingItems() {
        Log.i(LOGTAG, "Clear CW Tracking ID list");
        trackingIdMap.clear();
        sessionId = null;
    }

    public static void forceAllocateTracker(WebTVAPIModels.WebTVAPIInputModel model, String type, String pid) {
        // The cast to Object routes the call to the reflective overload; without it, this method
        // would call itself.
        forceAllocateTracker((Object) model, type, pid);
    }

    public static void forceAllocateTracker(WebTVAPIModels.WebTVAPIInputModel model, String pid) {
        forceAllocateTracker((Object) model, pid);
    }

    public static void forceAllocateTracker(Object object, String pid) {
        forceAllocateTracker(object, DEFAULT_TYPE, pid);
    }

    /**
     * Writes the cached trackingId and sessionId into the object's public fields named trackId and
     * sessionId, found by reflection and possibly inherited; it does nothing when the module is
     * not registered or no pair is cached. A missing field or a wrong field type surfaces as a
     * RuntimeException that wraps the reflection exception.
     */
    public static void forceAllocateTracker(Object object, String type, String pid) {
        final NMAFContentWiseTrackIdManager contentWiseTrackIdManager = NMAFContentWiseTrackIdManager.getSharedInstance();
        if (contentWiseTrackIdManager != null) {
            final NMAFContentWiseTrackIdManager.NMAFContentWiseTrackItem trackItem = contentWiseTrackIdManager.getTrackingItem(pid, type);
            if (trackItem != null) {
                try {
                    java.lang.reflect.Field trackIdField = object.getClass().getField("trackId");
                    java.lang.reflect.Field sessionIdField = object.getClass().getField("sessionId");
                    trackIdField.set(object, trackItem.trackingId);
                    sessionIdField.set(object, trackItem.sessionId);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    public static class DataModels {
        /**
         * Subclasses must override getContentWisePID and getContentWiseTrackingId, whose defaults
         * throw, or trackItem fails; the type defaults to DEFAULT_TYPE.
         */
        public static class NMAFContentWiseItemModel {
            protected String contentWiseSessionId;
            protected String getContentWisePID() {
                throw new RuntimeException(new UnsupportedOperationException("You must implement getContentWisePID() in " + getClass().getSimpleName()));
            }
            protected String getContentWiseType() {
                return NMAFContentWiseTrackIdManager.DEFAULT_TYPE;
            }
            protected String getContentWiseTrackingId() {
                throw new RuntimeException(new UnsupportedOperationException("You must implement getContentWiseTrackingId() in " + getClass().getSimpleName()));
            }
            public String getContentWiseSessionId() {
                return contentWiseSessionId;
            }
            public void setContentWiseSessionId(String contentWiseSessionId) {
                this.contentWiseSessionId = contentWiseSessionId;
            }

            /**
             * Stores this item's pair under its pid and type; the session id comes from
             * setContentWiseSessionId, so it has to be set before this call or null is stored.
             */
            public void trackItem() {
                NMAFContentWiseTrackIdManager contentWiseTrackIdManager = NMAFFramework.getModuleInstance(NMAFContentWiseTrackIdManager.class);
                NMAFContentWiseTrackIdManager.getSharedInstance().addTrackingItem(getContentWisePID(), getContentWiseType(), getContentWiseSessionId(), getContentWiseTrackingId());
            }
        }

        /**
         * Its public trackId and sessionId fields carry the names forceAllocateTracker looks up,
         * and allocateTracker can also fill them directly.
         */
        public static class NMAFContentWiseInputModel extends WebTVAPIModels.WebTVAPIInputModel implements WebTVAPIModels.InputModelWithUrlInterface {
            public String trackId;
            public String sessionId;

            @Override
            public String getUntranslatedUrl() {
                throw new RuntimeException(new UnsupportedOperationException("You must implement getUntranslatedUrl() in " + getClass().getSimpleName()));
            }

            /**
             * Takes type before pid; both fields stay unchanged when no pair is cached for that
             * key.
             */
            protected void allocateTracker(String type, String pid) {
                NMAFContentWiseTrackIdManager contentWiseTrackIdManager = NMAFFramework.getModuleInstance(NMAFContentWiseTrackIdManager.class);
                NMAFContentWiseTrackIdManager.NMAFContentWiseTrackItem contentWiseTrackItem = contentWiseTrackIdManager.getTrackingItem(pid, type);
                if (contentWiseTrackItem != null) {
                    sessionId = contentWiseTrackItem.sessionId;
                    trackId = contentWiseTrackItem.trackingId;
                }
            }
        }
    }
}
