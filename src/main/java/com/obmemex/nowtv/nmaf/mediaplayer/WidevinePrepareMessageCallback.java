/*
 * Wraps each Widevine license request in a JSON body that also carries a DRM token, for Bitmovin
 * to send to the license server. The token is the only state and is parcelled as one string, so
 * the callback can be rebuilt from a Parcel.
 */
package com.obmemex.nowtv.nmaf.mediaplayer;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;
import android.util.Log;

import com.bitmovin.player.api.drm.PrepareMessageCallback;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class WidevinePrepareMessageCallback implements Parcelable, PrepareMessageCallback {
    private static final String LOGTAG = WidevinePrepareMessageCallback.class.getSimpleName();

    public static final Creator<WidevinePrepareMessageCallback> CREATOR = new Creator<WidevinePrepareMessageCallback>() {
        @Override
        public WidevinePrepareMessageCallback createFromParcel(Parcel in) {
            return new WidevinePrepareMessageCallback(in);
        }

        @Override
        public WidevinePrepareMessageCallback[] newArray(int size) {
            return new WidevinePrepareMessageCallback[size];
        }
    };

    private String drmToken;

    /**
     * Reads the single string that writeToParcel wrote; if fields are added, both must read and
     * write them in the same order.
     */
    protected WidevinePrepareMessageCallback(Parcel in) {
        this(in.readString());
    }

    public WidevinePrepareMessageCallback(String drmToken) {
        this.drmToken = drmToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(drmToken);
    }

    /**
     * Builds {"rawLicenseRequestBase64": ..., "drmToken": ...} and returns it as UTF-8 bytes;
     * JSONObject.put drops the key when the token is null. If building the JSON fails, an empty
     * array is returned.
     */
    @Override
    public byte[] prepareMessage(byte[] wrappedRequest) {
        Log.i(LOGTAG, "prepareMessage: " + wrappedRequest.length);
        try {
            // The anonymous subclass's apply() fills the object and returns it, all within one
            // expression.
            JSONObject body = new JSONObject() {
                public JSONObject apply() throws JSONException {
                    // NO_WRAP keeps the Base64 text on one line, without newlines.
                    put("rawLicenseRequestBase64", Base64.encodeToString(wrappedRequest, Base64.NO_WRAP));
                    put("drmToken", drmToken);
                    return this;
                }
            }.apply();
            return body.toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            return new byte[0];
        }
    }
}
