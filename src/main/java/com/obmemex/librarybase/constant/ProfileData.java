/*
 * Reads and writes the profile Bsn as an encrypted string in MMKV through MmkvManager under
 * KEY_PROFILE_BSN, holding no copy in memory.
 */
package com.obmemex.librarybase.constant;

import com.obmemex.librarybase.database.MmkvManager;

/**
 * Contains profile-related data, mainly cached in MMKV.
 */
public class ProfileData {
	public static final String KEY_PROFILE_BSN = "KEY_PROFILE_BSN";

	private ProfileData() { throw new AssertionError(); }	// static class

	public static String getBsn() {
		return MmkvManager.Companion.getEncryptedDataAsString(KEY_PROFILE_BSN);
	}

	public static void setBsn(String value) {
		MmkvManager.Companion.saveStringAsEncryptedData(KEY_PROFILE_BSN, value);
	}
}
