// Test-only JCA provider named "AndroidKeyStore": Robolectric has no Android keystore. It keeps the keys the app
// generates in memory by alias and does the work with the JDK's own crypto, offering only what KeyStoreHelper asks of
// the platform's provider: the KeyStore (load, containsAlias, getCertificate, getKey), an RSA KeyPairGenerator
// initialised with a KeyGenParameterSpec, and the RSA/PKCS#1 cipher for its keys. As on a device, the private key
// never leaves the store (it has no encoding, so only this provider's cipher takes it) and is used only for the
// purposes and padding that its spec authorised. Block modes apply to symmetric keys, which the app makes itself.
package com.obmemex.librarybase.database;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.*;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import javax.crypto.Cipher;
import javax.crypto.CipherSpi;

public final class TestAndroidKeyStore extends Provider {

    /** A key pair held under its alias, with the spec it was made for. */
    private record Entry(KeyPair pair, KeyGenParameterSpec spec) {}

    /** The private half of a stored pair: opaque, as an Android keystore key is. */
    private record StoredPrivateKey(Entry entry) implements PrivateKey {
        public String getAlgorithm() { return KeyProperties.KEY_ALGORITHM_RSA; }
        public String getFormat() { return null; }
        public byte[] getEncoded() { return null; }
    }

    private final Map<String, Entry> entries = new ConcurrentHashMap<>();

    public TestAndroidKeyStore() {
        super("AndroidKeyStore", "1.0", "in-memory Android keystore for tests");
        service("KeyStore", "AndroidKeyStore", List.of(), Store::new);
        service("KeyPairGenerator", "RSA", List.of(), RsaGenerator::new);
        service("Cipher", "RSA/ECB/PKCS1Padding", List.of("RSA/NONE/PKCS1Padding"), RsaCipher::new);
    }

    private void service(String type, String algorithm, List<String> aliases, Supplier<Object> make) {
        putService(new Service(this, type, algorithm, make.getClass().getName(), aliases, null) {
            @Override
            public Object newInstance(Object parameter) {
                return make.get();
            }
        });
    }

    private final class Store extends KeyStoreSpi {
        @Override
        public void engineLoad(InputStream stream, char[] password) {
            if (stream != null) throw new IllegalArgumentException("AndroidKeyStore is loaded with null");
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return entries.containsKey(alias);
        }

        @Override
        public Key engineGetKey(String alias, char[] password) {
            Entry e = entries.get(alias);
            return e == null ? null : new StoredPrivateKey(e);
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            Entry e = entries.get(alias);
            return e == null ? null : new Certificate("X.509") {
                public PublicKey getPublicKey() { return e.pair.getPublic(); }
                public byte[] getEncoded() { throw new UnsupportedOperationException(); }
                public void verify(PublicKey key) { throw new UnsupportedOperationException(); }
                public void verify(PublicKey key, String sigProvider) { throw new UnsupportedOperationException(); }
                public String toString() { return "certificate of " + alias; }
            };
        }

        // Not asked for by the app.
        public Certificate[] engineGetCertificateChain(String alias) { throw new UnsupportedOperationException(); }
        public Date engineGetCreationDate(String alias) { throw new UnsupportedOperationException(); }
        public void engineSetKeyEntry(String a, Key k, char[] p, Certificate[] c) { throw new UnsupportedOperationException(); }
        public void engineSetKeyEntry(String a, byte[] k, Certificate[] c) { throw new UnsupportedOperationException(); }
        public void engineSetCertificateEntry(String a, Certificate c) { throw new UnsupportedOperationException(); }
        public void engineDeleteEntry(String alias) { throw new UnsupportedOperationException(); }
        public Enumeration<String> engineAliases() { return Collections.enumeration(entries.keySet()); }
        public int engineSize() { return entries.size(); }
        public boolean engineIsKeyEntry(String alias) { return entries.containsKey(alias); }
        public boolean engineIsCertificateEntry(String alias) { return false; }
        public String engineGetCertificateAlias(Certificate cert) { throw new UnsupportedOperationException(); }
        public void engineStore(OutputStream stream, char[] password) { throw new UnsupportedOperationException(); }
    }

    private final class RsaGenerator extends KeyPairGeneratorSpi {
        private KeyGenParameterSpec spec;

        @Override
        public void initialize(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            if (!(params instanceof KeyGenParameterSpec)) {
                throw new InvalidAlgorithmParameterException("AndroidKeyStore wants a KeyGenParameterSpec");
            }
            spec = (KeyGenParameterSpec) params;
        }

        @Override
        public void initialize(int keysize, SecureRandom random) {
            throw new UnsupportedOperationException("AndroidKeyStore wants a KeyGenParameterSpec");
        }

        @Override
        public KeyPair generateKeyPair() {
            if (spec == null) throw new IllegalStateException("not initialised");
            try {
                KeyPairGenerator jdk = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
                if (spec.getAlgorithmParameterSpec() != null) jdk.initialize(spec.getAlgorithmParameterSpec());
                else jdk.initialize(spec.getKeySize() > 0 ? spec.getKeySize() : 2048);
                Entry e = new Entry(jdk.generateKeyPair(), spec);
                entries.put(spec.getKeystoreAlias(), e);
                return new KeyPair(e.pair.getPublic(), new StoredPrivateKey(e));
            } catch (GeneralSecurityException ex) {
                throw new ProviderException(ex);
            }
        }
    }

    /** RSA with PKCS#1 padding: anyone's public key encrypts; a stored private key decrypts only as authorised. */
    private static final class RsaCipher extends CipherSpi {
        private Cipher jdk;

        @Override
        protected void engineInit(int opmode, Key key, SecureRandom random) throws InvalidKeyException {
            Key jdkKey = key;
            if (key instanceof StoredPrivateKey) {
                KeyGenParameterSpec spec = ((StoredPrivateKey) key).entry.spec;
                int purpose = opmode == Cipher.DECRYPT_MODE ? KeyProperties.PURPOSE_DECRYPT : KeyProperties.PURPOSE_ENCRYPT;
                if ((spec.getPurposes() & purpose) == 0
                        || !Arrays.asList(spec.getEncryptionPaddings()).contains(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)) {
                    throw new InvalidKeyException("key " + spec.getKeystoreAlias() + " is not authorised for this use");
                }
                jdkKey = ((StoredPrivateKey) key).entry.pair.getPrivate();
            } else if (!(key instanceof PublicKey) || !"RSA".equals(key.getAlgorithm())) {
                throw new InvalidKeyException("not an RSA public key or a key of this store");
            }
            try {
                jdk = Cipher.getInstance("RSA/ECB/PKCS1Padding", "SunJCE");
            } catch (GeneralSecurityException e) {
                throw new ProviderException(e);
            }
            jdk.init(opmode, jdkKey, random);
        }

        @Override
        protected byte[] engineDoFinal(byte[] input, int offset, int len) throws javax.crypto.IllegalBlockSizeException, javax.crypto.BadPaddingException {
            return jdk.doFinal(input, offset, len);
        }

        // The JCA sets the mode and padding the app named: RSA has no block mode, and this cipher is PKCS#1's.
        @Override
        protected void engineSetMode(String mode) throws NoSuchAlgorithmException {
            if (!mode.equalsIgnoreCase("NONE") && !mode.equalsIgnoreCase("ECB")) throw new NoSuchAlgorithmException(mode);
        }

        @Override
        protected void engineSetPadding(String padding) throws javax.crypto.NoSuchPaddingException {
            if (!padding.equalsIgnoreCase(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)) throw new javax.crypto.NoSuchPaddingException(padding);
        }

        // Not asked for by the app.
        protected int engineGetBlockSize() { return 0; }
        protected int engineGetOutputSize(int inputLen) { return jdk.getOutputSize(inputLen); }
        protected byte[] engineGetIV() { return null; }
        protected AlgorithmParameters engineGetParameters() { return null; }
        protected void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random) { throw new UnsupportedOperationException(); }
        protected void engineInit(int opmode, Key key, AlgorithmParameters params, SecureRandom random) { throw new UnsupportedOperationException(); }
        protected byte[] engineUpdate(byte[] input, int offset, int len) { throw new UnsupportedOperationException(); }
        protected int engineUpdate(byte[] in, int off, int len, byte[] out, int outOff) { throw new UnsupportedOperationException(); }
        protected int engineDoFinal(byte[] in, int off, int len, byte[] out, int outOff) { throw new UnsupportedOperationException(); }
    }
}
