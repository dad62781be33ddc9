/*
 * Describes one VOD library by display name, library ID and an integer genId. Each accessor only
 * stores or returns its field.
 */
package com.obmemex.business_module_setting.model.vo;

public class VodLibraryVO {

    /**
     * represents VOD library's name
     */
    private String displayName;

    /**
     * Represents VOD library's ID
     */
    private String libraryId;

    /**
     * A primitive int, so it reads 0 until set and cannot express "absent" the way the String
     * fields can with null.
     */
    private int genId;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getLibraryId() {
        return libraryId;
    }

    public void setLibraryId(String libraryId) {
        this.libraryId = libraryId;
    }

    public int getGenId() {
        return genId;
    }

    public void setGenId(int genId) {
        this.genId = genId;
    }

}
