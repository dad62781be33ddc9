/*
 * Holds the data for one upcoming item: titles, start and end times, images, description, several
 * IDs and flags. Every field is filled through its setter after construction. Until then, object
 * fields are null and only isSubscribed, a primitive, starts as false. compareTo orders items by
 * start time alone, so a list of them can be sorted with Collections.sort. toString renders every
 * field on one line.
 */
package com.obmemex.librarywidget.vo;

public class ComingUpInfoItemVO implements Comparable<ComingUpInfoItemVO> {

    private String title;
    private String detailTitle;
    private String detailSubTitle;
    /**
     * Read by compareTo, so it must be non-null on both items whenever they are ordered.
     */
    private Long startTime;
    private Long endTime;
    private String imgUrl;
    private String desc;
    /**
     * Primitive, so it cannot hold null and reads false until setSubscribed is called, unlike the
     * Boolean flags, which stay null when unset.
     */
    private boolean isSubscribed;
    /**
     * Boxed, so null means never set, and unboxing a null here into a plain boolean throws
     * NullPointerException.
     */
    private Boolean hasOtherTime;
    private String vodProductId;
    private String vodNodeId;
    private Boolean isInWatchlist;
    private Long programId;
    private String cid;
    private String sid;
    private String landscapeImage;
    private String landscapeImage2;
    private String itemType;
    private String channelId;
    private String genre;
    /**
     * Kept as a String, not a boolean; its getter and setter pass the text through unchanged.
     */
    private String isNpvrProg;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetailTitle() {
        return detailTitle;
    }

    public void setDetailTitle(String detailTitle) {
        this.detailTitle = detailTitle;
    }

    public String getDetailSubTitle() {
        return detailSubTitle;
    }

    public void setDetailSubTitle(String detailSubTitle) {
        this.detailSubTitle = detailSubTitle;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isSubscribed() {
        return isSubscribed;
    }

    public void setSubscribed(boolean subscribed) {
        isSubscribed = subscribed;
    }

    public Boolean getHasOtherTime() {
        return hasOtherTime;
    }

    public void setHasOtherTime(Boolean hasOtherTime) {
        this.hasOtherTime = hasOtherTime;
    }

    public String getVodProductId() {
        return vodProductId;
    }

    public void setVodProductId(String vodProductId) {
        this.vodProductId = vodProductId;
    }

    public String getVodNodeId() {
        return vodNodeId;
    }

    public void setVodNodeId(String vodNodeId) {
        this.vodNodeId = vodNodeId;
    }

    /**
     * Returns the boxed value as stored, which is null when setInWatchlist was never called.
     */
    public Boolean getInWatchlist() {
        return isInWatchlist;
    }

    public void setInWatchlist(Boolean inWatchlist) {
        isInWatchlist = inWatchlist;
    }

    public Long getProgramId() {
        return programId;
    }

    public void setProgramId(Long programId) {
        this.programId = programId;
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

    public String getLandscapeImage() {
        return landscapeImage;
    }

    public void setLandscapeImage(String landscapeImage) {
        this.landscapeImage = landscapeImage;
    }

    public String getLandscapeImage2() {
        return landscapeImage2;
    }

    public void setLandscapeImage2(String landscapeImage2) {
        this.landscapeImage2 = landscapeImage2;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getIsNpvrProg() {
        return isNpvrProg;
    }

    public void setIsNpvrProg(String isNpvrProg) {
        this.isNpvrProg = isNpvrProg;
    }

    /**
     * Orders by startTime ascending: for starts of 1000 and 2500 the difference is -1500, so -1 is
     * returned and the earlier item sorts first. Both values are unboxed, so a null startTime on
     * either side throws NullPointerException. Items with equal start times compare as 0, so a
     * TreeSet or TreeMap built on this order keeps only one of them.
     */
    @Override
    public int compareTo(ComingUpInfoItemVO b) {
        // The long difference is reduced to -1, 0 or 1 below instead of cast to int, because a
        // difference of 3000000000 would become -1294967296 when narrowed to 32 bits and flip the
        // order.
        long ret = this.startTime - b.startTime;
        if (ret > 0) {
            return 1;
        }
        if (ret < 0) {
            return -1;
        }
        return 0;
    }

    /**
     * String fields are wrapped in single quotes and the others printed bare, so a null title
     * prints as title='null' and a null startTime as startTime=null.
     */
    @Override
    public String toString() {
        return "ComingUpInfoItemVO{" +
                "title='" + title + '\'' +
                ", detailTitle='" + detailTitle + '\'' +
                ", detailSubTitle='" + detailSubTitle + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", imgUrl='" + imgUrl + '\'' +
                ", desc='" + desc + '\'' +
                ", isSubscribed=" + isSubscribed +
                ", hasOtherTime=" + hasOtherTime +
                ", vodProductId='" + vodProductId + '\'' +
                ", vodNodeId='" + vodNodeId + '\'' +
                ", isInWatchlist=" + isInWatchlist +
                ", programId=" + programId +
                ", cid='" + cid + '\'' +
                ", sid='" + sid + '\'' +
                ", landscapeImage='" + landscapeImage + '\'' +
                ", landscapeImage2='" + landscapeImage2 + '\'' +
                ", itemType='" + itemType + '\'' +
                ", channelId='" + channelId + '\'' +
                ", genre='" + genre + '\'' +
                ", isNpvrProg='" + isNpvrProg + '\'' +
                '}';
    }
}
