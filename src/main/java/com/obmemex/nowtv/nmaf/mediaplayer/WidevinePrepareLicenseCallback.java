/*
 * Supplies Bitmovin's license callback as a pass-through that hands the Widevine license response
 * back unchanged, and makes it Parcelable so it can be written to and rebuilt from a Parcel.
 */
package com.obmemex.nowtv.nmaf.mediaplayer;

import android.os.Parcel;
import android.os.Parcelable;

import com.bitmovin.player.api.drm.PrepareLicenseCallback;

public class WidevinePrepareLicenseCallback implements PrepareLicenseCallback, Parcelable {

    public static final Creator<WidevinePrepareLicenseCallback> CREATOR = new Creator<WidevinePrepareLicenseCallback>() {
        @Override
        public WidevinePrepareLicenseCallback createFromParcel(Parcel in) {
            return new WidevinePrepareLicenseCallback(in);
        }

        @Override
        public WidevinePrepareLicenseCallback[] newArray(int size) {
            return new WidevinePrepareLicenseCallback[size];
        }
    };

    /**
     * Nothing is read from the parcel because the object has no fields, matching writeToParcel,
     * which writes nothing.
     */
    protected WidevinePrepareLicenseCallback(Parcel in) {
        this();
    }

    public WidevinePrepareLicenseCallback() {
    }

    @Override
    public byte[] prepareLicense(byte[] licenseResponse) {
        // The licence response is passed through unchanged
        return licenseResponse;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
