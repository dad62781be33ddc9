/*
 * A static wrapper over the default MMKV store that saves and reads booleans, ints, longs, strings
 * and fastjson-serialized objects by key. The encrypted string helpers pass values through
 * Encryptor with ALIAS_ENCRYPTION when BuildConfig.localEncryptEnable is set, and store plain
 * strings otherwise, so data written under one flag setting is read back as is under the other.
 * Encryptor failures are logged to Crashlytics instead of thrown. All methods share the single kv
 * instance made when the companion is first touched.
 */
package com.obmemex.librarybase.database

import com.alibaba.fastjson.JSON
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obmemex.cryptography.Encryptor
import com.obmemex.librarybase.BuildConfig
import com.tencent.mmkv.MMKV

class MmkvManager {
    companion object {
        /**
         * The !! throws on first use of the companion if defaultMMKV returns null, so MMKV must be
         * initialised before any call here.
         */
        private val kv: MMKV = MMKV.defaultMMKV()!!

        fun getBooleanFromPrefs(key: String): Boolean {
            return kv.decodeBool(key)
        }

        fun getBooleanFromPrefs(key: String, defaultValue: Boolean): Boolean {
            return kv.decodeBool(key, defaultValue)
        }

        fun saveBooleanToPrefs(key: String, value: Boolean) {
            kv.encode(key, value)
        }

        fun getIntFromPrefs(key: String): Int {
            return kv.decodeInt(key)
        }

        fun getLongFromPrefs(key: String): Long {
            return kv.decodeLong(key)
        }

        fun saveIntToPrefs(key: String, value: Int) {
            kv.encode(key, value)
        }

        fun saveLongToPrefs(key: String, value: Long) {
            kv.encode(key, value)
        }

        fun getValueFromPrefs(key: String): String {
            // Missing keys come back empty, which callers such as KeyStoreHelper.initAESKey test
            // with isBlank.
            return kv.decodeString(key) ?: ""
        }

        fun saveValueToPrefs(key: String, value: String) {
            kv.encode(key, value)
        }

        fun getObjectToPrefs(key: String): Any? {
            // Parses whatever JSON saveObjectToPrefs wrote, and the result is a generic fastjson
            // value, not the original type.
            return JSON.parse(kv.decodeString(key))
        }

        fun saveObjectToPrefs(key: String, data: Any) {
            kv.encode(key, JSON.toJSONString(data))
        }

        fun getEncryptedDataAsString(key: String): String {
            var data = kv.decodeString(key) ?: ""
            if (data.isNotBlank()) {
                if (BuildConfig.localEncryptEnable) {
                    try {
                        // If decryption fails, the stored text is returned unchanged, still
                        // encrypted.
                        data = Encryptor(SecurityConstants.ALIAS_ENCRYPTION).decrypt(data)
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance()
                            .log("saveEncryptedValueToPrefs : " + e.message)
                    }
                }
            } else {
                // Blank stored values, such as whitespace only, are normalised to empty.
                data = ""
            }
            return data
        }

        fun saveStringAsEncryptedData(key: String, value: String) {
            var data = value
            if (BuildConfig.localEncryptEnable) {
                try {
                    // If encryption fails, the error is logged and nothing is stored.
                    data = Encryptor(SecurityConstants.ALIAS_ENCRYPTION).encrypt(data)
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance()
                        .log("saveEncryptedValueToPrefs : " + e.message)
                    return
                }
            }
            // Reached with plaintext when localEncryptEnable is off.
            kv.encode(key, data)
        }

        fun removeValueFromPrefs(key: String) {
            kv.removeValueForKey(key)
        }

        fun checkContainsKey(keys: String): Boolean {
            return kv.containsKey(keys)
        }

    }
}
