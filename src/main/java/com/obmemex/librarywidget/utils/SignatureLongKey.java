package com.obmemex.librarywidget.utils;

import com.bumptech.glide.load.Key;
import com.obmemex.common.util.DateTimeUtils;

import java.security.MessageDigest;

/**
 * Glide signature key based on the time it was created.
 */
public class SignatureLongKey implements Key {
    private Long key;

    public SignatureLongKey() {
        key = System.currentTimeMillis();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(key.toString().getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof SignatureLongKey) {
            SignatureLongKey obj = (SignatureLongKey) o;
            // Keys made less than an hour apart are equal. This key then takes the other's time,
            // so its hashCode and disk cache key change after the match.
            if (Math.abs(key - obj.key) < DateTimeUtils.ONE_HOUR_TIME_MILLIS) {
                this.key = obj.key;
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
