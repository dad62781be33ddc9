/*
 * Gives Glide a cache signature stamped with its creation time. Keys created within the same hour
 * bucket compare equal and hash alike, so in-memory lookups reuse the entry for that hour. The
 * disk cache key is built from the full millisecond value.
 */
package com.obmemex.librarywidget.utils;

import com.bumptech.glide.load.Key;
import com.obmemex.common.util.DateTimeUtils;

import java.security.MessageDigest;

public class SignatureLongKey implements Key {
    private Long key;

    public SignatureLongKey() {
        key = System.currentTimeMillis();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The disk key hashes the exact creation time, so two keys that are equal under equals
        // still write different disk-cache entries.
        messageDigest.update(key.toString().getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof SignatureLongKey) {
            SignatureLongKey obj = (SignatureLongKey) o;
            // Keys made within the same hour are equal.
            if (hourBucket() == obj.hourBucket()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Long.valueOf(hourBucket()).hashCode();
    }

    /**
     * Integer division by ONE_HOUR_TIME_MILLIS puts every timestamp inside the same hour-long span
     * into one bucket.
     */
    private long hourBucket() {
        return key / DateTimeUtils.ONE_HOUR_TIME_MILLIS;
    }
}
