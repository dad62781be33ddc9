/*
 * Plain holder for one row of a showing-times list; the code that builds the rows fills it in, and
 * nothing here is derived or checked.
 */
package com.obmemex.business_module_mynow.model.http.vo;

/**
 * One showing time of a programme on the other-showing-times page. Rows are grouped by day; the
 * first row of each day is the header that shows the day and date.
 */
public class ShowingTimeInfoVO {
    private String title;
    private String logo;
    /**
     * A primitive long, so a showtime that was never set reads as 0.
     */
    private long showtime;
    /**
     * Held as a string here, unlike the int channelId in the channel-list reply.
     */
    private String channelId;
    private String channelName;
    private String programId;
    private String itemType;
    /**
     * Defaults to false, so a row counts as not on the watchlist until the builder marks it.
     */
    private boolean inWatchList;
    /**
     * Set row by row by the list builder; false marks an ordinary time row under the day's header.
     */
    private boolean header;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public long getShowtime() {
        return showtime;
    }

    public void setShowtime(long showtime) {
        this.showtime = showtime;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public boolean isInWatchList() {
        return inWatchList;
    }

    public void setInWatchList(boolean inWatchList) {
        this.inWatchList = inWatchList;
    }

    public boolean isHeader() {
        return header;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }
}
