package com.obmemex.nowtv.nmaf.utilities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;

import com.obmemex.nowtv.nmaf.core.NMAFFramework;

import java.net.InetAddress;
import java.util.Objects;

/**
 * Utility methods
 */
public class NMAFUtilities {
    /**
     * Null until the first isTablet call. After that the first answer is kept for the life of the
     * process, whatever context later calls pass.
     */
    private static Boolean s_isTablet = null;

    /**
     * Determine if the current device is a tablet or not, using the device type reported by
     * {@link NMAFUUID#getDeviceType(Context)} without a context. The result is cached after the first call.
     *
     * @return {@code true} if current device is a tablet
     */
    public static boolean isTablet() {
        return isTablet(null);
    }

    /**
     * Determine if the current device is a tablet or not, using the device type reported by
     * {@link NMAFUUID#getDeviceType(Context)}. The result is cached after the first call.
     *
     * @param screen the context passed to the device type lookup; may be null
     * @return {@code true} if current device is a tablet
     */
    public static boolean isTablet(Context screen) {
        if (s_isTablet == null) {
            // Calling equals on the literal turns a null device type into false instead of
            // throwing.
            s_isTablet = "tablet".equals(NMAFUUID.getDeviceType(screen));
        }
        return s_isTablet;
    }

    /**
     * Use getAllNetWorks() and getLinkProperties()
     *
     * @return the first DNS server address starting with "10.192", or null if none is found
     */
    public static String getQaDns() {



        try {
            // requireNonNull turns a missing framework context or connectivity service into an
            // exception that the catch below handles, so the method returns null.
            ConnectivityManager connectivityManager = (ConnectivityManager) Objects
                .requireNonNull(Objects.requireNonNull(NMAFFramework.getSharedInstance().getBaseContext()).getSystemService(Context.CONNECTIVITY_SERVICE));
            Network[] networks = connectivityManager.getAllNetworks();
            LinkProperties linkProperties;
            String qaddr = null;
            for (Network network : networks) {
                linkProperties = connectivityManager.getLinkProperties(network);
                // Networks with no interface name or no DNS server are skipped.
                if (linkProperties != null && linkProperties.getInterfaceName() != null &&
                    linkProperties.getDnsServers().size() > 0) {
                    // Only the first DNS server of each network is tested. Later servers on the
                    // same network are never examined.
                    qaddr = linkProperties.getDnsServers().get(0).getHostAddress();
                    if (qaddr != null && qaddr.startsWith("10.192")) {
                        return qaddr;
                    }
                }
            }
    } catch (Exception e) {
        e.printStackTrace();
        Log.e("", "exception during get DNS info");
    }
        return null;
    }

    @Deprecated
    /**
     * @return always false
     */
    public static boolean isRoaming() {
        return false;
    }


    /**
     * Escapes the XML special characters &amp;, ', ", &lt; and &gt; in the given string.
     *
     * @param xmlInString original xml in string format
     * @return an escaped xml in String format.
     */
    public static String escapeXMLChars(String xmlInString) {
        // The ampersand must be replaced first. Otherwise the & in entities added by later steps
        // would be escaped again, so "<" would end up as "&amp;lt;". A null input throws
        // NullPointerException.
        String encodedExit = xmlInString.replaceAll("&","&amp;");
        encodedExit = encodedExit.replaceAll("'", "&apos;");
        encodedExit = encodedExit.replaceAll("\"", "&quot;");
        encodedExit = encodedExit.replaceAll("<", "&lt;");
        encodedExit = encodedExit.replaceAll(">", "&gt;");
        return encodedExit;
    }
}
