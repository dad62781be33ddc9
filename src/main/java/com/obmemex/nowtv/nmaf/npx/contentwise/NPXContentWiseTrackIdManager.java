/*
 * Extends the framework's ContentWise tracking-id manager so that identity updates clear the
 * stored tracking items and lookups return this package's item type. handleEvent reacts only to
 * the identity-updated event, and getTrackingItem delegates to the base lookup and wraps any hit.
 */
package com.obmemex.nowtv.nmaf.npx.contentwise;

import com.obmemex.nowtv.nmaf.core.NMAFFramework;
import com.obmemex.nowtv.nmaf.utilities.NMAFContentWiseTrackIdManager;

import java.util.HashMap;

public class NPXContentWiseTrackIdManager extends NMAFContentWiseTrackIdManager {

    public static NPXContentWiseTrackIdManager getSharedInstance() {

        return NMAFFramework
            .getModuleInstance(NPXContentWiseTrackIdManager.class);
    }
    
    // ===============================================
    // Public Methods
    // ===============================================
    
    @Override
    public void handleEvent(final String eventType, final HashMap<String, Object> parameters) {
        
        // Clear tracking items on identity updates, unless the new state is ' '.
        if ("NMAFUIP_EVENT_IDENTITY_UPDATED".equals(eventType)) {

            // parameters must be non-null for this event, or this line throws
            // NullPointerException.
            final Object newState = parameters.get("newState");

            // Only a boxed Character space matches; a String " " or a missing key (null) does not,
            // so both clear the items.
            if (!Character.valueOf(' ').equals(newState)) {
                clearTrackingItems();
            }

        }
    }

    /**
     * Returns the tracking item found by the base manager as an
     * {@link NPXContentWiseTrackItem}, or null if there is none.
     */
    @Override
    public NPXContentWiseTrackItem getTrackingItem(final String trackingId,
            final String sessionId) {
        NMAFContentWiseTrackItem ret = super.getTrackingItem(trackingId, sessionId);
        if (null != ret) {
            // Copies the found item's session and tracking ids into a new wrapper instead of
            // returning the base object.
            return new NPXContentWiseTrackItem(ret);
        }
        else {
            return null;
        }
    }

    
    // ===============================================
    // Nested Classes
    // ===============================================
    public static class NPXContentWiseTrackItem extends NMAFContentWiseTrackIdManager.NMAFContentWiseTrackItem {
        
        public NPXContentWiseTrackItem(final String aSessionId, final String aTrackingId) {
            super(aSessionId, aTrackingId);
        }
        
        /**
         * trackItem must be non-null, since its fields are read directly.
         */
        public NPXContentWiseTrackItem(NMAFContentWiseTrackIdManager.NMAFContentWiseTrackItem trackItem) {
            super(trackItem.sessionId, trackItem.trackingId);
        }
    }
    
}
