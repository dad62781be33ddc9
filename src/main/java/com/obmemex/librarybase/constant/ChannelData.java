/*
 * Caches the playing channel id in memory and ties it to the boot identifier from BootData, and
 * keeps the last tuned channel id and profile ids in MMKV. setPlayingChannelId saves the current
 * boot identifier alongside the in-memory id, and usePreviousPlayingChannelId later compares that
 * saved value with the current identifier. The in-memory fields reset with each new process.
 */
package com.obmemex.librarybase.constant;

import android.text.TextUtils;

import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.database.MmkvManager;

/**
 * Contains channel-related data, mainly cached in MMKV.
 */
public class ChannelData {
	private static final String TAG = "ChannelData";

	private static final String KEY_PLAYING_CHANNEL_ID_RELATED_PROFILE_ID = "KEY_PLAYING_CHANNEL_ID_RELATED_PROFILE_ID";
	private static final String KEY_PLAYING_CHANNEL_ID_RELATED_BOOT_ID = "KEY_PLAYING_CHANNEL_ID_RELATED_BOOT_ID";
	private static final String KEY_LAST_TUNED_CHANNEL_RELATED_PROFILE_ID = "KEY_LAST_TUNED_CHANNEL_RELATED_PROFILE_ID";

	private static String _playingChannelId = null;	// First time, no playing-channel-id
	private static boolean _playingChannelIdSet = false;
	private static boolean _hasProfileChanged = false;

	private ChannelData() { throw new AssertionError(); }	// static class

	public static boolean hasPlayingChannelIdSet() {
		return _playingChannelIdSet;
	}

	/**
	 * Returns true while the boot identifier has not changed since the last setPlayingChannelId;
	 * after BootData.incrementBootIdentifier it returns false until the id is set again.
	 */
	public static boolean usePreviousPlayingChannelId() {
		int currentBootId = BootData.getBootIdentifier();
		int oldBootId = MmkvManager.Companion.getIntFromPrefs(KEY_PLAYING_CHANNEL_ID_RELATED_BOOT_ID);
		PccwLogger.d(TAG, "Current boot-id: " + currentBootId + ", playing-channel-id-related-boot-id: " + oldBootId, new Object[0]);

		return (currentBootId == oldBootId);
	}

	public static void setProfileChanged(boolean value) {
		_hasProfileChanged = value;
	}

	public static String getPlayingChannelId() {
		// A null or empty in-memory id falls back to the persisted "key_current_play_channel_id"
		// value, a key this class only reads.
		if (!TextUtils.isEmpty(_playingChannelId)) {
			return _playingChannelId;
		} else {
			return MmkvManager.Companion.getValueFromPrefs("key_current_play_channel_id");
		}
	}

	// Setter
	public static void setPlayingChannelId(String value) {
		PccwLogger.d(TAG, "--- setPlayingChannelId --- value: " + value, new Object[0]);
		_playingChannelId = value;
		// Only the boot identifier is persisted here; the channel id itself stays in memory.
		MmkvManager.Companion.saveIntToPrefs(KEY_PLAYING_CHANNEL_ID_RELATED_BOOT_ID, BootData.getBootIdentifier());

		_playingChannelIdSet = true;
	}

	public static void setPlayingChannelIdRelatedProfileId(String profileId) {
		// Null is stored as an empty string.
		if (profileId == null) {
			profileId = "";
		}
		MmkvManager.Companion.saveValueToPrefs(KEY_PLAYING_CHANNEL_ID_RELATED_PROFILE_ID, profileId);
	}

	public static String getCachedCurrentChannelId() {
		// An empty or missing cached id is replaced by
		// CommonConstant.DEFAULT_LAST_TUNED_CHANNEL_ID, which is saved so that later reads find
		// it.
		if (TextUtils.isEmpty(MmkvManager.Companion.getValueFromPrefs("key_current_channel_id"))) {
			MmkvManager.Companion.saveValueToPrefs("key_current_channel_id", String.valueOf(CommonConstant.DEFAULT_LAST_TUNED_CHANNEL_ID));	// default channel id
			return String.valueOf(CommonConstant.DEFAULT_LAST_TUNED_CHANNEL_ID);
		} else {
			return MmkvManager.Companion.getValueFromPrefs("key_current_channel_id");
		}
	}

	// Setter
	public static void setCachedCurrentChannelId(String value) {
		PccwLogger.d(TAG, "--- setCachedCurrentChannelId --- value: " + value, new Object[0]);
		MmkvManager.Companion.saveValueToPrefs("key_current_channel_id", value);
	}

	public static void setCachedCurrentChannelIdRelatedProfileId(String profileId) {
		if (profileId == null) {
			profileId = "";
		}
		MmkvManager.Companion.saveValueToPrefs(KEY_LAST_TUNED_CHANNEL_RELATED_PROFILE_ID, profileId);
	}
}
