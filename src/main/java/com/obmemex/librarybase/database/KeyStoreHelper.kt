/*
 * Keeps an RSA key pair in the Android keystore and uses it to protect a random AES key stored
 * through MmkvManager, and that AES key then encrypts and decrypts app data. createKeys makes the
 * pair once per alias and calls genAESKey, which saves the AES key RSA-encrypted plus a Base64 IV.
 * encryptAES and decryptAES go through initAESKey, which reads that key back, decrypts it with the
 * RSA private key and caches it. The keystore, the RSA keys and the AES key sit in companion
 * fields, each loaded at most once per process. RSA work always uses the pair under
 * FLEXI_KEYSTORE_KEY_ALIAS, whatever alias createKeys was given.
 */
package com.obmemex.librarybase.database

import android.content.Context
import android.security.KeyPairGeneratorSpec
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import com.obmemex.library_logger.PccwLogger
import com.obmemex.librarybase.database.SecurityConstants.Companion.AES_KEY_PREF_NAME
import com.obmemex.librarybase.database.SecurityConstants.Companion.AES_MODE
import com.obmemex.librarybase.database.SecurityConstants.Companion.BLOCKING_MODE
import com.obmemex.librarybase.database.SecurityConstants.Companion.FLEXI_KEYSTORE_KEY_ALIAS
import com.obmemex.librarybase.database.SecurityConstants.Companion.IV_PREF_NAME
import com.obmemex.librarybase.database.SecurityConstants.Companion.KEYSTORE_PROVIDER_ANDROID_KEYSTORE
import com.obmemex.librarybase.database.SecurityConstants.Companion.PADDING_TYPE
import com.obmemex.librarybase.database.SecurityConstants.Companion.TYPE_RSA
import java.math.BigInteger
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.PublicKey
import java.security.SecureRandom
import java.security.spec.RSAKeyGenParameterSpec
import java.util.Calendar
import java.util.GregorianCalendar
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.security.auth.x500.X500Principal

class KeyStoreHelper {
    companion object {
        private const val TAG = "KeyStoreHelper"
        /**
         * Loaded lazily by initKeyStore, and every keystore lookup below goes through it first.
         */
        private lateinit var keyStore: KeyStore
        /**
         * Both RSA keys are read once and then reused, so a pair regenerated later in the same
         * process is not picked up by this class.
         */
        private lateinit var publicKey: PublicKey
        private lateinit var privateKey: PrivateKey
        /**
         * Built by initAESKey from the decrypted stored key and reused for every encryptAES and
         * decryptAES call.
         */
        private lateinit var aesKey: SecretKeySpec

        /**
         * Creates a private key and a public key.
         */
        fun createKeys(context: Context, alias: String) {
            // Generate the keys
            if (!isSigningKey(alias)) {
                // User authentication is not required, so the private key can decrypt the stored
                // AES key without a prompt.
                createKeysM(alias, false)

                // Runs only when the alias was absent, so an existing pair keeps its stored AES
                // key, while a new pair replaces the stored key and IV.
                genAESKey()
            }
        }

        /**
         * To support keys by using KeyPairGeneratorSpec.
         */
        fun createKeysJBMR2(context: Context, alias: String) {
            val start = GregorianCalendar()
            val end = GregorianCalendar()
            // Certificate validity runs from now to 30 years ahead.
            end.add(Calendar.YEAR, 30)
            val kpGeneratorSpec = KeyPairGeneratorSpec.Builder(context)
                .setAlias(alias)
                .setSubject(X500Principal("CN=" + alias))
                .setSerialNumber(BigInteger.valueOf(Math.abs(alias.hashCode()).toLong()))
                .setStartDate(start.time)
                .setEndDate(end.time)
                .build()
            val kpGenerator = KeyPairGenerator.getInstance(
                TYPE_RSA,
                KEYSTORE_PROVIDER_ANDROID_KEYSTORE
            )
            kpGenerator.initialize(kpGeneratorSpec)
            // generateKeyPair also stores the pair in the keystore under the alias, and only the
            // public key is logged; no AES key is made on this path.
            PccwLogger.d(TAG, "Public Key is: " + kpGenerator.generateKeyPair().public)
        }

        /**
         * To support keys by using KeyGenParameterSpec.
         */
        fun createKeysM(alias: String, requireAuth: Boolean) {
            val kpGenerator = KeyPairGenerator.getInstance(
                TYPE_RSA,
                KEYSTORE_PROVIDER_ANDROID_KEYSTORE
            )
            val parameterSpec = KeyGenParameterSpec.Builder(
                alias,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            ).run {
                // A 1024-bit modulus with public exponent F4 (65537); with PKCS#1 v1.5 padding
                // this caps each RSA encryption at 128 - 11 = 117 input bytes.
                setAlgorithmParameterSpec(
                    RSAKeyGenParameterSpec(
                        1024,
                        RSAKeyGenParameterSpec.F4
                    )
                )

                setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                // The keystore only allows the paddings listed here, so this must match
                // PADDING_TYPE used by getCipher.
                setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA384, KeyProperties.DIGEST_SHA512)

                setUserAuthenticationRequired(requireAuth)
                build()
            }
            kpGenerator.initialize(parameterSpec)
            PccwLogger.d(TAG, "Public key is: " + kpGenerator.generateKeyPair().public)
        }

        /**
         * Initialize KeyStore.
         */
        private fun initKeyStore() {
            // load(null) opens the AndroidKeyStore without a password stream, and the loaded store
            // is kept for later calls.
            if (!this::keyStore.isInitialized) {
                PccwLogger.d("Init keyStore")
                keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER_ANDROID_KEYSTORE)
                keyStore.load(null)
            }
        }

        /**
         *
         * Determines whether the [KeyStore] contains the given [alias].
         *
         * @param [alias] that identifies the key.
         * @return `true` if the keystore already has the entry, or `false` otherwise.
         */
        private fun isSigningKey(alias: String): Boolean {
            var contains = false

            try {
                initKeyStore()
                // Any failure here counts as absent, so createKeys then tries to create the pair
                // again.
                contains = keyStore.containsAlias(alias)
            } catch (e: Exception) {
            }

            return contains
        }

        /**
         * @throws NoSuchAlgorithmException
         * @throws NoSuchPaddingException
         * @throws InvalidKeyException
         * @throws BadPaddingException
         * @throws IllegalBlockSizeException
         */
        fun encrypt(plaintext: String): String {
            this.getPublicKey()
            val cipher = getCipher()
            cipher.init(Cipher.ENCRYPT_MODE, publicKey)
            // toByteArray uses UTF-8, and the bytes must fit the 117-byte RSA limit; each 128-byte
            // ciphertext encodes to 172 Base64 characters.
            val vals = plaintext.toByteArray()
            val enryptedKey = Base64.encodeToString(cipher.doFinal(vals), Base64.NO_WRAP)
            return enryptedKey
        }

        private fun getPublicKey() {
            initKeyStore()

            if (!this::publicKey.isInitialized) {
                // Throws if no certificate is stored under that alias, since getCertificate then
                // returns null.
                publicKey = keyStore.getCertificate(FLEXI_KEYSTORE_KEY_ALIAS).publicKey
            }
        }

        private fun getPrivateKey() {
            initKeyStore()

            if (!this::privateKey.isInitialized) {
                // Keystore entries here have no password, hence null, and the cast fails if the
                // entry is not a private key.
                privateKey = keyStore.getKey(FLEXI_KEYSTORE_KEY_ALIAS, null) as PrivateKey
            }
        }

        private fun encrypt(data: ByteArray): String {
            getPublicKey()

            val cipher = getCipher()
            cipher.init(Cipher.ENCRYPT_MODE, publicKey)
            return Base64.encodeToString(cipher.doFinal(data), Base64.NO_WRAP)
        }

        private fun decrypt(cipherText: String): ByteArray {
            getPrivateKey()

            val cipher = getCipher()
            cipher.init(Cipher.DECRYPT_MODE, privateKey)
            return cipher.doFinal(Base64.decode(cipherText, Base64.NO_WRAP))
        }

        private fun getCipher(): Cipher {
            // With the shared constants this builds "RSA/NONE/PKCS1Padding", with a fresh Cipher
            // for each call.
            return Cipher.getInstance("RSA/$BLOCKING_MODE/$PADDING_TYPE")
        }

        /**
         * Generate AES Key
         */
        private fun genAESKey() {
            // These 16 random bytes become the AES-128 key and are stored only in RSA-encrypted
            // form.
            val ivBytes = ByteArray(16)
            val random = SecureRandom()
            random.nextBytes(ivBytes)
            // The 12 bytes from generateSeed become the GCM IV, saved as plain Base64.
            val randomSeed = Base64.encodeToString(random.generateSeed(12), Base64.NO_WRAP)

            MmkvManager.saveValueToPrefs(IV_PREF_NAME, randomSeed)
            // Needs the RSA pair under FLEXI_KEYSTORE_KEY_ALIAS to exist already; otherwise
            // getPublicKey throws after the IV has been saved but before any key is saved.
            val keyBytes = encrypt(ivBytes)
            MmkvManager.saveValueToPrefs(AES_KEY_PREF_NAME, keyBytes)
        }

        fun encryptAES(data: ByteArray): String {
            initAESKey()

            val cipher = Cipher.getInstance(AES_MODE)
            // getIv reads the stored IV on each call, so encryption and decryption pair up as long
            // as PREF_KEY_IV is unchanged.
            cipher.init(Cipher.ENCRYPT_MODE, aesKey, IvParameterSpec(getIv()))
            return Base64.encodeToString(cipher.doFinal(data), Base64.NO_WRAP)
        }

        fun decryptAES(encryptedText: String): ByteArray {
            initAESKey()

            // Input must be the NO_WRAP Base64 produced by encryptAES, and doFinal fails if the
            // data and GCM tag do not verify under the same key and IV.
            val decoded = Base64.decode(encryptedText.toByteArray(), Base64.NO_WRAP)
            val cipher = Cipher.getInstance(AES_MODE)
            cipher.init(Cipher.DECRYPT_MODE, aesKey, IvParameterSpec(getIv()))
            return cipher.doFinal(decoded)
        }

        private fun getIv(): ByteArray {
            val randomSeed = MmkvManager.getValueFromPrefs(IV_PREF_NAME)
            return Base64.decode(randomSeed, Base64.NO_WRAP)
        }

        private fun initAESKey() {
            if (!this::aesKey.isInitialized) {
                var keyStr = MmkvManager.getValueFromPrefs(AES_KEY_PREF_NAME)

                // A blank stored key, which is what a missing entry yields through
                // getValueFromPrefs, triggers a new key and IV before the value is read again.
                if (keyStr.isBlank()) {
                    genAESKey()
                    keyStr = MmkvManager.getValueFromPrefs(AES_KEY_PREF_NAME)
                }
                // RSA-decrypts the stored Base64 text back to the 16 raw key bytes.
                val keyBytes = decrypt(keyStr)

                aesKey = SecretKeySpec(keyBytes, AES_MODE)
            }
        }
    }
}
