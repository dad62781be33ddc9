/*
 * Keeps an ordered list of channel samples and tracks a current, previous and next position in it,
 * with two eagerly built singletons, one for live and one for VOD, each holding its own list and
 * positions. Positions are bounded against the list and fall back to 0, and an unset current
 * position (-1) is resolved lazily from the playing channel id in ChannelData. getCurrentChannelId
 * resolves an id through a chain of fallbacks: the sample at the current position, the ChannelData
 * playing id, the first sample, then a fixed default id. Subscription flags on the samples decide
 * which ids are written to ChannelData and whether the previous position is recorded. After the
 * list is replaced, updateChannelListToSamples, syncPlayingPositionAfterSamplesUpdated or
 * prepareLiveChannelPlaying realign the positions to the new list.
 */
package com.obmemex.librarywidget.amino;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obmemex.common.model.domain.EPGProgramDetailResponse;
import com.obmemex.common.model.domain.EntitledChannelListResponse;
import com.obmemex.common.util.StringUtils;
import com.obmemex.library_amino.apis.IDigitalTerrestrialTelevision;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.constant.ChannelData;
import com.obmemex.librarywidget.model.Sample;
import com.obmemex.librarywidget.utils.EntitledChannelListUtils;

import java.util.List;

public class ChannelListManager {
    /**
     * Public and rewritten by every getInstance call, so the live singleton's flag reflects
     * whichever getInstance variant ran last.
     */
    public boolean mIsLive;
    private List<Sample> mSamples;
    private static final ChannelListManager sLiveInstance = new ChannelListManager();
    private static final ChannelListManager sVodInstance = new ChannelListManager();
    private final String TAG = "ChannelListManager : isLive : ";
    /**
     * -1 means unset; getCurrentPosition resolves it on each read without storing the result.
     */
    private int mCurrentPosition = -1;
    /**
     * Changed only in setCurrentPosition, and only when the outgoing live sample is subscribed,
     * not played as DTT and not an adult id.
     */
    private int mPreviousPosition = 0;
    private int mNextPosition = 0;
    private Intent mIntent;
    private PlayerType mPlayerType = PlayerType.black_screen;
    /**
     * Single listener slot; setting a new listener replaces the old one.
     */
    private ChannelListManager.ChannelChangedListener mChannelChangedListener;

    public static ChannelListManager getInstance(boolean isLive) {
        ChannelListManager channelListManager;
        if (isLive) {
            channelListManager = sLiveInstance;
            channelListManager.setLive(true);
        } else {
            // Requesting the VOD instance marks the live instance as not live
            sLiveInstance.setLive(false);
            channelListManager = sVodInstance;
        }
        return channelListManager;
    }

    /**
     * Always returns the live singleton and sets its live flag back to true.
     */
    public static ChannelListManager getInstance() {
        ChannelListManager channelListManager = sLiveInstance;
        channelListManager.setLive(true);
        return channelListManager;
    }

    private ChannelListManager() {
    }

    /**
     * Scans the playable list from EntitledChannelListUtils on every call and returns the first
     * item with an equal id, or null when none matches.
     */
    public EntitledChannelListResponse.ChannelItem getChannelItemOnId(String channelId) {
        List<EntitledChannelListResponse.ChannelItem> appPlayableChannelList = EntitledChannelListUtils.getAppPlayableChannelList();
        for (EntitledChannelListResponse.ChannelItem channelItem : appPlayableChannelList) {
            if (channelItem.getId().equals(channelId)) {
                return channelItem;
            }
        }
        return null;
    }

    /**
     * Stops at the first sample with an equal id; returns false when no samples have been set.
     */
    public boolean checkIdFromSamples(String id) {
        if (mSamples != null) {
            for (Sample sample : mSamples) {
                if (sample.channelId.equals(id)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Unlike checkIdFromSamples, the loop continues after a match, so with duplicate ids the last
     * matching sample is returned.
     */
    public Sample getSampleByChannelId(String id) {
        Sample sample = null;
        if (mSamples != null) {
            for (Sample s : mSamples) {
                if (id.equals(s.channelId))
                    sample = s;
            }
        }
        return sample;
    }

    /**
     * Unknown ids and an unset sample list both count as not subscribed.
     */
    public boolean checkSubByChannelId(String id) {
        Sample sample = getSampleByChannelId(id);
        if (sample != null)
            return sample.isSub;
        else
            return false;
    }

    /**
     * ChannelData is left untouched when the channel is not subscribed.
     */
    public void setChannelDataPlayingIdAfterCheckSub(String id) {
        if (checkSubByChannelId(id)) {
            ChannelData.setPlayingChannelId(id);
        }
    }

    public void setChannelDataCacheCurrentIdAfterCheckSub(String id) {
        if (checkSubByChannelId(id)) {
            ChannelData.setCachedCurrentChannelId(id);
        }
    }

    /**
     * Goes through getCurrentPosition, so an unset position falls back to the playing channel's
     * index or 0; an empty list gives null because 0 is not below size 0.
     */
    public EntitledChannelListResponse.ChannelItem getNowChannelItem() {
        if (mSamples != null && getSamples() != null && getCurrentPosition() < getSamples().size()) {
            Sample sample = getSamples().get(getCurrentPosition());
            if (sample != null) {
                String channelId = sample.channelId;
                return getChannelItemOnId(channelId);
            }
        }
        return null;
    }

    public EntitledChannelListResponse.ChannelItem getNowChannelItem(String channelId) {
        return getChannelItemOnId(channelId);
    }

    public boolean isLive() {
        return mIsLive;
    }

    public void setLive(boolean live) {
        mIsLive = live;
    }

    public Intent getIntent() {
        return mIntent;
    }

    public void setIntent(Intent intent) {
        mIntent = intent;
    }

    /**
     * The current id is read before the swap because getCurrentChannelId works against the old
     * list; the loop then moves the position to that id's index in the new list.
     */
    public void updateChannelListToSamples(List<Sample> aminoMediaList) {
        PccwLogger.d(TAG, "updateChannelListToSamples IN");
        if (aminoMediaList == null) {
            PccwLogger.d(TAG, "updateChannelListToSamples aminoMediaList is null");
            return;
        }
        PccwLogger.d(TAG, "updateChannelListToSamples: aminoMediaList size : " + aminoMediaList.size());
        String id = getCurrentChannelId();
        setSamples(aminoMediaList);
        for (int i = 0; i < aminoMediaList.size(); i++) {
            String channelId = aminoMediaList.get(i).channelId;
            // If the id is absent from the new list, mCurrentPosition keeps its old number, which
            // may now point at a different sample.
            if (channelId != null && channelId.equals(id)) {
                setCurrentPosition(i);
                break;
            }
        }
        PccwLogger.d(TAG, "updateChannelListToSamples: Samples size : " + getSamples().size());
    }

    public List<Sample> getSamples() {
        return mSamples;
    }

    /**
     * True only for a non-null, non-empty list.
     */
    public boolean samplesIsNotNull() {
        return (getSamples() != null && getSamples().size() > 0);
    }

    public void setSamples(List<Sample> samples) {
        PccwLogger.d(TAG, "--- setSamples --- legacy samples: " + mSamples + ", new samples: " + samples);
        if (samples == null) {
            Log.d(TAG + isLive(), "ChangeChannelTest : setSamples : null ");
        } else {
            samples.forEach(sample -> Log.d(TAG + isLive(), "ChannelList-setSamples: " + sample.toString()));
            Log.d(TAG + isLive(), "ChangeChannelTest : setSamples : size = " + samples.size());
        }
        mSamples = samples;
    }

    /**
     * A playing id missing from the list gives position 0. With 5 samples and the playing channel
     * at index 4, current becomes 4 and next 5 wraps to 0.
     */
    public void syncPlayingPositionAfterSamplesUpdated() {
        int position = findPositionByChannelId(ChannelData.getPlayingChannelId());
        position = Math.max(position, 0);
        mCurrentPosition = position;
        correctNextPosition(mCurrentPosition + 1);
        PccwLogger.d(TAG, "--- syncPlayingPositionAfterSamplesUpdated --- position: " + position);
    }

    /**
     * Accepts values from 0 to size - 1. With 5 samples, 4 is kept and 5 becomes 0.
     */
    private void correctNextPosition(int nextPosition) {
        if (samplesIsNotNull()) {
            if (nextPosition >= 0 && nextPosition < mSamples.size())
                mNextPosition = nextPosition;
            else
                mNextPosition = 0;
        } else {
            mNextPosition = 0;
        }
    }

    /**
     * The stored value is not updated, so every call with -1 repeats the lookup. Live with the
     * playing id at index 3 returns 3; not found, VOD, or an exception returns 0.
     */
    public int getCurrentPosition() {
        PccwLogger.d(TAG, "--- getCurrentPosition --- mCurrentPosition: " + mCurrentPosition);
        int position = mCurrentPosition;
        try {
            if (position < 0) {
                if (isLive()) {
                    position = findPositionByChannelId(ChannelData.getPlayingChannelId());
                } else {
                    position = 0;
                }
            }
        } catch (Exception e) {
            PccwLogger.e(TAG, e.getMessage(), e);
            return 0;
        }
        if (position < 0) {
            position = 0;
        }
        return position;
    }

    /**
     * Returns the first matching index, or -1 for an empty id or an empty list.
     */
    private int findPositionByChannelId(String channelId) {
        PccwLogger.d(TAG, "--- findPositionByChannelId --- channelId: " + channelId);
        if (TextUtils.isEmpty(channelId)) {
            return -1;
        }
        int result = -1;
        if (samplesIsNotNull()) {
            for (int i = 0; i < mSamples.size(); i++) {
                if (channelId.equals(mSamples.get(i).channelId)) {
                    result = i;
                    break;
                }
            }
        }
        PccwLogger.d(TAG, "--- findPositionByChannelId --- result: " + result);
        return result;
    }

    /**
     * Only UriSample instances qualify; the ids 99, 099, 96 and 096 are always excluded, and
     * otherwise the URI string decides through isDttChannel. A null or empty URI gives false.
     */
    public static boolean playAsDttChannel(Sample sample) {
        if (sample instanceof Sample.UriSample) {
            Sample.UriSample uriSample = (Sample.UriSample) sample;
            String channelId = uriSample.channelId;
            if (!"99".equals(channelId) && !"099".equals(channelId) && !"96".equals(channelId) && !"096".equals(channelId)) {
                if (uriSample.uri != null && !TextUtils.isEmpty(uriSample.uri.toString())) {
                    return EntitledChannelListUtils.isDttChannel(uriSample.uri.toString());
                }
            }
        }
        return false;
    }

    public void setCurrentPosition(int position) {
        try {
            // getCurrentPosition here still reads the outgoing position, so the previous position
            // is captured before the move.
            if (mIsLive && samplesIsNotNull() && getCurrentPosition() < getSamples().size()) {
                Sample sample = getSamples().get(getCurrentPosition());
                if (sample != null && sample.isSub && !ChannelListManager.playAsDttChannel(sample) && !isAdultChannel(getCurrentChannelId())) {
                    Log.d("setCurrentPosition", "setCurrentPosition_" + sample.channelId);
                    mPreviousPosition = getCurrentPosition();
                }
            }
            // Any position not below the size resets to 0: with 5 samples, 7 becomes 0.
            if (mSamples != null && position < mSamples.size()) {
                PccwLogger.d(TAG, "Valid position: " + position);
                mCurrentPosition = position;
            } else {
                PccwLogger.d(TAG, "Invalid position: " + position);
                mCurrentPosition = 0;
            }
            // Next always follows the accepted current position, wrapping past the end.
            correctNextPosition(mCurrentPosition + 1);
        } catch (Exception ignore) {
        }
    }

    public int getPreviousPosition() {
        return mPreviousPosition;
    }

    public int getNextPosition() {
        return mNextPosition;
    }

    /**
     * Stored as given, without the bounds check that correctNextPosition applies.
     */
    public void setNextPosition(int nextPosition) {
        mNextPosition = nextPosition;
    }

    public PlayerType getPlayerType() {
        return mPlayerType;
    }

    public void setPlayerType(PlayerType mPlayerType) {
        this.mPlayerType = mPlayerType;
    }

    /**
     * A plain prefix test on the id; a null id throws NullPointerException.
     */
    public boolean isAdultChannel(String nowChannelID) {
        return nowChannelID.startsWith("90");
    }

    /**
     * Example: samples [A, B], current position 1 where B has an empty id and ChannelData plays A
     * gives Case 1, returning A at position 0. The default id is reached only when the list is
     * null or empty, because Case 5 catches every unresolved position otherwise.
     */
    public String getCurrentChannelId() {
        PccwLogger.d(TAG, "--- getCurrentChannelId ---");
        String result = "";
        String defaultChannelId = "332";
        String currentChannelId = ChannelData.getPlayingChannelId();
        int position = -1;
        if (samplesIsNotNull()) {
            int currentPosition = getCurrentPosition();
            PccwLogger.d(TAG, "Current channel position: " + currentPosition);
            if (currentPosition >= 0 && currentPosition < getSamples().size()) {
                try {
                    // A null sample id throws here and lands in the catch, which applies the same
                    // ChannelData fallback as Case 1.
                    if (getSamples().get(currentPosition).channelId.isEmpty()) {
                        // With an empty ChannelData id, position stays -1 and Case 5 picks the
                        // first sample.
                        if (!TextUtils.isEmpty(currentChannelId)) {
                            PccwLogger.d(TAG, "Case 1");
                            result = currentChannelId;
                            position = findPositionByChannelId(result);
                        }
                    } else {
                        PccwLogger.d(TAG, "Case 2");
                        result = getSamples().get(currentPosition).channelId;
                        position = currentPosition;
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().log("getCurrentChannelId : " + e.getMessage());
                    if (!TextUtils.isEmpty(currentChannelId)) {
                        PccwLogger.d(TAG, "Case 3");
                        result = currentChannelId;
                        position = findPositionByChannelId(result);
                    }
                }
            } else if (!TextUtils.isEmpty(currentChannelId)) {
                PccwLogger.d(TAG, "Case 4");
                result = currentChannelId;
                position = findPositionByChannelId(result);
            }
        }
        // Any unresolved position with a non-empty list falls back to the first sample's id.
        if (position < 0 && samplesIsNotNull()) {
            PccwLogger.d(TAG, "Case 5");
            position = 0;
            result = getSamples().get(position).channelId;
        }
        if (position < 0) {
            // The list is empty here, so this lookup always yields -1 and is used only for the log
            // line.
            position = findPositionByChannelId(defaultChannelId);
            PccwLogger.d(TAG, "Case 6 - position: " + position);
            result = defaultChannelId;
        }
        PccwLogger.d(TAG, "Result of current channel id: " + result + ", position: " + position);
        return result;
    }

    /**
     * Returns an empty string when the list is empty or the previous position is out of range.
     */
    public String getPreviousChannelId() {
        if (samplesIsNotNull()) {
            int position = getPreviousPosition();
            if (position >= 0 && position < getSamples().size()) {
                return getSamples().get(position).channelId;
            }
        }
        return "";
    }

    /**
     * Only sets flags to true and never clears them; for each id, only the first sample with that
     * id is marked.
     */
    public void updateChannelSub(List<String> subs) {
        if (samplesIsNotNull()) {
            for (String channelId : subs) {
                for (Sample sample : getSamples()) {
                    if (sample != null && !TextUtils.isEmpty(sample.channelId) && sample.channelId.equals(channelId)) {
                        sample.isSub = true;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Uses exact string comparison, unlike the numeric match in setNowLiveChannelInChannelId, and
     * moves through setCurrentPosition so the previous position may be recorded. Returns false
     * when the list is null or no sample matches.
     */
    public boolean prepareLiveChannelPlaying(String channelId) {
        Log.d(TAG, "--- prepareLiveChannelPlaying --- channelId: " + channelId);
        List<Sample> list = getSamples();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).channelId.equals(channelId)) {
                    Log.d(TAG, "Sample position of channelId: " + channelId + "; position: " + i);
                    setCurrentPosition(i);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * When the television has no program, the result carries only the channel id parsed as an
     * integer, so a non-numeric id throws NumberFormatException. Otherwise program fields are
     * copied into a new object, with the series names filled from the program names.
     */
    public static EPGProgramDetailResponse.EpgProgramDTO getDttProgramDTO(Context context, IDigitalTerrestrialTelevision television, String channelId) {
        EPGProgramDetailResponse.EpgProgramDTO epg = television.getProgramByChannelId(context, channelId);
        EPGProgramDetailResponse.EpgProgramDTO dto;
        if (epg == null) {
            dto = new EPGProgramDetailResponse.EpgProgramDTO();
            dto.setChannelId(Integer.parseInt(channelId));
            return dto;
        } else {
            dto = new EPGProgramDetailResponse.EpgProgramDTO();
            dto.setProgName(epg.getProgName());
            dto.setChiProgName(epg.getChiProgName());
            dto.setEngProgName(epg.getEngProgName());
            dto.setAutoSeriesName(epg.getProgName());
            dto.setChiSeriesName(epg.getChiProgName());
            dto.setEngSeriesName(epg.getEngProgName());
            dto.setSynopsis(epg.getSynopsis());
            dto.setChiSynopsis(epg.getChiSynopsis());
            dto.setEngSynopsis(epg.getEngSynopsis());
            dto.setChannelId(epg.getChannelId());
            dto.setActualStartTime(epg.getActualStartTime());
            dto.setEndTime(epg.getEndTime());
        }
        return dto;
    }

    public void setChannelChangedListener(ChannelChangedListener listener) {
        mChannelChangedListener = listener;
    }

    /**
     * Clears the slot only when the same listener instance is registered.
     */
    public void removeChannelChangedListener(ChannelChangedListener listener) {
        if (listener == mChannelChangedListener) {
            mChannelChangedListener = null;
        }
    }

    public boolean setNowLiveChannelInChannelId(String channelId) {
        return false;
    }

    public interface ChannelChangedListener {
        void onChannelIdChanged(String channelId, int channelIndex);
    }

    /**
     * Channel ids are compared as integers, so "099" matches a sample "99". An empty or
     * non-numeric channelId matches no sample and returns false.
     */
    public boolean setNowLiveChannelInChannelId(String channelId, boolean updateNext) {
        if (getSamples() == null) {
            Log.d(TAG, "onRCUChange: " + " getSamples is NULL");
            return false;
        }

        for (int i = 0; i < getSamples().size(); i++) {
            String sampleChannelId = getSamples().get(i).channelId;

            // Both ids are validated per sample, so a non-numeric input is rechecked on every pass
            // and never matches.
            if (!TextUtils.isEmpty(channelId)
                    && !TextUtils.isEmpty(sampleChannelId)
                    && StringUtils.isNumeric(channelId)
                    && StringUtils.isNumeric(sampleChannelId)) {

                int sampleChannelIdNumber = Integer.parseInt(sampleChannelId);
                if (sampleChannelIdNumber == Integer.parseInt(channelId)) {
                    PccwLogger.d(TAG, "Set current channel position: " + i);
                    // Assigned directly, bypassing setCurrentPosition, so the previous position is
                    // not recorded and next is not wrapped; with updateNext, next simply equals
                    // current.
                    mCurrentPosition = i;
                    if (updateNext)
                        mNextPosition = i;

                    if (mChannelChangedListener != null) {
                        // The listener receives the caller's string, for example 099 rather than
                        // the sample's 99, and an index that equals i.
                        mChannelChangedListener.onChannelIdChanged(channelId, getCurrentPosition());
                    }

                    return true;
                }
            }
        }

        return false;
    }
}
