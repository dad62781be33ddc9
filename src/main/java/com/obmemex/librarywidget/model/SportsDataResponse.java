/*
 * Wraps a list of SportsData entries, which stays null until setSportList is called.
 */
package com.obmemex.librarywidget.model;

import java.util.ArrayList;

public class SportsDataResponse{

    private ArrayList<SportsData> sportList;

    public ArrayList<SportsData> getSportList() {
        return sportList;
    }

    public void setSportList(ArrayList<SportsData> sportList) {

        this.sportList = sportList;
        
    }
}
