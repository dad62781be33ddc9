package com.obmemex.nowtv.nmaf.mediaplayer.analytics;

public final class R
{
	/** Constructor. */
	private R() { /* Nothing to do */ }
	
    /** Defines the strings of this .apk. */
    public static final class string {
        /** Constructor. */
        private string() { /* Nothing to do */ }
       
        public static int app_name=0x7f140030;

    }

}
