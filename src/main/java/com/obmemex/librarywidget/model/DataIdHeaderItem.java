package com.obmemex.librarywidget.model;

import androidx.leanback.widget.HeaderItem;

/**
 * A row header that also carries the data id of the rail it heads and the rail's English name.
 */
public class DataIdHeaderItem extends HeaderItem {
    private final String dataId;
    private String nameEn = "";

    public DataIdHeaderItem(long id, String name, String dataId) {
        super(id, name);
        this.dataId = dataId;
    }

    public String getDataId() {
        return dataId;
    }

    public String getNameEn() {
        return nameEn;
    }

    /**
     * A null name is kept as empty text.
     */
    public void setNameEn(String nameEn) {
        this.nameEn = nameEn == null ? "" : nameEn;
    }
}
