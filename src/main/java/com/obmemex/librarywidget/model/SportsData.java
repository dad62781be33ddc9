/*
 * Plain bean describing one sport category: its sportType, the paired chiName/engName and
 * chiIcon/engIcon values, and the genreId and subGenreId it maps to. Every field is a String with
 * a getter and setter and no validation, so unset fields read as null. Instances are collected in
 * the sportList of SportsDataResponse.
 */
package com.obmemex.librarywidget.model;

public class SportsData {
    private String sportType;
    private String chiName;
    private String engName;
    private String chiIcon;
    private String engIcon;
    private String genreId;
    private String subGenreId;

    public String getSportType() {
        return sportType;
    }

    public void setSportType(String sportType) {
        this.sportType = sportType;
    }

    public String getChiName() {
        return chiName;
    }

    public void setChiName(String chiName) {
        this.chiName = chiName;
    }

    public String getEngName() {
        return engName;
    }

    public void setEngName(String engName) {
        this.engName = engName;
    }

    public String getChiIcon() {
        return chiIcon;
    }

    public void setChiIcon(String chiIcon) {
        this.chiIcon = chiIcon;
    }

    public String getEngIcon() {
        return engIcon;
    }

    public void setEngIcon(String engIcon) {
        this.engIcon = engIcon;
    }

    public String getGenreId() {
        return genreId;
    }

    public void setGenreId(String genreId) {
        this.genreId = genreId;
    }

    public String getSubGenreId() {
        return subGenreId;
    }

    public void setSubGenreId(String subGenreId) {
        this.subGenreId = subGenreId;
    }
}
