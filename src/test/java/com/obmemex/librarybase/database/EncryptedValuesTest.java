package com.obmemex.librarybase.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.util.Base64;

import com.obmemex.librarybase.constant.ProfileData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.Security;

/** The key-value store's encrypted values under MyApp: the profile's BSN, with keys in the (test) Android keystore. */
@RunWith(RobolectricTestRunner.class)
public class EncryptedValuesTest {

    @BeforeClass
    public static void androidKeyStore() {
        Security.addProvider(new TestAndroidKeyStore());
    }

    @Test
    public void theBsnIsStoredEncryptedReadsBackAlsoAfterARestartAndATamperedValueComesBackAsStored() throws Exception {
        // each test class has a JVM of its own and the key store starts empty: this first write takes KeyStoreHelper's
        // missing-key path (the alias is absent, so it creates the RSA pair and the wrapped AES key)
        ProfileData.setBsn("BSN-20881234");

        String stored = MmkvManager.Companion.getValueFromPrefs(ProfileData.KEY_PROFILE_BSN);
        assertNotEquals("BSN-20881234", stored);
        assertFalse(new String(Base64.decode(stored, Base64.NO_WRAP), StandardCharsets.ISO_8859_1).contains("20881234"));
        assertEquals("BSN-20881234", ProfileData.getBsn());
        // the AES key is kept only wrapped by the keystore's RSA-1024 key
        String wrappedKey = MmkvManager.Companion.getValueFromPrefs(SecurityConstants.AES_KEY_PREF_NAME);
        assertEquals(128, Base64.decode(wrappedKey, Base64.NO_WRAP).length);

        // a restart: KeyStoreHelper's keys cached in static fields are gone, the keystore and the store keep theirs;
        // the alias is found, so no new keys are made and the stored value still reads
        for (String cached : new String[]{"keyStore", "publicKey", "privateKey", "aesKey"}) {
            Field field = KeyStoreHelper.class.getDeclaredField(cached);
            field.setAccessible(true);
            field.set(null, null);
        }
        assertEquals("BSN-20881234", ProfileData.getBsn());
        assertEquals(wrappedKey, MmkvManager.Companion.getValueFromPrefs(SecurityConstants.AES_KEY_PREF_NAME));

        // GCM refuses a value changed in the store: the read gives back the stored text unchanged
        char first = stored.charAt(0);
        String tampered = (first == 'A' ? 'B' : 'A') + stored.substring(1);
        MmkvManager.Companion.saveValueToPrefs(ProfileData.KEY_PROFILE_BSN, tampered);
        assertEquals(tampered, ProfileData.getBsn());
    }
}
