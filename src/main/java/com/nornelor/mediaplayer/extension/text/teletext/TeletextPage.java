/*
 * Holds one page rendered by the native decoder: its pixel bytes, its teletext type and its page
 * and sub-page numbers, which TeletextView reads to draw the page and to drive navigation.
 */
package com.nornelor.mediaplayer.extension.text.teletext;

/**
 * The teletext page object.
 */
public class TeletextPage {
    private static final String TAG = "TeletextPage";

    private byte[] data;
    private int type;

    protected int pageNum;
    protected int subPageNum;

    protected static final int NAV_LINK_CODE_RED = 0;
    protected static final int NAV_LINK_CODE_GREEN = 1;
    protected static final int NAV_LINK_CODE_YELLOW = 2;
    protected static final int NAV_LINK_CODE_BLUE = 3;


    /**
     * TeletextDecoder passes its current page number as "current" and its sub-page number as
     * "last".
     */
    public TeletextPage(byte[] data, int type, int current, int last) {
        this.data = data;
        this.type = type;

        this.pageNum = current;
        this.subPageNum = last;
    }

    public byte[] getBitmapData() {
        return data;
    }

    /**
     * True only for types 2 and 5; TeletextView uses this to keep subtitle pages from taking
     * focus.
     */
    public boolean isSubtitle() {
        return type == TeletextTrackInfo.TELETEXT_TYPE_SUBTITLE || type ==
                TeletextTrackInfo.TELETEXT_TYPE_SUBTITLE_IMPAIRED;
    }

}
