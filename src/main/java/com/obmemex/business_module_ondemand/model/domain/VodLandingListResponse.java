/*
 * Holds one landing-list reply as a mutable bean that can be passed between Android components in
 * a Parcel. The reply is made of a response code, two reference numbers, an elapsed time and a
 * list of VodLanding entries. writeToParcel and the Parcel constructor must handle the fields in
 * the same order, because a Parcel carries no field names.
 */
package com.obmemex.business_module_ondemand.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class VodLandingListResponse implements Parcelable {

    private String responseCode;
    private String callerReferenceNo;
    private String serverReferenceNo;
    private Long elapsedTime;
    private List<VodLanding> vodLandingList;

    public VodLandingListResponse() {
    }

    protected VodLandingListResponse(Parcel in) {
        responseCode = in.readString();
        callerReferenceNo = in.readString();
        serverReferenceNo = in.readString();
        // elapsedTime is a boxed Long moved with readValue/writeValue, so a null value survives
        // the round trip, as null strings do with readString.
        elapsedTime = (Long) in.readValue(Long.class.getClassLoader());
        // If writeTypedList was given a null list, createTypedArrayList returns null, so
        // getVodLandingList can return null after unparcelling.
        vodLandingList = in.createTypedArrayList(VodLanding.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(responseCode);
        dest.writeString(callerReferenceNo);
        dest.writeString(serverReferenceNo);
        dest.writeValue(elapsedTime);
        // Must mirror the constructor exactly: three strings, then the Long value, then the typed
        // list; reordering either side corrupts every field after the change.
        dest.writeTypedList(vodLandingList);
    }

    @Override
    public int describeContents() {
        // Returns 0, so no special contents such as file descriptors are declared.
        return 0;
    }

    /**
     * Parcel uses CREATOR to rebuild instances; newArray allows typed arrays of this class.
     */
    public static final Creator<VodLandingListResponse> CREATOR = new Creator<VodLandingListResponse>() {
        @Override
        public VodLandingListResponse createFromParcel(Parcel in) {
            return new VodLandingListResponse(in);
        }

        @Override
        public VodLandingListResponse[] newArray(int size) {
            return new VodLandingListResponse[size];
        }
    };

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getCallerReferenceNo() {
        return callerReferenceNo;
    }

    public void setCallerReferenceNo(String callerReferenceNo) {
        this.callerReferenceNo = callerReferenceNo;
    }

    public String getServerReferenceNo() {
        return serverReferenceNo;
    }

    public void setServerReferenceNo(String serverReferenceNo) {
        this.serverReferenceNo = serverReferenceNo;
    }

    public Long getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(Long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public List<VodLanding> getVodLandingList() {
        return vodLandingList;
    }

    public void setVodLandingList(List<VodLanding> vodLandingList) {
        this.vodLandingList = vodLandingList;
    }
}
