/*
 * Turns a stream URI into a StreamObject by its scheme. rtsp, udp and srt URIs go whole to their
 * own classes, while atsc, dvbc and dvbt URIs are parsed into a frequency from the host plus
 * optional integer query parameters and handed to TunerObject factory methods. An unknown scheme,
 * empty host, unparsable number or out-of-range modulation is logged and gives null, so callers
 * must check the result.
 */
package com.nornelor.exoplayer2;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.nornelor.exoplayer2.rtsp.RTSPObject;
import com.nornelor.exoplayer2.srt.SrtObject;
import com.nornelor.exoplayer2.tuner.TunerObject;
import com.nornelor.exoplayer2.udp.UdpObject;
import com.nornelor.mediaplayer.IniParameters;

import java.net.URI;

/**
 * Factory for creating Stream object
 */
public class StreamFactory {

    static private final String TAG = "StreamFactory";

    static public final String SCHEME_RTSP = "rtsp";
    static public final String SCHEME_UDP = "udp";
    static public final String SCHEME_SRT = "srt";
    static public final String SCHEME_ATSC = "atsc";
    static public final String SCHEME_DVBC = "dvbc";
    static public final String SCHEME_DVBT = "dvbt";

    /**
     * Goes through the string form to reach the android Uri overload, so both overloads parse
     * alike.
     */
    static public StreamObject getStreamObject(Context context, URI uri, int options) {
        return getStreamObject(context, Uri.parse(uri.toString()), options);
    }

    static public StreamObject getStreamObject(Context context, Uri uri, int options) {
        StreamObject stream = null;
        Log.d(TAG, "getStreamObject: uri=" + uri.toString());

        // A URI without a scheme becomes the empty string, matches no branch and returns null.
        String scheme = uri.getScheme() == null ? "" : uri.getScheme();

        if ( scheme.equals(SCHEME_RTSP) ) {
            // When the interleaved property is on, options is replaced by the TCP flag, not
            // combined with it.
            if (IniParameters.getPropRtspInterleavedEnabled(false)) {
                options = AminoPlayerOptions.PLAYER_OPTION_RTSP_OVER_TCP;
            }
            stream = new RTSPObject(uri, options);
        } else if ( scheme.equals(SCHEME_UDP) ) {
            stream = new UdpObject(uri);
        } else if ( scheme.equals(SCHEME_SRT) ) {
            stream = new SrtObject(uri);
        } else if ( scheme.equals(SCHEME_ATSC) || scheme.equals(SCHEME_DVBC) || scheme.equals(SCHEME_DVBT) ) {
            int frequency = 0;
            String frequencyString = uri.getHost();
            if ( TextUtils.isEmpty(frequencyString) ) {
                Log.e(TAG, "getStreamObject: invalid frequency, uri=" + uri.toString());
                return stream;
            }

            // A parse failure on the frequency, modulation or rate, or an exception from a
            // TunerObject factory, falls to the catch below and yields null.
            try {
                frequency = Integer.parseInt(frequencyString);
                if ( scheme.equals(SCHEME_ATSC) ) {
                    // Tune the default tuner with a 12 second value for the lock
                    stream = TunerObject.getAtscInstance(frequency, 12);
                } else if ( scheme.equals(SCHEME_DVBC) ) {
                    int modulation = 7; // default modulation
                    String modulationString = uri.getQueryParameter("modulation");
                    // -1 is passed on as is when the query has no symbolrate.
                    int rate = -1;
                    String rateString = uri.getQueryParameter("symbolrate");

                    if ( ! TextUtils.isEmpty(modulationString) ) {
                        modulation = Integer.parseInt(modulationString);
                    }
                    if ( ! TextUtils.isEmpty(rateString) ) {
                        rate = Integer.parseInt(rateString);
                    }
                    // Only 1 to 12 pass; modulation=0 or 13 logs and returns null without creating
                    // a tuner.
                    if ( modulation <= 0 || modulation >= 13 ) {
                        Log.e(TAG, "getStreamObject: invalid tuner modulation, modulation=" + modulationString);
                        return stream;
                    }

                    stream = TunerObject.getDvbCInstance(frequency, modulation, rate);
                } else if ( scheme.equals(SCHEME_DVBT) ) {
                    int modulation = 7; // default modulation
                    String modulationString = uri.getQueryParameter("modulation");
                    int rate = -1;
                    // The DVB-T branch reads its rate value from bandwidth instead of symbolrate;
                    // defaults and the modulation range match the DVB-C branch.
                    String rateString = uri.getQueryParameter("bandwidth");

                    if ( ! TextUtils.isEmpty(modulationString) ) {
                        modulation = Integer.parseInt(modulationString);
                    }
                    if ( ! TextUtils.isEmpty(rateString) ) {
                        rate = Integer.parseInt(rateString);
                    }
                    if ( modulation <= 0 || modulation >= 13 ) {
                        Log.e(TAG, "getStreamObject: invalid tuner modulation, modulation=" + modulationString);
                        return stream;
                    }

                    stream = TunerObject.getDvbTInstance(frequency, modulation, rate);
                }
            } catch (Exception exception) {
                Log.e(TAG, "getStreamObject: failed to parse integer, uri=" + uri, exception);
                return stream;
            }
        } else {
            Log.e(TAG, "getStreamObject: invalid scheme, uri=" + uri.toString());
        }

        return stream;
    }
}
