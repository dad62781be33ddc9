/*
 * Holds the data for one EPG programme entry (ids, titles, channel details, times and flags) and
 * passes it between Android components as a Parcelable. writeToParcel writes the fields in a fixed
 * sequence, and both the Parcel constructor used by CREATOR and readFromParcel read them back in
 * that same sequence, so all three must change together. The nullable Long and Boolean fields go
 * through writeValue and readValue so that null survives the round trip, while hasOnList is a
 * primitive packed into one byte.
 */
package com.obmemex.common.model.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *  EPGProgramVO object within the model
 *
 */
public class EPGProgramVO implements Parcelable {
    private String type;

    private boolean hasOnList;

    private String nodeId;

    private String title;

    private String subtitle;

    private String desc;

    private String channelId;

    private String channelName;

    private String channelImg;

    /**
     * Boxed so an absent time can be kept as null, and the getter returns null rather than 0 in
     * that case.
     */
    private Long actualStartTime;

    private Long endTime;

    /**
     * Boxed so that unset stays distinct from false. getHasOtherTime turns null into false, but
     * the raw null is kept through parcelling.
     */
    private Boolean hasOtherTime;

    private String vodNodeId;

    private String vodProductId;

    private String cid;

    private String sid;

    private String imageUrl;

    private String itemType;

    /**
     * Kept as a String rather than a boolean, and the getter returns it unchanged.
     */
    private String isNpvrProg;

    public boolean isHasOnList() {
        return hasOnList;
    }

    public void setHasOnList(boolean hasOnList) {
        this.hasOnList = hasOnList;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public EPGProgramVO(){

    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public Long getActualStartTime() {
        return actualStartTime;
    }

    public void setActualStartTime(Long actualStartTime) {
        this.actualStartTime = actualStartTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public boolean getHasOtherTime() {
        // unset value counts as false
        return hasOtherTime != null && hasOtherTime;
    }

    /**
     * The primitive is autoboxed, so this overload never stores null. A null argument goes to the
     * Boolean overload below instead.
     */
    public void setHasOtherTime(boolean hasOtherTime) {
        this.hasOtherTime = hasOtherTime;
    }

    public String getVodNodeId() {
        return vodNodeId;
    }

    public void setVodNodeId(String vodNodeId) {
        this.vodNodeId = vodNodeId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelImg() {
        return channelImg;
    }

    public void setChannelImg(String channelImg) {
        this.channelImg = channelImg;
    }

    /**
     * Accepts null, which resets the flag to unset, and getHasOtherTime then reports false.
     */
    public void setHasOtherTime(Boolean hasOtherTime) {
        this.hasOtherTime = hasOtherTime;
    }

    public String getVodProductId() {
        return vodProductId;
    }

    public void setVodProductId(String vodProductId) {
        this.vodProductId = vodProductId;
    }

    public String getIsNpvrProg() {
        return isNpvrProg;
    }

    public void setIsNpvrProg(String isNpvrProg) {
        this.isNpvrProg = isNpvrProg;
    }



    @Override
    public int describeContents() {
        // Zero means the parcelled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written first as a single byte, so true becomes 1 and false becomes 0. Every reader must
        // consume this byte before the strings.
        dest.writeByte((byte) (this.hasOnList ? 1 : 0));
        dest.writeString(this.nodeId);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.desc);
        dest.writeString(this.channelId);
        dest.writeString(this.channelName);
        dest.writeString(this.channelImg);
        // writeValue tags each value with its type, so a null Long or Boolean reads back as null
        // instead of failing or becoming zero.
        dest.writeValue(this.actualStartTime);
        dest.writeValue(this.endTime);
        dest.writeValue(this.hasOtherTime);
        dest.writeString(this.vodNodeId);
        dest.writeString(this.vodProductId);
        // type is written here, after vodProductId, and not in field-declaration order. The
        // readers depend on this exact position.
        dest.writeString(this.type);
        dest.writeString(this.cid);
        dest.writeString(this.sid);
        dest.writeString(this.imageUrl);
        dest.writeString(this.itemType);
        dest.writeString(this.isNpvrProg);
    }

    /**
     * Refills an existing instance from a parcel made by writeToParcel and overwrites every
     * parcelled field. It must read in exactly the order written, or each later field gets the
     * wrong value.
     */
    public void readFromParcel(Parcel source) {
        this.hasOnList = source.readByte() != 0;
        this.nodeId = source.readString();
        this.title = source.readString();
        this.subtitle = source.readString();
        this.desc = source.readString();
        this.channelId = source.readString();
        this.channelName = source.readString();
        this.channelImg = source.readString();
        // The Long class loader is passed so readValue can resolve the tagged type. The cast holds
        // only while the matching write used writeValue on a Long.
        this.actualStartTime = (Long) source.readValue(Long.class.getClassLoader());
        this.endTime = (Long) source.readValue(Long.class.getClassLoader());
        this.hasOtherTime = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.vodNodeId = source.readString();
        this.vodProductId = source.readString();
        this.type = source.readString();
        this.cid = source.readString();
        this.sid = source.readString();
        this.imageUrl = source.readString();
        this.itemType = source.readString();
        this.isNpvrProg = source.readString();
    }

    /**
     * Used by CREATOR. It repeats the readFromParcel sequence field for field, so any change to
     * the written order must be made here too.
     */
    protected EPGProgramVO(Parcel in) {
        // A byte of 0 reads as false, and any other value reads as true.
        this.hasOnList = in.readByte() != 0;
        this.nodeId = in.readString();
        this.title = in.readString();
        this.subtitle = in.readString();
        this.desc = in.readString();
        this.channelId = in.readString();
        this.channelName = in.readString();
        this.channelImg = in.readString();
        this.actualStartTime = (Long) in.readValue(Long.class.getClassLoader());
        this.endTime = (Long) in.readValue(Long.class.getClassLoader());
        this.hasOtherTime = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.vodNodeId = in.readString();
        this.vodProductId = in.readString();
        this.type = in.readString();
        this.cid = in.readString();
        this.sid = in.readString();
        this.imageUrl = in.readString();
        this.itemType = in.readString();
        this.isNpvrProg = in.readString();
    }

    /**
     * Android uses this static field, which must be named CREATOR, to rebuild instances from a
     * parcel.
     */
    public static final Parcelable.Creator<EPGProgramVO> CREATOR = new Parcelable.Creator<EPGProgramVO>() {
        @Override
        public EPGProgramVO createFromParcel(Parcel source) {
            return new EPGProgramVO(source);
        }

        @Override
        public EPGProgramVO[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new EPGProgramVO[size];
        }
    };
}
