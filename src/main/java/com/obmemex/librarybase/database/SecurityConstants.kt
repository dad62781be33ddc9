/*
 * Shared string constants for keystore and MMKV crypto. BLOCKING_MODE and PADDING_TYPE combine in
 * KeyStoreHelper.getCipher into "RSA/NONE/PKCS1Padding", and the PREF_KEY names are the MMKV keys
 * for the stored IV and AES key.
 */
package com.obmemex.librarybase.database

class SecurityConstants {
    companion object {
        const val BLOCKING_MODE = "NONE"
        const val PADDING_TYPE = "PKCS1Padding"

        const val SIGNATURE_SHA256withRSA = "SHA256withRSA"
        const val SIGNATURE_SHA512withRSA = "SHA512withRSA"
        const val TYPE_RSA = "RSA"
        const val KEYSTORE_PROVIDER_ANDROID_KEYSTORE = "AndroidKeyStore"

        /* Key Store */
        const val FLEXI_KEYSTORE_KEY_ALIAS = "flexiKeystore"
        /* Key Store */

        /* KV */
        /* KV name */
        const val ALIAS_ENCRYPTION = "alias_encryption"

        /* IV */
        const val IV_PREF_NAME = "PREF_KEY_IV"
        /* AES */
        const val AES_MODE = "AES/GCM/NoPadding"
        /**
         * MMKV key for the Base64 RSA-encrypted AES key, while AES_MODE above serves as both the
         * Cipher transformation and the SecretKeySpec algorithm name.
         */
        const val AES_KEY_PREF_NAME = "PREF_KEY_AES"
        /* KV */
    }
}
