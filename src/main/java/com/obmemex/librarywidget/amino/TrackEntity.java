package com.obmemex.librarywidget.amino;

/**
 * One selectable media track (video, audio or subtitle) as the track selection views list it.
 * type is the track type code the players use (1 video, 2 audio, 6 subtitle in the views).
 */
public class TrackEntity {
    private int id;
    private String name;
    private int type;
    private boolean check;
    private String code;
    private String trackCode;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTrackCode() {
        return trackCode;
    }

    public void setTrackCode(String trackCode) {
        this.trackCode = trackCode;
    }
}
