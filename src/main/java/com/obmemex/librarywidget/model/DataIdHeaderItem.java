package com.obmemex.librarywidget.model;

import androidx.leanback.widget.HeaderItem;

import java.util.Objects;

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

    /**
     * Headers of one rail (data id) are equal: the pages find a rail's header in their full header list by a header
     * made for the rail's answer (indexOf, removeAll).
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof DataIdHeaderItem && Objects.equals(dataId, ((DataIdHeaderItem) o).dataId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(dataId);
    }
}
