/*
 * Holds a profile-list reply that fastjson fills from JSON: its reference values, timing and a
 * list of ProfileInfo entries. ProfileInfo also implements Android Parcelable, so a single profile
 * can be passed inside a Parcel. Its constructor and writeToParcel must read and write the fields
 * in the same order. Absent int fields read as 0, and an absent list or String stays null.
 */
package com.obmemex.common.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.util.ArrayList;

/**
 * MupListResponse
 */
public class MupListResponse {
    @JSONField(name = "responseCode")
    private String responseCode;

    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo;
    @JSONField(name = "serverReferenceNo")
    private String serverReferenceNo;
    /**
     * usedTime, callerRef and serverRef are primitive ints, so each reads 0 when its key is
     * missing.
     */
    @JSONField(name = "usedTime")
    private int usedTime;
    @JSONField(name = "callerRef")
    private int callerRef;
    @JSONField(name = "serverRef")
    private int serverRef;
    /**
     * Declared as the concrete ArrayList type, so fastjson builds an ArrayList of ProfileInfo; it
     * is null when "profileList" is absent.
     */
    @JSONField(name = "profileList")
    private ArrayList<ProfileInfo> profileList;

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

    public int getUsedTime() {
        return usedTime;
    }

    public void setUsedTime(int usedTime) {
        this.usedTime = usedTime;
    }

    public int getCallerRef() {
        return callerRef;
    }

    public void setCallerRef(int callerRef) {
        this.callerRef = callerRef;
    }

    public int getServerRef() {
        return serverRef;
    }

    public void setServerRef(int serverRef) {
        this.serverRef = serverRef;
    }

    public ArrayList<ProfileInfo> getProfileList() {
        return profileList;
    }

    public void setProfileList(ArrayList<ProfileInfo> profileList) {
        this.profileList = profileList;
    }

    /**
     * A profile record filled either by fastjson or from a Parcel. The Parcel format carries every
     * field, including isSelected, which has no JSON key annotation.
     */
    public static class ProfileInfo implements Parcelable {

        @JSONField(name = "mupId", serialzeFeatures = {SerializerFeature.WriteMapNullValue})
        private String mupId;
        private String name;
        @JSONField(name = "iconId")
        private String iconId;
        @JSONField(name = "iconId2")
        private String iconId2;
        @JSONField(name = "type")
        private String type;
        @JSONField(name = "lang")
        private String lang;
        @JSONField(name = "fsa")
        private String fsa;
        @JSONField(name = "createdDate")
        private String createdDate;
        @JSONField(name = "lastModifiedDate")
        private String lastModifiedDate;
        @JSONField(name = "defaultProfile")
        private boolean defaultProfile;

        private boolean isSelected;

        public ProfileInfo() {}

        /**
         * Fills only five fields: lang, fsa and both dates stay null, and defaultProfile and
         * isSelected stay false.
         */
        public ProfileInfo(String mupId, String type, String iconId, String iconId2, String name) {
            this.mupId = mupId;
            this.type = type;
            this.iconId = iconId;
            this.iconId2 = iconId2;
            this.name = name;
        }

        public String getMupId() {
            return mupId;
        }

        public void setMupId(String mupId) {
            this.mupId = mupId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIconId() {
            return iconId;
        }

        public void setIconId(String iconId) {
            this.iconId = iconId;
        }

        public String getIconId2() {
            return iconId2;
        }

        public void setIconId2(String iconId2) {
            this.iconId2 = iconId2;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getLang() {
            return lang;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public String getFsa() {
            return fsa;
        }

        public void setFsa(String fsa) {
            this.fsa = fsa;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public String getLastModifiedDate() {
            return lastModifiedDate;
        }

        public void setLastModifiedDate(String lastModifiedDate) {
            this.lastModifiedDate = lastModifiedDate;
        }

        public boolean isDefaultProfile() {
            return defaultProfile;
        }

        public void setDefaultProfile(boolean defaultProfile) {
            this.defaultProfile = defaultProfile;
        }

        /**
         * Android's Parcelable mechanism looks up this static CREATOR field. createFromParcel
         * rebuilds an entry through the Parcel constructor, and newArray returns an array of nulls
         * of the requested size.
         */
        public static final Creator<ProfileInfo> CREATOR = new Creator<ProfileInfo>() {
            @Override
            public ProfileInfo createFromParcel(Parcel in) {
                return new ProfileInfo(in);
            }

            @Override
            public ProfileInfo[] newArray(int size) {
                return new ProfileInfo[size];
            }
        };

        /**
         * Reads fields in exactly the order writeToParcel wrote them; inserting or reordering a
         * field on only one side shifts every later value.
         */
        public ProfileInfo(Parcel in) {
            mupId = in.readString();
            name = in.readString();
            iconId = in.readString();
            iconId2 = in.readString();
            type = in.readString();
            lang = in.readString();
            // Booleans travel as one byte: any non-zero value becomes true, matching the 1/0
            // written below.
            isSelected = in.readByte() != 0;
            fsa = in.readString();
            createdDate = in.readString();
            lastModifiedDate = in.readString();
            defaultProfile = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            // 0 means the parceled data holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mupId);
            dest.writeString(name);
            dest.writeString(iconId);
            dest.writeString(iconId2);
            dest.writeString(type);
            dest.writeString(lang);
            // isSelected is written between lang and fsa; the read side expects it in that same
            // position.
            dest.writeByte((byte) (isSelected ? 1 : 0));
            dest.writeString(fsa);
            dest.writeString(createdDate);
            dest.writeString(lastModifiedDate);
            dest.writeByte((byte) (defaultProfile ? 1 : 0));
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
