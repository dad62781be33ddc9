/*
 * Turns a track's MIME string, such as "application/teletext?type=2&magid=1&pagenum=0", into a
 * teletext type, magazine, page number and language. Both constructors look for the teletext
 * header anywhere in the MIME string; without it the object gets type -1, magazine -1, page -1 and
 * language "und". With it, parseMime fills the fields from the query part, and any field it does
 * not set keeps Java's default of 0. TeletextDecoder passes the resulting type and page number to
 * the native decoder.
 */
package com.nornelor.mediaplayer.extension.text.teletext;

import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The teletext information from the MIME type of the media player's track information.
 */
public class TeletextTrackInfo {
    public static final int TELETEXT_TYPE_UNKNOWN = -1;
    public static final int TELETEXT_TYPE_INITIAL_PAGE = 1;
    public static final int TELETEXT_TYPE_SUBTITLE = 2;
    public static final int TELETEXT_TYPE_ADDITIONAL_INFO = 3;
    public static final int TELETEXT_TYPE_PROG_SCHEDULE = 4;
    public static final int TELETEXT_TYPE_SUBTITLE_IMPAIRED = 5;

    private static final String TAG = "TeletextInfo";
    private static final String TELETEXT_MIME_TYPE_HEADER = "application/teletext";

    private int mType;
    private int mMagazineId;
    private int mPageNum;
    private String mLanguage;

    public TeletextTrackInfo(MediaPlayer.TrackInfo trackInfo) {
        if (isTeletextTrack(trackInfo)) {
            MediaFormat format = trackInfo.getFormat();
            String mime = format.getString(MediaFormat.KEY_MIME);
            mLanguage = trackInfo.getLanguage();
            parseMime(mime);
        } else {
            mType = TELETEXT_TYPE_UNKNOWN;
            mMagazineId = -1;
            mPageNum = -1;
            mLanguage = "und";
        }
    }

    public TeletextTrackInfo(String mime, String language) {
        if (mime.contains(TELETEXT_MIME_TYPE_HEADER)) {
            mLanguage = language;
            parseMime(mime);
        } else {
            mType = TELETEXT_TYPE_UNKNOWN;
            mMagazineId = -1;
            mPageNum = -1;
            mLanguage = "und";
        }
    }

    public int getTeletextType() {
        return mType;
    }

    public int getMagazineId() {
        return mMagazineId;
    }

    public int getPageNum() {
        return mPageNum;
    }

    public String getLanguage() {
        return mLanguage;
    }

    /**
     * Check if it's a teletext track.
     * @param trackInfo the media player track to check
     * @return true if it's a teletext track; false otherwise.
     */
    public static boolean isTeletextTrack(MediaPlayer.TrackInfo trackInfo) {
        MediaFormat format = trackInfo.getFormat();
        String mime = format.getString(MediaFormat.KEY_MIME);
        // This is a substring match, not a prefix match, so the header may sit anywhere in the
        // MIME string.
        return mime.contains(TELETEXT_MIME_TYPE_HEADER);
    }

    /**
     * It reads the keys "pagenum", "type" and "magid" and ignores any other key; if a key repeats,
     * the last value wins.
     */
    private void parseMime(String mime) {
        if (mime.contains(TELETEXT_MIME_TYPE_HEADER)) {
            // A teletext MIME usually carries a '?' query part, e.g.
            // application/teletext?type=2&magid=1&pagenum=0. Without one, no parameters are read.
            String[] split = mime.split("\\?");
            // Each match is one key=value pair between '&' separators, and the value may be empty.
            // Integer.parseInt throws NumberFormatException for an empty or non-numeric type,
            // magid or pagenum.
            Pattern p = Pattern.compile("([^&=]+)=([^&]*)");
            Matcher m = p.matcher(split.length > 1 ? split[1] : "");
            String pgNum = "";
            String mgStr = "";
            while (m.find()) {
                switch (m.group(1)) {
                    case "pagenum":
                        pgNum = m.group(2);
                        break;
                    case "type":
                        int type = Integer.parseInt(m.group(2));
                        // Only 1 to 5 map to a known type; for example type=2 means subtitle,
                        // while 0 or 7 become TELETEXT_TYPE_UNKNOWN.
                        if (type > 0 && type <= 5) {
                            mType = type;
                        } else {
                            mType = TELETEXT_TYPE_UNKNOWN;
                        }
                        break;
                    case "magid":
                        mgStr = m.group(2);
                        break;
                    default:
                        break;
                }
            }
            // Both magid and pagenum are needed; if either is missing, the magazine and page stay
            // at their earlier values.
            if (mgStr.length() > 0 && pgNum.length() > 0) {
                mMagazineId = Integer.parseInt(mgStr);
                if (mMagazineId == 0) {
                    mMagazineId = 8;
                }
                // The decimal pagenum becomes two hex digits after the magazine digit, and the
                // whole string is then parsed as hex. For example, magid=1 and pagenum=35 give
                // "1"+"23", which is 0x123; magid=0 becomes 8, so pagenum=0 gives 0x800.
                mPageNum = Integer.parseInt(mMagazineId + String.format("%02X", Integer.parseInt(pgNum)), 16);
            }
            Log.i(TAG, "parseMime: mType=" + mType + " mMagazineId=" + mMagazineId + " mPageNum=" + mPageNum);
        }
    }
}
