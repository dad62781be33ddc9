package com.nornelor.mediaplayer.extension.text.teletext;

import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

/**
 * The decoder to decode raw teletext binary data to teletext page object.
 */
public class TeletextDecoder {
    private static final String TAG = "TeletextDecoder";

    private TeletextTrackInfo mCurrentPageInfo;
    /**
     * Static because the native side calls back through a static method. One listener is shared by
     * every decoder instance, and the last one set wins.
     */
    private static OnTeletextPageListener onTeletextPageListener;

    public TeletextDecoder() {
        Log.i(TAG, "Initializing mediaplayer-extension component, library version=2.14.1-amino.2023.2.39");
        // Registers this class and the callback name with the native side. Renaming
        // onTeletextPageAvailable or changing its parameters breaks the callback.
        VbiJNI.initDecoder(TeletextDecoder.class, "onTeletextPageAvailable");
    }

    /**
     * Configure the decoder with the selected teletext type and page number.
     * @param tt track information from the MediaPlayer.
     */
    public void configure(MediaPlayer.TrackInfo tt) {
        // A non-teletext track sets mCurrentPageInfo to null and skips configureDecoder.
        mCurrentPageInfo = getTeletextInfo(tt);
        if (mCurrentPageInfo != null) {
            VbiJNI.configureDecoder(mCurrentPageInfo.getTeletextType(), mCurrentPageInfo.getPageNum());
        }
    }

    /**
     * Configure the decoder with the selected teletext type and page number.
     * @param mime the MIME type.
     * @param lang the language code.
     */
    public void configure(String mime, String lang) {
        // This overload always gets an object, so configureDecoder always runs. A non-teletext
        // MIME sends type -1 and page -1.
        mCurrentPageInfo = getTeletextInfo(mime, lang);
        if (mCurrentPageInfo != null) {
            VbiJNI.configureDecoder(mCurrentPageInfo.getTeletextType(), mCurrentPageInfo.getPageNum());
        }
    }

    /**
     * Pass teletext stream data to VBI.
     * @param data the raw data of teletext stream.
     */
    public void decode(byte[] data) {
        VbiJNI.feedDataToDecode(data);
    }

    /**
     * Select specific page to display in current TTX stream.
     * @param page the page number in hex digital, e.g. '100' is for magazine 1, page 00.
     * @param subPage the sub page number.
     */
    protected void setPage(int page, int subPage) {
        VbiJNI.selectPage(page, subPage);
    }

    /**
     * Select specific color key option.
     * @param option the color key value defined as: 0->red, 1->green, 2->yellow, 3->blue.
     */
    protected void setColorPage(int option) {
        VbiJNI.selectColorPage(option);
    }

    /**
     * Select the next page.
     */
    protected void pageUp() {
        VbiJNI.setToNextPage();
    }

    /**
     * Select the previous page.
     */
    protected void pageDown() {
        VbiJNI.setToPreviousPage();
    }

    /**
     * Select the next sub page of the given page.
     * @param page the page number in hex digital, e.g. '100' is for magazine 1, page 00.
     * @param subPage the sub page number.
     */
    protected void subPageUp(int page, int subPage) {
        VbiJNI.setToNextSubPage(page, subPage);
    }

    /**
     * Select the previous sub page of the given page.
     * @param page the page number in hex digital, e.g. '100' is for magazine 1, page 00.
     * @param subPage the sub page number.
     */
    protected void subPageDown(int page, int subPage) {
        VbiJNI.setToPrevSubPage(page, subPage);
    }

    public void setOnTeletextPageListener(OnTeletextPageListener listener) {
        // Replaces the listener for all instances, not only this one.
        onTeletextPageListener = listener;
    }

    /**
     * Stop the decoder.
     */
    public void stop() {
        VbiJNI.destroyDecoder();
        onTeletextPageListener = null;
    }

    /**
     * Get the active teletext track information.
     * @return the teletext information of current selected teletext.
     */
    public TeletextTrackInfo getActiveTeletextTrackInfo() {
        return mCurrentPageInfo;
    }

    /**
     * Get the active teletext type index.
     * @return the type index, -1 --> unknown, 1 --> initial, 2 --> subtitle, 3 --> additional info, 4 --> prog
     * schedule page, 5 --> impaired subtitle page.
     */
    public int getActiveTeletextType() {
        // Requires an earlier configure that produced track info; mCurrentPageInfo is null
        // otherwise.
        return mCurrentPageInfo.getTeletextType();
    }

    /**
     * Get the teletext information from the given track info object.
     * @param track the track info object got from media player.
     * @return the teletext track info object; null if the track is not teletext.
     */
    public static TeletextTrackInfo getTeletextInfo(MediaPlayer.TrackInfo track) {
        if (TeletextTrackInfo.isTeletextTrack(track)) {
            return new TeletextTrackInfo(track);
        } else {
            return null;
        }
    }

    /**
     * Get the teletext information from the given MIME type and language code.
     * @param mime the MIME type of the track.
     * @param lang the language information.
     * @return the teletext track info object.
     */
    public static TeletextTrackInfo getTeletextInfo(String mime, String lang) {
        // Never returns null, unlike the TrackInfo overload. A non-teletext MIME yields type -1.
        return new TeletextTrackInfo(mime, lang);
    }

    /**
     * The callback interface to notify new teletext page is available.
     */
    public interface OnTeletextPageListener {
        void onTeletextPageAvailable(TeletextPage page);
    }

    /**
     * The callback method from native VBI adaptor to pass rendered teletext page.
     * @param data the RGBA format of pixel data of the teletext page.
     * @param type the type of the teletext, possible values are consistent with the definition in TeletextTrackInfo.
     * @param currentPageNum the page number in hex digital, e.g. '100' is for magazine 1, page 00.
     * @param currentSubPageNum the sub page number.
     */
    public static void onTeletextPageAvailable(byte[] data, int type, int currentPageNum,
                                               int currentSubPageNum) throws IOException {
        // Called from native code. data must be non-null, because its length is read before the
        // listener check. The page is built even when no listener is set.
        Log.d(TAG, "onTeletextPageAvailable: data len=" + data.length + " page=" + Integer.toHexString(currentPageNum));
        TeletextPage page = new TeletextPage(data, type, currentPageNum, currentSubPageNum);
        if (onTeletextPageListener != null) {
            onTeletextPageListener.onTeletextPageAvailable(page);
        }
    }

}
