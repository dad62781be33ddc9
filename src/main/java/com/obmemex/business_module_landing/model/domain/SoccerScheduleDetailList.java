/*
 * Plain holder that groups schedule detail entries under a day name and a date label, all set and
 * read through bean accessors.
 */
package com.obmemex.business_module_landing.model.domain;

import java.util.ArrayList;

public class SoccerScheduleDetailList {
    private String dayName;
    private String dateDetailName;
    /**
     * Holds entries of the nested ScheduleDetail type; it is null until setShowDetailData is
     * called and is stored by reference, so the caller's list and this one are the same object.
     */
    private ArrayList<SoccerScheduleDetailResponse.ScheduleData.ScheduleDetail> showDetailData;
    
    public String getDayName() {
        return dayName;
    }

    public void setDayName(String dayName) {
        this.dayName = dayName;
    }

    public String getDateDetailName() {
        return dateDetailName;
    }

    public void setDateDetailName(String dateDetailName) {
        this.dateDetailName = dateDetailName;
    }
    public ArrayList<SoccerScheduleDetailResponse.ScheduleData.ScheduleDetail> getShowDetailData() {
        return showDetailData;
    }

    public void setShowDetailData(ArrayList<SoccerScheduleDetailResponse.ScheduleData.ScheduleDetail> showDetailData) {
        this.showDetailData = showDetailData;
    }
}
