package com.obmemex.cryptography

import com.obmemex.librarybase.BaseApplication
import com.obmemex.librarybase.database.KeyStoreHelper
import com.obmemex.librarybase.database.SecurityConstants

/**
 * Encrypts and decrypts short strings with KeyStoreHelper's AES key, which is kept wrapped by the
 * RSA pair in the Android keystore. KeyStoreHelper serves every alias from its one
 * FLEXI_KEYSTORE_KEY_ALIAS entry; the pair (and the AES key) are created on first use.
 */
class Encryptor(private val alias: String) {

    fun encrypt(data: String): String {
        ensureKeys()
        return KeyStoreHelper.encryptAES(data.toByteArray(Charsets.UTF_8))
    }

    fun decrypt(data: String): String {
        ensureKeys()
        return String(KeyStoreHelper.decryptAES(data), Charsets.UTF_8)
    }

    private fun ensureKeys() {
        KeyStoreHelper.createKeys(BaseApplication.getInstance(), SecurityConstants.FLEXI_KEYSTORE_KEY_ALIAS)
    }
}
