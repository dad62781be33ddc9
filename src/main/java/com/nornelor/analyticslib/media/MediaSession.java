/*
 * Tracks one playback session for a source URI. The constructor works out the source type, either
 * as given or inferred from the URI scheme and path, and describes the channel in a ContentValues;
 * if the type stays unknown, the channel is null and the session counts as invalid. After
 * started(), the measurement setters store values and add to counters. getMeasurementEventMap
 * turns those counters into deltas since the last report and adds the bitrate and channel change
 * time entries, and measurementEventsCommitted then clears the map and the download totals. Stream
 * availability changes are queued as events that callers read with getChangeEvents and remove with
 * changeEventsCommitted.
 */
package com.nornelor.analyticslib.media;

import android.content.ContentValues;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.nornelor.analyticslib.common.CollectorEvent;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MediaSession implements Cloneable {

	private static final String TAG = "EnspectMediaSession";
	
	/**
	 * TYPE_UNKNOWN, or any lower value, makes the constructor infer the type from the URI.
	 * TYPE_OTHER, TYPE_LIVE_STREAMING, TYPE_FILE and TYPE_HTTP_PROGRESSIVE have no case in the
	 * constructor switch, so their channel only gets a session_id and a state.
	 */
	public static final int TYPE_DASH = 0;
	public static final int TYPE_SS = 1;
	public static final int TYPE_HLS = 2;
	public static final int TYPE_OTHER = 3;
	public static final int TYPE_MULTICAST = 4;
	public static final int TYPE_LIVE_STREAMING = 5;
	public static final int TYPE_RTSP = 6;
	public static final int TYPE_FILE = 7;
	public static final int TYPE_PVR = 8;
	public static final int TYPE_HTTP_PROGRESSIVE = 9;
	public static final int TYPE_ATSC = 10;
	public static final int TYPE_DVBC = 11;
	public static final int TYPE_DVBT = 12;
	public static final int TYPE_LOCAL = 13;
	public static final int TYPE_UNKNOWN = -1;

    /**
     * Suffixes added to data item names to form the keys of the received and reported count maps.
     */
    static private final String RECEIVED = "_received";
    static private final String REPORTED = "_reported";

	/**
	 * Stays null when the source type resolves to unknown. isSessionValid and started() both
	 * depend on this.
	 */
	private ContentValues mChannel;
	private String mSessionId;
	private String mSourceUri;
    private final int mSourceType;
    /**
     * A copy-on-write list lets callers iterate over the events while updateStreamAvailability
     * adds new ones without a ConcurrentModificationException.
     */
    private final List<CollectorEvent> mChangeEventLs;
	/**
	 * These three maps are created only at the end of the constructor, so an unknown-type session
	 * keeps them null.
	 */
	private ConcurrentHashMap<String, Integer> mMeasurementCountReceivedMap;
	private ConcurrentHashMap<String, Integer> mMeasurementCountReportedMap;
	private ConcurrentHashMap<String, String> mMeasurementEventMap;
	/**
	 * Bytes and nanoseconds are added up across addDownloadStat calls until the next commit, then
	 * used for the read bitrate.
	 */
	private long mBytesDownloaded;
	private long mDownloadTimeNsTaken;
	private long mSegmentProfileBitrate;
	private boolean mIsSessionStarted;
	private long mTunedTime;
	private long mTuningStartTime;
	private long mTuningEndTime;
	/**
	 * Set at commit once a channel change time has been reported, so that value is not reported a
	 * second time.
	 */
	private boolean mIsChannelChangeTimeCommitted;

    /**
     * A null value means no availability has been recorded yet, which lets the first update
     * through unconditionally.
     */
    private Boolean mStreamAvailable;
    private long mStreamAvailableCaptureTime;
	
	public MediaSession(long time, String sourceUri, int sourceType, boolean isSourceLive) {
	    mChannel = null;
	    mChangeEventLs = new CopyOnWriteArrayList<>();
	    mBytesDownloaded = 0;
	    mDownloadTimeNsTaken = 0;
	    mSegmentProfileBitrate = 0;
	    mIsSessionStarted = false;
	    mTuningStartTime = 0;
	    mTuningEndTime = 0;
	    mIsChannelChangeTimeCommitted = false;
	    mStreamAvailable = null;
	    mStreamAvailableCaptureTime = 0;

		// getSessionId rebuilds its string from mTunedTime, which holds the same time value.
		mSessionId = Long.toString(time);
		mTunedTime = time;
		
		mSourceUri = sourceUri;
		if (sourceType <= TYPE_UNKNOWN) {
			// An empty extra extension makes inference fall back to the URI's own path.
			sourceType = this.getSourceType(Uri.parse(mSourceUri), "");
		}
		mSourceType = sourceType;
		
		if (sourceType == TYPE_UNKNOWN) {
			Log.d(TAG, "logChannelStartEvent: skip unknown source type, sourceUri=" + sourceUri);
			// This early return leaves mChannel and the measurement maps null.
			return;
		}
		
		mChannel = new ContentValues();
		mChannel.put("session_id", mSessionId);
		mChannel.put("state", "start");

		switch(mSourceType) {
			case TYPE_DASH:
			case TYPE_SS:
			case TYPE_HLS:
				mChannel.put("type", "dynamic streaming");
				if (mSourceType == TYPE_HLS) {
					mChannel.put("protocol", "apple hls");
				} else if (mSourceType == TYPE_SS) {
					mChannel.put("protocol", "microsoft smooth streaming");
				} else {
					mChannel.put("protocol", "mpeg dash");
				}
				mChannel.put("uri", mSourceUri);
				// start_uri is the same string as uri, since mSourceUri was just set from
				// sourceUri.
				mChannel.put("start_uri", sourceUri);
				mChannel.put("playlist", isSourceLive ? "live" : "vod");
				break;
				
			case TYPE_MULTICAST:
				mChannel.put("type", "multicast");
				String ipAndPortStr = mSourceUri.substring(mSourceUri.toLowerCase(Locale.US).indexOf("udp://") + 6);
				int colonIndex = ipAndPortStr.indexOf(":");
				String ipStr = colonIndex < 0 ? ipAndPortStr : ipAndPortStr.substring(0, colonIndex);
				String portStr = colonIndex < 0 ? null : ipAndPortStr.substring(colonIndex + 1);
				mChannel.put("ip", ipStr);
				mChannel.put("port", portStr);
				break;
				
			case TYPE_RTSP:
				mChannel.put("type", "vod");
				mChannel.put("protocol", "rtsp");
				mChannel.put("uri", mSourceUri);
				mChannel.put("start_uri", mSourceUri);
				mChannel.put("server", Uri.parse(mSourceUri).getHost());
				break;
				
			case TYPE_PVR:
				mChannel.put("type", "pvr");
				break;
				
			case TYPE_ATSC:
			case TYPE_DVBC:
			case TYPE_DVBT:
				mChannel.put("type", "tuner");
				break;
				
			case TYPE_LOCAL:
				mChannel.put("type", "vod");
				mChannel.put("uri", mSourceUri);
				break;

			// Any type without a case above adds nothing beyond session_id and state.
			default:
				
		}

		mMeasurementCountReceivedMap = new ConcurrentHashMap<>();
		mMeasurementCountReportedMap = new ConcurrentHashMap<>();
		mMeasurementEventMap = new ConcurrentHashMap<>();
    }

    public void started() {
        // Measurements are only permitted after media session is started.
        if (mChannel != null) {
            // An invalid session can never be started, so every measurement setter that checks
            // mIsSessionStarted does nothing for it.
            mIsSessionStarted = true;
        }
    }

    public void stopped() {
        // Intentionally empty.
    }

	public void viewStateChanged(String dataItem) {
        // Intentionally empty.
    }

	/**
     * Update measurement data from app.
	 */
    public void setMeasurementEvent(String dataItem, int value) {
        setMeasurementEvent(dataItem, Integer.toString(value));
    }

    public void setMeasurementEvent(String dataItem, double value) {
        // String.format uses the default locale and rounds to two places, so 3.14159 becomes
        // "3.14", and some locales write a comma as the decimal separator.
        setMeasurementEvent(dataItem, String.format("%.2f", value));
    }

    public void setMeasurementEvent(String dataItem, long value) {
        setMeasurementEvent(dataItem, Long.toString(value));
    }

    /**
     * Ignored until started(). A later value for the same key replaces the earlier one, and
     * ConcurrentHashMap rejects null keys and values with a NullPointerException.
     */
    public void setMeasurementEvent(String dataItem, String value) {
        if (!mIsSessionStarted) {
            return;
        }

        Log.d(TAG, "setMeasurementEvent: type=" + dataItem + ", value=" + value);
        mMeasurementEventMap.put(dataItem, value);
    }

    /**
     * Adds to a running total under dataItem plus "_received". For example, adding 2 and then 3
     * for "X" stores 5 under "X_received".
     */
    public void addMeasurementCount(String dataItem, int value) {
        if (!mIsSessionStarted) {
            return;
        }

        String dataItemKey = dataItem + RECEIVED;
        int receivedVal = mMeasurementCountReceivedMap.containsKey(dataItemKey) ? value + mMeasurementCountReceivedMap.get(dataItemKey) : value;
        mMeasurementCountReceivedMap.put(dataItemKey, receivedVal);
    }

    /**
     * There is no started check here. The totals grow until measurementEventsCommitted resets
     * them.
     */
    public void addDownloadStat(int newBytesDownloaded, long newDownloadTimeNsTaken) {
        mBytesDownloaded += newBytesDownloaded;
        mDownloadTimeNsTaken += newDownloadTimeNsTaken;
    }

    /**
     * For each received counter, reports only the amount added since the last report. For example,
     * 5 received with 2 reported puts "3" under the item and records 5 as reported, while a zero
     * delta adds nothing.
     */
    public ConcurrentHashMap<String, String> getMeasurementEventMap() {
        for (Map.Entry<String, Integer> entry : mMeasurementCountReceivedMap.entrySet()) {
            // Strips the suffix to get back the plain data item name used as the reported key.
            String dataItem = entry.getKey().replace(RECEIVED, "");
            int oldReportedCount = mMeasurementCountReportedMap.containsKey(dataItem + REPORTED) ? mMeasurementCountReportedMap.get(dataItem + REPORTED) : 0;
            int newReportedCount = entry.getValue() - oldReportedCount;

            if (newReportedCount > 0) {
                mMeasurementEventMap.put(dataItem, Integer.toString(newReportedCount));
                mMeasurementCountReportedMap.put(dataItem + REPORTED, entry.getValue());
            }
        }

        // collect specific measurements.
        if (mChannel.getAsString("type") != null && mChannel.getAsString("type").equals("dynamic streaming")) {
            try {
                // bps.
                setMeasurementEvent(MediaMeasurementEvent.DS_SEGMENT_READ_BITRATE, mDownloadTimeNsTaken > 0 ? (int)(mBytesDownloaded * 8 / (mDownloadTimeNsTaken / 1000000.0)) : 0);
            } catch (Exception e) {
                if (e instanceof ArithmeticException) {
                    Log.e(TAG, "getMeasurementEventMap: ArithmeticException, failed to get DS_SEGMENT_READ_BITRATE");
                } else {
                    Log.e(TAG, "getMeasurementEventMap: failed to get DS_SEGMENT_READ_BITRATE", e);
                }

                // Any failure falls back to a reported bitrate of 0.
                setMeasurementEvent(MediaMeasurementEvent.DS_SEGMENT_READ_BITRATE, 0);
            }

            // The profile bitrate is not reset at commit, so the last value set is reported again
            // on every call.
            setMeasurementEvent(MediaMeasurementEvent.DS_SEGMENT_PROFILE_BITRATE, getSegmentProfileBitrate());
        }

        setTuningTimeMeasurementEvent();

        // Returns the live map itself, so the caller sees later changes and
        // measurementEventsCommitted empties it.
        return mMeasurementEventMap;
    }

    private void setTuningTimeMeasurementEvent() {
	    // Until a commit has seen the channel change time, it is re-added on every call.
	    if (mIsChannelChangeTimeCommitted) {
	        return;
        }

        long tuningDuration = getTuningDuration();
        if (tuningDuration >= 0) {
            setMeasurementEvent(MediaMeasurementEvent.CHANNEL_CHANGE_TIME, tuningDuration);
        }
    }

    public void measurementEventsCommitted() {
        // The commit flag is set only if the channel change time was actually in the map being
        // committed.
        if (mMeasurementEventMap.get(MediaMeasurementEvent.CHANNEL_CHANGE_TIME) != null) {
            Log.i(TAG, "measurementEventsCommitted: set mIsTuningTimeReported=true");
            mIsChannelChangeTimeCommitted = true;
        }

        // The count maps are kept, so later deltas are still measured against the counts already
        // reported.
        mMeasurementEventMap.clear();
        mBytesDownloaded = 0;
        mDownloadTimeNsTaken = 0;
    }

    public String getSessionId() {
        return Long.toString(mTunedTime);
    }
	
	public String getSourceUri() {
	    return mSourceUri;
	}

	public long getTunedTime() {
	    return mTunedTime;
    }
	
	public ContentValues getChannel() {
	    return mChannel;
	}

	public long getTuningStartTime() {
	    return mTuningStartTime;
    }

    /**
     * Only the first non-zero time is kept, so passing 0 never sets it.
     */
    public void setTuningStartTime(long time) {
        // keep only the first event.
        if (mTuningStartTime == 0) {
            mTuningStartTime = time;
        }
    }

    public long getTuningEndTime() {
        return mTuningEndTime;
    }

    public void setTuningEndTime(long time) {
        // keep only the first event.
        if (mTuningEndTime == 0) {
            mTuningEndTime = time;
        }
    }

    private long getTuningDuration() {
	    // Returns -1 if either time is missing or the end comes before the start. For example,
	    // start 1000 and end 1450 give 450.
	    long tunedDuration = -1;

	    // prevent system clock out-of-sync cause negative duration.
	    if (mTuningStartTime > 0 && mTuningEndTime > 0) {
	        long calculatedDuration = mTuningEndTime - mTuningStartTime;
	        if (calculatedDuration >= 0) {
                tunedDuration = calculatedDuration;
            }
        }

	    return tunedDuration;
    }
	
	public boolean isSameSession(String usedSourceUri) {
		// A null argument throws NullPointerException, because equals is called on it.
		return usedSourceUri.equals(mSourceUri);
	}

    public boolean isSameSession(MediaSession mediaSession) {
        return isSameSession(mediaSession.getSourceUri());
    }

    public boolean isSessionValid() {
		return mChannel != null;
	}

	public boolean isSessionStarted() {
        return mIsSessionStarted;
    }

	public int getSourceType() {
		return mSourceType;
	}

	/*
	 * Shallow copy of this session; returns null if cloning fails.
	 */
	
	@Override
	public Object clone() {
		// Being shallow, the clone shares this session's maps and event list, so changes through
		// either object show in both.
		MediaSession clonedSession = null;
		
		try {
			clonedSession = (MediaSession) super.clone();
		} catch (CloneNotSupportedException e) {
		}
		
		return clonedSession;
	}


	/**
	 * The schemes udp, rtsp, pvr, atsc, dvbc and dvbt map directly to a type. Other schemes are
	 * classified by extension or path, and content or file URIs that match no streaming pattern
	 * become TYPE_LOCAL. A URI with no scheme fails on toLowerCase and ends up TYPE_UNKNOWN.
	 */
	private int getSourceType(Uri uri, String extraExtension) {
		int sourceType = TYPE_UNKNOWN;
		
		try {
			String scheme = uri.getScheme().toLowerCase();
			
			if (scheme.equals("udp")) {
				sourceType = TYPE_MULTICAST;
				
			} else if (scheme.equals("rtsp")) {
				sourceType = TYPE_RTSP;
				
			} else if (scheme.equals("pvr")) {
				sourceType = TYPE_PVR;
				
			} else if (scheme.equals("atsc")) {
				sourceType = TYPE_ATSC;
				
			} else if (scheme.equals("dvbc")) {
				sourceType = TYPE_DVBC;
				
			} else if (scheme.equals("dvbt")) {
				sourceType = TYPE_DVBT;
				
			} else {
				sourceType = !TextUtils.isEmpty(extraExtension) ? inferContentType("." + extraExtension) : inferContentType(uri);
				
				if (sourceType == TYPE_OTHER && (scheme.equals("content") || scheme.equals("file"))) {
					sourceType = TYPE_LOCAL;
				}
			}
		} catch (Exception e) {
			// an unparsable uri leaves the type unknown.
			sourceType = TYPE_UNKNOWN;
		}
		
		return sourceType;
	}

	private int inferContentType(Uri uri, String fileExtension) {
		// A non-empty extension is checked in place of the URI path.
		return !TextUtils.isEmpty(fileExtension) ? inferContentType("." + fileExtension) : inferContentType(uri);
	}
	
	private int inferContentType(Uri uri) {
		String path = uri.getPath();
		// A URI with no path counts as TYPE_OTHER.
		return path == null ? TYPE_OTHER : inferContentType(path);
	}
	
	private int inferContentType(String fileName) {
		if (fileName != null) {
			fileName = fileName.toLowerCase(Locale.US);
		}

		// Matching ignores case. For example, "/v/a.m3u8" gives HLS, "/v/a.mpd" gives DASH, and
		// "/v/a.ism/manifest(format=m3u8-aapl)" or "/v/a.isml" gives Smooth Streaming.
		if (fileName.endsWith(".mpd") || fileName.endsWith(".mpd/manifest")) {
			return TYPE_DASH;
		} else if (fileName.endsWith(".m3u8")) {
			return TYPE_HLS;
		} else if (fileName.matches(".*\\.ism(l)?(/manifest(\\(.+\\))?)?")) {
			return TYPE_SS;
		} else {
			return TYPE_OTHER;
		}
	}

	public synchronized long getSegmentProfileBitrate() {
        return mSegmentProfileBitrate;
    }

	public synchronized void setSegmentProfileBitrate(long profileBitrate) {
        Log.i(TAG, "setSegmentProfileBitrate: profileBitrate=" + profileBitrate);
        mSegmentProfileBitrate = profileBitrate;
    }

    public synchronized void updateStreamAvailability(long capturedTime, boolean isStreamAvailable) {
        Boolean currentStreamAvailable = mStreamAvailable;
        long currentCaptureTime = mStreamAvailableCaptureTime;
        // The first update is always accepted. After that, an update needs a strictly later time
        // and a different value. For example, with true recorded at 100, an update of (90, false)
        // or (120, true) is dropped, while (120, false) is kept.
        boolean canUpdated = (currentStreamAvailable == null) || (currentCaptureTime < capturedTime && currentStreamAvailable != isStreamAvailable);
        if (canUpdated) {
            Log.d(TAG, "updateStreamAvailability: currentCaptureTime=" + currentCaptureTime + ", currentStreamAvailable=" + currentStreamAvailable + ", captureTime param=" + capturedTime + ", isStreamAvailable param=" + isStreamAvailable);
            setStreamAvailability(capturedTime, isStreamAvailable);
            String valStr = isStreamAvailable ? "1" : "0";
            // Integer division by 1000 sets the event's capture time, so 1,700,999 becomes 1700.
            MediaChangeEvent medaChangeEvent = new MediaChangeEvent(capturedTime / 1000, MediaChangeEvent.EVENT_DATA_KEY_STREAM_AVAILABLE, valStr);
            mChangeEventLs.add(medaChangeEvent);
        }
    }

    public List<CollectorEvent> getChangeEvents() {
        // Returns the live list. Callers pass the events they handled back to
        // changeEventsCommitted.
        return mChangeEventLs;
    }

    public void changeEventsCommitted(List<CollectorEvent> handledLs) {
        // CollectorEvent does not override equals, so only the same event objects are removed, and
        // events added after the caller's read stay queued.
        mChangeEventLs.removeAll(handledLs);
        Log.d(TAG, "changeEventsCommitted: handledLs.size=" + handledLs.size() + ", mChangeEventLs.size(after remove)=" + mChangeEventLs.size());
    }

    private void setStreamAvailability(long capturedTime, boolean isStreamAvailable) {
        // Called only from the synchronized updateStreamAvailability, so the time and the value
        // change together.
        mStreamAvailableCaptureTime = capturedTime;
        mStreamAvailable = isStreamAvailable;
    }
}
