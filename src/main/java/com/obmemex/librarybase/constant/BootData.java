/*
 * Keeps a boot counter and related values in MMKV through MmkvManager, plus two in-memory flags.
 * getBootIdentifier reads the counter and repairs values below 1. incrementBootIdentifier advances
 * it with wraparound and sets a flag. getBootInitializerBootId falls back to the current counter
 * when unset. The flags live only in static fields, so they start false in each new process.
 */
package com.obmemex.librarybase.constant;

import android.os.SystemClock;

import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.database.MmkvManager;

/**
 * Contains boot-related data, mainly cached in MMKV.
 */
public class BootData {
	private static final String TAG = "BootData";

	public static final String KEY_BOOT_IDENTIFIER = "KEY_BOOT_IDENTIFIER";
	public static final String KEY_SYSTEM_BOOT_COMPLETED_TIME = "KEY_SYSTEM_BOOT_COMPLETED_TIME";

	public static final String KEY_BOOT_INITIALIZER_BOOT_ID = "KEY_BOOT_INITIALIZER_BOOT_ID";

	private static boolean HAS_BOOT_IDENTIFIER_INCREMENTED = false;
	private static boolean HAS_SYSTEM_BOOT_COMPLETED_RECEIVED = false;

	private BootData() { throw new AssertionError(); }	// static class

	public static int getBootIdentifier() {
		int identifier = MmkvManager.Companion.getIntFromPrefs(KEY_BOOT_IDENTIFIER);

		PccwLogger.d(TAG, "Cached boot identifier: " + identifier, new Object[0]);
		// A stored value below 1, such as 0, is replaced by 1 and written back, so callers always
		// get at least 1.
		if (identifier < 1) {
			identifier = 1;
			setBootIdentifier(identifier);
		}

		return identifier;
	}

	private static void setBootIdentifier(int bootId) {
		PccwLogger.d(TAG, "--- setBootIdentifier --- bootId: " + bootId, new Object[0]);
		MmkvManager.Companion.saveIntToPrefs(KEY_BOOT_IDENTIFIER, bootId);
	}

	public static int incrementBootIdentifier() {
		PccwLogger.d(TAG, "--- incrementBootIdentifier ---", new Object[0]);

		int bootId = getBootIdentifier();
		// Keeps the counter within 1..1000000: 999999 becomes 1000000, and 1000000 wraps to 1.
		if (bootId > 999999) {
			bootId = 1;
		} else {
			bootId ++;
		}

		setBootIdentifier(bootId);
		HAS_BOOT_IDENTIFIER_INCREMENTED = true;

		return bootId;
	}

	public static boolean getHasBootIdentifierIncremented() {
		return HAS_BOOT_IDENTIFIER_INCREMENTED;
	}

	public static long getSystemBootCompletedTime() {
		return MmkvManager.Companion.getLongFromPrefs(KEY_SYSTEM_BOOT_COMPLETED_TIME);
	}

	public static void updateSystemBootCompletedTime() {
		// Uptime counts milliseconds since the device booted, so the stored value only compares
		// meaningfully with other readings taken during the same boot.
		long time = SystemClock.uptimeMillis();
		MmkvManager.Companion.saveLongToPrefs(KEY_SYSTEM_BOOT_COMPLETED_TIME, time);
	}

	public static boolean getHasSystemBootCompletedReceived() {
		return HAS_SYSTEM_BOOT_COMPLETED_RECEIVED;
	}

	public static void setHasSystemBootCompletedReceived(boolean value) {
		HAS_SYSTEM_BOOT_COMPLETED_RECEIVED = value;
	}

	public static int getBootInitializerBootId() {
		int bootId = MmkvManager.Companion.getIntFromPrefs(KEY_BOOT_INITIALIZER_BOOT_ID);
		// An unset or invalid value takes the current boot identifier and persists it, so later
		// reads return that same number.
		if (bootId < 1) {
			bootId = getBootIdentifier();
			setBootInitializerBootId(bootId);
		}

		return bootId;
	}

	public static void setBootInitializerBootId(int bootId) {
		MmkvManager.Companion.saveIntToPrefs(KEY_BOOT_INITIALIZER_BOOT_ID, bootId);
	}
}
