package com.obmemex.business_module_ondemand.model.domain;

import com.obmemex.librarywidget.model.MovieList;

import java.util.ArrayList;

/**
 * One titled section of the single VOD list (on demand, other times, coming up): the header text
 * and the items listed under it.
 */
public class SVodDetailList {

    private String titleName;
    private ArrayList<MovieList.Item> sVodList;

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public ArrayList<MovieList.Item> getsVodList() {
        return sVodList;
    }

    public void setsVodList(ArrayList<MovieList.Item> sVodList) {
        this.sVodList = sVodList;
    }
}
