/*
 * Parses one range value into a start, an end and a live flag, all in milliseconds. Instances
 * cannot change and are built only by parseTiming. npt values are relative seconds, while clock
 * values become UTC epoch milliseconds. An end of C.TIME_UNSET marks a live session.
 */
package com.nornelor.exoplayer2.rtsp;

import com.google.android.exoplayer2.C;
import com.nornelor.exoplayer2.StreamTiming;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Session timing from the SDP "range" attribute (RFC 2326 3.6/3.7): "npt=start-[end]" in seconds
 * or h:mm:ss[.frac], or "clock=YYYYMMDDThhmmss[.frac]Z-[end]". No end (or no range) means live.
 */
public class RTSPSessionTiming implements StreamTiming {
    private final boolean live;
    private final long startTimeMs;
    private final long endTimeMs;

    private RTSPSessionTiming(boolean live, long startTimeMs, long endTimeMs) {
        this.live = live;
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
    }

    public static RTSPSessionTiming parseTiming(String range) throws IOException {
        if (range == null || range.trim().isEmpty()) {
            // No range at all is treated as a live session starting at 0.
            return new RTSPSessionTiming(true, 0, C.TIME_UNSET);
        }
        String value = range.trim();
        int eq = value.indexOf('=');
        // The dash is searched for only after '=', so "npt=10" has no dash and is rejected.
        int dash = value.indexOf('-', eq + 1);
        if (eq < 0 || dash < 0) {
            throw new IOException("Invalid range: " + range);
        }
        String unit = value.substring(0, eq).trim();
        String start = value.substring(eq + 1, dash).trim();
        String end = value.substring(dash + 1).trim();
        // Parameters after ';' are cut from the end part: "npt=5-20;x" keeps "20".
        int semicolon = end.indexOf(';');
        if (semicolon >= 0) {
            end = end.substring(0, semicolon).trim();
        }
        long startMs;
        long endMs;
        if (unit.equals("npt")) {
            // "now" and an empty start both mean 0: "npt=now-" gives start 0, end unset, and a
            // live session.
            startMs = start.equals("now") || start.isEmpty() ? 0 : parseNpt(start, range);
            endMs = end.isEmpty() ? C.TIME_UNSET : parseNpt(end, range);
        } else if (unit.equals("clock")) {
            startMs = parseClock(start, range);
            endMs = end.isEmpty() ? C.TIME_UNSET : parseClock(end, range);
        } else {
            throw new IOException("Unsupported range unit: " + range);
        }
        // Live depends on the end alone: "npt=10-70" gives start 10000 and end 70000, not live.
        return new RTSPSessionTiming(endMs == C.TIME_UNSET, startMs, endMs);
    }

    private static long parseNpt(String npt, String range) throws IOException {
        try {
            String[] parts = npt.split(":");
            if (parts.length == 1) {
                // Plain seconds, which may have a fraction: "12.5" gives 12500.
                return Math.round(Double.parseDouble(parts[0]) * 1000);
            } else if (parts.length == 3) {
                // h:mm:ss[.frac]: "0:01:30.5" gives (0*3600+1*60)*1000 + 30500 = 90500. A two-part
                // "1:30" matches neither branch and is rejected.
                return (Long.parseLong(parts[0]) * 3600 + Long.parseLong(parts[1]) * 60) * 1000
                        + Math.round(Double.parseDouble(parts[2]) * 1000);
            }
        } catch (NumberFormatException e) {
            // reported below
        }
        throw new IOException("Invalid npt time in range: " + range);
    }

    private static long parseClock(String clock, String range) throws IOException {
        // A new formatter on each call, because SimpleDateFormat keeps parse state between calls;
        // UTC matches the trailing Z.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String whole = clock.endsWith("Z") ? clock.substring(0, clock.length() - 1) : clock;
        int dot = whole.indexOf('.');
        try {
            long ms = format.parse(dot < 0 ? whole : whole.substring(0, dot)).getTime();
            if (dot >= 0) {
                // The fraction is read as "0" plus the text from the dot: ".25" becomes 0.25 and
                // adds 250 ms.
                ms += Math.round(Double.parseDouble("0" + whole.substring(dot)) * 1000);
            }
            return ms;
        } catch (ParseException | NumberFormatException e) {
            throw new IOException("Invalid clock time in range: " + range, e);
        }
    }

    @Override
    public boolean isLive() {
        return live;
    }

    @Override
    public long getStartTimeMs() {
        return startTimeMs;
    }

    @Override
    public long getEndTimeMs() {
        return endTimeMs;
    }

    @Override
    public long getDurationMs() {
        // Unset for live sessions; otherwise end minus start, e.g. 70000 - 10000 = 60000.
        return endTimeMs == C.TIME_UNSET ? C.TIME_UNSET : endTimeMs - startTimeMs;
    }
}
